/*
 * Drives MainActivity under Robolectric through the browsing screens and checks what each one
 * shows and opens: Home lists and banners, the launch popup, Music paging and type picks, search,
 * album, theme playlist and news detail. It also checks offline, refused and unavailable replies.
 * Each test builds the activity with start, acts through helpers that call settle() after every
 * action, then reads row counts, visible text, the newest dialog of a kind, the clipboard, the
 * next started intent or the static DataMusic queue. AppPath.isFirst and DataMusic are static, so
 * start sets isFirst itself before every build.
 */
package com.valrorel.arco;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.daimajia.slider.library.SliderLayout;
import com.facebook.FacebookActivity;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.valrorel.arco.activity.MainActivity;
import com.valrorel.arco.activity.PremiumSubScriptActivity;
import com.valrorel.arco.customs.AppPath;
import com.valrorel.arco.customs.SharedPrefs;
import com.valrorel.arco.dialog.PopupDialog;
import com.valrorel.arco.fragment.AlbumFagment;
import com.valrorel.arco.fragment.HomeFragment;
import com.valrorel.arco.fragment.MusicFragment;
import com.valrorel.arco.fragment.MusicPlayerFragment;
import com.valrorel.arco.fragment.MyMusicFragment;
import com.valrorel.arco.fragment.NewsDetailFragment;
import com.valrorel.arco.fragment.SearchFragment;
import com.valrorel.arco.fragment.StreamFragment;
import com.valrorel.arco.fragment.ThemePlaylistDetailFragment;
import com.valrorel.arco.service.RetrofitBase;
import com.valrorel.arco.service.RetrofitService;
import com.valrorel.arco.utilities.DataMusic;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The browsing screens (Home, popup, Music, Search, Album, theme playlists, News) against the stand-in server. */
public class BrowseTest extends ScreenTest {

    /** MainActivity as started from the launcher (Home), or with a deep link page and id. */
    private void start(boolean popup, String... link) {
        // isFirst is static and is read as the activity is built, so it is set here each time;
        // true is what lets the launch show the popup.
        AppPath.isFirst = popup;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        // Callers pass either no link or both parts, the page name then the id; a single element
        // would throw at link[1].
        if (link.length > 0) {
            intent.putExtra("page", link[0]).putExtra("id", link[1]);
        }
        // setup() takes the activity through create, start and resume. Each call replaces main, so
        // one test can open several deep links in turn.
        main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        settle();
    }

    private void bar(int id) {
        // These buttons belong to the action bar's custom view, not to the fragment's layout, so
        // they are looked up there.
        main.getSupportActionBar().getCustomView().findViewById(id).performClick();
        settle();
    }

    private void click(View v) {
        v.performClick();
        settle();
    }

    private void back() {
        main.onBackPressed();
        settle();
    }

    /** A tap on a list row: on a RecyclerView a finger down and up at the middle of the row. */
    private void tap(View list, int position) {
        // On a ListView the item click listener is called directly; getChildAt counts only the
        // laid-out children, so the position also works as a child index only while row 0 is the
        // first one shown.
        if (list instanceof ListView) {
            ((ListView) list).performItemClick(((ListView) list).getChildAt(position), position, position);
            settle();
            return;
        }
        RecyclerView rv = (RecyclerView) list;
        // Scrolling and then idling the main looper for 100 ms lets the row be laid out;
        // findViewByPosition returns null for a row that is not.
        rv.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        tapRow(rv, rv.getLayoutManager().findViewByPosition(position));
    }

