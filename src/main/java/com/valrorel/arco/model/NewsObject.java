/*
 * Carries a news result made of a success flag, an error code and message, and a list of
 * NewListEntity items. Each item has an id, title, detail, date and image, plus its own
 * MusicEntity list. Accessors pass references straight through.
 */
package com.valrorel.arco.model;

import java.util.List;

public class NewsObject {

  private boolean IsSuccess;
  private int ErrCode;
  private String ErrMessage;
  private List<NewListEntity> NewList;
  public void setIsSuccess(boolean IsSuccess) {
   this.IsSuccess = IsSuccess;
  }
  public void setErrCode(int ErrCode) {
   this.ErrCode = ErrCode;
  }
  public void setErrMessage(String ErrMessage) {
   this.ErrMessage = ErrMessage;
  }
  public void setNewList(List<NewListEntity> NewList) {
   this.NewList = NewList;
  }
  public boolean isIsSuccess() {
   return IsSuccess;
  }
  public int getErrCode() {
   return ErrCode;
  }
  public String getErrMessage() {
   return ErrMessage;
  }
  public List<NewListEntity> getNewList() {
   return NewList;
  }

  /**
   * One news item; NewDate is a raw string, so no ordering or date check is done here.
   */
  public static class NewListEntity {


    private int NewId;
    private String NewTitle;
    private String NewDetail;
    private String NewDate;
    private String NewImage;

    /**
     * Music is null until setMusic runs, so an item with no tracks may hold either null or an
     * empty list, depending on what was set.
     */
    private List<MusicEntity> Music;

    public List<MusicEntity> getMusic() {
      return Music;
    }

    /**
     * The lowercase parameter differs from the field only in case, so the bare assignment writes
     * the field.
     */
    public void setMusic(List<MusicEntity> music) {
      Music = music;
    }

    public void setNewId(int NewId) {
      this.NewId = NewId;
    }
    public void setNewTitle(String NewTitle) {
      this.NewTitle = NewTitle;
    }
    public void setNewDetail(String NewDetail) {
      this.NewDetail = NewDetail;
    }
    public void setNewDate(String NewDate) {
      this.NewDate = NewDate;
    }
    public void setNewImage(String NewImage) {
      this.NewImage = NewImage;
    }
    public int getNewId() {
      return NewId;
    }
    public String getNewTitle() {
      return NewTitle;
    }
    public String getNewDetail() {
      return NewDetail;
    }
    public String getNewDate() {
      return NewDate;
    }
    public String getNewImage() {
      return NewImage;
    }

  }

}
