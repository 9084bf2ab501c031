/*
 * Describes one track with these fields: an id; name, image and artist strings; length and release
 * strings; full and demo links; a file name; a nullable free flag; three ringtone strings; a path;
 * and an online flag. It is the track type held by the MusicEntity lists in MainObject,
 * FreeObject, MusiclistObject, EventListEntity and NewListEntity. Accessors pass values straight
 * through with no checks.
 */
package com.valrorel.arco.model;

public class MusicEntity {


  private int MusicId;
  private String MusicName;
  private String MusicImage;
  private String Artist;
  /**
   * MusicLenght keeps this spelling in the field and its accessors; both it and MusicReleased are
   * strings, so nothing here converts them to durations or dates.
   */
  private String MusicLenght;
  /**
   * The full and demo links are held separately; neither is derived from the other, from
   * MusicFileName or from MusicPath.
   */
  private String MusicFullLink;
  private String MusicDemoLink;
  private String MusicReleased;
  private String MusicFileName;
  /**
   * IsFree is a Boolean wrapper, so it has three states: true, false, and null when unset;
   * unboxing it into a boolean while it is null throws NullPointerException.
   */
  private Boolean IsFree;

  private String RingtoneTrue;
  private String RingtoneAIS;
  private String RingtoneDtac;
  private String MusicPath;


  /**
   * isOnline is a primitive that starts false; its setter is named setIsOnline while its getter is
   * isOnline().
   */
  private boolean isOnline;

  public int getMusicId() {
    return MusicId;
  }

  public void setMusicId(int musicId) {
    MusicId = musicId;
  }

  public String getMusicImage() {
    return MusicImage;
  }

  public void setMusicImage(String musicImage) {
    MusicImage = musicImage;
  }

  public String getMusicName() {
    return MusicName;
  }

  public void setMusicName(String musicName) {
    MusicName = musicName;
  }

  public String getArtist() {
    return Artist;
  }

  public void setArtist(String artist) {
    Artist = artist;
  }

  public String getMusicLenght() {
    return MusicLenght;
  }

  public void setMusicLenght(String musicLenght) {
    MusicLenght = musicLenght;
  }

  public String getMusicReleased() {
    return MusicReleased;
  }

  public void setMusicReleased(String musicReleased) {
    MusicReleased = musicReleased;
  }

  public String getMusicFullLink() {
    return MusicFullLink;
  }

  public void setMusicFullLink(String musicFullLink) {
    MusicFullLink = musicFullLink;
  }

  public String getMusicDemoLink() {
    return MusicDemoLink;
  }

  public void setMusicDemoLink(String musicDemoLink) {
    MusicDemoLink = musicDemoLink;
  }

  public String getMusicFileName() {
    return MusicFileName;
  }

  public void setMusicFileName(String musicFileName) {
    MusicFileName = musicFileName;
  }

  public Boolean getIsFree() {
    return IsFree;
  }

  public void setIsFree(Boolean isFree) {
    IsFree = isFree;
  }

  public String getRingtoneTrue() {
    return RingtoneTrue;
  }

  public void setRingtoneTrue(String ringtoneTrue) {
    RingtoneTrue = ringtoneTrue;
  }

  public String getRingtoneAIS() {
    return RingtoneAIS;
  }

  public void setRingtoneAIS(String ringtoneAIS) {
    RingtoneAIS = ringtoneAIS;
  }

  public String getRingtoneDtac() {
    return RingtoneDtac;
  }

  public void setRingtoneDtac(String ringtoneDtac) {
    RingtoneDtac = ringtoneDtac;
  }

  public String getMusicPath() {
    return MusicPath;
  }

  public void setMusicPath(String musicPath) {
    MusicPath = musicPath;
  }

  public boolean isOnline() {
    return isOnline;
  }

  public void setIsOnline(boolean isOnline) {
    this.isOnline = isOnline;
  }

}
