package com.valrorel.arco.model;

import java.util.List;

public class ThemePlaylistObject {
    private boolean IsSuccess ;
    private int ErrCode ;
    private String ErrMessage ;
    private int PlayListId ;
    private String PlayListName ;
    private String PlayListImage ;
    /**
     * Null until setMusicList is called. The getter returns, and the setter stores, the same list
     * reference, so changes made by either side through that list are seen by the other.
     */
    private List<MusicEntity> MusicList ;

    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public void setIsSuccess(boolean success) {
        IsSuccess = success;
    }

    public int getErrCode() {
        return ErrCode;
    }

    public void setErrCode(int errCode) {
        ErrCode = errCode;
    }

    public String getErrMessage() {
        return ErrMessage;
    }

    public void setErrMessage(String errMessage) {
        ErrMessage = errMessage;
    }

    public int getPlayListId() {
        return PlayListId;
    }

    public void setPlayListId(int playListId) {
        PlayListId = playListId;
    }

    public String getPlayListName() {
        return PlayListName;
    }

    public void setPlayListName(String playListName) {
        PlayListName = playListName;
    }

    public String getPlayListImage() {
        return PlayListImage;
    }

    public void setPlayListImage(String playListImage) {
        PlayListImage = playListImage;
    }

    public List<MusicEntity> getMusicList() {
        return MusicList;
    }

    public void setMusicList(List<MusicEntity> musicList) {
        MusicList = musicList;
    }
}
