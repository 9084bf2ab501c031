/*
 * Hosts every top-level screen in one content frame and keeps a mini-player bar in step with
 * playback. Drawer picks and deep-link intents both end in switchContent, which empties the back
 * stack before replacing the frame. Detail screens are pushed on top with addToBackStack, so Back
 * returns to the screen beneath them. The bar reads and writes the static playback state in
 * DataMusic (player, track list, position, isPlaying). The public visiblePlayer, gonePlayer,
 * setPlayer and openDrawer methods let other code drive the bar and the drawer.
 */
package com.valrorel.arco.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.valrorel.arco.R;
import com.valrorel.arco.customs.Fonts;
import com.valrorel.arco.customs.SharedPrefs;
import com.valrorel.arco.dialog.ScreenshotDialog;
import com.valrorel.arco.fragment.AlbumFagment;
import com.valrorel.arco.fragment.ChatFragment;
import com.valrorel.arco.fragment.EventDetailFragment;
import com.valrorel.arco.fragment.EventFragment;
import com.valrorel.arco.fragment.FreeDownloadFragment;
import com.valrorel.arco.fragment.HomeFragment;
import com.valrorel.arco.fragment.MusicFragment;
import com.valrorel.arco.fragment.MusicPlayerFragment;
import com.valrorel.arco.fragment.MyFavoriteMusicFragment;
import com.valrorel.arco.fragment.MyHistoryFragment;
import com.valrorel.arco.fragment.MyMusicFragment;
import com.valrorel.arco.fragment.NewsDetailFragment;
import com.valrorel.arco.fragment.NewsFragment;
import com.valrorel.arco.fragment.StreamFragment;
import com.valrorel.arco.fragment.TermConditionFragment;
import com.valrorel.arco.fragment.ThemePlaylistDetailFragment;
import com.valrorel.arco.fragment.ThemePlaylistFragment;
import com.valrorel.arco.model.MusicEntity;
import com.valrorel.arco.notificationMusic.MyNotification;
import com.valrorel.arco.utilities.DataMusic;

