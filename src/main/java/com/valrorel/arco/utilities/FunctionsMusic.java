/*
 * Saves a track locally in one of two ways: as a favorite record, or by downloading its audio file
 * and recording it together with the file's path. Both storage helpers copy each field of the
 * MusicEntity into a new Realm object inside an asynchronous transaction, then report success or
 * the error in a dialog on the given activity. startDownload drives the download path: it builds
 * the file URL, downloads the file with AQuery into the music directory, and on success passes the
 * absolute path to saveMusic.
 */
package com.valrorel.arco.utilities;

import com.valrorel.arco.BuildConfig;
import android.app.Activity;
import android.app.ProgressDialog;
import android.util.Log;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.valrorel.arco.R;
import com.valrorel.arco.customs.AppPath;
import com.valrorel.arco.model.MusicEntity;
import com.valrorel.arco.model.RealmFavoriteMusic;
import com.valrorel.arco.model.RealmMusicEntity;

import io.realm.Realm;
import io.realm.RealmAsyncTask;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class FunctionsMusic {

    /**
     * The returned RealmAsyncTask refers to the transaction that is still pending, so the caller
     * can cancel it before it completes.
     */
    public static RealmAsyncTask favoriteMusic(final Activity activity, Realm realm, final MusicEntity musicEntity)
    {
        // Writes must go through bgRealm, the Realm handed to execute, rather than the outer realm
        // captured by the method.
        RealmAsyncTask task= realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm bgRealm) {
                RealmFavoriteMusic realmFavoriteMusic=new RealmFavoriteMusic();
                realmFavoriteMusic.setMusicId(musicEntity.getMusicId());
                realmFavoriteMusic.setArtist(musicEntity.getArtist());
                realmFavoriteMusic.setMusicDemoLink(musicEntity.getMusicDemoLink());
                realmFavoriteMusic.setMusicFullLink(musicEntity.getMusicFullLink());
                realmFavoriteMusic.setMusicImage(musicEntity.getMusicImage());
                realmFavoriteMusic.setMusicLenght(musicEntity.getMusicLenght());
                realmFavoriteMusic.setMusicName(musicEntity.getMusicName());
                realmFavoriteMusic.setMusicReleased(musicEntity.getMusicReleased());
                realmFavoriteMusic.setMusicFileName(musicEntity.getMusicFileName());
                realmFavoriteMusic.setIsFree(musicEntity.getIsFree());
                realmFavoriteMusic.setRingtoneTrue(musicEntity.getRingtoneTrue());
                realmFavoriteMusic.setRingtoneAIS(musicEntity.getRingtoneAIS());
                realmFavoriteMusic.setRingtoneDtac(musicEntity.getRingtoneDtac());
                // copyToRealm inserts a managed copy of the record; the local realmFavoriteMusic
                // object itself stays unmanaged.
                bgRealm.copyToRealm(realmFavoriteMusic);
            }
        }, new Realm.Transaction.Callback() {
            @Override
            public void onSuccess() {
                new SweetAlertDialog(activity,   SweetAlertDialog.SUCCESS_TYPE)
                        .setTitleText(activity.getString(R.string.title_sucAlertFavorite))
                        .show();

            }
            @Override
            public void onError(Exception e) {
                // The exception text is both logged under the tag "Exception" and shown to the
                // user as the dialog's content.
                Log.e("Exception",e.toString());
                new SweetAlertDialog(activity,   SweetAlertDialog.ERROR_TYPE)
                        .setTitleText(activity.getString(R.string.title_error))
                        .setContentText(e.toString())
                        .show();

            }
        });
        return task;
    }

    public static RealmAsyncTask startDownload(final Activity activity, final Realm realm, final MusicEntity musicEntity)
    {
        // A one-element array is used because the anonymous callback cannot reassign a local
        // variable, but it can store into an array slot.
        final RealmAsyncTask[] task = new RealmAsyncTask[1];
        String musicUrl="";
        try {
            // A path segment: a space is "%20", not URLEncoder's '+'.
            String MusicFileName= URLEncoder.encode(musicEntity.getMusicFileName(), "UTF-8").replace("+", "%20");
            // Example: the file name "My Song.mp3" encodes to "My+Song.mp3", becomes
            // "My%20Song.mp3" after the replace, and the URL is WAREHOUSE +
            // "Music/File/My%20Song.mp3".
            musicUrl =BuildConfig.WAREHOUSE + "Music/File/"+ MusicFileName;
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this branch exists to
            // satisfy the checked exception. If it does run, the raw file name is used as the
            // whole URL.
            musicUrl = musicEntity.getMusicFileName();
        }
        // The directory is created before the target File is built, so the download has somewhere
        // to write.
        Functions.createDir(AppPath.SAVE_MUSIC);
        // The music id plus ".mp3" is appended directly to SAVE_MUSIC, so id 42 gives SAVE_MUSIC +
        // "42.mp3". The directory path must end with a separator for the file to land inside it.
        File file = new File(AppPath.SAVE_MUSIC + musicEntity.getMusicId()+".mp3");
        ProgressDialog barDialog= Functions.getProgressBarDilog(activity);
        AQuery aq = new AQuery(activity);
        // AQuery shows barDialog while the download runs and reports the result to the callback.
        aq.progress(barDialog).download(musicUrl, file, new AjaxCallback<File>() {
            @SuppressWarnings("deprecation")
            @Override
            public void callback(String url, File object, AjaxStatus status) {
                // A null File means the download failed. In that case nothing is saved, and the
                // status message is shown in the error dialog.
                if(object!=null){
                    task[0] = saveMusic(activity,object.getAbsolutePath(),realm,musicEntity);
                }else {
                    new SweetAlertDialog(activity,   SweetAlertDialog.ERROR_TYPE)
                            .setTitleText(activity.getString(R.string.title_error))
                            .setContentText(status.getMessage())
                            .show();
                }
            }
        });
        return task[0];
    }
    /**
     * Mirrors favoriteMusic but writes a RealmMusicEntity that also stores path; startDownload
     * passes the absolute path of the downloaded file.
     */
    public static RealmAsyncTask saveMusic (final Activity activity, final String path, Realm realm, final MusicEntity musicEntity)
    {
        RealmAsyncTask task= realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm bgRealm) {
                RealmMusicEntity realmMusicEntity=new RealmMusicEntity();
                realmMusicEntity.setMusicId(musicEntity.getMusicId());
                realmMusicEntity.setArtist(musicEntity.getArtist());
                realmMusicEntity.setMusicDemoLink(musicEntity.getMusicDemoLink());
                realmMusicEntity.setMusicFullLink(musicEntity.getMusicFullLink());
                realmMusicEntity.setMusicImage(musicEntity.getMusicImage());
                realmMusicEntity.setMusicLenght(musicEntity.getMusicLenght());
                realmMusicEntity.setMusicName(musicEntity.getMusicName());
                realmMusicEntity.setMusicReleased(musicEntity.getMusicReleased());
                realmMusicEntity.setMusicFileName(musicEntity.getMusicFileName());
                // The stored path is the only field that does not come from musicEntity.
                realmMusicEntity.setMusicPath(path);
                realmMusicEntity.setIsFree(musicEntity.getIsFree());
                realmMusicEntity.setRingtoneTrue(musicEntity.getRingtoneTrue());
                realmMusicEntity.setRingtoneAIS(musicEntity.getRingtoneAIS());
                realmMusicEntity.setRingtoneDtac(musicEntity.getRingtoneDtac());
                bgRealm.copyToRealm(realmMusicEntity);
            }
        }, new Realm.Transaction.Callback() {
            @Override
            public void onSuccess() {
                new SweetAlertDialog(activity,   SweetAlertDialog.SUCCESS_TYPE)
                        .setTitleText(activity.getString(R.string.title_sucAlertdownload))
                        .show();

            }
            @Override
            public void onError(Exception e) {
                Log.e("Exception",e.toString());
                new SweetAlertDialog(activity,   SweetAlertDialog.ERROR_TYPE)
                        .setTitleText(activity.getString(R.string.title_error))
                        .setContentText(e.toString())
                        .show();

            }
        });
        return task;
    }
}
