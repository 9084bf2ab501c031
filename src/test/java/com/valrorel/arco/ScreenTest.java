package com.valrorel.arco;

import android.Manifest;
import android.app.Application;
import android.content.pm.Signature;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.valrorel.arco.activity.MainActivity;
import com.valrorel.arco.customs.SharedPrefs;
import com.valrorel.arco.service.RetrofitBase;
import com.valrorel.arco.utilities.DataMusic;

import cn.pedant.SweetAlert.SweetAlertDialog;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;

import server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Base of the screen tests: the stand-in server in-process, the app pointed at it, media info for the player. */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTest {

    @Before
    public void startServer() {
        // Retrofit posts callbacks to the main looper only on "Dalvik"; before its first use, so as on a device.
        System.setProperty("java.vm.name", "Dalvik");
        StandInServer.start();
        StandInServer.reset();
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(30000, 0));
        SharedPrefs.getInstance(RuntimeEnvironment.getApplication()).clearPrefs();
        // As on a device: INTERNET is granted at install; no Google ad-id service answers the Facebook SDK.
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET);
        shadowOf(app).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
        // A device's package is always signed (LoginActivity logs the key hash); Robolectric's is not.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[]{new Signature("00")};
    }

    /** The app's shell, as the test started it. */
    protected MainActivity main;

    /** The screen shown in the content frame. */
    protected Fragment screen() {
        return main.getSupportFragmentManager().findFragmentById(R.id.tab_content_main);
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T view(int id) {
        return (T) screen().getView().findViewById(id);
    }

    /** The live screen's selected stream name (the strips' items hold a txtName too). */
    protected String streamName() {
        ViewGroup top = (ViewGroup) view(R.id.txtNameTop).getParent();
        return ((TextView) top.getChildAt(top.indexOfChild(view(R.id.cvfItemStream)) + 1)).getText().toString();
    }

    /** Picks the live screen's stream type at this index; the layout pass reports the pick. */
    protected void pickStreamType(int index) {
        ((AdapterView<?>) view(R.id.cvfNameStream)).setSelection(index);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        settle();
    }

    /** A finger down and up at the middle of the list's row. */
    protected static void tapRow(ViewGroup list, View row) {
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        settle();
    }

    /** Picks a drawer entry. */
    protected void menu(String entry) {
        ListView lv = main.findViewById(R.id.lvMenu);
        for (int i = 0; i < lv.getCount(); i++) {
            if (entry.equals(lv.getItemAtPosition(i))) lv.performItemClick(null, i, i);
        }
        settle();
    }

    private SweetAlertDialog seen;

    /** A new error alert shows the status of a call the server could not answer. */
    protected void unavailableShown(String where) {
        SweetAlertDialog alert = (SweetAlertDialog) ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof SweetAlertDialog).reduce((a, b) -> b).orElse(null);
        assertTrue(where, alert != null && alert != seen);
        seen = alert;
        assertEquals(where, "Service Unavailable", alert.getContentText());
    }

    /** Waits until the player has prepared and started its track (it is prepared off the main thread). */
    protected static void untilPlaying() {
        waitFor(() -> DataMusic.mMediaPlayer != null && DataMusic.isPlaying && DataMusic.mMediaPlayer.isPlaying());
        settle();
    }

    /** Runs the main looper until every server call has answered and its callback has run. */
    protected static void settle() {
        for (int quiet = 0; quiet < 3; ) {
            waitFor(() -> !callsRunning());
            quiet = callsRunning() ? 0 : quiet + 1;
        }
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
    }

    /** Counts a call from enqueue until its callback is posted (a thread's name changes only once it runs). */
    private static boolean callsRunning() {
        return ((OkHttpClient) RetrofitBase.getBuilder(null).callFactory()).dispatcher().runningCallsCount() > 0;
    }
}
