/*
 * Checks the local library kept in Realm: My Music with its download and playlist tabs,
 * favourites, history and the user's own playlists. Before each test, open() clears the player and
 * the popup flag, builds MainActivity, keeps its controller for a later pause and resume, and
 * opens Realm on the activity. Helpers seed Realm through FunctionsMusic as a download or a
 * favourite would, touch RecyclerView rows with real MotionEvents, answer the newest
 * SweetAlertDialog, and read the playing track from DataMusic's static queue and position. Own
 * playlists are made through the AddAlbumDialog activity, built from the intent that the add
 * button starts.
 */
package com.valrorel.arco;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.valrorel.arco.activity.MainActivity;
import com.valrorel.arco.customs.AppPath;
import com.valrorel.arco.customs.SharedPrefs;
import com.valrorel.arco.dialog.AddAlbumDialog;
import com.valrorel.arco.dialog.MusicDetailDialog;
import com.valrorel.arco.fragment.HomeFragment;
import com.valrorel.arco.fragment.MusicPlayerFragment;
import com.valrorel.arco.fragment.MyMusicFragment;
import com.valrorel.arco.fragment.PlaylistDetailFragment;
import com.valrorel.arco.fragment.PlaylistSongFragment;
import com.valrorel.arco.model.MusicEntity;
import com.valrorel.arco.model.RealmAlbumObject;
import com.valrorel.arco.model.RealmFavoriteMusic;
import com.valrorel.arco.model.RealmMusicEntity;
import com.valrorel.arco.utilities.DataMusic;
import com.valrorel.arco.utilities.FunctionsMusic;

import io.realm.Realm;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The local library: My Music with its tabs, downloads, favourites, history and own playlists. */
public class LibraryTest extends ScreenTest {
    /**
     * Kept so newPlaylist can pause and resume MainActivity after the dialog activity finishes.
     */
    private ActivityController<MainActivity> controller;
    /**
     * The same Realm is used to seed data and to check deletions and new playlists.
     */
    private Realm realm;

    @Before
    public void open() {
        // DataMusic is static, so a player left by an earlier test would carry over without this.
        DataMusic.mMediaPlayer = null;
        // With isFirst false, no popup covers Home.
        AppPath.isFirst = false;
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        settle();
        realm = Realm.getInstance(main);
    }

    private void click(View v) {
        v.performClick();
        settle();
    }

    private void back() {
        main.onBackPressed();
        settle();
    }

    /**
     * Returns null for a row that is not laid out.
     */
    private static View row(RecyclerView rv, int position) {
        return rv.getLayoutManager().findViewByPosition(position);
    }

    private static String name(View v) {
        return ((TextView) v.findViewById(R.id.txtName)).getText().toString();
    }

