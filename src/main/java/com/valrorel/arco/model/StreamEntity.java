package com.valrorel.arco.model;

public class StreamEntity {
    private int StreamId;
    private String Image;
    private String StreamName;
    private String Link;
    /**
     * Defaults to false, as the id defaults to 0, until set. The getter is named isIsLive.
     */
    private boolean IsLive;
    /**
     * Kept as raw text; no parsing or format check happens here.
     */
    private String Date;

    public void setStreamId(int streamId) {
        StreamId = streamId;
    }

    public void setImage(String image) {
        Image = image;
    }

    public void setStreamName(String streamName) {
        StreamName = streamName;
    }

    public void setLink(String link) {
        Link = link;
    }

    public void setIsLive(boolean isLive) {
        IsLive = isLive;
    }

    public void setDate(String date) {
        Date = date;
    }

    public int getStreamId() {
        return StreamId;
    }

    public String getImage() {
        return Image;
    }

    public String getStreamName() {
        return StreamName;
    }

    public String getLink() {
        return Link;
    }

    public boolean isIsLive() {
        return IsLive;
    }

    public String getDate() {
        return Date;
    }
}
