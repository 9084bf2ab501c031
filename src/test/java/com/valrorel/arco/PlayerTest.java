/*
 * Drives MainActivity's player through deep links, list taps, buttons, notification buttons and
 * touches on the seek ring. It checks DataMusic's static player, the track name on screen, the
 * Realm history, favourites and downloads, and the view counts StandInServer records.
 * freshPlayer() clears that static state before each test, because it outlives an activity. Most
 * actions are followed by settle() or untilPlaying(), since tracks are prepared off the main
 * thread and server answers arrive on the main looper. Every track reports 30000 ms, from the
 * media info provider the base class installs.
 */
package com.valrorel.arco;

import android.Manifest;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.audiofx.Visualizer;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.facebook.FacebookActivity;
import com.valrorel.arco.activity.MainActivity;
import com.valrorel.arco.customs.AppPath;
import com.valrorel.arco.customs.SharedPrefs;
import com.valrorel.arco.dialog.PopupDialog;
import com.valrorel.arco.dialog.RingtoneDialog;
import com.valrorel.arco.fragment.MusicPlayerFragment;
import com.valrorel.arco.fragment.ThemePlaylistDetailFragment;
import com.valrorel.arco.model.RealmFavoriteMusic;
import com.valrorel.arco.model.RealmHistoryEntity;
import com.valrorel.arco.model.RealmMusicEntity;
import com.valrorel.arco.notificationMusic.MyNotification;
import com.valrorel.arco.utilities.DataMusic;

import io.realm.Realm;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowVisualizer;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.List;

import server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The player screen, its notification and the mini-player, against the stand-in server. */
public class PlayerTest extends ScreenTest {

    @Before
    public void freshPlayer() {
        // The player is released before its reference is dropped, so no player keeps running into
        // the next test; Page, positionMusic, the notification and AppPath.isFirst are static too
        // and would otherwise carry over.
        if (DataMusic.mMediaPlayer != null) DataMusic.mMediaPlayer.release();
        DataMusic.mMediaPlayer = null;
        DataMusic.Page = 0;
        DataMusic.positionMusic = 0;
        MyNotification.notification = null;
        AppPath.isFirst = false;
    }

    private ActivityController<MainActivity> shell;

    /** MainActivity opened by a deep link (page, id), as ReceiveActivity hands it on. */
    private void open(String page, String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("page", page).putExtra("id", id);
        // The controller is kept in shell so that tests can later pause and resume the same
        // activity.
        shell = Robolectric.buildActivity(MainActivity.class, intent);
        main = shell.setup().get();
        settle();
    }

    /** Road Trip (Morning Light, City Rain, Golden Hour, Neon Night, Last Dance): its track row tapped. */
    private void playRoadTrip(int row) {
        // Rows are zero-based: row 1 is City Rain and row 4 is Last Dance.
        play("3", row);
    }

    /** A theme playlist opened by its link: its track row tapped. */
    private void play(String playlist, int row) {
        open("themeplaylist", playlist);
        ListView lv = view(R.id.lvMusic);
        // getChildAt(row) assumes the list shows its rows from the first one, so a child index
        // equals a row position.
        lv.performItemClick(lv.getChildAt(row), row, row);
        // The click returns before playback starts; untilPlaying waits for the preparation off the
        // main thread.
        untilPlaying();
    }

    private void click(int id) {
        view(id).performClick();
        settle();
    }

    /** Next or Previous: the new track is prepared off the main thread, then plays. */
    private void skip(int id) {
        click(id);
        untilPlaying();
    }

    private String track() {
        return ((TextView) view(R.id.txtMusicName)).getText().toString();
    }

