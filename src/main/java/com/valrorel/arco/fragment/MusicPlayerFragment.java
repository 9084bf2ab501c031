/*
 * A full-screen music player that plays one track at a time from a list kept in the static
 * DataMusic fields: the list, the current position, the MediaPlayer, the page number and the
 * playing flag. setupUI reads the fragment arguments and decides whether the shared player can be
 * kept. onResume then either redraws the running track or calls setDetailMusic and LongOperation,
 * which prepares a new player off the UI thread, starts it and calls setProgess to wire the seek
 * ring, visualizer and completion handling. Every track change goes through setMusicPlayer.
 * Favorite, download and history records are written to Realm.
 */
package com.valrorel.arco.fragment;

import com.valrorel.arco.BuildConfig;
import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.audiofx.Visualizer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.valrorel.arco.dialog.PopupDialog;
import com.valrorel.arco.dialog.RingtoneDialog;
import com.valrorel.arco.model.MusicEntity;
import com.valrorel.arco.model.RealmFavoriteMusic;
import com.valrorel.arco.model.RealmHistoryEntity;
import com.valrorel.arco.model.RealmMusicEntity;
import com.valrorel.arco.model.ResponseObject;
import com.valrorel.arco.notificationMusic.MyNotification;
import com.valrorel.arco.service.RetrofitBase;
import com.valrorel.arco.service.RetrofitService;
import com.valrorel.arco.utilities.DataMusic;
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
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Playback state lives in the static DataMusic fields, not in this instance. onDestroy does not
 * release the player, so a track started here keeps its player after the fragment is gone and is
 * found again by the next instance.
 */
public class MusicPlayerFragment extends AbstractFragment implements View.OnClickListener {

    private ImageView imgBg, btnDownload, btnFavorite, btnMenu, btnShare;
    private LinearLayout btnRingtone;
    private CircleImageView imgMusic;
    private TextView txtAetist, txtMusicName;
    private Realm realm;
    /**
     * Static, so these fields hold the views from the latest BindUI call and can be reached from
     * outside this class.
     */
    public static ImageView icPlayPause, btnForward, btnBackward;
    private CircularSeekBar progessMusic;
    private CheckBox cbRepeat, cbShuffle;
    private ImageView imgWave;
    /**
     * Handle of the latest background Realm write started by favoriteMusic or saveMusic, kept so
     * onStop can cancel it if it is still pending.
     */
    private RealmAsyncTask transaction;
    private Visualizer mVisualizer;
    /**
     * Set by setDetailMusic for the current track and read later by LongOperation and
     * startDownload. It is a server URL for online tracks and the stored local path for the
     * others.
     */
    private String encodedurl;
    /**
     * Request codes passed with the RECORD_AUDIO and WRITE_EXTERNAL_STORAGE permission requests
     * made below.
     */
    public int MY_PERMISSIONS_REQUEST_AUDIO = 2;
    public int MY_PERMISSIONS_REQUEST_STORAGE = 3;
    private ShareDialog shareDialog;
    /**
     * Only set on page 7, from the "musicid" argument, and sent by postMusic to fetch that single
     * track.
     */
    private int MusicID;


    @Override
    protected int setContentView() {
        return R.layout.layout_music_player_favorite;
    }

    /**
     * Left empty: setupUI hides the action bar on this screen.
     */
    @Override
    protected void bindActionbar(ImageView btnMenu, ImageView btnSearch, ImageView btnPlaylist, ImageView btnPoint) {

    }

    @Override
    protected void BindUI(View v) {
        // Each cast must match the view type in the layout, or it throws ClassCastException here
        // at bind time.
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
        btnRingtone = (LinearLayout) v.findViewById(R.id.btnRingtone);
    }

