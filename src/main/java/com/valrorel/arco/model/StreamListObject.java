/*
 * Reply carrying a success flag, an error message and the StreamEntity list of one stream type;
 * ErrCode is stored but has no getter.
 */
package com.valrorel.arco.model;

import java.util.List;

/**
 * Streams of one stream type.
 */
public class StreamListObject {

    private boolean IsSuccess;
    private int ErrCode;
    private String ErrMessage;
    private List<StreamEntity> StreamList;

    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public String getErrMessage() {
        return ErrMessage;
    }

    public List<StreamEntity> getStreamList() {
        return StreamList;
    }
}
