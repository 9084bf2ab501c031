/*
 * Reply of the invoice call: a success flag and an error message; ErrCode is stored but has no
 * getter.
 */
package com.valrorel.arco.model;

/**
 * Reply of the Invoice call.
 */
public class InvoiceObject {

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
