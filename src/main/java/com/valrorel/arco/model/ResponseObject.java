package com.valrorel.arco.model;

/**
 * Status reply of the record calls (views, joins, registrations, tokens, subscriptions).
 */
public class ResponseObject {

    private boolean IsSuccess;
    private int ErrCode;
    private String ErrMessage;

    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public String getErrMessage() {
        return ErrMessage;
    }
}
