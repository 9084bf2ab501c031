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

    public static RealmAsyncTask favoriteMusic(final Activity activity, Realm realm, final MusicEntity musicEntities)
    {
        RealmAsyncTask task= realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm bgRealm) {
                RealmFavoriteMusic realmMusicEntity=new RealmFavoriteMusic();
                realmMusicEntity.setMusicId(musicEntities.getMusicId());
                realmMusicEntity.setArtist(musicEntities.getArtist());
                realmMusicEntity.setMusicDemoLink(musicEntities.getMusicDemoLink());
                realmMusicEntity.setMusicFullLink(musicEntities.getMusicFullLink());
                realmMusicEntity.setMusicImage(musicEntities.getMusicImage());
                realmMusicEntity.setMusicLenght(musicEntities.getMusicLenght());
                realmMusicEntity.setMusicName(musicEntities.getMusicName());
                realmMusicEntity.setMusicReleased(musicEntities.getMusicReleased());
                realmMusicEntity.setMusicFileName(musicEntities.getMusicFileName());
                realmMusicEntity.setIsFree(musicEntities.getIsFree());
                realmMusicEntity.setRingtoneTrue(musicEntities.getRingtoneTrue());
                realmMusicEntity.setRingtoneAIS(musicEntities.getRingtoneAIS());
                realmMusicEntity.setRingtoneDtac(musicEntities.getRingtoneDtac());
                bgRealm.copyToRealm(realmMusicEntity);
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
                Log.e("Exception",e.toString());
                new SweetAlertDialog(activity,   SweetAlertDialog.ERROR_TYPE)
                        .setTitleText(activity.getString(R.string.title_error))
                        .setContentText(e.toString())
                        .show();

            }
        });
        return task;
    }

    public static RealmAsyncTask startDownload(final Activity activity, final Realm realm, final MusicEntity musicEntities)
    {
        final RealmAsyncTask[] task = new RealmAsyncTask[1];
        String musicUrl="";
        try {
            // A path segment: a space is "%20", not URLEncoder's '+'.
            String MusicFileName= URLEncoder.encode(musicEntities.getMusicFileName(), "UTF-8").replace("+", "%20");
            musicUrl =BuildConfig.WAREHOUSE + "Music/File/"+ MusicFileName;
        } catch (UnsupportedEncodingException e) {
            musicUrl = musicEntities.getMusicFileName();
        }
        Functions.createDir(AppPath.SAVE_MUSIC);
        File file = new File(AppPath.SAVE_MUSIC + musicEntities.getMusicId()+".mp3");
        ProgressDialog barDialog= Functions.getProgressBarDilog(activity);
        AQuery aq = new AQuery(activity);
        aq.progress(barDialog).download(musicUrl, file, new AjaxCallback<File>() {
            @SuppressWarnings("deprecation")
            @Override
            public void callback(String url, File object, AjaxStatus status) {
                if(object!=null){
                    task[0] = saveMusic(activity,object.getAbsolutePath(),realm,musicEntities);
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
    public static RealmAsyncTask saveMusic (final Activity activity, final String path, Realm realm, final MusicEntity musicEntities)
    {
        RealmAsyncTask task= realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm bgRealm) {
                RealmMusicEntity realmMusicEntity=new RealmMusicEntity();
                realmMusicEntity.setMusicId(musicEntities.getMusicId());
                realmMusicEntity.setArtist(musicEntities.getArtist());
                realmMusicEntity.setMusicDemoLink(musicEntities.getMusicDemoLink());
                realmMusicEntity.setMusicFullLink(musicEntities.getMusicFullLink());
                realmMusicEntity.setMusicImage(musicEntities.getMusicImage());
                realmMusicEntity.setMusicLenght(musicEntities.getMusicLenght());
                realmMusicEntity.setMusicName(musicEntities.getMusicName());
                realmMusicEntity.setMusicReleased(musicEntities.getMusicReleased());
                realmMusicEntity.setMusicFileName(musicEntities.getMusicFileName());
                realmMusicEntity.setMusicPath(path);
                realmMusicEntity.setIsFree(musicEntities.getIsFree());
                realmMusicEntity.setRingtoneTrue(musicEntities.getRingtoneTrue());
                realmMusicEntity.setRingtoneAIS(musicEntities.getRingtoneAIS());
                realmMusicEntity.setRingtoneDtac(musicEntities.getRingtoneDtac());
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
