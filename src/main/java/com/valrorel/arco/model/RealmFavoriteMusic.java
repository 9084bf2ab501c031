package com.valrorel.arco.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class RealmFavoriteMusic extends RealmObject {
    /**
     * Primary key. An int id that is never set stays 0, so two records saved without setting it
     * share key 0. The second then either replaces the first or fails, depending on which Realm
     * copy call stores it.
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
     * Boxed, so it can be null until set. Unboxing a null getIsFree() result into a boolean throws
     * NullPointerException.
     */
    private Boolean IsFree ;
    private String RingtoneTrue ;
    private String RingtoneAIS ;
    private String RingtoneDtac ;

    /**
     * Local storage fields, kept apart from the remote link strings above. Both are plain strings
     * with no format check.
     */
    private String MusicPath ;
    private String MusicFileName ;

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
