/*
 * Holds a music list result: premium and success flags, an error code and message, and lists of
 * tracks, banner ads and albums. Values are stored and returned unchanged, so any list left unset
 * reads null.
 */
package com.valrorel.arco.model;

import java.util.List;

public class MusiclistObject {


  private boolean IsPrimium;
  private boolean IsSuccess;
  private int ErrCode;
  private String ErrMessage;
  /**
   * Music and MusicList are both MusicEntity lists but separate fields; setting one leaves the
   * other untouched, so readers must pick whichever one was filled.
   */
  private List<MusicEntity> Music;
  private List<BannerEntity> BannerAds;
  private List<AlbumEntity> Album;
  private List<MusicEntity> MusicList;

  public boolean isPrimium() {
    return IsPrimium;
  }

  public void setIsPrimium(boolean isPrimium) {
    IsPrimium = isPrimium;
  }

  public void setIsSuccess(boolean IsSuccess) {
   this.IsSuccess = IsSuccess;
  }
  public void setErrCode(int ErrCode) {
   this.ErrCode = ErrCode;
  }
  public void setErrMessage(String ErrMessage) {
   this.ErrMessage = ErrMessage;
  }
  public void setMusic(List<MusicEntity> Music) {
   this.Music = Music;
  }
  public void setBannerAds(List<BannerEntity> BannerAds) {
   this.BannerAds = BannerAds;
  }
  public void setAlbum(List<AlbumEntity> Album) {
   this.Album = Album;
  }
  public void setMusicList(List<MusicEntity> MusicList) {
   this.MusicList = MusicList;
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
  public List<MusicEntity> getMusic() {
   return Music;
  }
  public List<BannerEntity> getBannerAds() {
   return BannerAds;
  }
  public List<AlbumEntity> getAlbum() {
   return Album;
  }
  public List<MusicEntity> getMusicList() {
   return MusicList;
  }

}
