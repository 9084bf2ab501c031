/*
 * Robolectric tests that drive MainActivity and the dialogs and activities it opens through menus,
 * deep links, clicks and pulls, then check both the screens and the records kept by
 * StandInServer's store. Each test begins with start, which signs in user 1 through SharedPrefs,
 * clears AppPath.isFirst and builds MainActivity with an optional page and id. The click, tap and
 * pull helpers call settle after acting, and start calls it after setup, so each assertion reads
 * the state after that step. Helpers from ScreenTest (view, screen, menu, settle, waitFor) and
 * local ones keep each test a short script of user steps.
 */
package com.valrorel.arco;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.*;
import android.widget.*;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.daimajia.slider.library.SliderLayout;
import com.google.gson.*;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.valrorel.arco.activity.*;
import com.valrorel.arco.customs.*;
import com.valrorel.arco.dialog.*;
import com.valrorel.arco.fragment.*;
import com.valrorel.arco.service.*;
import com.valrorel.arco.utilities.DataMusic;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

import server.StandInServer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Events, free downloads, live streams, chat, terms, profile edit and the ringtone, notice and how-to dialogs. */
public class BrowseMoreTest extends ScreenTest {

    /** MainActivity as ann (user 1), at Home or a deep link's page. */
    private void start(String... link) {
        // The user and names are stored before the activity is built, so screens reading
        // SharedPrefs at creation see them; the registration form, for example, prefills the first
        // and last name joined by a space.
        SharedPrefs prefs = SharedPrefs.getInstance(RuntimeEnvironment.getApplication());
        prefs.setUserId(1);
        prefs.setFirstName("Ann");
        prefs.setLastName("Lee");
        // false keeps Home from showing the promotion popup;
        // popupEventOpensTheRegistrationWhichIsRecorded sets it back to true before each Home
        // visit.
        AppPath.isFirst = false;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        // A deep link takes a page and an id, as in start("event", "2"); link[1] is read whenever
        // link is non-empty, so both must be given.
        if (link.length > 0) intent.putExtra("page", link[0]).putExtra("id", link[1]);
        // setup runs create, start, resume and visible before the shared field main is assigned.
        main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        settle();
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    private static void click(View v) {
        // Clicks synchronously and settles, so the next line can assert the outcome.
        v.performClick();
        settle();
    }

    /** A finger down and up at the middle of the list's item at this position. */
    private static void tap(ViewGroup list, int position) {
        settle();
        // A RecyclerView is asked for the row at the adapter position; an AdapterView's children
        // are only the visible rows, so position 5 with first visible row 3 is child 2. Settling
        // first gives the list its layout, since unlaid rows cannot be found.
        View row = list instanceof RecyclerView ? ((RecyclerView) list).getLayoutManager().findViewByPosition(position)
                : list.getChildAt(position - ((AdapterView<?>) list).getFirstVisiblePosition());
        tapRow(list, row);
    }

    /** A pull on the screen's SwipyRefreshLayout, handed to the screen as the gesture does. */
    private void pull(SwipyRefreshLayoutDirection direction) {
        ((SwipyRefreshLayout.OnRefreshListener) screen()).onRefresh(direction);
        // The refresh is handed straight to the screen, which must implement
        // SwipyRefreshLayout.OnRefreshListener or the cast fails; settling lets the page load
        // answer before rows are counted.
        settle();
    }

    private static int rows(View list) {
        // Counts adapter items, not visible children, so rows scrolled off screen still count.
        return list instanceof RecyclerView ? ((RecyclerView) list).getAdapter().getItemCount() : ((AdapterView<?>) list).getCount();
    }

    /** Waits until the view shows a picture of this colour (each stand-in image is one colour). */
    private static void shows(View image, int rgb) {
        // getPixel returns ARGB, so full alpha is added to the expected colour: 0x388E3C is
        // compared as 0xFF388E3C. waitFor is needed because the image loader delivers the bitmap
        // asynchronously.
        waitFor(() -> ((ImageView) image).getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) ((ImageView) image).getDrawable()).getBitmap().getPixel(1, 1) == (0xFF000000 | rgb));
    }

    /** The last dialog of this kind shown (progress dialogs come and go between). */
    private static <T> T last(Class<T> kind) {
        // reduce((a, b) -> b) keeps the last match in show order; the result is null when no
        // dialog of that kind was shown.
        return ShadowDialog.getShownDialogs().stream().filter(kind::isInstance).map(kind::cast).reduce((a, b) -> b).orElse(null);
    }

    private static SweetAlertDialog alert() {
        return last(SweetAlertDialog.class);
    }

    private static String fields(JsonElement o, String... keys) {
        // Joins the named fields of one JSON object with single spaces, so EventId 2 and UserId 1
        // give "2 1"; getAsString turns numbers into their text.
        return Arrays.stream(keys).map(k -> o.getAsJsonObject().get(k).getAsString()).collect(Collectors.joining(" "));
    }

    private static JsonArray records(String key) {
        // The store's array for one kind of record, such as joins or registrations.
        return StandInServer.store().getAsJsonArray(key);
    }

    @Test
    public void eventsOfTheMonthOpenAnEventWithItsMusic() {
        start();
        menu("Events");
        // The events list has one row per day of the current month, 31 rows in a 31-day month.
        assertEquals(LocalDate.now().lengthOfMonth(), rows(view(R.id.cvfNameEvent)));
        // Event 1 is today's; event 3, 20 days ago, comes before it when that is this month too.
        int first = LocalDate.now().getDayOfMonth() > 20 ? 1 : 0;
        ((AdapterView<?>) view(R.id.cvfItemEvent)).setSelection(first);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the layout pass that reports it
        settle();
        // Selecting the row fills the header with that event's name and today's day of month.
        assertEquals("Summer Night Live", text(R.id.txtEventName));
        assertEquals(String.valueOf(LocalDate.now().getDayOfMonth()), text(R.id.txtNameTop));
        // The same row tapped opens the detail page, which must record exactly one Event view for
        // id 1.
        tap(view(R.id.cvfItemEvent), first);
        assertTrue(screen() instanceof EventDetailFragment);
        assertEquals("Summer Night Live|19:00 - 22:00|City Park Stage|Nina Vale and friends live.",
                text(R.id.txtName) + "|" + text(R.id.txtTime) + "|" + text(R.id.txtAddress) + "|" + text(R.id.txtDesc));
        assertFalse(text(R.id.txtDate).isEmpty());
        // Event 1's picture is expected in this colour.
        shows(view(R.id.imgEvent), 0xFBC02D);
        assertEquals(1, StandInServer.views("Event", 1));
        // Tapping the event's second song starts the player with three songs queued, not only the
        // tapped one.
        tap(view(R.id.rvMusic), 1);
        assertTrue(screen() instanceof MusicPlayerFragment);
        assertEquals(3, DataMusic.musicEntityList.size());
    }

    @Test
    public void joiningIsForPremiumOnlyAndOnce() {
        start("event", "2");
        click(view(R.id.btnRegister));
        // A user who is not premium gets the premium-only message, and no join is stored.
        assertEquals(main.getString(R.string.title_alertMymusic), alert().getContentText());
        assertEquals(0, records("joins").size());
        // Premium is read from SharedPrefs at click time, so changing it needs no restart.
        SharedPrefs.getInstance(main).setIsPrimium(true);
        click(view(R.id.btnRegister));
        assertEquals("You have joined Lanterns Unplugged.", alert().getContentText());
        assertEquals("2 1", fields(records("joins").get(0), "EventId", "UserId"));
        // A second join is refused, and the store still holds one.
        click(view(R.id.btnRegister));
        assertEquals("You have already joined this event", alert().getContentText());
        assertEquals(1, records("joins").size());
    }

    @Test
    public void popupEventOpensTheRegistrationWhichIsRecorded() {
        start();
        // Each Home visit with the first-run flag set shows a popup; the first is closed, the
        // second is followed through More, which opens the event page and its registration form.
        for (int popup = 1; popup <= 2; popup++) {
            AppPath.isFirst = true;
            menu("Home");
            click(last(PopupDialog.class).findViewById(popup == 1 ? R.id.btnClose : R.id.btnMore));
        }
        assertTrue(screen() instanceof EventDetailFragment);
        View form = last(RegisterEventDialog.class).getWindow().getDecorView();
        // The name field is prefilled from the stored first and last names.
        assertEquals("Ann Lee", ((EditText) form.findViewById(R.id.edtName)).getText().toString());
        type(form, R.id.edtPhone, "0812345678");
        type(form, R.id.edtPackage, "Gold");
        type(form, R.id.edtMusic, "Morning Light");
        // Sending closes the form and stores one registration with the event, user and every typed
        // field.
        click(form.findViewById(R.id.btnSend));
        assertEquals("You are registered for Summer Night Live.", alert().getContentText());
        assertFalse(last(RegisterEventDialog.class).isShowing());
        assertEquals("1 1 Ann Lee 0812345678 Gold Morning Light",
                fields(records("registrations").get(0), "EventId", "UserId", "Name", "Tel", "Package", "Music"));
    }

    @Test
    public void freeDownloadsPageAndPlay() {
        start();
        menu("Free download");
        ListView lvFree = view(R.id.lvFree);
        RecyclerView rvPopular = view(R.id.rvPopular);
        // One page is five rows in both lists; a pull at the bottom grows both to six, and a pull
        // at the top reloads them back to five.
        assertEquals("5 5", rows(lvFree) + " " + rows(rvPopular));
        pull(SwipyRefreshLayoutDirection.BOTTOM);
        assertEquals("6 6", rows(lvFree) + " " + rows(rvPopular));
        pull(SwipyRefreshLayoutDirection.TOP);
        assertEquals("5 5", rows(lvFree) + " " + rows(rvPopular));
        // Tapping a popular song queues only that song, and it must be a free one.
        tap(rvPopular, 1);
        assertTrue(screen() instanceof MusicPlayerFragment);
        assertEquals(1, DataMusic.musicEntityList.size());
        assertTrue(DataMusic.musicEntityList.get(0).getIsFree());
    }

    @Test
    public void liveStreamTypesStreamsAndPlay() {
        start("music", "1");
        // Music must be playing first so the test can see that starting a stream stops it.
        untilPlaying();
        menu("Live");
        // Live opens on the Interviews type showing its Studio Talk stream.
        assertEquals("Interviews", text(R.id.txtNameTop));
        assertEquals("Studio Talk", streamName());
        pickStreamType(0);
        // Stream type 0 is Concerts, with two streams.
        assertEquals("Concerts", text(R.id.txtNameTop));
        assertEquals(2, rows(view(R.id.cvfItemStream)));
        assertEquals("Acoustic Session", streamName());
        // Play must stop local playback, record one view under "Streem" for stream 2, hide the
        // button and hand the stream URL to a YouTube player fragment.
        click(view(R.id.btnPlay));
        assertFalse(DataMusic.mMediaPlayer.isPlaying());
        assertFalse(DataMusic.isPlaying);
        assertEquals(1, StandInServer.views("Streem", 2));
        assertEquals(View.GONE, view(R.id.btnPlay).getVisibility());
        Fragment player = screen().getChildFragmentManager().findFragmentById(R.id.youtube_fragment);
        assertTrue(player instanceof PlayerYouTubeFrag);
        // Only the URL's end is checked, with its space percent-encoded.
        assertTrue(player.getArguments().getString("url").endsWith("Slow%20River.wav"));
    }

    @Test
    public void chatPagesAndSending() throws Exception {
        start();
        menu("Chat");
        RecyclerView rvChat = view(R.id.rvChat);
        // The chat opens with one page of 20 messages; a pull at the top loads two older ones.
        assertEquals(20, rows(rvChat));
        pull(SwipyRefreshLayoutDirection.TOP);
        assertEquals(22, rows(rvChat));
        // Ann writes from another device; pulling up brings it.
        RetrofitBase.getBuilder(main).create(RetrofitService.class).postChats("From my tablet", 0, 20, 1).execute();
        pull(SwipyRefreshLayoutDirection.BOTTOM);
        // A pull at the bottom fetches newer messages: only the one just posted.
        assertEquals(23, rows(rvChat));
        EditText edt = view(R.id.edtMessage);
        edt.setText("Hello there");
        click(view(R.id.btnSend));
        // Sending adds the message to the list and clears the field.
        assertEquals(24, rows(rvChat));
        assertEquals("", edt.getText().toString());
        edt.setText("  ");
        click(view(R.id.btnSend));
        // Text of only spaces shows the error alert and adds nothing.
        assertEquals(main.getString(R.string.message_error), alert().getContentText());
        assertEquals(24, rows(rvChat));
    }

    @Test
    public void termsShowThePolicyText() throws Exception {
        start();
        menu("Terms");
        // Read straight from the app's assets as UTF-8, so the screen must show the file
        // unchanged.
        String policy = new String(main.getAssets().open("policy/policyen.txt").readAllBytes(), "UTF-8");
        assertEquals(policy, text(R.id.txtDetail));
    }

    private UserEditActivity editProfile() {
        start();
        menu("Edit profile");
        // The menu only starts UserEditActivity by intent; the test builds that activity from the
        // recorded intent.
        return Robolectric.buildActivity(UserEditActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    @Test
    public void profileEditUploadsThePicture() throws Exception {
        UserEditActivity edit = editProfile();
        View form = edit.getWindow().getDecorView();
        // The form is prefilled from SharedPrefs.
        assertEquals("Lee", ((EditText) form.findViewById(R.id.edtLastname)).getText().toString());
        click(form.findViewById(R.id.imgProfile));
        // The first tap on the picture only asks for storage permission.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(edit).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // With permission granted, a second tap starts a gallery pick.
        click(form.findViewById(R.id.imgProfile));
        Intent pick = shadowOf(edit).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // A provider that gives no cursor leaves the picture as it was.
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://nowhere/1")));
        // The gallery answers with a picture the media store knows the file of.
        File png = File.createTempFile("face", ".png");
        // An 8x8 PNG on disk for the media store cursor to point at.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", png);
        Uri uri = Uri.fromFile(png);
        // This cursor gives column 0 for every name and the file's path for every string, so the
        // activity resolves the picked Uri to that file.
        shadowOf(edit.getContentResolver()).setCursor(uri, new BaseCursor() {
            public boolean moveToFirst() { return true; }
            public int getColumnIndex(String column) { return 0; }
            public String getString(int column) { return png.getPath(); }
            public void close() { }
        });
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        type(form, R.id.edtLastname, "Lee-Park");
        type(form, R.id.edtEmail, "ann@example.org");
        type(form, R.id.edtPhone, "0899999999");
        // Saving uploads the picture and updates the account; the server stores the picture as
        // user1x1, and the app keeps a path ending in user1x1.png.
        click(form.findViewById(R.id.btnSignup));
        assertTrue(edit.isFinishing());
        assertEquals("Lee-Park ann@example.org 0899999999 user1x1",
                fields(StandInServer.account("ann"), "LastName", "Email", "Phone", "ProfilePicture"));
        assertTrue(SharedPrefs.getInstance(main).getProfilePicture().endsWith("user1x1.png"));
    }

    @Test
    public void ringtoneButtonsDialTheTracksNumbersOnceCallingIsAllowed() {
        start("music", "1");
        click(view(R.id.btnRingtone));
        Intent open = shadowOf(main).getNextStartedActivity();
        // The ringtone button opens RingtoneDialog as an activity, which asks for CALL_PHONE when
        // created.
        RingtoneDialog ring = Robolectric.buildActivity(RingtoneDialog.class, open).setup().get();
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(ring).getLastRequestedPermission().requestedPermissions[0]);
        // Denied once, the dialog opened again asks again.
        shadowOf(main.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CALL_PHONE, true);
        ring = Robolectric.buildActivity(RingtoneDialog.class, open).setup().get();
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(ring).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(ring).clearNextStartedActivities(); // the permission request
        // Without the permission the first carrier button starts nothing.
        click(ring.findViewById(R.id.btnAIS));
        assertNull(shadowOf(ring).getNextStartedActivity());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // Once the permission is granted, the second carrier button places a call to its number.
        click(ring.findViewById(R.id.btnDtac));
        Intent call = shadowOf(ring).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL + " tel:1903001", call.getAction() + " " + call.getDataString());
    }

    @Test
    public void noticeShowsItsTitleAndImage() {
        if (ImageLoader.getInstance().isInited()) ImageLoader.getInstance().destroy(); // a push may come to a fresh process
        // The push extras use the keys massage and imageid; the image id green must show as
        // 0x388E3C.
        Intent push = new Intent(RuntimeEnvironment.getApplication(), NotiAdsDialog.class).putExtra("massage", "Big sale today").putExtra("imageid", "green");
        // The notice is an activity built directly from the push intent.
        NotiAdsDialog notice = Robolectric.buildActivity(NotiAdsDialog.class, push).setup().get();
        assertEquals("Big sale today", ((TextView) notice.findViewById(R.id.txtTitle)).getText().toString());
        shows(notice.findViewById(R.id.imgAds), 0x388E3C);
        click(notice.findViewById(R.id.btnClose));
        assertTrue(notice.isFinishing());
    }

    @Test
    public void howToUseShowsItsSlidesAndCloses() {
        start();
        menu("How to use");
        // How to use shows a ScreenshotDialog whose slider must already have a current slide.
        ScreenshotDialog how = last(ScreenshotDialog.class);
        assertTrue(how.isShowing());
        assertNotNull(((SliderLayout) how.findViewById(R.id.slider)).getCurrentSlider());
        click(how.findViewById(R.id.btnClose));
        assertFalse(how.isShowing());
    }

    @Test
    public void registrationNeedsEveryFieldAndIsTakenOnce() {
        start();
        for (int i = 0; i < 2; i++) {
            // The form is shown twice for event 2; the second time stands for a user who has
            // already registered.
            RegisterEventDialog dialog = new RegisterEventDialog(main, 2);
            dialog.show();
            View form = dialog.getWindow().getDecorView();
            type(form, R.id.edtPhone, "0812345678");
            type(form, R.id.edtPackage, "Gold");
            click(form.findViewById(R.id.btnSend));
            // Without the music field, sending is refused with the empty-field message.
            assertEquals(main.getString(R.string.title_empty), alert().getContentText());
            type(form, R.id.edtMusic, "Slow River");
            click(form.findViewById(R.id.btnSend));
            // The first send succeeds and closes the form; the second is refused and leaves it
            // open, so only one registration is stored.
            assertEquals(i == 0 ? "You are registered for Lanterns Unplugged." : "You have already registered for this event", alert().getContentText());
            assertEquals(i == 1, dialog.isShowing());
        }
        assertEquals(1, records("registrations").size());
    }

    @Test
    public void unavailableCallsShowTheirStatus() {
        // The named calls fail, and each screen that uses them must show its unavailable status.
        StandInServer.unavailable("FreeDownload", "EventList", "StreamList", "chats", "Event");
        start();
        for (String screen : new String[] {"Free download", "Events", "Live", "Chat"}) {
            menu(screen);
            unavailableShown(screen);
        }
        // The chat screen is still open after the loop, so its message field takes the text.
        type(screen().getView(), R.id.edtMessage, "Hello there");
        click(view(R.id.btnSend));
        unavailableShown("chat message");
        // Opening event 2 by deep link also fails to load it.
        start("event", "2");
        unavailableShown("event");
        // Nothing to share before the event came.
        click(view(R.id.btnTwitter));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void profileEditNeedsNamesAndEmailAndKeepsThePictureWithoutANewOne() {
        UserEditActivity edit = editProfile();
        View form = edit.getWindow().getDecorView();
        type(form, R.id.edtPhone, "0811111111");
        click(form.findViewById(R.id.btnSignup));
        // With the email still blank, saving is refused with the empty-field alert and the
        // activity stays open.
        assertEquals(edit.getString(R.string.title_empty), alert().getContentText());
        assertFalse(edit.isFinishing());
        type(form, R.id.edtEmail, "ann@example.net");
        click(form.findViewById(R.id.btnSignup));
        assertTrue(edit.isFinishing());
        // With no new picture picked, the account keeps its earlier picture value.
        assertEquals("0811111111 ann@example.net purple", fields(StandInServer.account("ann"), "Phone", "Email", "ProfilePicture"));
    }
}
