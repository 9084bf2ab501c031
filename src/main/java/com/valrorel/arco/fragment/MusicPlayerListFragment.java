/*
 * Plays a list of tracks in one MediaPlayer and runs the player screen, history, favorites,
 * downloads and sharing around it. The player, the list, the current index and the page code live
 * in static fields, so a new instance of the fragment can pick up playback that an earlier one
 * started. setupUI reads the arguments and either parses the list from JSON or, for page 7,
 * fetches one track from the server; onResume then either reuses the running player or prepares a
 * new one. Each track change goes through setDetailMusic, which must run first because it fills
 * encodedurl, and then LongOperation, which prepares the player off the main thread and starts it
 * through the play button. When a track ends, the completion listener records it in the history
 * table, reports the play to the server and moves on by repeat, shuffle or list order.
 */
package com.valrorel.arco.fragment;

import com.valrorel.arco.BuildConfig;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.facebook.FacebookSdk;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valrorel.arco.R;
import com.valrorel.arco.activity.MainActivity;
import com.valrorel.arco.customs.AbstractFragment;
import com.valrorel.arco.customs.AppPath;
import com.valrorel.arco.customs.Blur;
import com.valrorel.arco.customs.CircularSeekBar;
import com.valrorel.arco.customs.SharedPrefs;
import com.valrorel.arco.model.MusicEntity;
import com.valrorel.arco.model.RealmFavoriteMusic;
import com.valrorel.arco.model.RealmHistoryEntity;
import com.valrorel.arco.model.RealmMusicEntity;
import com.valrorel.arco.model.ResponseObject;
import com.valrorel.arco.notificationMusic.MyNotification;
import com.valrorel.arco.service.RetrofitBase;
import com.valrorel.arco.service.RetrofitService;
import com.valrorel.arco.utilities.Functions;
import com.valrorel.arco.utilities.UtilsNetwork;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import de.hdodenhof.circleimageview.CircleImageView;

import io.realm.Realm;
import io.realm.RealmAsyncTask;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The fragment is its own click listener, so onClick tells the buttons apart by comparing the
 * tapped view with each field.
 */
public class MusicPlayerListFragment extends AbstractFragment implements View.OnClickListener {
    /**
     * Public and static, so these point at the views of whichever instance ran BindUI last.
     */
    public static ImageView btnForward;
    public static ImageView btnBackward;
    public static ImageView icPlayPause;
    private ImageView imgBg;
    private CircleImageView imgMusic;
    private CircularSeekBar progessMusic;
    private ImageView btnMenu;
    private TextView txtAetist;
    private TextView txtMusicName;
    private ImageView imgWave;
    private CheckBox cbRepeat;
    private CheckBox cbShuffle;
    /**
     * Index into musicEntityList of the loaded track. Every track method reads it, so it must be a
     * valid index before setDetailMusic, saveHistory, favoriteMusic or saveMusic run.
     */
    public static int positionMusic;
    public static List<MusicEntity> musicEntityList;
    /**
     * The single player shared by all instances. Null means no track is prepared, and setupUI,
     * onResume, setMusicPlayer and onPostExecute all branch on that.
     */
    public static MediaPlayer mMediaPlayer;
    public static boolean isPlaying = false;
    /**
     * Page code from the last arguments. It is static so setupUI can compare a new code with the
     * one that started the current player.
     */
    public static int Page;
    private Handler mHandler;
    private ImageView btnFavorite;
    private ImageView btnDownload;
    private Realm realm;
    /**
     * Pending async Realm write from favoriteMusic or saveMusic, kept so onStop can cancel it.
     */
    private RealmAsyncTask transaction;
    private ShareDialog shareDialog;
    private ImageView btnShare;
    /**
     * Source passed to startMusic and to the download. setDetailMusic sets it to a warehouse URL
     * for online tracks and to the stored path otherwise.
     */
    private String encodedurl;
    /**
     * Track id taken from the arguments on page 7 and sent to the server by postMusic.
     */
    private int MusicID;

    @Override
    protected int setContentView() {
        return R.layout.layout_music_player_favorite;
    }

    @Override
    protected void bindActionbar(ImageView btnMenu, ImageView btnSearch, ImageView btnPlaylist, ImageView btnPoint) {

    }

