/*
 * Holds a result with a success flag, an error code and message, and two separate MusicEntity
 * lists, Popular and Music. Both lists start null and are stored and returned by reference.
 */
package com.valrorel.arco.model;

import java.util.List;

public class FreeObject {


    private boolean IsSuccess;
    private int ErrCode;
    private String ErrMessage;
    private List<MusicEntity> Popular;

    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public void setIsSuccess(boolean IsSuccess) {
        this.IsSuccess = IsSuccess;
    }

    public int getErrCode() {
        return ErrCode;
    }

    public void setErrCode(int ErrCode) {
        this.ErrCode = ErrCode;
    }

    public String getErrMessage() {
        return ErrMessage;
    }

    public void setErrMessage(String ErrMessage) {
        this.ErrMessage = ErrMessage;
    }

    public List<MusicEntity> getPopular() {
        return Popular;
    }

    public void setPopular(List<MusicEntity> popular) {
        Popular = popular;
    }

    public List<MusicEntity> getMusic() {
        return Music;
    }

    public void setMusic(List<MusicEntity> music) {
        Music = music;
    }

    /**
     * Declared after its accessors; Java instance fields are visible throughout the class wherever
     * they sit, so this order has no effect.
     */
    private List<MusicEntity> Music;


}
