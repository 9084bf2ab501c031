/*
 * Drives the start screens through their views as a user would: each test clicks, types, lets the
 * main looper run with settle and then checks what came next. next pops the intent the last screen
 * started and builds that activity from it, so a test chains screens in order. Results are read
 * from the started activity or the fragment in the main content area, from the latest dialog, from
 * SharedPrefs and from the server's account record.
 */
package com.valrorel.arco;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.facebook.FacebookActivity;
import com.google.gson.JsonObject;
import com.valrorel.arco.activity.LoginActivity;
import com.valrorel.arco.activity.MainActivity;
import com.valrorel.arco.activity.SigninActivity;
import com.valrorel.arco.activity.SignupActivity;
import com.valrorel.arco.activity.TutorialActivity;
import com.valrorel.arco.customs.SharedPrefs;
import com.valrorel.arco.dialog.ScreenshotDialog;
import com.valrorel.arco.fragment.*;
import com.valrorel.arco.utilities.DataMusic;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import server.StandInServer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The start: tutorial, sign up, sign in, skip, the drawer and deep links. */
public class StartTest extends ScreenTest {

    /** Opens the activity the given one started last, as the system would. */
    private static <T extends Activity> T next(Activity from, Class<T> cls) {
        // getNextStartedActivity removes what it returns, so each started screen can be taken
        // once; if nothing was started it gives null and the test fails with a
        // NullPointerException here.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // Building from the popped intent hands the new screen the caller's extras; setup takes it
        // through create, start and resume.
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        settle();
        return activity;
    }