    @Override
    protected void BindUI(View v) {
        imgBg = (ImageView) v.findViewById(R.id.imgBg);
        imgMusic = (CircleImageView) v.findViewById(R.id.imgMusic);
        icPlayPause = (ImageView) v.findViewById(R.id.icPlayPause);
        progessMusic = (CircularSeekBar) v.findViewById(R.id.progessMusic);
        btnMenu = (ImageView) v.findViewById(R.id.btnMenu);
        txtAetist = (TextView) v.findViewById(R.id.txtAetist);
        txtMusicName = (TextView) v.findViewById(R.id.txtMusicName);
        imgWave = (ImageView) v.findViewById(R.id.imgWave);
        cbRepeat = (CheckBox) v.findViewById(R.id.cbRepeat);
        cbShuffle = (CheckBox) v.findViewById(R.id.cbShuffle);
        btnForward = (ImageView) v.findViewById(R.id.btnForward);
        btnBackward = (ImageView) v.findViewById(R.id.btnBackward);
        btnFavorite = (ImageView) v.findViewById(R.id.btnFavorite);
        btnShare = (ImageView) v.findViewById(R.id.btnShare);
        btnDownload = (ImageView) v.findViewById(R.id.btnDownload);
    }

    /**
     * Registers the click handlers and loads the track list from the arguments; onResume, which
     * runs afterwards, starts or reattaches playback.
     */
    @Override
    protected void setupUI() {
        // Initialised before the ShareDialog below is built, as the older Facebook SDK requires.
        FacebookSdk.sdkInitialize(activity);
        shareDialog = new ShareDialog(this);
        hideActionBar();
        // Instance used for the lookups in onClick and the completion listener and for the
        // synchronous history writes.
        realm = Realm.getInstance(activity);
        btnBackward.setOnClickListener(this);
        btnForward.setOnClickListener(this);
        icPlayPause.setOnClickListener(this);
        btnMenu.setOnClickListener(this);
        btnDownload.setOnClickListener(this);
        btnFavorite.setOnClickListener(this);
        btnShare.setOnClickListener(this);

        // With no arguments, the list, index and player left from earlier stay as they are, and
        // onResume only rebuilds the screen around them.
        if (getArguments() != null) {
            musicEntityList = new ArrayList<>();
            // Page still holds the previous code here, because it is overwritten only after this
            // test. The old player is dropped when the page changes, or whenever the page is 4 or
            // 7 even if unchanged. On any other unchanged page it keeps playing so onResume can
            // reattach to it.
            if ((Page != getArguments().getInt("page") || getArguments().getInt("page") == 4 || getArguments().getInt("page") == 7) && mMediaPlayer != null) {
                mMediaPlayer.release();
                mMediaPlayer = null;
            }
            Page = getArguments().getInt("page");
            if (Page == 7) {
                MusicID = getArguments().getInt("musicid");
                // Page 7 brings no list in the arguments: postMusic fetches the single track and
                // starts it, and onResume skips this page.
                postMusic();
            } else {
                // The data argument is a JSON array of MusicEntity; the anonymous TypeToken keeps
                // the generic list type for Gson.
                musicEntityList = new Gson().fromJson(getArguments().getString("data"), new TypeToken<List<MusicEntity>>() {
                }.getType());
            }
        }
    }

    /**
     * Runs after setupUI, so for every page but 7 musicEntityList is already filled here.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Page 7 is left to postMusic, whose callback starts playback once the track arrives.
        if (Page != 7) {
            if (getArguments() != null) {
                // A different position means another track was picked, so the old player is torn
                // down and a new one is prepared. For example, a stored index 2 and an argument of
                // 5 lands here, and positionMusic becomes 5.
                if (mMediaPlayer != null && getArguments().getInt("positionMusic") != positionMusic) {
                    positionMusic = getArguments().getInt("positionMusic");
                    if (mMediaPlayer != null) {
                        mMediaPlayer.reset();
                        mMediaPlayer.stop();
                        // The released player is not cleared here; startMusic, run by
                        // LongOperation, puts a new player in the field.
                        mMediaPlayer.release();
                    }
                    setDetailMusic();
                    new LongOperation().execute("");
                } else if (mMediaPlayer != null && getArguments().getInt("positionMusic") == positionMusic) {
                    positionMusic = getArguments().getInt("positionMusic");
                    setDetailMusic();
                    setProgess();
                } else if (mMediaPlayer == null) {
                    positionMusic = getArguments().getInt("positionMusic");
                    setDetailMusic();
                    new LongOperation().execute("");
                }
            } else {
                // No arguments: the screen is rebuilt around the player and index an earlier
                // instance left. This path needs mMediaPlayer to be set, since setProgess reads
                // its duration.
                setDetailMusic();
                setProgess();
            }
        }
    }

    /**
     * Shows the current track and resolves encodedurl; it does not touch the player.
     */
    private void setDetailMusic() {
        // The same image is loaded twice, once as a bitmap blurred with radius 20 into the
        // background and once straight into the round cover view.
        imageLoader.loadImage(musicEntityList.get(positionMusic).getMusicImage(), new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

            }

            @Override
            public void onLoadingComplete(String imageUri, View view, final Bitmap loadedImage) {
                imgBg.setImageBitmap(Blur.fastblur(activity, loadedImage, 20));
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {

            }
        });
        imageLoader.displayImage(musicEntityList.get(positionMusic).getMusicImage(), imgMusic);
        txtMusicName.setText(musicEntityList.get(positionMusic).getMusicName());
        txtAetist.setText(musicEntityList.get(positionMusic).getArtist());
        progessMusic.setCircleProgressColor(ContextCompat.getColor(activity, R.color.red));
        // The wave drawable is set again for each track and its AnimationDrawable restarted, so
        // the frames run from the beginning.
        imgWave.setBackgroundResource(R.drawable.imgwaveanimation);
        AnimationDrawable frameAnimation = (AnimationDrawable) imgWave.getBackground();
        frameAnimation.start();