    @Override
    protected void setupUI() {
        // The SDK is initialized before the ShareDialog is built, because the dialog relies on the
        // initialized SDK.
        FacebookSdk.sdkInitialize(activity);
        shareDialog = new ShareDialog(this);
        hideActionBar();
        // This Realm instance serves the lookups in saveData, onClick and checkDownload, and is
        // the one favoriteMusic and saveMusic start their background writes from. saveHistory
        // replaces it with a fresh instance.
        realm = Realm.getInstance(activity);
        btnBackward.setOnClickListener(this);
        btnForward.setOnClickListener(this);
        icPlayPause.setOnClickListener(this);
        btnMenu.setOnClickListener(this);
        btnDownload.setOnClickListener(this);
        btnFavorite.setOnClickListener(this);
        btnShare.setOnClickListener(this);
        btnRingtone.setOnClickListener(this);
        ((MainActivity) activity).gonePlayer();
        // Asked for at setup, so the grant may already be in place when setProgess later checks
        // RECORD_AUDIO for the visualizer.
        checkPermissionAudio();
        if (getArguments() != null) {
            // The playing track, to tell whether the new list holds another one at the same row.
            int playingId = DataMusic.mMediaPlayer != null ? DataMusic.musicEntityList.get(DataMusic.positionMusic).getMusicId() : 0;
            // The list is cleared on both branches below. On page 7 it stays empty until
            // postMusic's response adds the single fetched track.
            DataMusic.musicEntityList = new ArrayList<>();
            // A different page, or page 4 or 7 on any visit, releases the shared player so the new
            // list never plays on a player left from the old one. Returning to the same page keeps
            // the running player, unless the new list holds another track at the tapped row.
            if ((DataMusic.Page != getArguments().getInt("page") || getArguments().getInt("page")==4 || getArguments().getInt("page") == 7)
                    && DataMusic.mMediaPlayer != null) {
                DataMusic.mMediaPlayer.release();
                DataMusic.mMediaPlayer = null;
            }
            // Page is stored only after the comparison above, which needs the previous page's
            // value.
            DataMusic.Page = getArguments().getInt("page");
            // Page 7 fetches one track by id from the server. Every other page passes the whole
            // list as JSON under "data".
            if (DataMusic.Page == 7) {
                MusicID = getArguments().getInt("musicid");
                postMusic();
            }else {
                // The TypeToken carries the generic List<MusicEntity> type to Gson. A plain
                // List.class would lose the element type.
                DataMusic.musicEntityList = new Gson().fromJson(getArguments()
                        .getString("data"), new TypeToken<List<MusicEntity>>() {
                }.getType());
                // Example on the same page: the player is on id 12. Tapping a row holding id 12
                // keeps the player, while a row holding id 15 releases it, so onResume takes its
                // no-player branch and prepares the new track.
                if (DataMusic.mMediaPlayer != null
                        && DataMusic.musicEntityList.get(getArguments().getInt("positionMusic")).getMusicId() != playingId) {
                    DataMusic.mMediaPlayer.release();
                    DataMusic.mMediaPlayer = null;
                }
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Page 7 is skipped here because postMusic's response starts playback through
        // setMusicPlayer.
        if (DataMusic.Page != 7){
            if (getArguments() != null) {

                // A different row was tapped while a player runs. The old player is released, and
                // startMusic then overwrites the DataMusic reference with a new player once
                // setDetailMusic has set encodedurl.
                if (DataMusic.mMediaPlayer != null && getArguments().getInt("positionMusic") != DataMusic.positionMusic) {
                    DataMusic.positionMusic = getArguments().getInt("positionMusic");
                    if (DataMusic.mMediaPlayer != null) {
                        DataMusic.mMediaPlayer.reset();
                        DataMusic.mMediaPlayer.stop();
                        DataMusic.mMediaPlayer.release();
                    }
                    setDetailMusic();
                    new LongOperation().execute("");
                } else if (DataMusic.mMediaPlayer != null && getArguments().getInt("positionMusic") == DataMusic.positionMusic) {
                    DataMusic.positionMusic = getArguments().getInt("positionMusic");
                    setDetailMusic();
                    setProgess();
                } else if (DataMusic.mMediaPlayer == null) {
                    DataMusic.positionMusic = getArguments().getInt("positionMusic");
                    setDetailMusic();
                    new LongOperation().execute("");
                }
            } else if (DataMusic.mMediaPlayer != null) {
                setDetailMusic();
                setProgess();
                if (DataMusic.mMediaPlayer != null) {
                    if (DataMusic.mMediaPlayer.isPlaying()) {
                        icPlayPause.setImageResource(R.drawable.img_iph_player_button_pause);
                        DataMusic.isPlaying = true;
                    } else {
                        icPlayPause.setImageResource(R.drawable.img_iph_player_button_play);
                        DataMusic.isPlaying = false;
                    }
                }
            }
        }

    }

    /**
     * Draws the current track and sets encodedurl. It must run before each LongOperation, which
     * reads that field. It also calls saveData, so every track shown is logged.
     */
    private void setDetailMusic() {
        // loadImage hands back the bitmap for the blurred background, while displayImage below
        // puts the plain cover in the circle. A failed load leaves the old background in place.
        imageLoader.loadImage(DataMusic.musicEntityList.get(DataMusic.positionMusic).getMusicImage(), new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                imgBg.setImageBitmap(Blur.fastblur(activity, loadedImage, 25));
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {

            }
        });
        imageLoader.displayImage(DataMusic.musicEntityList.get(DataMusic.positionMusic).getMusicImage(), imgMusic);
        txtMusicName.setText(DataMusic.musicEntityList.get(DataMusic.positionMusic).getMusicName());
        txtAetist.setText(DataMusic.musicEntityList.get(DataMusic.positionMusic).getArtist());
        // Runs on every track change, together with restarting the wave animation below.
        progessMusic.setCircleProgressColor(ContextCompat.getColor(activity, R.color.red));
        // The cast below only holds if imgwaveanimation is an animation-list drawable. start()
        // then runs its frames.
        imgWave.setBackgroundResource(R.drawable.imgwaveanimation);
        AnimationDrawable frameAnimation = (AnimationDrawable) imgWave.getBackground();
        frameAnimation.start();
        // Online tracks stream from the server by file name. Offline ones, such as files saved by
        // saveMusic, play from their stored path.
        if (DataMusic.musicEntityList.get(DataMusic.positionMusic).isOnline() == true) {
            String encoded = null;
            try {
                // The name is a path segment: a space is "%20", not URLEncoder's '+', so "a b.mp3"
                // becomes "a%20b.mp3". UTF-8 is always available on the platform, so the catch is
                // not expected to run.
                encoded = URLEncoder.encode(DataMusic.musicEntityList.get(DataMusic.positionMusic).getMusicFileName(), "UTF-8").replace("+", "%20");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // The base comes from the build configuration. Files are addressed under its
            // "Music/File/" path by their encoded name.
            encodedurl = BuildConfig.WAREHOUSE + "Music/File/" + encoded;
        } else {
            encodedurl = DataMusic.musicEntityList.get(DataMusic.positionMusic).getMusicPath();
        }
        saveData();
    }

    /**
     * prepare() is synchronous and blocks until the source is ready, so LongOperation calls this
     * off the UI thread. A track that can't be opened leaves no player behind.
     */
    private void startMusic(String path) {
        try {
            Log.e("path", path);
            // A new player on each call. The callers release or replace the previous one before
            // this runs.
            DataMusic.mMediaPlayer = new MediaPlayer();
            DataMusic.mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // setDataSource accepts both forms that encodedurl can hold: an http URL or a local
            // file path.
            DataMusic.mMediaPlayer.setDataSource(path);
            DataMusic.mMediaPlayer.prepare();
        } catch (IOException e) {
            e.printStackTrace();
            DataMusic.mMediaPlayer.release();
            DataMusic.mMediaPlayer = null;
        }
    }

    /**
     * The icon shows the action the next tap will take, so a paused player shows play. With no
     * player, nothing changes, not even the icon.
     */
    private void toglePlayPause() {
        if (DataMusic.mMediaPlayer != null) {
            if (DataMusic.mMediaPlayer.isPlaying()) {
                icPlayPause.setImageResource(R.drawable.img_iph_player_button_play);
                DataMusic.mMediaPlayer.pause();
                DataMusic.isPlaying = false;
            } else {
                icPlayPause.setImageResource(R.drawable.img_iph_player_button_pause);
                DataMusic.mMediaPlayer.start();
                DataMusic.isPlaying = true;
            }
            // Keeps an open notification in step with the new play or pause state.
            showPlayNotification();
        }
    }

    /**
     * Requires a prepared, non-null DataMusic.mMediaPlayer, since getDuration and
     * setOnCompletionListener are called on it. It is called from onResume's reuse paths and from
     * LongOperation after a start.
     */
    private void setProgess() {
        ((MainActivity) activity).setPlayer();
        // The ring counts whole seconds. A 215,400 ms track gives a max of 215.
        progessMusic.setMax(DataMusic.mMediaPlayer.getDuration() / 1000);
        // Without RECORD_AUDIO no seek listener and no visualizer are set up: the ring is locked
        // and permission is asked again. The completion listener below is still attached.
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            setupVisualizerFxAndUI();
            progessMusic.setOnSeekBarChangeListener(new CircularSeekBar.OnCircularSeekBarChangeListener() {
                @Override
                public void onProgressChanged(CircularSeekBar circularSeekBar, int progress, boolean fromUser) {

                    if (DataMusic.mMediaPlayer != null && fromUser) {
                        // Only user drags seek, so the visualizer's own setProgress calls do not
                        // loop back into seekTo. A drag to 90 seeks to 90,000 ms.
                        DataMusic.mMediaPlayer.seekTo(progress * 1000);
                    }
                }

                @Override
                public void onStopTrackingTouch(CircularSeekBar seekBar) {
                    // The touch start toggled playback, so releasing the ring toggles it back. A
                    // playing track therefore pauses during a drag and resumes after it.
                    toglePlayPause();
                }

                @Override
                public void onStartTrackingTouch(CircularSeekBar seekBar) {
                    // Set up again here because onPause() may have released it.
                    if (mVisualizer == null) {
                        setupVisualizerFxAndUI();
                    } else if (!mVisualizer.getEnabled()) {
                        mVisualizer.setEnabled(true);
                    }
                    toglePlayPause();

                }
            });
        } else {
            progessMusic.setLockEnabled(true);
            checkPermissionAudio();
        }
        // The listener belongs to this player. Each new player gets its own through setProgess
        // after LongOperation prepares it.
        DataMusic.mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mp) {
                if (mp != null) {
                    if (cbRepeat.isChecked()) {
                        // Repeat plays the same track again.
                        setMusicPlayer();
                    } else if (cbShuffle.isChecked() && DataMusic.musicEntityList.size() > 2) {
                        // Shuffle only applies with 3 or more tracks. Lists of 1 or 2 fall through
                        // to the normal next-track step.
                        randomMusic();
                        setMusicPlayer();
                    } else {
                        // Otherwise playback advances with wrap-around. With 5 tracks, position
                        // 4 goes to 0 and position 2 goes to 3.
                        DataMusic.positionMusic = (DataMusic.positionMusic == DataMusic.musicEntityList.size() - 1) ?
                                0 : (DataMusic.positionMusic < DataMusic.musicEntityList.size() - 1) ?
                                DataMusic.positionMusic + 1 : 0;
                        setMusicPlayer();
                    }
                }
            }
        });
    }

    // The waveform capture callback also drives the seek bar progress.
    private void setupVisualizerFxAndUI() {
        // An earlier visualizer is released before a new one is bound to the current player's
        // audio session.
        if (mVisualizer != null) mVisualizer.release();
        mVisualizer = null;
        try {
            // Binding to the player's audio session needs RECORD_AUDIO, which setProgess checks
            // before calling here. Any failure is caught below.
            mVisualizer = new Visualizer(DataMusic.mMediaPlayer.getAudioSessionId());
            // Index 1 of the range is the largest capture size the device supports.
            mVisualizer.setCaptureSize(Visualizer.getCaptureSizeRange()[1]);
            // Waveform capture is on and FFT is off, so only onWaveFormDataCapture fires. The rate
            // is half the maximum in milliHertz: a device reporting 20,000 gives 10,000, ten
            // updates a second.
            mVisualizer.setDataCaptureListener(
                    new Visualizer.OnDataCaptureListener() {
                        @Override
                        public void onWaveFormDataCapture(Visualizer visualizer, byte[] bytes,
                                                          int samplingRate) {
                            if (bytes != null && DataMusic.mMediaPlayer != null) {
                                try {
                                    // Milliseconds to whole seconds, to match the max set in
                                    // setProgess: 95,800 ms sets progress 95.
                                    int progress = DataMusic.mMediaPlayer.getCurrentPosition() / 1000;
                                    progessMusic.setProgress(progress);
                                } catch (Exception e) {
                                    // If the player can't report its position, the ring is locked.
                                    progessMusic.setLockEnabled(true);
                                }

                            }
                        }

                        @Override
                        public void onFftDataCapture(Visualizer visualizer, byte[] bytes, int samplingRate) {

                        }
                    }, Visualizer.getMaxCaptureRate() / 2, true, false);
        } catch (Exception e) {
            // If the visualizer can't be set up on this session, the ring is locked.
            progessMusic.setLockEnabled(true);
        }
        // Enabled only when construction above succeeded.
        if (mVisualizer != null) mVisualizer.setEnabled(true);

    }

    /**
     * Records every track that setDetailMusic shows: an analytics tag, a server view count, and a
     * local history entry.
     */
    private void saveData() {
        Functions.sendGoogleAnalyticsTag(activity, "MusicPlayer ", DataMusic.musicEntityList.get(DataMusic.positionMusic).getMusicName());
        postMusicView();
        // A replayed track has its old history record removed and a new one written, so it moves
        // to the newest entry instead of gaining a second record.
        if (realm.where(RealmHistoryEntity.class).equalTo("MusicId", DataMusic.musicEntityList.get(DataMusic.positionMusic).getMusicId())
                .count() == 0) {
            saveHistory();
        } else {
            RealmHistoryEntity realmHistoryEntity = realm.where(RealmHistoryEntity.class)
                    .equalTo("MusicId", DataMusic.musicEntityList.get(DataMusic.positionMusic).getMusicId()).findFirst();
            // Realm only allows removeFromRealm inside a write transaction.
            realm.beginTransaction();
            realmHistoryEntity.removeFromRealm();
            realm.commitTransaction();
            saveHistory();
        }
    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity against the fields bound in BindUI.
        if (v == icPlayPause) {
            toglePlayPause();
        } else if (v == btnMenu) {
            activity.onBackPressed();
        } else if (v == btnForward) {
            // Forward steps with wrap-around: with 5 tracks, position 4 goes to 0. With shuffle on
            // and 3 or more tracks, randomMusic picks instead.
            if (cbShuffle.isChecked() && DataMusic.musicEntityList.size() > 2) {
                randomMusic();
            } else {
                if (DataMusic.positionMusic < DataMusic.musicEntityList.size() - 1) {
                    DataMusic.positionMusic++;
                } else {
                    DataMusic.positionMusic = 0;
                }
            }
            setMusicPlayer();
        } else if (v == btnBackward) {
            // Backward wraps the other way: with 5 tracks, position 0 goes to 4.
            if (cbShuffle.isChecked() && DataMusic.musicEntityList.size() > 2) {
                randomMusic();
            } else {
                if (DataMusic.positionMusic > 0) {
                    DataMusic.positionMusic--;
                } else {
                    DataMusic.positionMusic = DataMusic.musicEntityList.size() - 1;
                }
            }
            setMusicPlayer();
        } else if (v == btnFavorite) {
            // A favorite is written only if no RealmFavoriteMusic row has this id. Otherwise a
            // warning dialog is shown.
            if (realm.where(RealmFavoriteMusic.class).equalTo("MusicId", DataMusic.musicEntityList.get(DataMusic.positionMusic).getMusicId())
                    .count() == 0) {
                favoriteMusic();
            } else {
                new SweetAlertDialog(activity, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText(activity.getString(R.string.title_warning))
                        .setContentText(activity.getString(R.string.title_errAlertfav))
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismiss();
                            }
                        })
                        .show();
            }
        } else if (v == btnDownload) {
            // Boolean.TRUE.equals treats a null isFree as not free, so such tracks take the login
            // and premium checks.
            if(Boolean.TRUE.equals(DataMusic.musicEntityList.get(DataMusic.positionMusic).getIsFree())){
                // For free tracks the download check runs and PopupDialog is also shown. Its
                // callback replaces the child fragment with the one it supplies.
                checkDownload();
                final PopupDialog popupDialog = new PopupDialog(activity);
                popupDialog.show();
                AppPath.isFirst = false;
                popupDialog.setOnClickListener(new PopupDialog.OnClickListener() {
                    @Override
                    public void setOnClickListener(Fragment fragment, Bundle bundle) {
                        replaceChlidFragment(fragment, bundle);
                        popupDialog.dismiss();
                    }
                });
            }else {
                // A stored user id of 0 gets the login warning. A logged-in premium user may
                // download, and anyone else gets a warning.
                if (SharedPrefs.getInstance(activity).getUserId() != 0) {
                    if (SharedPrefs.getInstance(activity).getIsPrimium() == true) {
                        checkDownload();
                    } else {
                        new SweetAlertDialog(activity, SweetAlertDialog.WARNING_TYPE)
                                .setTitleText(activity.getString(R.string.title_warning))
                                .setContentText(activity.getString(R.string.title_alertMymusic))
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismiss();
                                    }
                                })
                                .show();
                    }
                }else {
                    new SweetAlertDialog(activity, SweetAlertDialog.WARNING_TYPE)
                            .setTitleText(activity.getString(R.string.title_warning))
                            .setContentText(activity.getString(R.string.title_Alertlogin))
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismiss();
                                }
                            })
                            .show();
                }
            }

        } else if (v == btnShare) {
            // The link carries the track id plus the URL-encoded name, artist and image, so spaces
            // and ampersands in them do not break the query string.
            if (ShareDialog.canShow(ShareLinkContent.class)) {
                ShareLinkContent linkContent = new ShareLinkContent.Builder()
                        .setContentUrl(Uri.parse("http://deeplink.example/deeplink/deeplink.php?alblumid="
                                + DataMusic.musicEntityList.get(DataMusic.positionMusic).getMusicId()
                                + "&page=music" + "&title=" + Uri.encode(DataMusic.musicEntityList.get(DataMusic.positionMusic).getMusicName())
                                + "&description=" + Uri.encode(DataMusic.musicEntityList.get(DataMusic.positionMusic).getArtist())
                                + "&image=" + Uri.encode(DataMusic.musicEntityList.get(DataMusic.positionMusic).getMusicImage())))
                        .build();
                shareDialog.show(linkContent);
            }

        }else if (v == btnRingtone){
            // RingtoneDialog is started as an Activity through an Intent, not shown as a dialog
            // object.
            Intent intent = new Intent(activity, RingtoneDialog.class);
            startActivity(intent);
        }
    }

    /**
     * A track already in RealmMusicEntity gets a warning. Otherwise the user confirms, and the
     * download starts only if storage permission is already granted. After a grant the user must
     * tap download again.
     */
    private void checkDownload() {
        if (realm.where(RealmMusicEntity.class)
                .equalTo("MusicId", DataMusic.musicEntityList.get(DataMusic.positionMusic).getMusicId()).count() == 0) {
            new SweetAlertDialog(getActivity(), SweetAlertDialog.NORMAL_TYPE)
                    .setTitleText("Download")
                    .setContentText("Do you want to download?")
                    .setCancelText("No")
                    .setConfirmText("Yes")
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                    == PackageManager.PERMISSION_GRANTED) {
                                startDownload();
                            } else {
                                checkPermissionStorage();
                            }
                            sweetAlertDialog.dismiss();
                        }
                    })
                    .showCancelButton(true)
                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.cancel();
                        }
                    })
                    .show();
        } else {
            new SweetAlertDialog(activity, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText(activity.getString(R.string.title_warning))
                    .setContentText(activity.getString(R.string.title_errAlertdownload))
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                        }
                    })
                    .show();
        }
    }

    /**
     * Draws until the index differs from the current one. With 5 tracks at position 2, a draw of 2
     * retries and a draw of 4 sets position 4. The callers only reach this with 3 or more tracks.
     */
    private void randomMusic() {
        int randomMusic = new Random().nextInt(DataMusic.musicEntityList.size());
        if (randomMusic == DataMusic.positionMusic) {
            randomMusic();
        } else {
            DataMusic.positionMusic = randomMusic;
        }
    }

    /**
     * Reassigns the shared realm field to a fresh instance, then writes synchronously on the
     * calling thread.
     */
    private void saveHistory() {
        realm = Realm.getInstance(activity);
        realm.beginTransaction();
        RealmHistoryEntity realmHistoryEntity = new RealmHistoryEntity();
        realmHistoryEntity.setMusicId(DataMusic.musicEntityList.get(DataMusic.positionMusic).getMusicId());
        realmHistoryEntity.setArtist(DataMusic.musicEntityList.get(DataMusic.positionMusic).getArtist());
        realmHistoryEntity.setMusicDemoLink(DataMusic.musicEntityList.get(DataMusic.positionMusic).getMusicDemoLink());
        realmHistoryEntity.setMusicFullLink(DataMusic.musicEntityList.get(DataMusic.positionMusic).getMusicFullLink());
        realmHistoryEntity.setMusicImage(DataMusic.musicEntityList.get(DataMusic.positionMusic).getMusicImage());
        realmHistoryEntity.setMusicLenght(DataMusic.musicEntityList.get(DataMusic.positionMusic).getMusicLenght());
        realmHistoryEntity.setMusicName(DataMusic.musicEntityList.get(DataMusic.positionMusic).getMusicName());
        realmHistoryEntity.setMusicReleased(DataMusic.musicEntityList.get(DataMusic.positionMusic).getMusicReleased());
        realmHistoryEntity.setMusicFileName(DataMusic.musicEntityList.get(DataMusic.positionMusic).getMusicFileName());
        realmHistoryEntity.setMusicPath(DataMusic.musicEntityList.get(DataMusic.positionMusic).getMusicPath());
        realmHistoryEntity.setIsOnline(DataMusic.musicEntityList.get(DataMusic.positionMusic).isOnline());
        realmHistoryEntity.setIsFree(DataMusic.musicEntityList.get(DataMusic.positionMusic).getIsFree());
        realmHistoryEntity.setRingtoneTrue(DataMusic.musicEntityList.get(DataMusic.positionMusic).getRingtoneTrue());
        realmHistoryEntity.setRingtoneDtac(DataMusic.musicEntityList.get(DataMusic.positionMusic).getRingtoneDtac());
        realmHistoryEntity.setRingtoneAIS(DataMusic.musicEntityList.get(DataMusic.positionMusic).getRingtoneAIS());
        // copyToRealm stores a managed copy of the unmanaged object built above.
        realm.copyToRealm(realmHistoryEntity);
        realm.commitTransaction();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancels a favorite or download write that has not finished when the fragment stops.
        if (transaction != null && !transaction.isCancelled())
            transaction.cancel();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The visualizer is released on every pause. setProgess or a touch on the ring sets it up
        // again.
        releaseVisualizer();
    }

    private void releaseVisualizer() {
        if (mVisualizer != null) {
            mVisualizer.setEnabled(false);
            mVisualizer.release();
            mVisualizer = null;
        }
    }

    @Override
    public void onDestroy() {
        // The player is left running. Only MainActivity.setPlayer is called, so playback goes on
        // after this screen closes.
        super.onDestroy();
        ((MainActivity) activity).setPlayer();
    }

    /**
     * Moves prepare() off the UI thread. progressDialog is shown in onPreExecute and dismissed in
     * both exits of onPostExecute.
     */
    private class LongOperation extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {
            // Reads encodedurl when the task runs, so setDetailMusic must already have set it for
            // the wanted track.
            startMusic(encodedurl);
            return "Executed";
        }

        @Override
        protected void onPostExecute(String result) {
            // A track that could not be opened left no player: the user is told, nothing starts.
            if (DataMusic.mMediaPlayer == null) {
                progressDialog.dismiss();
                DataMusic.isPlaying = false;
                showMessage(getString(R.string.title_errPlay));
                return;
            }
            // The click goes through onClick to toglePlayPause. The new player is not playing yet,
            // so this starts it and shows the pause icon.
            icPlayPause.performClick();
            // Seek ring, visualizer and completion handling are attached only after playback has
            // started.
            setProgess();
            showNotification();
            progressDialog.dismiss();
        }

        @Override
        protected void onPreExecute() {
            progressDialog.show();
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            try {
                // Any exception here, such as from a null player, is only printed.
                DataMusic.mMediaPlayer.stop();
                DataMusic.mMediaPlayer.reset();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * The old Realm API runs this write on a background Realm and returns a cancellable handle,
     * which is kept in transaction. The track fields are read from DataMusic when the write
     * executes.
     */
    private void favoriteMusic() {
        transaction = realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm bgRealm) {
                RealmFavoriteMusic realmFavoriteMusic = new RealmFavoriteMusic();
                realmFavoriteMusic.setMusicId(DataMusic.musicEntityList.get(DataMusic.positionMusic).getMusicId());
                realmFavoriteMusic.setArtist(DataMusic.musicEntityList.get(DataMusic.positionMusic).getArtist());
                realmFavoriteMusic.setMusicDemoLink(DataMusic.musicEntityList.get(DataMusic.positionMusic).getMusicDemoLink());
                realmFavoriteMusic.setMusicFullLink(DataMusic.musicEntityList.get(DataMusic.positionMusic).getMusicFullLink());
                realmFavoriteMusic.setMusicImage(DataMusic.musicEntityList.get(DataMusic.positionMusic).getMusicImage());
                realmFavoriteMusic.setMusicLenght(DataMusic.musicEntityList.get(DataMusic.positionMusic).getMusicLenght());
                realmFavoriteMusic.setMusicName(DataMusic.musicEntityList.get(DataMusic.positionMusic).getMusicName());
                realmFavoriteMusic.setMusicReleased(DataMusic.musicEntityList.get(DataMusic.positionMusic).getMusicReleased());
                realmFavoriteMusic.setMusicFileName(DataMusic.musicEntityList.get(DataMusic.positionMusic).getMusicFileName());
                realmFavoriteMusic.setIsFree(DataMusic.musicEntityList.get(DataMusic.positionMusic).getIsFree());
                realmFavoriteMusic.setRingtoneTrue(DataMusic.musicEntityList.get(DataMusic.positionMusic).getRingtoneTrue());
                realmFavoriteMusic.setRingtoneDtac(DataMusic.musicEntityList.get(DataMusic.positionMusic).getRingtoneDtac());
                realmFavoriteMusic.setRingtoneAIS(DataMusic.musicEntityList.get(DataMusic.positionMusic).getRingtoneAIS());
                bgRealm.copyToRealm(realmFavoriteMusic);
            }
        }, new Realm.Transaction.Callback() {
            @Override
            public void onSuccess() {
                new SweetAlertDialog(activity, SweetAlertDialog.SUCCESS_TYPE)
                        .setTitleText(activity.getString(R.string.title_sucAlertFavorite))
                        .show();
            }

            @Override
            public void onError(Exception e) {
                // onStop cancels the stored transaction handle, then the error text is shown to
                // the user.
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
     * The track is captured before the download starts, so the callback saves the track that was
     * downloaded even if playback has moved on. For id 37 the file is 37.mp3 in
     * AppPath.SAVE_MUSIC.
     */
    private void startDownload() {
        Functions.createDir(AppPath.SAVE_MUSIC);
        final MusicEntity music = DataMusic.musicEntityList.get(DataMusic.positionMusic);
        File target = new File(AppPath.SAVE_MUSIC + music.getMusicId() + ".mp3");
        ProgressDialog barDialog = Functions.getProgressBarDilog(activity);
        AQuery aq = new AQuery(activity);
        aq.progress(barDialog).download(encodedurl, target, new AjaxCallback<File>() {
            @Override
            public void callback(String url, File object, AjaxStatus status) {
                // AQuery hands back a null file when the download fails. The status message is
                // then shown.
                if (object != null) {
                    saveMusic(object.getAbsolutePath(), music);
                } else {
                    new SweetAlertDialog(activity, SweetAlertDialog.ERROR_TYPE)
                            .setTitleText(activity.getString(R.string.title_error))
                            .setContentText(status.getMessage()).show();
                }
            }
        });
    }

    private void saveMusic(final String path, final MusicEntity music) {
        // Same background write as favoriteMusic(). The downloaded file's absolute path is stored
        // as the music path, with the fields of the track that was downloaded.
        transaction = realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm bgRealm) {
                RealmMusicEntity realmMusicEntity = new RealmMusicEntity();
                realmMusicEntity.setMusicId(music.getMusicId());
                realmMusicEntity.setArtist(music.getArtist());
                realmMusicEntity.setMusicDemoLink(music.getMusicDemoLink());
                realmMusicEntity.setMusicFullLink(music.getMusicFullLink());
                realmMusicEntity.setMusicImage(music.getMusicImage());
                realmMusicEntity.setMusicLenght(music.getMusicLenght());
                realmMusicEntity.setMusicName(music.getMusicName());
                realmMusicEntity.setMusicReleased(music.getMusicReleased());
                realmMusicEntity.setMusicFileName(music.getMusicFileName());
                realmMusicEntity.setMusicPath(path);
                realmMusicEntity.setIsFree(music.getIsFree());
                realmMusicEntity.setRingtoneTrue(music.getRingtoneTrue());
                realmMusicEntity.setRingtoneDtac(music.getRingtoneDtac());
                realmMusicEntity.setRingtoneAIS(music.getRingtoneAIS());
                bgRealm.copyToRealm(realmMusicEntity);
            }
        }, new Realm.Transaction.Callback() {
            @Override
            public void onSuccess() {
                new SweetAlertDialog(activity, SweetAlertDialog.SUCCESS_TYPE)
                        .setTitleText(activity.getString(R.string.title_sucAlertdownload))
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
     * Posts the user id and track id to count a view. After a network failure, or an error
     * response without a body, confirming the error dialog retries. When offline, only a warning
     * is shown and nothing is retried.
     */
    private void postMusicView() {
        if (UtilsNetwork.isConnected(activity)) {
            RetrofitService service = RetrofitBase.getBuilder(activity).create(RetrofitService.class);
            final Call<ResponseObject> call = service.postMusicView(SharedPrefs.getInstance(activity).
                    getUserId(), DataMusic.musicEntityList.get(DataMusic.positionMusic).getMusicId());
            call.enqueue(new Callback<ResponseObject>() {
                @Override
                public void onResponse(Call<ResponseObject> call, Response<ResponseObject> response) {
                    // Both conditions must hold: an unsuccessful response that still has a body
                    // shows no dialog.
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
            new SweetAlertDialog(activity, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText(activity.getString(R.string.title_warning))
                    .setContentText(activity.getString(R.string.alert_network))
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                        }
                    })
                    .show();
        }
    }

    /**
     * The first call creates the notification. Later calls update it with the current track, and
     * any exception is only logged.
     */
    public void showNotification() {
        try {
            if (MyNotification.notification == null) {
                new MyNotification(activity, DataMusic.musicEntityList.get(DataMusic.positionMusic));
            } else {
                MyNotification.updateMusicNotification(DataMusic.musicEntityList.get(DataMusic.positionMusic));
            }
        } catch (Exception e) {
            Log.e("Exception", e.toString());
        }
    }

    /**
     * Only updates a notification that already exists. It never creates one.
     */
    private void showPlayNotification() {
        if (MyNotification.notification != null) {
            MyNotification.updateNotification();
        }
    }

    /**
     * Page 7 path: fetches one track by MusicID. On success that track becomes position 0 of the
     * empty list and setMusicPlayer plays it. Errors offer a retry on confirm, while being offline
     * only warns and leaves the list empty.
     */
    private void postMusic() {
        if (UtilsNetwork.isConnected(activity)) {
            progressDialog.show();
            RetrofitService service = RetrofitBase.getBuilder(activity).create(RetrofitService.class);
            final Call<MusicEntity> call = service.postMusic(MusicID);
            call.enqueue(new Callback<MusicEntity>() {
                @Override
                public void onResponse(Call<MusicEntity> call, Response<MusicEntity> response) {
                    // Dismissed on both the success and the failure paths before any further
                    // dialog is shown.
                    progressDialog.dismiss();
                    if (response.isSuccessful() && response.body() != null) {
                        DataMusic.positionMusic = 0;
                        DataMusic.musicEntityList.add(castToMusicObject(response.body()));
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
            new SweetAlertDialog(activity, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText(activity.getString(R.string.title_warning))
                    .setContentText(activity.getString(R.string.alert_network))
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                        }
                    })
                    .show();
        }
    }

    /**
     * Copies the listed fields, and the track is marked online so its URL is built from the file name.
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
        musicEntity.setIsFree(MusicEntityObject.getIsFree());
        musicEntity.setRingtoneAIS(MusicEntityObject.getRingtoneAIS());
        musicEntity.setRingtoneDtac(MusicEntityObject.getRingtoneDtac());
        musicEntity.setRingtoneTrue(MusicEntityObject.getRingtoneTrue());
        return musicEntity;
    }

    /**
     * Switches to the track at DataMusic.positionMusic: it releases the old player, shows the
     * details, then LongOperation prepares the new one off the UI thread and starts it.
     */
    private void setMusicPlayer() {
        // Released and cleared before the new track is prepared. startMusic then builds a fresh
        // player for the new position.
        if (DataMusic.mMediaPlayer != null) {
            DataMusic.mMediaPlayer.release();
            DataMusic.mMediaPlayer = null;
        }
        // The old player's visualizer goes with it; setProgess() makes one for the new player.
        releaseVisualizer();
        // The arguments follow the track, so coming back to this screen keeps it playing.
        if (getArguments() != null) getArguments().putInt("positionMusic", DataMusic.positionMusic);
        setDetailMusic();
        new LongOperation().execute("");
        // Set at once so the flag reads true while the track is being prepared.
        DataMusic.isPlaying = true;
    }

    //Permission
    private void checkPermissionAudio() {
        // Only requests when RECORD_AUDIO is missing. A granted permission makes this a no-op.
        if (ContextCompat.checkSelfPermission(activity,
                Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED) {
            // After a denial the system asks for the reason to be shown: it is, and the request is
            // sent again. Until it is granted the seek bar stays locked.
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity,
                    Manifest.permission.RECORD_AUDIO)) {
                Toast.makeText(activity, R.string.title_permissionAudio, Toast.LENGTH_LONG).show();
            }
            // The request is sent whether or not the rationale toast was shown.
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.RECORD_AUDIO},
                    MY_PERMISSIONS_REQUEST_AUDIO);
        }
    }

    private void checkPermissionStorage() {
        // Only requests when WRITE_EXTERNAL_STORAGE is missing. It is reached from checkDownload's
        // confirm button when the grant is absent.
        if (ContextCompat.checkSelfPermission(activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            // After a denial the system asks for the reason to be shown: it is, and the request is
            // sent again. The download does not start on this tap.
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                Toast.makeText(activity, R.string.title_permissionDownload, Toast.LENGTH_LONG).show();
            }
            // The request is sent whether or not the rationale toast was shown.
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    MY_PERMISSIONS_REQUEST_STORAGE);
        }
    }

}