    /** A finger on the middle of the row: a tap, or held past the long-press timeout. */
    private void touch(RecyclerView rv, int position, boolean hold) {
        View row = row(rv, position);
        // The coordinates are in the RecyclerView's own space: a row at left 0 with width 480, top
        // 100 and height 80 is touched at (240, 140).
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Both events share down time t, so they form one gesture.
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Idling the main looper 200 ms past the long-press timeout lets the long-press fire
        // before the finger lifts; without it the gesture is a tap.
        if (hold) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 200));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        settle();
    }

    private static SweetAlertDialog alert() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // No lower bound: with no SweetAlertDialog shown, get(-1) throws, so it is only called
        // after an alert is expected.
        for (int i = shown.size() - 1; ; i--) {
            if (shown.get(i) instanceof SweetAlertDialog) return (SweetAlertDialog) shown.get(i);
        }
    }

    private void answer(int button) {
        click(alert().findViewById(button));
    }

    /**
     * Only the id, name and a file name of name plus ".wav" are set.
     */
    private static MusicEntity song(int id, String name) {
        MusicEntity music = new MusicEntity();
        music.setMusicId(id);
        music.setMusicName(name);
        music.setMusicFileName(name + ".wav");
        return music;
    }

    /** Songs stored as the download does once the file is there. */
    private void download(String... names) {
        for (int i = 0; i < names.length; i++) {
            // Song i gets id i + 1 and path "/music/(i + 1).mp3", so "Beta" is id 2 at
            // /music/2.mp3.
            FunctionsMusic.saveMusic(main, "/music/" + (i + 1) + ".mp3", realm, song(i + 1, names[i]));
        }
    }

    /** My Music through the action bar, as a premium user. */
    private void myMusic() {
        // The premium flag is set on every call, so the button opens My Music and not the premium
        // alert.
        SharedPrefs.getInstance(main).setIsPrimium(true);
        click(main.getSupportActionBar().getCustomView().findViewById(R.id.btnPlaylist));
    }

    private static String playing() {
        return DataMusic.musicEntityList.get(DataMusic.positionMusic).getMusicName();
    }

    /** Plays these rows of Home's popular list one after another; returns the names played. */
    private String[] playFromHome(int... rows) {
        String[] names = new String[rows.length];
        for (int i = 0; i < rows.length; i++) {
            ((ListView) view(R.id.lvPopular)).performItemClick(null, rows[i], rows[i]);
            settle();
            // The name is read after play starts and before back() leaves the player.
            names[i] = playing();
            back();
        }
        return names;
    }

    @Test
    public void myMusicIsForPremiumAndItsCardPlaysTheLastTrack() {
        menu("My Music");
        // Through the menu without premium, My Music shows the premium alert and Home stays.
        assertEquals(main.getString(R.string.title_alertMymusic), alert().getContentText());
        assertTrue(screen() instanceof HomeFragment);
        myMusic();
        assertTrue(screen() instanceof MyMusicFragment);
        // With nothing played yet, the last-track card is hidden, and the play-all button on an
        // empty download tab goes nowhere.
        assertEquals(View.GONE, view(R.id.llMusic).getVisibility());
        assertTrue(((RadioButton) view(R.id.rbDownload)).isChecked());
        click(view(R.id.txtPlay));
        assertTrue(screen() instanceof MyMusicFragment);
        menu("Home");
        // Two Home rows are played, and the card must then show the second.
        String last = playFromHome(0, 1)[1];
        myMusic();
        assertEquals(last, name(view(R.id.llMusic)));
        click(view(R.id.llMusic));
        assertTrue(screen() instanceof MusicPlayerFragment);
        // The card starts the player with a two-track queue positioned on that last track.
        assertEquals(3, DataMusic.Page);
        assertEquals(2, DataMusic.musicEntityList.size());
        assertEquals(last, playing());
    }

    @Test
    public void downloadsPlayFromARowOrAllAndLongPressDeletes() {
        download("Alpha", "Beta", "Gamma");
        myMusic();
        RecyclerView rv = view(R.id.rvMyDownload);
        assertEquals(3, rv.getAdapter().getItemCount());
        touch(rv, 1, false);
        assertEquals(2, DataMusic.Page);
        assertEquals(3, DataMusic.musicEntityList.size());
        assertEquals("Beta", playing());
        // Downloaded tracks are queued as offline, with the path they were saved under.
        assertFalse(DataMusic.musicEntityList.get(1).isOnline());
        assertEquals("/music/2.mp3", DataMusic.musicEntityList.get(1).getMusicPath());
        back();
        // Play-all starts the downloads from the first one.
        click(view(R.id.txtPlay));
        assertEquals("Alpha", playing());
        back();
        // The list is looked up again after back() before it is touched.
        rv = view(R.id.rvMyDownload);
        touch(rv, 0, true);
        assertEquals("Do you want to delete Music?", alert().getContentText());
        answer(R.id.confirm_button);
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals("Beta", name(row(rv, 0)));
        // Deleting the row also removes the Realm record with MusicId 1.
        assertNull(realm.where(RealmMusicEntity.class).equalTo("MusicId", 1).findFirst());
    }

    @Test
    public void favouritesNewestFirstPlayAndLongPressDeletes() {
        FunctionsMusic.favoriteMusic(main, realm, song(1, "Alpha"));
        FunctionsMusic.favoriteMusic(main, realm, song(2, "Beta"));
        menu("Favourites");
        RecyclerView rv = view(R.id.rvFavMusuic);
        // Favourites are newest first, so Beta, added second, is row 0.
        assertEquals("Beta", name(row(rv, 0)));
        touch(rv, 1, false);
        assertEquals(1, DataMusic.Page);
        assertEquals("Alpha", playing());
        // Favourites are queued as online tracks.
        assertTrue(DataMusic.musicEntityList.get(1).isOnline());
        back();
        rv = view(R.id.rvFavMusuic);
        touch(rv, 1, true);
        // Cancel leaves both favourites.
        answer(R.id.cancel_button);
        assertEquals(2, rv.getAdapter().getItemCount());
        touch(rv, 1, true);
        answer(R.id.confirm_button);
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals("Beta", name(row(rv, 0)));
        assertEquals(1, realm.where(RealmFavoriteMusic.class).findAll().size());
    }

    @Test
    public void historyNewestFirstPlaysAndMoreOpensDetail() {
        String[] played = playFromHome(2, 4);
        menu("History");
        RecyclerView rv = view(R.id.rvHistory);
        assertEquals(2, rv.getAdapter().getItemCount());
        // History is newest first.
        assertEquals(played[1], name(row(rv, 0)));
        touch(rv, 1, false);
        assertEquals(3, DataMusic.Page);
        assertEquals(played[0], playing());
        back();
        // Played again, it is the newest.
        rv = view(R.id.rvHistory);
        assertEquals(played[0], name(row(rv, 0)));
        // After the replay, row 1 holds played[1], and More opens its detail dialog.
        click(row(rv, 1).findViewById(R.id.btnMore));
        Dialog detail = ShadowDialog.getLatestDialog();
        assertTrue(detail instanceof MusicDetailDialog);
        assertEquals(played[1], name(detail.getWindow().getDecorView()));
        // Its download fetches the file by name from the server.
        SharedPrefs.getInstance(main).setUserId(1);
        SharedPrefs.getInstance(main).setIsPrimium(true);
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(detail.findViewById(R.id.btnDownload));
        // The download completes off the main flow, so the test waits for the single Realm record.
        waitFor(() -> realm.where(RealmMusicEntity.class).count() == 1);
        assertEquals(played[1], realm.where(RealmMusicEntity.class).findFirst().getMusicName());
    }

    /** A picture in the gallery: a small PNG in the media store. */
    private Uri galleryPicture() throws Exception {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "cover.png");
        // Robolectric's media store assigns the new row a file path in the DATA column, and the
        // PNG is written to that path.
        Uri uri = main.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Cursor c = main.getContentResolver().query(uri, new String[] {MediaStore.Images.Media.DATA}, null, null, null);
        c.moveToFirst();
        File png = new File(c.getString(0));
        // The parent folder may not exist yet, so it is created before ImageIO writes the file.
        png.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", png);
        return uri;
    }

    /** Playlist tab's add button, then AddAlbumDialog: picture from the gallery (if given), name, description, save. */
    private AddAlbumDialog addAlbum(Uri picture, String name, String desc) {
        click(view(R.id.btnAddPlaylist));
        // The add button starts AddAlbumDialog as an activity; that started intent is what builds
        // it here.
        AddAlbumDialog dialog = Robolectric.buildActivity(AddAlbumDialog.class, shadowOf(main).getNextStartedActivity()).setup().get();
        click(dialog.findViewById(R.id.imgAlbum));
        if (picture != null) {
            // With the permission granted, the picture tap starts a pick, and the result hands
            // back the picture's Uri. With no picture given, no result is sent.
            shadowOf(dialog).receiveResult(shadowOf(dialog).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(picture));
        }
        ((EditText) dialog.findViewById(R.id.edtName)).setText(name);
        ((EditText) dialog.findViewById(R.id.edtDesc)).setText(desc);
        click(dialog.findViewById(R.id.btnAddPlaylist));
        return dialog;
    }

    /** Creates a playlist, opens it and adds the songs at these rows of the song picker. */
    private void newPlaylist(Uri picture, String name, int... rows) {
        click(view(R.id.rbPlaylist));
        AddAlbumDialog dialog = addAlbum(picture, name, "Songs for " + name);
        // The alert after saving is confirmed, which must finish the dialog activity.
        answer(R.id.confirm_button);
        assertTrue(dialog.isFinishing());
        // The main activity is paused and resumed as it would be when the dialog activity goes
        // away, and the new playlist then appears as the last row.
        controller.pause().resume();
        settle();
        RecyclerView albums = view(R.id.rvMyAlbum);
        int last = albums.getAdapter().getItemCount() - 1;
        assertEquals(name, name(row(albums, last)));
        touch(albums, last, false);
        assertTrue(screen() instanceof PlaylistDetailFragment);
        // A new playlist has no songs.
        assertEquals(0, ((ListView) view(R.id.rvMyMusic)).getCount());
        click(view(R.id.btnAddMusic));
        assertTrue(screen() instanceof PlaylistSongFragment);
        RecyclerView songs = view(R.id.rvMusic);
        for (int i = 0; i < songs.getAdapter().getItemCount(); i++) {
            CheckBox tick = row(songs, i).findViewById(R.id.cbSelete);
            assertFalse(tick.isChecked());
            // Every tick starts clear, and rows must be in ascending order because binarySearch is
            // used on them.
            if (Arrays.binarySearch(rows, i) >= 0) click(tick);
        }
        // On the song picker, the action bar's btnSearch button returns to the playlist detail
        // with the ticked songs.
        click(main.getSupportActionBar().getCustomView().findViewById(R.id.btnSearch));
        assertTrue(screen() instanceof PlaylistDetailFragment);
    }

    @Test
    public void ownPlaylistsAreCreatedFilledPlayedAndDeleted() throws Exception {
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Uri picture = galleryPicture();
        download("Alpha", "Beta", "Gamma");
        myMusic();
        // Rows 0 and 2 of the picker are Alpha and Gamma.
        newPlaylist(picture, "Road", 0, 2);
        ListView list = view(R.id.rvMyMusic);
        assertEquals(2, list.getCount());
        // Once the playlist has songs, the add-music button is hidden.
        assertEquals(View.GONE, view(R.id.btnAddMusic).getVisibility());
        // Row 1 of Road plays Gamma, with only the playlist's two songs queued.
        list.performItemClick(null, 1, 1);
        settle();
        assertEquals(2, DataMusic.Page);
        assertEquals(2, DataMusic.musicEntityList.size());
        assertEquals("Gamma", playing());
        back();
        back();
        // The ticks given for Road are gone when the next playlist picks its songs. A playlist's id
        // is the wall-clock time to the second, so the second one is made in a later second.
        Thread.sleep(1000);
        newPlaylist(picture, "Gym", 1);
        // Gym is the second stored album.
        RealmAlbumObject gym = realm.where(RealmAlbumObject.class).findAll().get(1);
        assertEquals("Songs for Gym", gym.getAlbumDesc());
        // The chosen picture is saved as a non-empty file.
        assertTrue(new File(gym.getAlbumImage()).length() > 0);
        assertEquals(1, gym.getMusicObjects().size());
        assertEquals("Beta", gym.getMusicObjects().get(0).getMusicName());
        back();
        click(view(R.id.rbPlaylist));
        RecyclerView albums = view(R.id.rvMyAlbum);
        // Long-pressing Road, row 0, asks to delete the album.
        touch(albums, 0, true);
        assertEquals("Do you want to delete Album?", alert().getContentText());
        answer(R.id.confirm_button);
        assertEquals(1, albums.getAdapter().getItemCount());
        assertEquals("Gym", name(row(albums, 0)));
        // Deleting an album keeps all three downloaded songs.
        assertEquals(3, realm.where(RealmMusicEntity.class).findAll().size());
    }

    @Test
    public void playlistNeedsPictureNameAndDescription() throws Exception {
        myMusic();
        click(view(R.id.rbPlaylist));
        // Without the storage permission the gallery does not open; the permission is asked for.
        AddAlbumDialog dialog = addAlbum(null, "Road", "Trip");
        // The dialog has no permission, so the picture tap starts the permission request instead
        // of a pick; saving then fails for want of a picture.
        Intent request = shadowOf(dialog).getNextStartedActivity();
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", request.getAction());
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(dialog).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(dialog.getString(R.string.title_Alertdata), alert().getTitleText());
        // Denied once, a second tap asks again.
        shadowOf(dialog).receiveResult(request, Activity.RESULT_CANCELED, null);
        // After one denial, with the rationale flag set, another tap still requests the
        // permission.
        shadowOf(dialog.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        click(dialog.findViewById(R.id.imgAlbum));
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(dialog).getNextStartedActivity().getAction());
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A blank description is refused like a missing one, and no album is stored.
        addAlbum(galleryPicture(), "Road", " ");
        assertEquals(dialog.getString(R.string.title_Alertdata), alert().getTitleText());
        assertEquals(0, realm.where(RealmAlbumObject.class).findAll().size());
    }
}
