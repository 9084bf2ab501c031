/*
 * Holds one album reply: IsSuccess tells whether the request worked, ErrMessage carries the
 * server's text, and Album and MusicList carry the album and its songs.
 */
package com.valrorel.arco.model;

import java.util.List;

/**
 * Album reply: the album and its songs.
 */
public class AlbumObject {

    private boolean IsSuccess;
    private int ErrCode;
    private String ErrMessage;
    private AlbumEntity Album;
    private List<MusicEntity> MusicList;

    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public String getErrMessage() {
        return ErrMessage;
    }

    public AlbumEntity getAlbum() {
        return Album;
    }

    public List<MusicEntity> getMusicList() {
        return MusicList;
    }
}
