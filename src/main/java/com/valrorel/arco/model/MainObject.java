/*
 * Bundles one result holding a premium flag, a success flag with error code and message, two
 * banner lists, two music lists, stream entries and a playlist list. Each field has one setter and
 * one getter that pass the value straight through. Lists are shared rather than copied, and any
 * list left unset reads null.
 */
package com.valrorel.arco.model;

import java.util.List;

public class MainObject {


  private boolean IsPrimium;
  private boolean IsSuccess;
  private int ErrCode;
  private String ErrMessage;
  /**
   * MainBanner and BannerAds share the BannerEntity type but are distinct lists, so the same
   * entity may appear in either or both.
   */
  private List<BannerEntity> MainBanner;
  private List<MusicEntity> NewMusic;
  private List<BannerEntity> BannerAds;
  private List<MusicEntity> PopularMusic;
  private List<StreamEntity> Stream;
  /**
   * PlayList holds ThemePlaylistObject values, the same element type that PlaylistDetailObject
   * uses.
   */
  private List<ThemePlaylistObject> PlayList;

  /**
   * The Primium spelling is used consistently by the field, getter and setter here and in
   * MusiclistObject, while PremiumListObject spells its flag IsPremium.
   */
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
  public void setMainBanner(List<BannerEntity> MainBanner) {
   this.MainBanner = MainBanner;
  }
  public void setNewMusic(List<MusicEntity> NewMusic) {
   this.NewMusic = NewMusic;
  }
  public void setBannerAds(List<BannerEntity> BannerAds) {
   this.BannerAds = BannerAds;
  }
  public void setPopularMusic(List<MusicEntity> PopularMusic) {
   this.PopularMusic = PopularMusic;
  }
  public void setStream(List<StreamEntity> Stream) {
   this.Stream = Stream;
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

  public List<BannerEntity> getMainBanner() {
   return MainBanner;
  }

  public List<MusicEntity> getNewMusic() {
   return NewMusic;
  }

  public List<BannerEntity> getBannerAds() {
   return BannerAds;
  }

  public List<MusicEntity> getPopularMusic() {
   return PopularMusic;
  }

  public List<StreamEntity> getStream() {
   return Stream;
  }

  public List<ThemePlaylistObject> getPlayList() {
    return PlayList;
  }

  public void setPlayList(List<ThemePlaylistObject> playList) {
    PlayList = playList;
  }


}