    private static LoginActivity login() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        // Dropped so that a later next(login, ...) finds the clicked button's intent rather than
        // the tutorial's; where no tutorial started this is just null.
        shadowOf(login).getNextStartedActivity(); // the tutorial, first run
        return login;
    }

    private static Fragment screen(MainActivity main) {
        settle();
        // A committed fragment transaction only takes effect once the main looper runs it, hence
        // the settle before the lookup.
        return main.getSupportFragmentManager().findFragmentById(R.id.tab_content_main);
    }

    private static SweetAlertDialog alert() {
        // Gives null if no dialog was shown, and throws ClassCastException if the latest one is of
        // another kind.
        return (SweetAlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void tutorialShowsOnFirstRunOnlyAndClosesOnItsLastPage() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        TutorialActivity tutorial = next(login, TutorialActivity.class);
        View close = tutorial.findViewById(R.id.btnClose);
        assertEquals(View.GONE, close.getVisibility());
        ((ViewPager) tutorial.findViewById(R.id.vpHelp)).setCurrentItem(4);
        assertEquals(View.VISIBLE, close.getVisibility());
        close.performClick();
        assertTrue(tutorial.isFinishing());
        // A second login screen starts nothing, so the tutorial is shown on the first visit only.
        assertNull(shadowOf(Robolectric.setupActivity(LoginActivity.class)).getNextStartedActivity());
    }

    @Test
    public void signUpCreatesTheAccountAndOpensHome() {
        LoginActivity login = login();
        login.findViewById(R.id.btnRegister).performClick();
        SignupActivity signup = next(login, SignupActivity.class);
        type(signup, R.id.edtUsername, "cat");
        type(signup, R.id.edtPassword, "cat123");
        type(signup, R.id.edtFirstname, "Cat");
        type(signup, R.id.edtLastname, "Ray");
        type(signup, R.id.edtEmail, "cat@example.com");
        signup.findViewById(R.id.btnSignup).performClick();
        settle();
        assertTrue(screen(next(signup, MainActivity.class)) instanceof HomeFragment);
        // The account is looked up on the server by username, and the device keeps that username.
        assertEquals("Ray", StandInServer.account("cat").get("LastName").getAsString());
        assertEquals("cat", SharedPrefs.getInstance(signup).getUsername());
    }

    @Test
    public void signUpWithAnEmptyFieldOrATakenNameWarns() {
        LoginActivity login = login();
        login.findViewById(R.id.btnRegister).performClick();
        SignupActivity signup = next(login, SignupActivity.class);
        type(signup, R.id.edtUsername, "cat");
        type(signup, R.id.edtPassword, "cat123");
        // Only username and password are filled: the empty-field warning shows, no account is made
        // and no screen starts.
        signup.findViewById(R.id.btnSignup).performClick();
        settle();
        assertEquals(signup.getString(R.string.title_empty), alert().getContentText());
        assertNull(StandInServer.account("cat"));
        assertNull(shadowOf(signup).getNextStartedActivity());
        // With every field filled, ann is refused because that account exists already (the sign-in
        // test uses it); user id 0 means nobody got signed in.
        type(signup, R.id.edtUsername, "ann");
        type(signup, R.id.edtFirstname, "Cat");
        type(signup, R.id.edtLastname, "Ray");
        type(signup, R.id.edtEmail, "cat@example.com");
        signup.findViewById(R.id.btnSignup).performClick();
        settle();
        assertEquals("Username ann is taken", alert().getContentText());
        assertNull(shadowOf(signup).getNextStartedActivity());
        assertEquals(0, SharedPrefs.getInstance(signup).getUserId());
    }

    @Test
    public void signInRefusesAWrongPasswordAndOpensHomeWithTheRightOne() {
        LoginActivity login = login();
        login.findViewById(R.id.btnSignin).performClick();
        SigninActivity signin = next(login, SigninActivity.class);
        // ann exists with password ann123, so "wrong" gets the refusal text and the screen stays.
        type(signin, R.id.edtUsername, "ann");
        type(signin, R.id.edtPassword, "wrong");
        signin.findViewById(R.id.btnSignin).performClick();
        settle();
        assertEquals("Wrong username or password", alert().getContentText());
        assertNull(shadowOf(signin).getNextStartedActivity());
        type(signin, R.id.edtPassword, "ann123");
        signin.findViewById(R.id.btnSignin).performClick();
        settle();
        assertTrue(screen(next(signin, MainActivity.class)) instanceof HomeFragment);
        // The right password stores the account's id (1 for ann) and its last name, but not the
        // password.
        assertEquals(1, SharedPrefs.getInstance(signin).getUserId());
        assertEquals("Lee", SharedPrefs.getInstance(signin).getLastName());
        // The password is not kept on the device.
        assertNull(SharedPrefs.getInstance(signin).getPassword());
    }

    @Test
    public void skipOpensHomeAsAGuest() {
        LoginActivity login = login();
        // Skip opens Home with no account, leaving the user id at 0, the guest's value.
        login.findViewById(R.id.btnSkip).performClick();
        assertTrue(screen(next(login, MainActivity.class)) instanceof HomeFragment);
        assertEquals(0, SharedPrefs.getInstance(login).getUserId());
    }

    /** Lets the drawer's slide run to its end: the frame that would draw it scrolls it, then it settles. */
    private static void slide(DrawerLayout drawer) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        drawer.computeScroll();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void eachDrawerEntryOpensItsScreen() {
        // Stored before MainActivity is created, so it starts signed in as user 1; the last menu
        // entry clears this, as checked at the end.
        SharedPrefs.getInstance(RuntimeEnvironment.getApplication()).setUserId(1);
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ListView menu = main.findViewById(R.id.lvMenu);
        // One entry per menu position, in order: a fragment class is expected in the content area,
        // a dialog class as the latest dialog, a string as the short class name of the started
        // activity.
        Object[] expected = {HomeFragment.class, MusicFragment.class, ThemePlaylistFragment.class,
                StreamFragment.class, NewsFragment.class, EventFragment.class, FreeDownloadFragment.class,
                ChatFragment.class, MyFavoriteMusicFragment.class, MyHistoryFragment.class,
                SweetAlertDialog.class, TermConditionFragment.class, ".activity.PremiumSubScriptActivity",
                ".activity.UserEditActivity", ScreenshotDialog.class, ".activity.LoginActivity"};
        DrawerLayout drawer = main.findViewById(R.id.drawerLayout);
        assertEquals(expected.length, menu.getCount());
        for (int i = 0; i < expected.length; i++) {
            // Each click closes the drawer, so it is opened and slid fully open again for every
            // entry.
            main.openDrawer();
            slide(drawer);
            assertTrue(drawer.isDrawerOpen(GravityCompat.START));
            menu.performItemClick(null, i, i);
            Object e = expected[i];
            // The entry's label names the failing entry in each assertion message.
            String entry = (String) menu.getItemAtPosition(i);
            slide(drawer);
            assertFalse(entry, drawer.isDrawerOpen(GravityCompat.START));
            if (e instanceof String) {
                // getShortClassName drops the app's package, giving names such as
                // .activity.LoginActivity.
                assertEquals(entry, e, shadowOf(main).getNextStartedActivity().getComponent().getShortClassName());
            } else if (Fragment.class.isAssignableFrom((Class<?>) e)) {
                assertEquals(entry, e, screen(main).getClass());
            } else {
                assertEquals(entry, e, ShadowDialog.getLatestDialog().getClass());
                if (e == SweetAlertDialog.class) {
                    assertEquals(main.getString(R.string.title_alertMymusic), alert().getContentText());
                }
            }
        }
        // The last entry, which starts LoginActivity, also finishes MainActivity and resets the
        // user id to 0.
        assertTrue(main.isFinishing());
        assertEquals(0, SharedPrefs.getInstance(main).getUserId());
    }

    private static MainActivity link(String uri) {
        // ReceiveActivity gets the link as a VIEW intent, as the system delivers one, and must
        // start MainActivity.
        Activity receive = Robolectric.buildActivity(ReceiveActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(uri))).setup().get();
        return next(receive, MainActivity.class);
    }

    @Test
    public void aDeepLinkOpensItsItemOverHome() {
        // The link ends in a kind and an id split by a comma: music,1 opens the player for track
        // 1, Morning Light.
        MainActivity main = link("arco://open/music,1");
        Fragment player = screen(main);
        assertTrue(player instanceof MusicPlayerFragment);
        assertEquals("Morning Light", ((TextView) player.getView().findViewById(R.id.txtMusicName)).getText().toString());
        // Back from the player shows Home, so the player was opened over Home, not in its place.
        main.onBackPressed();
        assertTrue(screen(main) instanceof HomeFragment);

        Fragment album = screen(link("arco://open/album,2"));
        assertTrue(album instanceof AlbumFagment);
        assertEquals(3, ((ListView) album.getView().findViewById(R.id.lvMusic)).getAdapter().getCount());

        // A link without an id opens Home.
        assertTrue(screen(link("arco://open/music")) instanceof HomeFragment);
    }

    @Test
    public void theMiniPlayerShowsThePlayingTrackPausesItAndOpensThePlayer() {
        MainActivity main = link("arco://open/music,1");
        untilPlaying();
        // Leaving the player while the track plays brings up the mini player bar with its name.
        main.onBackPressed();
        settle();
        View bar = main.findViewById(R.id.llPlayer);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals("Morning Light", ((TextView) main.findViewById(R.id.txtPlayerName)).getText().toString());
        assertTrue(DataMusic.mMediaPlayer.isPlaying());
        main.findViewById(R.id.btnPlayerPlay).performClick();
        assertFalse(DataMusic.mMediaPlayer.isPlaying());
        // Tapping the bar reopens the full player and hides the bar.
        bar.performClick();
        assertTrue(screen(main) instanceof MusicPlayerFragment);
        assertEquals(View.GONE, bar.getVisibility());
    }

    /** Signs in with Facebook from a new login screen; the system's part: it runs FacebookActivity for its result. */
    private static MainActivity facebook() {
        LoginActivity login = login();
        login.findViewById(R.id.btnFacebook).performClick();
        // The intent the Facebook button sent for a result builds FacebookActivity, so it gets the
        // same request.
        ShadowActivity.IntentForResult sent = shadowOf(login).getNextStartedActivityForResult();
        ActivityController<FacebookActivity> fb = Robolectric.buildActivity(FacebookActivity.class, sent.intent);
        // Sets the caller as startActivityForResult would, so getCallingActivity inside
        // FacebookActivity names the login screen.
        shadowOf(fb.get()).setCallingActivity(login.getComponentName());
        // FacebookActivity finishes only after its posted sign-in steps have run and its result is
        // set, so the test waits for that.
        waitFor(fb.setup().get()::isFinishing);
        // The result goes back to the login screen under the original request, which is how its
        // onActivityResult is reached.
        shadowOf(login).receiveResult(sent.intent, shadowOf(fb.get()).getResultCode(), shadowOf(fb.get()).getResultIntent());
        waitFor(login::isFinishing);
        return next(login, MainActivity.class);
    }

    @Test
    public void facebookSignsTheFacebookUserInAndOpensHomeAndTheSameUserGetsTheSameAccount() {
        MainActivity main = facebook();
        assertTrue(screen(main) instanceof HomeFragment);
        String id = "100000000000001";
        // A Facebook account is stored under fb plus the Facebook id, taking names, email and
        // picture address from the Facebook user.
        JsonObject account = StandInServer.account("fb" + id);
        assertEquals(id, account.get("FacebookId").getAsString());
        assertEquals("Nok", account.get("FirstName").getAsString());
        assertEquals("Suda", account.get("LastName").getAsString());
        assertEquals("nok.suda@example.com", account.get("Email").getAsString());
        assertEquals("https://graph.facebook.com/" + id + "/picture?type=large", account.get("ProfilePicture").getAsString());
        SharedPrefs prefs = SharedPrefs.getInstance(main);
        int userId = account.get("UserId").getAsInt();
        assertEquals(userId, prefs.getUserId());
        assertEquals(id, prefs.getFacebookId());
        assertEquals("Nok", prefs.getFirstName());
        assertEquals("Suda", prefs.getLastName());

        // With the device's sign-in forgotten, a second Facebook sign-in must find the same
        // account, so the user id matches.
        prefs.clearPrefs();
        facebook();
        assertEquals(userId, prefs.getUserId());
    }
}
