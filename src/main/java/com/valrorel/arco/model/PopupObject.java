package com.valrorel.arco.model;

/**
 * Promotion popup: Type 1 theme playlist, 2 event with registration, 3 event, 4 live stream, 5 premium; ItemId is the playlist or event id.
 */
public class PopupObject {

    private boolean IsSuccess;
    private int ErrCode;
    private String ErrMessage;
    private String Image;
    private String Title;
    private String Detail;
    private int Type;
    private int ItemId;

    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public String getErrMessage() {
        return ErrMessage;
    }

    public String getImage() {
        return Image;
    }

    public String getTitle() {
        return Title;
    }

    public String getDetail() {
        return Detail;
    }

    public int getType() {
        return Type;
    }

    public int getItemId() {
        return ItemId;
    }
}