    private static SweetAlertDialog alert() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Searches from the newest dialog backwards, since the newest may be a PopupDialog or
        // another kind; returns null while no SweetAlertDialog has appeared, which waitFor polls
        // on.
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i) instanceof SweetAlertDialog) return (SweetAlertDialog) shown.get(i);
        }
        return null;
    }

    /** The download prompt's Yes. */
    private static void yes() {
        // Fails at once if the top alert is some other prompt, so Yes is never clicked on the
        // wrong dialog.
        assertEquals("Do you want to download?", alert().getContentText());
        alert().findViewById(R.id.confirm_button).performClick();
        settle();
    }

    private void grant(String permission) {
        // This changes only the permission state the app sees on its next check, which is why
        // tests tap again after granting.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission);
    }

    private Realm realm() {
        // Queries go through a Realm taken from the running activity, so they read what the app
        // wrote.
        return Realm.getInstance(main);
    }

    @Test
    public void playingATrackShowsItRecordsTheViewAndHistoryThenTheMiniPlayerFollows() {
        // Row 1 is City Rain; MusicId 3 is expected to have exactly one server view and one
        // history row after a single play.
        playRoadTrip(1);
        assertTrue(screen() instanceof MusicPlayerFragment);
        assertEquals("City Rain", track());
        assertEquals("The Lanterns", ((TextView) view(R.id.txtAetist)).getText().toString());
        // llPlayer is the shell's mini-player: it is hidden while the full player screen is in
        // front, and btnMenu brings it back with the track still playing.
        assertEquals(View.GONE, main.findViewById(R.id.llPlayer).getVisibility());
        assertEquals(1, StandInServer.views("Music", 3));
        assertEquals(1, realm().where(RealmHistoryEntity.class).equalTo("MusicId", 3).count());
        click(R.id.btnMenu);
        assertTrue(screen() instanceof ThemePlaylistDetailFragment);
        assertTrue(DataMusic.mMediaPlayer.isPlaying());
        assertEquals(View.VISIBLE, main.findViewById(R.id.llPlayer).getVisibility());
        assertEquals("City Rain", ((TextView) main.findViewById(R.id.txtPlayerName)).getText().toString());
        // Workout (City Rain, Late Train, ...) at the same row holds another track: that one plays.
        MediaPlayer cityRain = DataMusic.mMediaPlayer;
        // Same row index in another playlist: a new MediaPlayer must start, instead of row 1 being
        // taken for the track already playing.
        play("2", 1);
        assertEquals("Late Train", track());
        assertNotSame(cityRain, DataMusic.mMediaPlayer);
        assertTrue(DataMusic.mMediaPlayer.isPlaying());
    }

    @Test
    public void playPauseNextAndPreviousWrapAndShufflePicksAnother() {
        playRoadTrip(4);
        // Each click toggles playback; settle() lets the change land before isPlaying is read.
        click(R.id.icPlayPause);
        assertFalse(DataMusic.mMediaPlayer.isPlaying());
        click(R.id.icPlayPause);
        assertTrue(DataMusic.mMediaPlayer.isPlaying());
        // The next track's stream is opened off the main thread.
        Thread[] opener = new Thread[1];
        // Records which thread opens the data source while still reporting 30000 ms, so the test
        // can show the stream is not opened on the main looper.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            opener[0] = Thread.currentThread();
            return new ShadowMediaPlayer.MediaInfo(30000, 0);
        });
        // From Last Dance at row 4, Next wraps to Morning Light at row 0, and Previous then wraps
        // back to Last Dance.
        skip(R.id.btnForward);
        assertEquals("Morning Light", track());
        assertTrue(DataMusic.mMediaPlayer.isPlaying());
        assertNotSame(Looper.getMainLooper().getThread(), opener[0]);
        skip(R.id.btnBackward);
        assertEquals("Last Dance", track());
        skip(R.id.btnBackward);
        assertEquals("Neon Night", track());
        // Of the four plays here only Last Dance repeats; MusicId 12 is expected with two server
        // views but one history row, so a replay counts as a view but replaces the history entry.
        assertEquals(1, realm().where(RealmHistoryEntity.class).equalTo("MusicId", 12).count());
        assertEquals(2, StandInServer.views("Music", 12));
        ((CheckBox) view(R.id.cbShuffle)).setChecked(true);
        // With shuffle on, each of the five Next presses must change the track; only the
        // difference from the current track is checked, not any order.
        for (int i = 0; i < 5; i++) {
            String before = track();
            skip(R.id.btnForward);
            assertNotEquals(before, track());
        }
    }

    @Test
    public void aTrackThatCannotBeOpenedIsReportedAndLeavesNoPlayer() {
        // Preparing Morning Light's stream URL, built from BuildConfig.WAREHOUSE, now throws,
        // while the other tracks still open.
        ShadowMediaPlayer.addException(DataSource.toDataSource(BuildConfig.WAREHOUSE + "Music/File/Morning%20Light.wav"), new IOException("no file"));
        open("themeplaylist", "3");
        ListView lv = view(R.id.lvMusic);
        lv.performItemClick(lv.getChildAt(0), 0, 0);
        // The error alert appears only after the failed preparation off the main thread, so it is
        // polled for instead of waiting only on settle().
        waitFor(() -> alert() != null);
        assertEquals(main.getString(R.string.title_errPlay), alert().getContentText());
        // A failed track leaves the static player null and the isPlaying flag false, yet Next
        // still moves from row 0 to City Rain.
        assertEquals(null, DataMusic.mMediaPlayer);
        assertFalse(DataMusic.isPlaying);
        // The next track plays.
        skip(R.id.btnForward);
        assertEquals("City Rain", track());
    }

    @Test
    public void endOfTrackAdvancesWithoutRepeatAndPlaysItAgainWithIt() {
        playRoadTrip(4);
        // Moving the main looper's clock 31 s passes the end of the 30000 ms track, so the
        // completion handler wraps from Last Dance to Morning Light.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        untilPlaying();
        assertEquals("Morning Light", track());
        ((CheckBox) view(R.id.cbRepeat)).setChecked(true);
        // With repeat on, completion plays the same track again on a new MediaPlayer, whose
        // position has restarted below 30000 ms.
        MediaPlayer first = DataMusic.mMediaPlayer;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        untilPlaying();
        assertEquals("Morning Light", track());
        assertNotSame(first, DataMusic.mMediaPlayer);
        assertTrue(DataMusic.mMediaPlayer.getCurrentPosition() < 30000);
    }

    @Test
    public void seekRingIsLockedWithoutAudioPermissionOrVisualizer() {
        playRoadTrip(0);
        // Without RECORD_AUDIO the touch leaves the position unchanged, once positionAt subtracts
        // the clock's advance during the drag; the app asks for that permission instead.
        int at = DataMusic.mMediaPlayer.getCurrentPosition();
        assertEquals(at, positionAt(drag(view(R.id.progessMusic))));
        assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        // With the permission but no Visualizer on this host, the track plays once and the ring stays locked.
        grant(Manifest.permission.RECORD_AUDIO);
        skip(R.id.btnForward);
        assertEquals("City Rain", track());
        assertTrue(DataMusic.mMediaPlayer.isPlaying());
        at = DataMusic.mMediaPlayer.getCurrentPosition();
        assertEquals(at, positionAt(drag(view(R.id.progessMusic))));
    }

    /** A device's Visualizer: the capture limits the host lacks. */
    @Implements(Visualizer.class)
    public static class DeviceVisualizer extends ShadowVisualizer {
        @Implementation
        protected static int[] getCaptureSizeRange() {
            return new int[]{128, 1024};
        }

        @Implementation
        protected static int getMaxCaptureRate() {
            return 20000;
        }
    }

    @Test
    @Config(shadows = DeviceVisualizer.class)
    public void seekRingSeeksWithAudioPermission() {
        grant(Manifest.permission.RECORD_AUDIO);
        playRoadTrip(0);
        // The right edge of the ring is a quarter of the 30 s track: it plays on from there.
        long touched = drag(view(R.id.progessMusic));
        assertTrue(DataMusic.mMediaPlayer.getCurrentPosition() >= 7000 && positionAt(touched) <= 7000);
        assertTrue(DataMusic.mMediaPlayer.isPlaying());
        // A track opened by its link, after a trip away from the screen: the ring still seeks.
        open("music", "1");
        untilPlaying();
        // Pausing and resuming the shell checks that the ring still seeks after the activity
        // leaves the foreground and comes back.
        shell.pause().resume();
        touched = drag(view(R.id.progessMusic));
        assertTrue(DataMusic.mMediaPlayer.getCurrentPosition() >= 7000 && positionAt(touched) <= 7000);
    }

    /** A finger put on the ring's right edge and lifted; returns the clock at the touch. */
    private static long drag(View ring) {
        // width - 1 puts the touch on the ring's last pixel column, inside the view; y is its
        // vertical middle.
        float x = ring.getWidth() - 1, y = ring.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        ring.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Both events share the down time t, and the up event comes 50 ms later, so the two make a
        // single tap; settle() runs whatever the up event posts.
        ring.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        settle();
        return t;
    }

    /** The track's position less the time since then: the looper's frames also move the clock. */
    private static long positionAt(long then) {
        // Example: a position of 7100 ms read 100 ms of uptime after the touch gives 7000 ms, the
        // position at the moment of the touch.
        return DataMusic.mMediaPlayer.getCurrentPosition() - (SystemClock.uptimeMillis() - then);
    }

    @Test
    public void favouriteIsSavedOnceAndASecondTapSaysSo() {
        playRoadTrip(2);
        // The first tap stores the favourite with a success title; the second finds MusicId 5
        // already saved and shows the error, so one row remains.
        click(R.id.btnFavorite);
        assertEquals(main.getString(R.string.title_sucAlertFavorite), alert().getTitleText());
        click(R.id.btnFavorite);
        assertEquals(main.getString(R.string.title_errAlertfav), alert().getContentText());
        assertEquals(1, realm().where(RealmFavoriteMusic.class).equalTo("MusicId", 5).count());
    }

    @Test
    public void freeTrackFromDeepLinkDownloadsOnceStoragePermissionIsGiven() {
        open("music", "1");
        untilPlaying();
        assertEquals("Morning Light", track());
        // Download first shows a PopupDialog and the SweetAlert prompt; without storage
        // permission, Yes only requests WRITE_EXTERNAL_STORAGE and stores nothing.
        click(R.id.btnDownload);
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof PopupDialog));
        yes();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(0, realm().where(RealmMusicEntity.class).count());
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(R.id.btnDownload);
        yes();
        // The file is fetched off the main thread, so the Realm row is polled for; its path must
        // be the absolute path of AppPath.SAVE_MUSIC plus "1.mp3".
        waitFor(() -> realm().where(RealmMusicEntity.class).count() == 1);
        File file = new File(AppPath.SAVE_MUSIC + "1.mp3");
        assertTrue(file.length() > 0);
        assertEquals(file.getAbsolutePath(), realm().where(RealmMusicEntity.class).findFirst().getMusicPath());
        assertEquals(main.getString(R.string.title_sucAlertdownload), alert().getTitleText());
        // A third tap, with the track already in Realm, is refused with the already-downloaded
        // message.
        click(R.id.btnDownload);
        assertEquals(main.getString(R.string.title_errAlertdownload), alert().getContentText());
    }

    @Test
    public void otherTracksDownloadOnlyForALoggedInPremiumUser() {
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        playRoadTrip(3);
        // The checks for this track run in order: no user id gives the login message, a user
        // without premium gets the My Music message, and only a premium user reaches the download
        // prompt.
        click(R.id.btnDownload);
        assertEquals(main.getString(R.string.title_Alertlogin), alert().getContentText());
        SharedPrefs.getInstance(main).setUserId(1);
        click(R.id.btnDownload);
        assertEquals(main.getString(R.string.title_alertMymusic), alert().getContentText());
        SharedPrefs.getInstance(main).setIsPrimium(true);
        click(R.id.btnDownload);
        // Yes, then Next before the download is in: the stored track is the downloaded one.
        alert().findViewById(R.id.confirm_button).performClick();
        view(R.id.btnForward).performClick();
        waitFor(() -> realm().where(RealmMusicEntity.class).count() == 1);
        assertEquals("Neon Night", realm().where(RealmMusicEntity.class).equalTo("MusicId", 8).findFirst().getMusicName());
        assertTrue(new File(AppPath.SAVE_MUSIC + "8.mp3").length() > 0);
        untilPlaying();
        assertEquals("Last Dance", track());
    }

    @Test
    public void shareOpensFacebookAndRingtoneOpensItsDialogAndTheTrackPlaysOnAfter() {
        playRoadTrip(0);
        skip(R.id.btnForward);
        MediaPlayer cityRain = DataMusic.mMediaPlayer;
        click(R.id.btnShare);
        // Share and Ringtone each start an activity; getNextStartedActivity takes them from the
        // shadow's queue in the order they were started.
        assertEquals(FacebookActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        click(R.id.btnRingtone);
        assertEquals(RingtoneDialog.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Pausing and resuming, as on the way back from the ringtone dialog, must keep the same
        // MediaPlayer playing instead of restarting the track.
        shell.pause().resume(); // back from the dialog
        settle();
        assertEquals("City Rain", track());
        assertSame(cityRain, DataMusic.mMediaPlayer);
        assertTrue(cityRain.isPlaying());
    }

    /** The notification as shown: its views, whose buttons send their PendingIntents' broadcasts to NotiMusicReceive. */
    private View notification() {
        NotificationManager nm = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        Context app = RuntimeEnvironment.getApplication();
        // Reads the first posted notification and inflates its RemoteViews anew on each call, so
        // its labels reflect the latest update.
        return shadowOf(nm).getAllNotifications().get(0).contentView.apply(app, new FrameLayout(app));
    }

    private void tap(int button) {
        notification().findViewById(button).performClick();
        settle();
    }

    @Test
    public void notificationButtonsPlayPauseGoForwardAndBack() {
        playRoadTrip(1);
        tap(R.id.noti_btnPlay);
        assertFalse(DataMusic.mMediaPlayer.isPlaying());
        tap(R.id.noti_btnPlay);
        assertTrue(DataMusic.mMediaPlayer.isPlaying());
        // From City Rain, forward gives Golden Hour, and the rebuilt notification label shows it
        // too; two backward taps then return to Morning Light.
        tap(R.id.noti_btnForward);
        untilPlaying();
        assertEquals("Golden Hour", track());
        assertEquals("Golden Hour", ((TextView) notification().findViewById(R.id.noti_txtName)).getText().toString());
        tap(R.id.noti_btnBackward);
        untilPlaying();
        tap(R.id.noti_btnBackward);
        untilPlaying();
        assertEquals("Morning Light", track());
        // With no player, a button opens the app.
        DataMusic.mMediaPlayer.release();
        DataMusic.mMediaPlayer = null;
        tap(R.id.noti_btnPlay);
        assertEquals(MainActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
