/*
 * Wraps a playlist result: a success flag, an error code and message, and a list of
 * PlaylistDetailObject groups, each carrying its own name and entries. Unset fields read false, 0
 * or null.
 */
package com.valrorel.arco.model;

import java.util.List;

public class PlaylistObject {

  private boolean IsSuccess;
  private int ErrCode;
  private String ErrMessage;
  private List<PlaylistDetailObject> PlayList;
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
  public List<PlaylistDetailObject> getPlayList() {
    return PlayList;
  }
  public void setPlayList(List<PlaylistDetailObject> PlayList) {
    this.PlayList = PlayList;
  }

}
