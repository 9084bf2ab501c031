/*
 * Persists an album as a Realm record keyed by its string id. It holds name, image and description
 * text and a linked list of track records, and each getter and setter reads or writes one field.
 */
package com.valrorel.arco.model;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class RealmAlbumObject extends RealmObject {
    /**
     * To-many link to track records. On a managed album this list is live, and adding or removing
     * items needs an open write transaction.
     */
    private RealmList<RealmMusicEntity> musicObjects;
    @PrimaryKey
    private String AlbumId;
    private String AlbumName;
    private String AlbumImage;
    private String AlbumDesc;

    public RealmList<RealmMusicEntity> getMusicObjects() {
        return musicObjects;
    }

    public void setMusicObjects(RealmList<RealmMusicEntity> musicObjects) {
        this.musicObjects = musicObjects;
    }

    public String getAlbumId() {
        return AlbumId;
    }

    public void setAlbumId(String albumId) {
        AlbumId = albumId;
    }

    public String getAlbumName() {
        return AlbumName;
    }

    public void setAlbumName(String albumName) {
        AlbumName = albumName;
    }

    public String getAlbumImage() {
        return AlbumImage;
    }

    public void setAlbumImage(String albumImage) {
        AlbumImage = albumImage;
    }

    public String getAlbumDesc() {
        return AlbumDesc;
    }

    public void setAlbumDesc(String albumDesc) {
        AlbumDesc = albumDesc;
    }
}
