package com.valrorel.arco.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class RealmMusicEntity extends RealmObject {
    /**
     * Primary key. The int id defaults to 0 if never set, and storing a second record with an
     * existing id replaces or conflicts with the first instead of adding one.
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
     * Boxed, so it stays null until setIsFree is called.
     */
    private Boolean IsFree ;
    private String RingtoneTrue ;
    private String RingtoneAIS ;
    private String RingtoneDtac ;

    private String MusicPath ;
    /**
     * Selection state is a persisted column, so it is saved with the record. Records stored before
     * it was ever set read it back as false.
     */
    private boolean isMusicSelect;

    /**
     * File name is kept separately from MusicPath; neither is derived from the other here.
     */
    private String MusicFileName ;

    public boolean isMusicSelect() {
        return isMusicSelect;
    }

    public void setIsMusicSelect(boolean musicSelect) {
        isMusicSelect = musicSelect;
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
