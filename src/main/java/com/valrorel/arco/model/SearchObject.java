package com.valrorel.arco.model;

import java.util.List;

/**
 * Search reply: the songs whose name or artist match.
 */
public class SearchObject {

    private boolean IsSuccess;
    private int ErrCode;
    private String ErrMessage;
    private List<MusicEntity> MusicList;

    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public String getErrMessage() {
        return ErrMessage;
    }

    public List<MusicEntity> getMusicList() {
        return MusicList;
    }
}
