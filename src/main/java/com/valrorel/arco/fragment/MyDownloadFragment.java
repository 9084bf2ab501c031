/*
 * Lists the tracks saved in Realm as RealmMusicEntity rows and lets the user play or delete them.
 * setupUI opens Realm and wires the RecyclerView: a tap opens the player at that row, and a long
 * press asks before deleting. getMyMusic then fills the list that the adapter shares. GotoPlayer
 * turns every row into a MusicEntity and passes the whole list as JSON to MusicPlayerFragment,
 * along with the chosen position.
 */
package com.valrorel.arco.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.gson.Gson;
import com.valrorel.arco.R;
import com.valrorel.arco.adapter.MyMusicAdapter;
import com.valrorel.arco.customs.AbstractFragment;
import com.valrorel.arco.customs.RecyclerLongItemClickListener;
import com.valrorel.arco.model.MusicEntity;
import com.valrorel.arco.model.RealmMusicEntity;
import com.valrorel.arco.utilities.Functions;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

public class MyDownloadFragment extends AbstractFragment implements View.OnClickListener {
    private RecyclerView rvMyDownload;
    private MyMusicAdapter myMusicAdapter;
    /**
     * The same list instance is handed to the adapter and refilled in place, so a
     * notifyDataSetChanged call is enough to show new contents.
     */
    private List<RealmMusicEntity> realmMusicEntityList;
    private TextView txtPlay;
    private Realm realm;
    private RecyclerView.LayoutManager mLayoutManager;

    @Override
    protected int setContentView() {
        return R.layout.layout_mydownload;
    }

    @Override
    protected void bindActionbar(ImageView btnMenu, ImageView btnSearch, ImageView btnPlaylist, ImageView btnPoint) {

    }

    @Override
    protected void BindUI(View v) {
        rvMyDownload = (RecyclerView) v.findViewById(R.id.rvMyDownload);
        txtPlay = (TextView) v.findViewById(R.id.txtPlay);
    }

    @Override
    protected void setupUI() {
        Functions.sendGoogleAnalyticsTag(activity, "MyMusic Tab MyDownload", "");
        hideActionBar();

        // This Realm instance serves both the query and the deletes.
        realm = Realm.getInstance(activity);
        realmMusicEntityList = new ArrayList<RealmMusicEntity>();

        rvMyDownload.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(activity);
        rvMyDownload.setLayoutManager(mLayoutManager);

        txtPlay.setOnClickListener(this);
        rvMyDownload.addOnItemTouchListener(new RecyclerLongItemClickListener(activity, new RecyclerLongItemClickListener.SimpleOnItemClickListener() {
            @Override
            public void onItemClick(View childView, int position) {
                super.onItemClick(childView, position);
                GotoPlayer(position);
            }

            @Override
            public void onItemLongPress(View childView, final int position) {
                super.onItemLongPress(childView, position);
                new SweetAlertDialog(getActivity(), SweetAlertDialog.NORMAL_TYPE)
                        .setTitleText("Album")
                        .setContentText("Do you want to delete Music?")
                        .setCancelText("No")
                        .setConfirmText("Yes")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                // position is the row's index in realmMusicEntityList at the
                                // moment of the long press.
                                deleteMyMusic(position);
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
            }
        }));
        myMusicAdapter = new MyMusicAdapter(activity, realmMusicEntityList);
        rvMyDownload.setAdapter(myMusicAdapter);
        getMyMusic();
    }

    private void getMyMusic() {
        progressDialog.show();
        // The query runs synchronously, so the progress dialog is shown and dismissed around it on
        // the same thread.
        RealmResults<RealmMusicEntity> result = realm.where(RealmMusicEntity.class).findAll();
        // Clearing first makes the list an exact snapshot of the stored rows, with no duplicates
        // left from an earlier load.
        realmMusicEntityList.clear();
        realmMusicEntityList.addAll(result);
        progressDialog.dismiss();
        myMusicAdapter.notifyDataSetChanged();
    }
    /**
     * Looks the row up by its MusicId, not by position, and removes the first match in a
     * synchronous transaction; reloading afterwards keeps list indexes in step with Realm.
     */
    private void deleteMyMusic(int position) {

        RealmMusicEntity realmMusicEntity = realm.where(RealmMusicEntity.class).equalTo("MusicId", realmMusicEntityList.get(position).getMusicId())
                .findFirst();
        realm.beginTransaction();
        realmMusicEntity.removeFromRealm();
        realm.commitTransaction();
        getMyMusic();

    }
    /**
     * Builds a plain MusicEntity from a Realm row, copying the local MusicPath and marking every
     * copy as not online.
     */
    private MusicEntity castToMusicObject(RealmMusicEntity realmMusicEntity) {
        MusicEntity musicEntity = new MusicEntity();
        musicEntity.setMusicId(realmMusicEntity.getMusicId());
        musicEntity.setMusicFileName(realmMusicEntity.getMusicFileName());
        musicEntity.setArtist(realmMusicEntity.getArtist());
        musicEntity.setMusicDemoLink(realmMusicEntity.getMusicDemoLink());
        musicEntity.setMusicFullLink(realmMusicEntity.getMusicFullLink());
        musicEntity.setMusicImage(realmMusicEntity.getMusicImage());
        musicEntity.setMusicLenght(realmMusicEntity.getMusicLenght());
        musicEntity.setMusicName(realmMusicEntity.getMusicName());
        musicEntity.setMusicPath(realmMusicEntity.getMusicPath());
        musicEntity.setMusicReleased(realmMusicEntity.getMusicReleased());
        musicEntity.setIsOnline(false);
        musicEntity.setIsFree(realmMusicEntity.getIsFree());
        musicEntity.setRingtoneAIS(realmMusicEntity.getRingtoneAIS());
        musicEntity.setRingtoneDtac(realmMusicEntity.getRingtoneDtac());
        musicEntity.setRingtoneTrue(realmMusicEntity.getRingtoneTrue());

        return musicEntity;
    }

    @Override
    public void onClick(View v) {
        // The size check keeps get(0) from throwing when nothing has been downloaded.
        if (v == txtPlay && realmMusicEntityList.size() > 0) {
            GotoPlayer(0);
        }
    }
    private void GotoPlayer(int position) {
        Functions.sendGoogleAnalyticsTag(activity, "MyMusic Tab MyDownload Music", realmMusicEntityList.get(position).getMusicName());
        List<MusicEntity> musicEntityList = new ArrayList<MusicEntity>();
        // Every row is converted, not just the chosen one; e.g. tapping row 2 of 5 sends five
        // entries with positionMusic 2.
        for (int i = 0; i < realmMusicEntityList.size(); i++) {
            musicEntityList.add(castToMusicObject(realmMusicEntityList.get(i)));
        }

        Fragment fragment = new MusicPlayerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("positionMusic", position);
        bundle.putInt("page", 2);
        // The list is sent as JSON because the Bundle carries only a string here.
        bundle.putString("data", new Gson().toJson(musicEntityList));
        fragment.setArguments(bundle);
        // Replaces the tab content with a fade and adds the change to the back stack, so Back
        // returns to this list.
        getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(android.R.anim.fade_in,
                        android.R.anim.fade_out)
                .replace(R.id.tab_content_main, fragment)
                .addToBackStack(null)
                .commit();

    }
}