/**
 * The shell of the app: the drawer, the action bar the fragments fill, the content frame and the
 * mini-player bar. Deep links arrive as the String extras "page" and "id".
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Drawer labels in row order. onItemClick switches on the label text at the clicked position,
     * so a label renamed here without renaming its case makes that row do nothing, because the
     * switch has no default.
     */
    private static final String[] MENU = {"Home", "Music", "Theme playlists", "Live", "News", "Events",
            "Free download", "Chat", "Favourites", "History", "My Music", "Terms", "Premium",
            "Edit profile", "How to use", "Log out"};

    private DrawerLayout drawerLayout;
    private ListView lvMenu;
    /**
     * The mini-player bar; tapping anywhere on it opens the full player, while its play button
     * only toggles playback.
     */
    private View llPlayer;
    private ImageView imgPlayer, btnPlayerPlay;
    private TextView txtPlayerName, txtPlayerArtist;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Initialised before any view work because setPlayer loads artwork through the shared
        // ImageLoader instance.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        setContentView(R.layout.activity_main);
        new Fonts(this).SetTypeFaceAllTextView((ViewGroup) findViewById(android.R.id.content));
        BindUI();
        Setup();
        // On recreation the FragmentManager restores the existing fragments itself, so the deep
        // link and the Home screen are applied only on a first creation; otherwise Home would be
        // stacked again.
        if (savedInstanceState == null) {
            openPage(getIntent());
        }
    }

    private void BindUI() {
        drawerLayout = findViewById(R.id.drawerLayout);
        lvMenu = findViewById(R.id.lvMenu);
        llPlayer = findViewById(R.id.llPlayer);
        imgPlayer = findViewById(R.id.imgPlayer);
        btnPlayerPlay = findViewById(R.id.btnPlayerPlay);
        txtPlayerName = findViewById(R.id.txtPlayerName);
        txtPlayerArtist = findViewById(R.id.txtPlayerArtist);
    }

    private void Setup() {
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        lvMenu.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, MENU));
        lvMenu.setOnItemClickListener(this);
        llPlayer.setOnClickListener(this);
        btnPlayerPlay.setOnClickListener(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without a "page" (notification, a second start) the current screen stays.
        if (intent.getStringExtra("page") != null) {
            // openPage resets to Home first, so a link arriving while the app is open discards
            // whatever back stack the user had.
            openPage(intent);
        }
    }

    /**
     * Opens Home, then pushes the deep link's target on top of it; an unknown page leaves Home.
     */
    private void openPage(Intent intent) {
        // Home is installed even for a plain launch with no extras, so that case lands on Home.
        // The target's transaction is committed after this one, so it replaces Home while Home's
        // entry stays reachable with Back.
        switchContent(new HomeFragment());
        String page = intent.getStringExtra("page");
        String id = intent.getStringExtra("id");
        // Both extras are required; a page without an id leaves just Home.
        if (page == null || id == null) {
            return;
        }
        Fragment fragment;
        Bundle bundle = new Bundle();
        // Example: page "news" with id "42" opens NewsDetailFragment with the argument newsid =
        // 42.
        if (page.equals("music")) {
            fragment = new MusicPlayerFragment();
            bundle.putInt("page", 7);
            // The id must be a decimal integer string; otherwise Integer.parseInt throws
            // NumberFormatException, and nothing in this method catches it.
            bundle.putInt("musicid", Integer.parseInt(id));
        } else if (page.equals("album")) {
            fragment = new AlbumFagment();
            // Argument keys differ per target (albumid, newsid, eventid, playlistId) and must
            // match what each fragment reads.
            bundle.putInt("albumid", Integer.parseInt(id));
        } else if (page.equals("news")) {
            fragment = new NewsDetailFragment();
            bundle.putInt("newsid", Integer.parseInt(id));
        } else if (page.equals("event")) {
            fragment = new EventDetailFragment();
            bundle.putInt("eventid", Integer.parseInt(id));
        } else if (page.equals("themeplaylist")) {
            fragment = new ThemePlaylistDetailFragment();
            bundle.putInt("playlistId", Integer.parseInt(id));
        } else {
            // An unrecognised page returns before any fragment or transaction is created.
            return;
        }
        fragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.tab_content_main, fragment)
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Closed here because the Premium, Edit profile, How to use and Log out branches never
        // reach switchContent, which would otherwise close it.
        drawerLayout.closeDrawer(GravityCompat.START);
        switch (MENU[position]) {
            case "Home": switchContent(new HomeFragment()); break;
            case "Music": switchContent(new MusicFragment()); break;
            case "Theme playlists": switchContent(new ThemePlaylistFragment()); break;
            case "Live": switchContent(new StreamFragment()); break;
            case "News": switchContent(new NewsFragment()); break;
            case "Events": switchContent(new EventFragment()); break;
            case "Free download": switchContent(new FreeDownloadFragment()); break;
            case "Chat": switchContent(new ChatFragment()); break;
            case "Favourites": switchContent(new MyFavoriteMusicFragment()); break;
            case "History": switchContent(new MyHistoryFragment()); break;
            case "My Music":
                // The premium flag comes from SharedPrefs, set at sign-in and by
                // PremiumSubScriptActivity. Non-premium users get the warning and stay on the
                // current screen.
                if (SharedPrefs.getInstance(this).getIsPrimium()) {
                    switchContent(new MyMusicFragment());
                } else {
                    new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                            .setTitleText(getString(R.string.title_warning))
                            .setContentText(getString(R.string.title_alertMymusic))
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismiss();
                                }
                            })
                            .show();
                }
                break;
            case "Terms": switchContent(new TermConditionFragment()); break;
            case "Premium": startActivity(new Intent(this, PremiumSubScriptActivity.class)); break;
            case "Edit profile": startActivity(new Intent(this, UserEditActivity.class)); break;
            case "How to use": new ScreenshotDialog(this).show(); break;
            case "Log out":
                // The notification is cancelled only if one exists. Clearing prefs then drops the
                // stored account, and finish removes this activity so Back from LoginActivity
                // cannot return to it.
                if (MyNotification.notification != null) {
                    MyNotification.notificationCancel();
                }
                SharedPrefs.getInstance(this).clearPrefs();
                startActivity(new Intent(this, LoginActivity.class));
                finish();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // One listener serves both views, so the clicked view is told apart by identity.
        if (v == llPlayer) {
            // Opened without arguments, unlike the deep-link path that passes a musicid.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.tab_content_main, new MusicPlayerFragment())
                    .addToBackStack(null)
                    .commit();
        } else if (v == btnPlayerPlay && DataMusic.mMediaPlayer != null) {
            if (DataMusic.mMediaPlayer.isPlaying()) {
                DataMusic.mMediaPlayer.pause();
                // The flag is kept in step with the player because setPlayer chooses the button
                // icon from the flag, not from the player.
                DataMusic.isPlaying = false;
            } else {
                DataMusic.mMediaPlayer.start();
                DataMusic.isPlaying = true;
            }
            if (MyNotification.notification != null) {
                MyNotification.updateNotification();
            }
            setPlayer();
        }
    }

    public void openDrawer() {
        drawerLayout.openDrawer(GravityCompat.START);
    }

    /**
     * Makes the fragment the only screen: the back stack is emptied and the drawer closed.
     */
    public void switchContent(Fragment fragment) {
        // A null name with POP_BACK_STACK_INCLUSIVE pops every entry. The pop is queued before the
        // replace commit, so the new fragment lands on an empty stack. It is not added to the
        // stack itself, so Back from it leaves the activity.
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.tab_content_main, fragment)
                .commit();
        drawerLayout.closeDrawer(GravityCompat.START);
    }

    /**
     * Shows the mini-player while a track is loaded.
     */
    public void visiblePlayer() {
        // Both must exist, since setPlayer returns early without a track list.
        if (DataMusic.mMediaPlayer != null && DataMusic.musicEntityList != null) {
            llPlayer.setVisibility(View.VISIBLE);
            setPlayer();
        }
    }

    public void gonePlayer() {
        llPlayer.setVisibility(View.GONE);
    }

    /**
     * Refreshes the mini-player from the current track; its visibility stays as it is.
     */
    public void setPlayer() {
        // Example: with three tracks and positionMusic 3, the method returns and the bar keeps its
        // old contents.
        if (DataMusic.musicEntityList == null || DataMusic.positionMusic >= DataMusic.musicEntityList.size()) {
            return;
        }
        MusicEntity musicEntity = DataMusic.musicEntityList.get(DataMusic.positionMusic);
        ImageLoader.getInstance().displayImage(musicEntity.getMusicImage(), imgPlayer);
        txtPlayerName.setText(musicEntity.getMusicName());
        txtPlayerArtist.setText(musicEntity.getArtist());
        // The pause image shows while playing and the play image otherwise, matching what a tap on
        // the button will do.
        btnPlayerPlay.setImageResource(DataMusic.isPlaying ? R.drawable.img_iph_player_button_pause
                : R.drawable.img_iph_player_button_play);
    }

    @Override
    public void onBackPressed() {
        // An open drawer takes the Back press first. Otherwise the default handling pops a pushed
        // detail screen or finishes the activity.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }
}
