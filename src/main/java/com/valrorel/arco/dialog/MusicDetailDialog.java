/*
 * A dialog that shows one track's picture, name and artist, with Favorite, Download and Close
 * buttons. onCreate builds the view, applies the app font, opens a Realm instance and binds all
 * three buttons to onClick. Favourite and download both check that Realm first, so a track already
 * in favourites, or already downloaded, gets a warning instead of a second entry. Before
 * FunctionsMusic starts a download, the dialog also checks whether the track is free, whether the
 * user is logged in and premium, and whether storage may be written.
 */
package com.valrorel.arco.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.valrorel.arco.R;
import com.valrorel.arco.customs.Fonts;
import com.valrorel.arco.customs.SharedPrefs;
import com.valrorel.arco.model.MusicEntity;
import com.valrorel.arco.model.RealmFavoriteMusic;
import com.valrorel.arco.model.RealmMusicEntity;
import com.valrorel.arco.utilities.Functions;
import com.valrorel.arco.utilities.FunctionsMusic;
import com.nostra13.universalimageloader.core.ImageLoader;

import io.realm.Realm;

/**
 * Opened from a track row's More button. Shows the track and offers favourite and download with
 * the player's checks.
 */
public class MusicDetailDialog extends Dialog implements View.OnClickListener {
    private Activity activity;
    private MusicEntity music;
    /**
     * The Realm is opened in onCreate, so the click handlers can only work once the dialog has
     * been shown.
     */
    private Realm realm;
    // UI
    private ImageView imgMusic;
    private TextView txtName, txtAetist;
    private Button btnFavorite, btnDownload, btnClose;

    public MusicDetailDialog(Activity activity, MusicEntity music) {
        super(activity);
        this.activity = activity;
        this.music = music;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before setContentView, because Android refuses window features once the
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_music_detail_dialog);
        // This runs after setContentView, because the font walk needs the inflated views.
        new Fonts(activity).SetTypeFaceAllTextView((ViewGroup) findViewById(android.R.id.content));
        realm = Realm.getInstance(activity);

        imgMusic = (ImageView) findViewById(R.id.imgMusic);
        txtName = (TextView) findViewById(R.id.txtName);
        txtAetist = (TextView) findViewById(R.id.txtAetist);
        btnFavorite = (Button) findViewById(R.id.btnFavorite);
        btnDownload = (Button) findViewById(R.id.btnDownload);
        btnClose = (Button) findViewById(R.id.btnClose);

        ImageLoader.getInstance().displayImage(music.getMusicImage(), imgMusic,
                Functions.getDefaultOptionImage(R.drawable.default_img_poppula));
        txtName.setText(music.getMusicName());
        txtAetist.setText(music.getArtist());
        btnFavorite.setOnClickListener(this);
        btnDownload.setOnClickListener(this);
        btnClose.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The buttons are told apart by identity, since this dialog is the one listener for all
        // three.
        if (v == btnClose) {
            dismiss();
        } else if (v == btnFavorite) {
            // Favourites hold one entry per MusicId, as in the player.
            if (realm.where(RealmFavoriteMusic.class).equalTo("MusicId", music.getMusicId()).count() == 0) {
                FunctionsMusic.favoriteMusic(activity, realm, music);
            } else {
                showWarning(R.string.title_errAlertfav);
            }
        } else if (v == btnDownload) {
            // Free tracks are open to everyone; other tracks need a logged-in premium user. A null
            // IsFree counts as not free.
            if (Boolean.TRUE.equals(music.getIsFree())) {
                checkDownload();
            } else if (SharedPrefs.getInstance(activity).getUserId() == 0) {
                // A stored user id of 0 leads to the login warning, so the premium check below is
                // reached only when a user id is stored.
                showWarning(R.string.title_Alertlogin);
            } else if (SharedPrefs.getInstance(activity).getIsPrimium()) {
                checkDownload();
            } else {
                showWarning(R.string.title_alertMymusic);
            }
        }
    }

    private void checkDownload() {
        // An existing RealmMusicEntity row with this MusicId counts as already downloaded, so no
        // second download starts.
        if (realm.where(RealmMusicEntity.class).equalTo("MusicId", music.getMusicId()).count() != 0) {
            showWarning(R.string.title_errAlertdownload);
        } else if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            FunctionsMusic.startDownload(activity, realm, music);
        } else {
            // As in the player: the permission is asked and the user taps Download again.
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 3);
        }
    }

    /**
     * Every refusal in this dialog uses this warning popup, with the given string resource as its
     * text.
     */
    private void showWarning(int message) {
        new SweetAlertDialog(activity, SweetAlertDialog.WARNING_TYPE)
                .setTitleText(activity.getString(R.string.title_warning))
                .setContentText(activity.getString(message))
                .show();
    }
}