        // Online tracks stream from the warehouse by file name; the others play from the path
        // stored with the entity. For example, a file name of Rain Song.mp3 gives WAREHOUSE
        // followed by Music/File/Rain%20Song.mp3.
        if (musicEntityList.get(positionMusic).isOnline()) {
            String encoded = null;
            try {
                // UTF-8 is a charset every Java platform must support, so this catch does not run
                // in practice. Encoding the file name keeps spaces ("%20" in a path, not '+') and
                // reserved characters valid in the path.
                encoded = URLEncoder.encode(musicEntityList.get(positionMusic).getMusicFileName(), "UTF-8").replace("+", "%20");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            encodedurl = BuildConfig.WAREHOUSE + "Music/File/" + encoded;
        } else {
            encodedurl = musicEntityList.get(positionMusic).getMusicPath();
        }
    }

    /**
     * Runs on the LongOperation worker thread because prepare() blocks until the source is ready,
     * which for a stream means network reads. On success mMediaPlayer holds a prepared player that
     * has not been started.
     */
    private void startMusic(String path) {
        try {
            Log.e("path", path);
            // If any exception is caught below, it is logged and the player, never prepared, is
            // released: none is left behind.
            mMediaPlayer = new MediaPlayer();
            // The stream type must be set before prepare() for MediaPlayer to apply it.
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.setDataSource(path);
            mMediaPlayer.prepare();
        } catch (IOException e) {
            e.printStackTrace();
            mMediaPlayer.release();
            mMediaPlayer = null;
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            mMediaPlayer.release();
            mMediaPlayer = null;
        } catch (IllegalStateException e) {
            e.printStackTrace();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    /**
     * The icon shows what the next tap will do: play while paused, pause while playing.
     */
    private void toglePlayPause() {
        // With no prepared player a tap does nothing, not even a notification update.
        if (mMediaPlayer != null) {
            if (mMediaPlayer.isPlaying()) {
                icPlayPause.setImageResource(R.drawable.img_iph_player_button_play);
                mMediaPlayer.pause();
                isPlaying = false;
            } else {
                icPlayPause.setImageResource(R.drawable.img_iph_player_button_pause);
                // setProgess runs before start so the seek bar maximum, the ticker and the
                // completion listener are in place for this player.
                setProgess();
                mMediaPlayer.start();
                isPlaying = true;
            }
            // Refreshed after both pause and play; showPlayNotification does nothing when no
            // notification exists yet.
            showPlayNotification();
        }
    }

    /**
     * Moves the blocking prepare off the main thread. onPreExecute and onPostExecute run on the
     * main thread, so the dialog and the play button are touched only there. The string argument
     * and result carry no data.
     */
    private class LongOperation extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {
            startMusic(encodedurl);
            return "Executed";
        }

        @Override
        protected void onPostExecute(String result) {
            // The dialog shown in onPreExecute is dismissed whether or not the prepare worked.
            progressDialog.dismiss();
            // A track that could not be opened left no player: the user is told, nothing starts.
            if (mMediaPlayer == null) {
                isPlaying = false;
                showMessage(getString(R.string.title_errPlay));
                return;
            }
            // The click goes through onClick to toglePlayPause. The fresh player is not playing,
            // so this starts it, swaps the icon to pause and runs setProgess.
            icPlayPause.performClick();
        }

        @Override
        protected void onPreExecute() {
            progressDialog.show();
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            // Only reached if the task is cancelled; any exception here, including one from a null
            // player, is logged and dropped.
            try {
                mMediaPlayer.stop();
                mMediaPlayer.reset();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Progress ticker: once a second it moves the seek bar to the current position in whole
     * seconds and posts itself again. For example, at 75,400 ms the bar shows 75. Once the player
     * is no longer playing it stops reposting, so toglePlayPause must call setProgess to restart
     * it.
     */
    private Runnable running = new Runnable() {
        @Override
        public void run() {
            if (mMediaPlayer != null) {
                if (mMediaPlayer.isPlaying()) {
                    if (progessMusic != null) {
                        progessMusic.setProgress(mMediaPlayer.getCurrentPosition() / 1000);
                    }
                    progessMusic.postDelayed(this, 1000);
                } else {
                    // The loop ends here because nothing is posted again.
                    mMediaPlayer.pause();
                }
            }
        }
    };

    /**
     * Wires the seek bar and the completion listener to the current player and starts the ticker.
     * It reads mMediaPlayer at once, so it must only run once a player exists.
     */
    private void setProgess() {
        ((MainActivity) activity).setPlayer();
        ((MainActivity) activity).gonePlayer();
        // The bar works in seconds: a 245,000 ms track gives a maximum of 245.
        progessMusic.setMax(mMediaPlayer.getDuration() / 1000);
        // A new Handler is made on every call, and the seek listener below uses whichever was made
        // last.
        mHandler = new Handler();
        mHandler.postDelayed(running, 1000);
        progessMusic.setOnSeekBarChangeListener(new CircularSeekBar.OnCircularSeekBarChangeListener() {
            @Override
            public void onProgressChanged(CircularSeekBar circularSeekBar, int progress, boolean fromUser) {
                if (mMediaPlayer != null && fromUser) {
                    // Only user drags seek, not the ticker's own updates. Seconds go back to
                    // milliseconds, so 30 becomes seekTo(30000).
                    mMediaPlayer.seekTo(progress * 1000);
                }
            }

            @Override
            public void onStopTrackingTouch(CircularSeekBar seekBar) {
                // Releasing the bar reposts the ticker and toggles again, which resumes a track
                // the grab paused.
                mHandler.postDelayed(running, 1000);
                toglePlayPause();
            }

            @Override
            public void onStartTrackingTouch(CircularSeekBar seekBar) {
                // Grabbing the bar stops the ticker and toggles, which pauses a playing track so
                // the drag is not overwritten by ticks.
                if (mHandler != null) {
                    mHandler.removeCallbacks(running);
                }
                toglePlayPause();
            }
        });
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (mp != null) {
                    // Bookkeeping comes first, while positionMusic still points at the track that
                    // just ended.
                    Functions.sendGoogleAnalyticsTag(activity, "MusicPlayer ", musicEntityList.get(positionMusic).getMusicName());
                    postMusicView();
                    // History keeps one row per track: an existing row for this id is deleted
                    // before saveHistory inserts a new one, so a replay leaves a single row,
                    // written last.
                    if (realm.where(RealmHistoryEntity.class).equalTo("MusicId", musicEntityList.get(positionMusic).getMusicId()).count() != 0) {
                        RealmHistoryEntity realmHistoryEntity = realm.where(RealmHistoryEntity.class).equalTo("MusicId", musicEntityList.get(positionMusic).getMusicId()).findFirst();
                        realm.beginTransaction();
                        realmHistoryEntity.removeFromRealm();
                        realm.commitTransaction();
                        saveHistory();
                    } else {
                        saveHistory();
                    }
                    // Repeat plays the same track again. Otherwise shuffle picks another track when
                    // the list holds more than two items, or playback advances and wraps after the
                    // last item. For example, with size 5, position 4 becomes 0.
                    if (cbRepeat.isChecked()) {
                        setMusicPlayer();
                    } else if (cbShuffle.isChecked() && musicEntityList.size() > 2) {
                        // randomMusic never picks the index that just finished.
                        randomMusic();
                        setMusicPlayer();
                    } else {
                        if (positionMusic == musicEntityList.size() - 1) {
                            positionMusic = 0;
                        } else {
                            positionMusic = positionMusic < musicEntityList.size() - 1 ? positionMusic + 1 : 0;
                        }
                        setMusicPlayer();
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Player buttons change positionMusic and then call setMusicPlayer, which restarts
        // playback from scratch.
        if (v == icPlayPause) {
            toglePlayPause();
        } else if (v == btnMenu) {
            activity.onBackPressed();
        } else if (v == btnForward) {
            // Shuffle applies only above two tracks; with two, forward and back just alternate
            // between them.
            if (cbShuffle.isChecked() && musicEntityList.size() > 2) {
                randomMusic();
            } else {
                // At the last index, forward wraps to 0.
                if (positionMusic < musicEntityList.size() - 1) {
                    positionMusic++;
                } else {
                    positionMusic = 0;
                }
            }
            setMusicPlayer();
        } else if (v == btnBackward) {
            if (cbShuffle.isChecked() && musicEntityList.size() > 2) {
                randomMusic();
            } else {
                // At index 0, backward wraps to the last index, so with 5 tracks, 0 becomes 4.
                if (positionMusic > 0) {
                    positionMusic--;
                } else {
                    positionMusic = musicEntityList.size() - 1;
                }
            }
            setMusicPlayer();
        } else if (v == btnFavorite) {
            // Favorites are keyed by MusicId: a track already stored only brings up a warning, so
            // no second row is written.
            if (realm.where(RealmFavoriteMusic.class).equalTo("MusicId", musicEntityList.get(positionMusic).getMusicId()).count() == 0) {
                favoriteMusic();
            } else {
                new SweetAlertDialog(activity, SweetAlertDialog.WARNING_TYPE).setTitleText(activity.getString(R.string.title_warning))
                        .setContentText(activity.getString(R.string.title_errAlertfav))
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismiss();
                            }
                        }).show();
            }
        } else if (v == btnDownload) {
            // Downloads are offered only to premium users and only once per MusicId in the
            // RealmMusicEntity table; the Yes button of the dialog starts the download.
            if (SharedPrefs.getInstance(activity).getIsPrimium()) {
                if (realm.where(RealmMusicEntity.class).equalTo("MusicId", musicEntityList.get(positionMusic).getMusicId()).count() == 0) {
                    new SweetAlertDialog(getActivity(), SweetAlertDialog.NORMAL_TYPE)
                            .setTitleText("Download")
                            .setContentText("Do you want to download?")
                            .setCancelText("No")
                            .setConfirmText("Yes")
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    startDownload();
                                    sweetAlertDialog.dismiss();
                                }
                            })
                            .showCancelButton(true)
                            .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    sDialog.cancel();
                                }
                            }).show();
                } else {
                    new SweetAlertDialog(activity, SweetAlertDialog.WARNING_TYPE).setTitleText(activity.getString(R.string.title_warning))
                            .setContentText(activity.getString(R.string.title_errAlertdownload))
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismiss();
                                }
                            }).show();
                }
            } else {
                new SweetAlertDialog(activity, SweetAlertDialog.WARNING_TYPE).setTitleText(activity.getString(R.string.title_warning))
                        .setContentText(activity.getString(R.string.title_alertMymusic))
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismiss();
                            }
                        }).show();
            }
        } else if (v == btnShare) {
            // Nothing happens if the dialog cannot show link content. The link's query carries the
            // track id, name, artist and image, each text value escaped with Uri.encode so spaces
            // and ampersands keep the query intact.
            if (ShareDialog.canShow(ShareLinkContent.class)) {
                ShareLinkContent linkContent = new ShareLinkContent.Builder()
                        .setContentUrl(Uri.parse("http://deeplink.example/deeplink/deeplink.php?alblumid=" + musicEntityList.get(positionMusic).getMusicId() + "&page=music&title=" + Uri.encode(musicEntityList.get(positionMusic).getMusicName()) + "&description=" + Uri.encode(musicEntityList.get(positionMusic).getArtist()) + "&image=" + Uri.encode(musicEntityList.get(positionMusic).getMusicImage())))
                        .build();
                shareDialog.show(linkContent);
            }
        }
    }

    /**
     * Draws indexes until one differs from positionMusic, retrying by recursion. With 3 tracks
     * each draw hits the current one with a chance of 1 in 3. It needs at least two tracks to
     * return; its callers check for more than two.
     */
    private void randomMusic() {
        int randomMusic = new Random().nextInt(musicEntityList.size());
        if (randomMusic == positionMusic) {
            randomMusic();
        } else {
            positionMusic = randomMusic;
        }
    }

    /**
     * Writes the current track to the history table synchronously on the calling thread inside an
     * explicit transaction. Unlike the favorite and download rows, it also stores the path and the
     * online flag.
     */
    private void saveHistory() {
        realm = Realm.getInstance(activity);
        realm.beginTransaction();
        RealmHistoryEntity realmHistoryEntity = new RealmHistoryEntity();
        realmHistoryEntity.setMusicId(musicEntityList.get(positionMusic).getMusicId());
        realmHistoryEntity.setArtist(musicEntityList.get(positionMusic).getArtist());
        realmHistoryEntity.setMusicDemoLink(musicEntityList.get(positionMusic).getMusicDemoLink());
        realmHistoryEntity.setMusicFullLink(musicEntityList.get(positionMusic).getMusicFullLink());
        realmHistoryEntity.setMusicImage(musicEntityList.get(positionMusic).getMusicImage());
        realmHistoryEntity.setMusicLenght(musicEntityList.get(positionMusic).getMusicLenght());
        realmHistoryEntity.setMusicName(musicEntityList.get(positionMusic).getMusicName());
        realmHistoryEntity.setMusicReleased(musicEntityList.get(positionMusic).getMusicReleased());
        realmHistoryEntity.setMusicFileName(musicEntityList.get(positionMusic).getMusicFileName());
        realmHistoryEntity.setMusicPath(musicEntityList.get(positionMusic).getMusicPath());
        realmHistoryEntity.setIsOnline(musicEntityList.get(positionMusic).isOnline());
        realm.copyToRealm(realmHistoryEntity);
        realm.commitTransaction();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancels a favorite or download write still pending when the fragment stops; the error
        // callbacks of those writes also call this method.
        if (transaction != null && !transaction.isCancelled()) {
            transaction.cancel();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ((MainActivity) activity).setPlayer();
    }

    /**
     * Stores the current track as a favorite with the async transaction API: execute runs with a
     * background Realm, and a callback then shows the result. The returned task is kept in
     * transaction so onStop can cancel it. The path and online flag are not copied.
     */
    private void favoriteMusic() {
        transaction = realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm bgRealm) {
                // Fields are read from the static list inside execute, so they reflect
                // positionMusic when the transaction runs, not when the button was pressed.
                RealmFavoriteMusic realmFavoriteMusic = new RealmFavoriteMusic();
                realmFavoriteMusic.setMusicId(musicEntityList.get(positionMusic).getMusicId());
                realmFavoriteMusic.setArtist(musicEntityList.get(positionMusic).getArtist());
                realmFavoriteMusic.setMusicDemoLink(musicEntityList.get(positionMusic).getMusicDemoLink());
                realmFavoriteMusic.setMusicFullLink(musicEntityList.get(positionMusic).getMusicFullLink());
                realmFavoriteMusic.setMusicImage(musicEntityList.get(positionMusic).getMusicImage());
                realmFavoriteMusic.setMusicLenght(musicEntityList.get(positionMusic).getMusicLenght());
                realmFavoriteMusic.setMusicName(musicEntityList.get(positionMusic).getMusicName());
                realmFavoriteMusic.setMusicReleased(musicEntityList.get(positionMusic).getMusicReleased());
                realmFavoriteMusic.setMusicFileName(musicEntityList.get(positionMusic).getMusicFileName());
                bgRealm.copyToRealm(realmFavoriteMusic);
            }
        }, new Realm.Transaction.Callback() {
            @Override
            public void onSuccess() {
                new SweetAlertDialog(activity, SweetAlertDialog.SUCCESS_TYPE).setTitleText(activity.getString(R.string.title_sucAlertFavorite))
                        .show();
            }

            @Override
            public void onError(Exception e) {
                // A failed write cancels the stored task through onStop and shows the exception
                // text.
                onStop();
                Log.e("Exception", e.toString());
                new SweetAlertDialog(activity, SweetAlertDialog.ERROR_TYPE)
                        .setTitleText(activity.getString(R.string.title_error))
                        .setContentText(e.toString())
                        .show();
            }
        });
    }

    /**
     * Downloads encodedurl into SAVE_MUSIC under the track id, so id 42 becomes 42.mp3, with a
     * progress bar. AQuery calls back with the file on success, which saveMusic records; a null
     * file means failure, and the status message is shown.
     */
    private void startDownload() {
        // The folder is created first so the target file can be written into it.
        Functions.createDir(AppPath.SAVE_MUSIC);
        File target = new File(AppPath.SAVE_MUSIC + musicEntityList.get(positionMusic).getMusicId() + ".mp3");
        ProgressDialog barDialog = Functions.getProgressBarDilog(activity);
        AQuery aq = new AQuery(activity);
        aq.progress(barDialog).download(encodedurl, target, new AjaxCallback<File>() {
            @Override
            public void callback(String url, File object, AjaxStatus status) {
                if (object != null) {
                    saveMusic(object.getAbsolutePath());
                } else {
                    new SweetAlertDialog(activity, SweetAlertDialog.ERROR_TYPE)
                            .setTitleText(activity.getString(R.string.title_error))
                            .setContentText(status.getMessage())
                            .show();
                }
            }
        });
    }

    /**
     * Records a finished download in the RealmMusicEntity table, which the download button checks
     * by MusicId. It follows the same async pattern as favoriteMusic and shares the transaction
     * field.
     */
    private void saveMusic(final String path) {
        transaction = realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm bgRealm) {
                RealmMusicEntity realmMusicEntity = new RealmMusicEntity();
                realmMusicEntity.setMusicId(musicEntityList.get(positionMusic).getMusicId());
                realmMusicEntity.setArtist(musicEntityList.get(positionMusic).getArtist());
                realmMusicEntity.setMusicDemoLink(musicEntityList.get(positionMusic).getMusicDemoLink());
                realmMusicEntity.setMusicFullLink(musicEntityList.get(positionMusic).getMusicFullLink());
                realmMusicEntity.setMusicImage(musicEntityList.get(positionMusic).getMusicImage());
                realmMusicEntity.setMusicLenght(musicEntityList.get(positionMusic).getMusicLenght());
                realmMusicEntity.setMusicName(musicEntityList.get(positionMusic).getMusicName());
                realmMusicEntity.setMusicReleased(musicEntityList.get(positionMusic).getMusicReleased());
                realmMusicEntity.setMusicFileName(musicEntityList.get(positionMusic).getMusicFileName());
                // The local file path is stored, not the stream source, so the row points at the
                // downloaded copy.
                realmMusicEntity.setMusicPath(path);
                bgRealm.copyToRealm(realmMusicEntity);
            }
        }, new Realm.Transaction.Callback() {
            @Override
            public void onSuccess() {
                new SweetAlertDialog(activity, SweetAlertDialog.SUCCESS_TYPE).setTitleText(activity.getString(R.string.title_sucAlertdownload))
                        .show();
            }

            @Override
            public void onError(Exception e) {
                onStop();
                Log.e("Exception", e.toString());
                new SweetAlertDialog(activity, SweetAlertDialog.ERROR_TYPE)
                        .setTitleText(activity.getString(R.string.title_error))
                        .setContentText(e.toString())
                        .show();
            }
        });
    }

    /**
     * Reports one play of the current track to the server along with the user id. An error dialog
     * appears only when the response is both unsuccessful and bodiless; confirming it sends the
     * report again. Offline, the play is not reported and only a warning shows.
     */
    private void postMusicView() {
        if (UtilsNetwork.isConnected(activity)) {
            RetrofitService service = RetrofitBase.getBuilder(activity).create(RetrofitService.class);
            Call<ResponseObject> call = service.postMusicView(SharedPrefs.getInstance(activity).getUserId(), musicEntityList.get(positionMusic).getMusicId());
            call.enqueue(new retrofit2.Callback<ResponseObject>() {
                @Override
                public void onResponse(Call<ResponseObject> call, Response<ResponseObject> response) {
                    if (!response.isSuccessful() && response.body() == null) {
                        new SweetAlertDialog(activity, SweetAlertDialog.ERROR_TYPE)
                                .setTitleText(activity.getString(R.string.title_error))
                                .setContentText(response.message())
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismiss();
                                        postMusicView();
                                    }
                                })
                                .show();
                    }
                }

                @Override
                public void onFailure(Call<ResponseObject> call, Throwable t) {
                    new SweetAlertDialog(activity, SweetAlertDialog.ERROR_TYPE)
                            .setTitleText(activity.getString(R.string.title_error))
                            .setContentText(t.getMessage())
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismiss();
                                    postMusicView();
                                }
                            })
                            .show();
                }
            });
        } else {
            new SweetAlertDialog(activity, SweetAlertDialog.WARNING_TYPE).setTitleText(activity.getString(R.string.title_warning))
                    .setContentText(activity.getString(R.string.alert_network))
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                        }
                    }).show();
        }
    }

    /**
     * Creates the playback notification on first use and afterwards only swaps in the current
     * track; the static MyNotification.notification field tells the two cases apart.
     */
    public void showNotification() {
        if (MyNotification.notification == null) {
            new MyNotification(activity, musicEntityList.get(positionMusic));
        } else {
            MyNotification.updateMusicNotification(musicEntityList.get(positionMusic));
        }
    }

    /**
     * Refreshes an existing notification after play or pause; it never creates one.
     */
    private void showPlayNotification() {
        if (MyNotification.notification != null) {
            MyNotification.updateNotification();
        }
    }

    /**
     * Loads the single track for page 7 by MusicID. On success it is added to the list setupUI
     * created empty, positionMusic is set to 0 and setMusicPlayer starts it. Failures show the
     * server message or the error, and confirming that dialog asks again; offline, only a warning
     * shows.
     */
    private void postMusic() {
        if (UtilsNetwork.isConnected(activity)) {
            progressDialog.show();
            RetrofitService service = RetrofitBase.getBuilder(activity).create(RetrofitService.class);
            Call<MusicEntity> call = service.postMusic(MusicID);
            call.enqueue(new retrofit2.Callback<MusicEntity>() {
                @Override
                public void onResponse(Call<MusicEntity> call, Response<MusicEntity> response) {
                    progressDialog.dismiss();
                    if (response.isSuccessful() && response.body() != null) {
                        positionMusic = 0;
                        musicEntityList.add(castToMusicObject(response.body()));
                        setMusicPlayer();
                    } else {
                        new SweetAlertDialog(activity, SweetAlertDialog.ERROR_TYPE)
                                .setTitleText(activity.getString(R.string.title_error))
                                .setContentText(response.message())
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismiss();
                                        postMusic();
                                    }
                                })
                                .show();
                    }
                }

                @Override
                public void onFailure(Call<MusicEntity> call, Throwable t) {
                    progressDialog.dismiss();
                    new SweetAlertDialog(activity, SweetAlertDialog.ERROR_TYPE)
                            .setTitleText(activity.getString(R.string.title_error))
                            .setContentText(t.getMessage())
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismiss();
                                    postMusic();
                                }
                            })
                            .show();
                }
            });
        } else {
            new SweetAlertDialog(activity, SweetAlertDialog.WARNING_TYPE).setTitleText(activity.getString(R.string.title_warning))
                    .setContentText(activity.getString(R.string.alert_network))
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                        }
                    }).show();
        }
    }

    /**
     * Copies the server's track into a new MusicEntity and marks it online whatever the server
     * sent, so setDetailMusic builds a warehouse URL from its file name instead of using the path.
     */
    private MusicEntity castToMusicObject(MusicEntity MusicEntityObject) {
        MusicEntity musicEntity = new MusicEntity();
        musicEntity.setMusicId(MusicEntityObject.getMusicId());
        musicEntity.setMusicFileName(MusicEntityObject.getMusicFileName());
        musicEntity.setArtist(MusicEntityObject.getArtist());
        musicEntity.setMusicDemoLink(MusicEntityObject.getMusicDemoLink());
        musicEntity.setMusicFullLink(MusicEntityObject.getMusicFullLink());
        musicEntity.setMusicImage(MusicEntityObject.getMusicImage());
        musicEntity.setMusicLenght(MusicEntityObject.getMusicLenght());
        musicEntity.setMusicName(MusicEntityObject.getMusicName());
        musicEntity.setMusicPath(MusicEntityObject.getMusicPath());
        musicEntity.setMusicReleased(MusicEntityObject.getMusicReleased());
        musicEntity.setIsOnline(true);
        return musicEntity;
    }

    /**
     * Any current player is torn down before the new track is resolved, then LongOperation
     * prepares it off the main thread and starts it. isPlaying is set at once so it reads true.
     */
    private void setMusicPlayer() {
        // The old player is freed before startMusic creates another, so two tracks do not play at
        // once.
        if (mMediaPlayer != null) {
            mMediaPlayer.reset();
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        // setDetailMusic must come before LongOperation, as it sets the encodedurl that startMusic
        // opens.
        setDetailMusic();
        new LongOperation().execute("");
        // The notification switches to the new track right away, before the new player is
        // prepared.
        showNotification();
        isPlaying = true;
    }
}