    /** A pull on the screen's SwipyRefreshLayout, handed to its listener as the gesture does. */
    private void pull(SwipyRefreshLayoutDirection direction) throws Exception {
        // mListener is private, so it is read by reflection and called with the direction. In
        // these tests BOTTOM adds the next page and TOP reloads the first one.
        Field f = SwipyRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipyRefreshLayout.OnRefreshListener) f.get(view(R.id.swipyrefreshlayout))).onRefresh(direction);
        settle();
    }

    /** Every text the user can see under v, one per line. */
    private static String shown(View v) {
        // Anything not VISIBLE adds nothing, and neither does anything under it. For a layout
        // holding a visible "A" and a gone "B", the result is "A\n".
        if (v.getVisibility() != View.VISIBLE) return "";
        if (v instanceof TextView) return ((TextView) v).getText() + "\n";
        StringBuilder s = new StringBuilder();
        // The instanceof test sits in the loop condition, so a view that is neither text nor group
        // yields "".
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            s.append(shown(((ViewGroup) v).getChildAt(i)));
        }
        return s.toString();
    }

    private String shown() {
        return shown(screen().getView());
    }

    /** The last dialog of this kind shown (progress dialogs come and go between). */
    private static <T> T last(Class<T> kind) {
        // Dialogs are listed oldest first, so the backward scan returns the newest one of the kind
        // even if progress dialogs followed it; it returns null when there is none.
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (kind.isInstance(shown.get(i))) return kind.cast(shown.get(i));
        }
        return null;
    }

    private static SweetAlertDialog alert() {
        return last(SweetAlertDialog.class);
    }

    private static int rows(RecyclerView rv) {
        return rv.getAdapter().getItemCount();
    }

    private Intent started() {
        // Each call takes the next intent off the queue, so successive calls follow the order of
        // the clicks.
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void homeShowsMainArcoAndBannerOpensLink() {
        start(false);
        assertTrue(screen() instanceof HomeFragment);
        // These counts are the rows the server returns for each Home section.
        assertEquals(5, ((ListView) view(R.id.lvPopular)).getCount());
        assertEquals(6, rows(view(R.id.llNewMusic)));
        assertEquals(2, rows(view(R.id.llLiveStream)));
        assertEquals(3, rows(view(R.id.llThemePlaylist)));
        String s = shown();
        assertTrue(s, s.contains("Morning Light") && s.contains("Meet Nina Vale") && s.contains("Road Trip"));
        click(((SliderLayout) view(R.id.sbBanner)).getCurrentSlider().getView());
        // The slider may show either banner first, so the intent may carry the album 1 link or the
        // theme playlist 3 link.
        assertTrue(started().getDataString().matches("arco://open/(album,1|themeplaylist,3)"));
        click(((SliderLayout) view(R.id.sbAdsBanner)).getCurrentSlider().getView());
        assertTrue(started().getDataString().matches("arco://open/event,1|https://example.com/premium"));
        // No app here opens the web link: Home stays.
        shadowOf(main.getApplication()).checkActivities(true);
        ((SliderLayout) view(R.id.sbAdsBanner)).setCurrentPosition(1);
        // The ad slider was moved to position 1 just before, so this click is on that slide; the
        // check is that the failed start leaves Home in place.
        click(((SliderLayout) view(R.id.sbAdsBanner)).getCurrentSlider().getView());
        assertTrue(screen() instanceof HomeFragment);
    }

    @Test
    public void homeRowsOpenPlayerStreamAndPlaylist() {
        start(false);
        // The tapped track becomes entry 0 of the player queue.
        tap(view(R.id.lvPopular), 1);
        assertTrue(screen() instanceof MusicPlayerFragment);
        assertEquals("Paper Boats", DataMusic.musicEntityList.get(0).getMusicName());
        back();
        tap(view(R.id.llNewMusic), 0);
        // A new-music row queues that one track only.
        assertEquals(1, DataMusic.musicEntityList.size());
        assertEquals("Last Dance", DataMusic.musicEntityList.get(0).getMusicName());
        back();
        tap(view(R.id.llLiveStream), 0);
        assertTrue(screen() instanceof StreamFragment);
        assertEquals("Meet Nina Vale", streamName());
        back();
        tap(view(R.id.llLiveStream), 1);
        assertEquals("Studio Talk", streamName());
        // A type picked afterwards starts on its own middle stream.
        pickStreamType(2);
        // The stream type is picked after a stream is already open, and the stream shown changes
        // to that type's own one.
        assertEquals("Harbour Fest", streamName());
        back();
        tap(view(R.id.llThemePlaylist), 2);
        assertTrue(screen() instanceof ThemePlaylistDetailFragment);
        assertEquals(5, ((ListView) view(R.id.lvMusic)).getCount());
        // Opening the detail records exactly one view of playlist 3 on the server.
        assertEquals(1, StandInServer.views("Playlist", 3));
        click(view(R.id.btnCopy));
        // The copied share link carries the id, the page and the URL-encoded title, description
        // and image; %20 is a space and %3A%2F%2F is "://".
        assertTrue(copied().contains("alblumid=3&page=themeplaylist&title=Road%20Trip&description=Road%20Trip&image=http%3A%2F%2F"));
    }

    @Test
    public void popupShowsOncePerProcessAndItsMoreButtonOpensByType() {
        start(true);
        PopupDialog popup = last(PopupDialog.class);
        assertEquals("Relax", ((TextView) popup.findViewById(R.id.txtTitle)).getText().toString());
        click(popup.findViewById(R.id.btnMore));
        assertTrue(screen() instanceof ThemePlaylistDetailFragment);
        // More opens the playlist and also closes the popup.
        assertFalse(popup.isShowing());
        menu("Home");
        // Home is opened again in the same process but isFirst was not reset, so still only one
        // PopupDialog has ever been shown.
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof PopupDialog).count());
        // Each pass resets isFirst, so Home shows the popup again. Passes 2 to 4 close it, and
        // pass 5 taps More, which must start the premium subscription screen.
        for (int type = 2; type <= 5; type++) {
            AppPath.isFirst = true;
            menu("Home");
            popup = last(PopupDialog.class);
            click(popup.findViewById(type < 5 ? R.id.btnClose : R.id.btnMore));
        }
        assertEquals(PremiumSubScriptActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void homeActionBarSearchAndMyMusicByPremium() throws Exception {
        start(false);
        bar(R.id.btnSearch);
        assertTrue(screen() instanceof SearchFragment);
        back();
        bar(R.id.btnPlaylist);
        // Without premium, My Music shows this alert and Home stays.
        assertEquals(main.getString(R.string.title_alertMymusic), alert().getContentText());
        assertTrue(screen() instanceof HomeFragment);
        // Ann subscribes; Home stores the premium flag from MainArco.
        RetrofitBase.getBuilder(main).create(RetrofitService.class)
                .postPremiumSubScript("2030-01-01", 0, "premium.month", 1, true, true).execute();
        SharedPrefs.getInstance(main).setUserId(1);
        // A fresh activity reloads Home, which now stores the premium flag for user 1, so the same
        // button opens My Music.
        start(false);
        bar(R.id.btnPlaylist);
        assertTrue(screen() instanceof MyMusicFragment);
    }

    @Test
    public void musicTypesPagingAndRows() throws Exception {
        start(false);
        menu("Music");
        Spinner spType = view(R.id.spType);
        ListView lvMusic = view(R.id.lvMusic);
        // The spinner holds the three music types from the server.
        assertEquals(3, spType.getCount());
        assertEquals(5, lvMusic.getCount());
        assertEquals(2, ((ListView) view(R.id.lvBanner)).getCount());
        assertEquals(1, rows(view(R.id.rvAlbumMusic)));
        assertTrue(shown(view(R.id.llNewsMusic)).contains("Morning Light"));
        // BOTTOM appends one row (5 to 6), and TOP goes back to the first page (6 to 5).
        pull(SwipyRefreshLayoutDirection.BOTTOM);
        assertEquals(6, lvMusic.getCount());
        pull(SwipyRefreshLayoutDirection.TOP);
        assertEquals(5, lvMusic.getCount());
        // The list is paged to 6 again first, so the 3 after the pick shows that a type pick
        // replaces the list and does not append to it.
        pull(SwipyRefreshLayoutDirection.BOTTOM);
        // The pick as the spinner reports it (its own report waits on a layout pass that Robolectric may skip).
        spType.getOnItemSelectedListener().onItemSelected(spType, null, 1, 1);
        settle();
        assertEquals(3, lvMusic.getCount());
        assertTrue(shown(), shown().contains("City Rain"));
        // Row 2 of the type's list starts the player with that track first in the queue.
        tap(lvMusic, 2);
        assertTrue(screen() instanceof MusicPlayerFragment);
        assertEquals("Stone Road", DataMusic.musicEntityList.get(0).getMusicName());
        back();
        // The featured-track header plays that track.
        click(view(R.id.llNewsMusic));
        assertEquals("Morning Light", DataMusic.musicEntityList.get(0).getMusicName());
        back();
        // Banner row 1 starts the web link seen on Home's ad slider.
        tap(view(R.id.lvBanner), 1);
        assertEquals("https://example.com/premium", started().getDataString());
        // No app here opens it: the screen stays.
        shadowOf(main.getApplication()).checkActivities(true);
        // The tap is repeated now that a start with no handling activity fails; the check is that
        // the Music screen survives.
        tap(view(R.id.lvBanner), 1);
        assertTrue(screen() instanceof MusicFragment);
    }

    /** Rows of data behind a list. */
    private static int count(View list) {
        // ListView is the only other kind of list these tests pass in; anything else would fail
        // the cast.
        return list instanceof RecyclerView ? rows((RecyclerView) list) : ((ListView) list).getCount();
    }

    @Test
    public void pullsOfflineWarnSkipNoPageAndEmptyTheViews() throws Exception {
        start(false);
        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is kept so it can be put back after each offline step.
        NetworkInfo online = cm.getActiveNetworkInfo();
        String[] screens = {"Music", "News", "Free download"};
        int[] lists = {R.id.lvMusic, R.id.rvNews, R.id.lvFree};
        for (int i = 0; i < screens.length; i++) {
            // Each screen is opened online so its first page loads. Then three pulls follow:
            // offline BOTTOM must warn, online BOTTOM must reach 6 rows, and offline TOP must
            // empty the list.
            shadowOf(cm).setActiveNetworkInfo(online);
            menu(screens[i]);
            shadowOf(cm).setActiveNetworkInfo(null);
            pull(SwipyRefreshLayoutDirection.BOTTOM);
            assertEquals(main.getString(R.string.alert_network), alert().getContentText());
            shadowOf(cm).setActiveNetworkInfo(online);
            pull(SwipyRefreshLayoutDirection.BOTTOM);
            assertEquals(screens[i], 6, count(view(lists[i])));
            shadowOf(cm).setActiveNetworkInfo(null);
            pull(SwipyRefreshLayoutDirection.TOP);
            // The extra 100 ms gives the emptied list time to lay out before its visible text is
            // read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            assertEquals(screens[i], "", shown(view(lists[i])));
        }
    }

    @Test
    public void searchFromMusicFieldAndRowPlays() {
        start(false);
        menu("Music");
        EditText edtSearch = view(R.id.edtSearch);
        edtSearch.setText("nina");
        // IME_ACTION_SEARCH is the keyboard's search key, which moves from Music to the search
        // screen.
        edtSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        assertTrue(screen() instanceof SearchFragment);
        ListView lvSearch = view(R.id.lvSearch);
        // The query "nina" returns four results.
        assertEquals(4, lvSearch.getCount());
        tap(lvSearch, 3);
        assertTrue(screen() instanceof MusicPlayerFragment);
        assertEquals("Last Dance", DataMusic.musicEntityList.get(0).getMusicName());
    }

    @Test
    public void albumFromMusicRecordsViewCopiesAndShares() {
        start(false);
        menu("Music");
        tap(view(R.id.rvAlbumMusic), 0);
        assertTrue(screen() instanceof AlbumFagment);
        assertEquals(4, ((ListView) view(R.id.lvMusic)).getCount());
        assertTrue(shown().contains("Golden Hour"));
        // Opening the album records one view of album 1 on the server.
        assertEquals(1, StandInServer.views("Album", 1));
        click(view(R.id.btnCopy));
        assertTrue(copied().contains("alblumid=1&page=album&title=First%20Light&description=First%20Light&image=http%3A%2F%2F"));
        click(view(R.id.btnFacebook));
        // The Facebook share starts the SDK's FacebookActivity.
        assertEquals(FacebookActivity.class.getName(), started().getComponent().getClassName());
        tap(view(R.id.lvMusic), 3);
        assertEquals("Last Dance", DataMusic.musicEntityList.get(0).getMusicName());
    }

    @Test
    public void themePlaylistsCategoriesGridAndTrackPlaysWholeList() {
        start(false);
        menu("Theme playlists");
        RecyclerView grid = view(R.id.rvCatAlbum);
        assertEquals(2, rows(view(R.id.rvCatPlaylist)));
        // The grid starts with one item and shows two after the first category is tapped.
        assertEquals(1, rows(grid));
        tap(view(R.id.rvCatPlaylist), 0);
        // The grid is looked up again after the tap, and that fresh lookup is what is counted.
        grid = view(R.id.rvCatAlbum);
        assertEquals(2, rows(grid));
        tap(grid, 1);
        assertTrue(screen() instanceof ThemePlaylistDetailFragment);
        assertTrue(shown().contains("Neon Night"));
        assertEquals(1, StandInServer.views("Playlist", 2));
        tap(view(R.id.lvMusic), 2);
        // Page differs by where play started; these tests expect 8 here, 6 from news, 3 from Home
        // and history, 2 from downloads and 1 from favourites.
        assertEquals(8, DataMusic.Page);
        assertEquals(4, DataMusic.musicEntityList.size());
        // The whole playlist of 4 is queued, and positionMusic points at the tapped one.
        assertEquals("Neon Night", DataMusic.musicEntityList.get(DataMusic.positionMusic).getMusicName());
    }

    @Test
    public void newsPagesAndDetail() throws Exception {
        start(false);
        menu("News");
        RecyclerView rvNews = view(R.id.rvNews);
        assertEquals(5, rows(rvNews));
        pull(SwipyRefreshLayoutDirection.BOTTOM);
        assertEquals(6, rows(rvNews));
        pull(SwipyRefreshLayoutDirection.BOTTOM);
        // A further BOTTOM pull after 6 rows adds nothing.
        assertEquals(6, rows(rvNews));
        pull(SwipyRefreshLayoutDirection.TOP);
        assertEquals(5, rows(rvNews));
        tap(rvNews, 1);
        assertTrue(screen() instanceof NewsDetailFragment);
        assertTrue(shown().contains("The Lanterns back in the studio"));
        // Opening news 2 records one view on the server.
        assertEquals(1, StandInServer.views("New", 2));
        tap(view(R.id.rvMusic), 1);
        assertEquals(6, DataMusic.Page);
        assertEquals("Late Train", DataMusic.musicEntityList.get(DataMusic.positionMusic).getMusicName());
    }

    @Test
    public void offlineScreensWarnAndStayEmpty() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The network is off before the activity is built, so Home's first load already meets it.
        shadowOf(cm).setActiveNetworkInfo(null);
        start(false);
        assertEquals(main.getString(R.string.alert_network), alert().getContentText());
        // Offline, nothing fills the lists: no popular rows and no music types.
        assertEquals(0, ((ListView) view(R.id.lvPopular)).getCount());
        menu("Music");
        assertEquals(main.getString(R.string.alert_network), alert().getContentText());
        assertEquals(0, ((Spinner) view(R.id.spType)).getCount());
    }

    private String copied() {
        // getPrimaryClip is null until something is copied, so this helper is only called after a
        // copy.
        return ((ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void refusedItemsShowTheServerMessage() {
        // A deep link to an id the server refuses shows an error alert with the server's text, and
        // the list stays empty.
        start(false, "album", "99");
        assertEquals(SweetAlertDialog.ERROR_TYPE, alert().getAlerType());
        assertTrue(alert().getContentText().startsWith("Unknown"));
        assertEquals(0, ((ListView) view(R.id.lvMusic)).getCount());
        // No album came: nothing to copy.
        click(view(R.id.btnCopy));
        // The copy button copies nothing when no album was loaded.
        assertFalse(((ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE)).hasPrimaryClip());
        start(false, "themeplaylist", "99");
        assertEquals("Unknown playlist", alert().getContentText());
        start(false, "news", "99");
        assertEquals("Not Found", alert().getContentText());
    }

    @Test
    public void unavailableCallsShowTheirStatus() {
        // These named server calls are made to fail for the rest of this test.
        StandInServer.unavailable("getPopup", "MusicList", "PlayList", "NewList", "AlbumView", "PlaylistView");
        start(true);
        unavailableShown("popup");
        menu("Music");
        unavailableShown("Music");
        // No featured track came: its header plays nothing.
        click(view(R.id.llNewsMusic));
        assertTrue(screen() instanceof MusicFragment);
        menu("Theme playlists");
        unavailableShown("Theme playlists");
        menu("News");
        unavailableShown("News");
        start(false, "album", "1");
        // Only the view-record call fails here, so the album's 4 tracks still load and its failure
        // status is shown apart from them.
        assertEquals(4, ((ListView) view(R.id.lvMusic)).getCount());
        unavailableShown("album view");
        start(false, "themeplaylist", "3");
        assertEquals(5, ((ListView) view(R.id.lvMusic)).getCount());
        unavailableShown("playlist view");
        // Now the album and playlist loads themselves fail.
        StandInServer.unavailable("Album", "ThemePlaylist");
        start(false, "album", "1");
        unavailableShown("album");
        start(false, "themeplaylist", "3");
        unavailableShown("themeplaylist");
    }
}
