/*
 * Exercises the app's Realm-backed library through the same calls the screens make, on a
 * Robolectric activity and a Realm taken from it. Before each test, open() builds a fresh activity
 * and its Realm. track() builds the MusicEntity rows, and alertType() reads the kind of the last
 * SweetAlertDialog, which is how FunctionsMusic's outcome is seen. The album and history tests
 * also check the order of the rows left after a delete.
 */
package com.valrorel.arco;

import android.app.Activity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.valrorel.arco.model.MusicEntity;
import com.valrorel.arco.model.RealmAlbumObject;
import com.valrorel.arco.model.RealmFavoriteMusic;
import com.valrorel.arco.model.RealmHistoryEntity;
import com.valrorel.arco.model.RealmMusicEntity;
import com.valrorel.arco.utilities.FunctionsMusic;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;

/** The local library (favourites, downloads, albums, history) as the screens write and query it. */
@RunWith(RobolectricTestRunner.class)
public class LocalLibraryTest {
    private Activity activity;
    private Realm realm;

    @Before
    public void open() {
        // setup() drives the activity through create, start and resume, so Realm and the dialogs
        // get the context of a live activity.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        realm = Realm.getInstance(activity);
    }

    /**
     * Every field the favourite test checks is derived from the id, so a stored row can be matched
     * back to its source: id 7 gives the file "7.mp3" and the ringtone code "*7".
     */
    private static MusicEntity track(int id) {
        MusicEntity music = new MusicEntity();
        music.setMusicId(id);
        music.setMusicFileName(id + ".mp3");
        music.setIsFree(true);
        music.setRingtoneAIS("*" + id);
        return music;
    }

    private static int alertType() {
        // Reads only the newest dialog Robolectric recorded, so it must be called right after the
        // action whose alert it checks; the cast assumes that dialog is a SweetAlertDialog.
        return ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getAlerType();
    }

    @Test
    public void favouriteIsStoredWholeAndASecondSaveFails() {
        FunctionsMusic.favoriteMusic(activity, realm, track(7));
        assertEquals(SweetAlertDialog.SUCCESS_TYPE, alertType());
        // A second save with the same MusicId is answered with an error alert instead of a second
        // row, which the count of one below confirms.
        FunctionsMusic.favoriteMusic(activity, realm, track(7));
        assertEquals(SweetAlertDialog.ERROR_TYPE, alertType());

        // MyFavoriteMusicFragment: the list, then the row by MusicId.
        assertEquals(1, realm.where(RealmFavoriteMusic.class).findAll().size());
        RealmFavoriteMusic saved = realm.where(RealmFavoriteMusic.class).equalTo("MusicId", Integer.valueOf(7)).findFirst();
        // The row must keep the free flag and the ringtone code, not just the id.
        assertEquals(Boolean.TRUE, saved.getIsFree());
        assertEquals("*7", saved.getRingtoneAIS());
    }

    @Test
    public void albumKeepsItsSongsInOrderAndLosesADeletedDownload() {
        // The ids are saved out of numeric order, so the index checks show the album keeps
        // insertion order instead of sorting by id.
        for (int id : new int[] {3, 1, 2}) {
            FunctionsMusic.saveMusic(activity, "/music/" + id + ".mp3", realm, track(id));
        }
        // AddAlbumDialog.saveAlbum
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm bgRealm) {
                RealmAlbumObject album = new RealmAlbumObject();
                album.setAlbumId("01022024101010");
                // copyToRealm stores a managed copy; the unmanaged object built here is not the
                // one the test uses, which is why the album is fetched again by AlbumId.
                bgRealm.copyToRealm(album);
            }
        }, new Realm.Transaction.Callback());
        // PlaylistSongFragment: every song ticked
        RealmAlbumObject album = realm.where(RealmAlbumObject.class).equalTo("AlbumId", "01022024101010").findFirst();
        RealmList<RealmMusicEntity> songs = new RealmList<>();
        // Copies the three managed songs into an unmanaged list, in the order findAll returns them
        // (3, 1, 2 as saved), and assigns it inside one transaction.
        songs.addAll(realm.where(RealmMusicEntity.class).findAll());
        realm.beginTransaction();
        album.setMusicObjects(songs);
        realm.commitTransaction();
        // MyDownloadFragment.deleteMyMusic
        RealmMusicEntity song = realm.where(RealmMusicEntity.class).equalTo("MusicId", 1).findFirst();
        realm.beginTransaction();
        // Removing the song from Realm also drops it from every RealmList that links it, so the
        // album shrinks without being written again.
        song.removeFromRealm();
        realm.commitTransaction();

        // Traced: the album held 3, 1, 2; removing 1 leaves 3 at index 0 and 2 at index 1.
        assertEquals(2, album.getMusicObjects().size());
        assertEquals(3, album.getMusicObjects().get(0).getMusicId());
        assertEquals(2, album.getMusicObjects().get(1).getMusicId());
    }

    /** MusicPlayerFragment.saveHistory */
    private void playHistory(int id) {
        // Each call writes a new row in its own transaction and never deduplicates, so a repeated
        // id needs the delete the test performs first.
        realm.beginTransaction();
        RealmHistoryEntity history = new RealmHistoryEntity();
        history.setMusicId(id);
        realm.copyToRealm(history);
        realm.commitTransaction();
    }

    @Test
    public void replayedTrackIsInHistoryOnceAsTheNewest() {
        playHistory(5);
        playHistory(6);
        playHistory(7);
        // MusicPlayerFragment.saveData on playing 5 again
        RealmHistoryEntity old = realm.where(RealmHistoryEntity.class).equalTo("MusicId", 5).findFirst();
        realm.beginTransaction();
        old.removeFromRealm();
        realm.commitTransaction();
        playHistory(5);

        // The checks expect findAll to return rows in write order after the delete: 6, 7, then the
        // re-added 5, with one row per track.
        RealmResults<RealmHistoryEntity> history = realm.where(RealmHistoryEntity.class).findAll();
        assertEquals(3, history.size());
        assertEquals(6, history.get(0).getMusicId());
        assertEquals(7, history.get(1).getMusicId());
        assertEquals(5, history.get(2).getMusicId());
    }
}
