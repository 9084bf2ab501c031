package com.valrorel.arco.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class RealmHistoryEntity extends RealmObject {
    /**
     * Primary key, so one history record exists per track id. Saving the same id again replaces or
     * conflicts with the stored record rather than adding a second entry, and an id that is never
     * set defaults to 0.
     */
    @PrimaryKey
    private int MusicId ;
    private String MusicImage ;
    private String MusicName ;
    private String Artist;
    private String MusicLenght ;
    private String MusicReleased ;
    private String MusicFullLink ;
    private String MusicDemoLink ;
    /**
     * Boxed and nullable, unlike isOnline. A null value left unset must not be unboxed.
     */
    private Boolean IsFree ;
    private String RingtoneTrue ;
    private String RingtoneAIS ;
    private String RingtoneDtac ;
    /**
     * Primitive, so a record saved without setIsOnline reads false. The setter is named
     * setIsOnline while the getter is isOnline().
     */
    private boolean isOnline;

    private String MusicPath ;

    /**
     * Stored independently of MusicPath; nothing here keeps the two in step.
     */
    private String MusicFileName ;

    public boolean isOnline() {
        return isOnline;
    }

    public void setIsOnline(boolean online) {
        isOnline = online;
    }

    public String getMusicFileName() {
        return MusicFileName;
    }

    public void setMusicFileName(String musicFileName) {
        MusicFileName = musicFileName;
    }

    public String getMusicPath() {
        return MusicPath;
    }

    public void setMusicPath(String musicPath) {
        MusicPath = musicPath;
    }

    public void setMusicId(int musicId) {
        MusicId = musicId;
    }

    public void setMusicImage(String musicImage) {
        MusicImage = musicImage;
    }

    public void setMusicName(String musicName) {
        MusicName = musicName;
    }

    public void setArtist(String artist) {
        Artist = artist;
    }

    public void setMusicLenght(String musicLenght) {
        MusicLenght = musicLenght;
    }

    public void setMusicReleased(String musicReleased) {
        MusicReleased = musicReleased;
    }

    public void setMusicFullLink(String musicFullLink) {
        MusicFullLink = musicFullLink;
    }

    public void setMusicDemoLink(String musicDemoLink) {
        MusicDemoLink = musicDemoLink;
    }

    public int getMusicId() {
        return MusicId;
    }

    public String getMusicImage() {
        return MusicImage;
    }

    public String getMusicName() {
        return MusicName;
    }

    public String getArtist() {
        return Artist;
    }

    public String getMusicLenght() {
        return MusicLenght;
    }

    public String getMusicReleased() {
        return MusicReleased;
    }

    public String getMusicFullLink() {
        return MusicFullLink;
    }

    public String getMusicDemoLink() {
        return MusicDemoLink;
    }

    public Boolean getIsFree() {
        return IsFree;
    }

    public void setIsFree(Boolean free) {
        IsFree = free;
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
}
