/*
 * Shows the favorite songs stored in the local Realm database as a list, newest-returned first,
 * and lets the user play or delete them. setupUI opens Realm, creates the list and hands that same
 * list to the adapter, then loads it with getMyFavMusic. A tap copies every favorite into
 * MusicEntity objects, serializes them to JSON and opens the player at the tapped position. A
 * confirmed long press deletes the matching record inside a write transaction and reloads the
 * list. The action bar's playlist button leads to MyMusicFragment only for premium users.
 */
package com.valrorel.arco.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.gson.Gson;
import com.valrorel.arco.R;
import com.valrorel.arco.activity.MainActivity;
import com.valrorel.arco.activity.PremiumSubScriptActivity;
import com.valrorel.arco.adapter.FavoriteMusicAdapter;
import com.valrorel.arco.customs.AbstractFragment;
import com.valrorel.arco.customs.RecyclerLongItemClickListener;
import com.valrorel.arco.customs.SharedPrefs;
import com.valrorel.arco.model.MusicEntity;
import com.valrorel.arco.model.RealmFavoriteMusic;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MyFavoriteMusicFragment extends AbstractFragment {

    private RecyclerView rvFavMusuic;
    private FavoriteMusicAdapter favoriteMusicAdapter;
    /**
     * Backing list for favoriteMusicAdapter. The adapter is built from this same reference, so
     * getMyFavMusic refills it in place rather than replacing it.
     */
    private List<RealmFavoriteMusic> realmFavoriteMusics;
    /**
     * Opened in setupUI; the load, the tap handler's data and deleteMyMusic all read through this
     * one instance.
     */
    private Realm realm;

    private RecyclerView.LayoutManager mLayoutManager;

    @Override
    protected int setContentView() {
        return R.layout.layout_favovrite_music;
    }

    @Override
    protected void bindActionbar(ImageView btnMenu, ImageView btnSearch,
                                 ImageView btnPlaylist, ImageView btnPoint) {
        // Search has no use on this screen, so its button is hidden while the other three are
        // wired.
        btnSearch.setVisibility(View.GONE);
        btnMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) activity).openDrawer();
            }
        });
        btnPoint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, PremiumSubScriptActivity.class);
                startActivity(intent);
            }
        });
        btnPlaylist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only premium users reach MyMusicFragment. Everyone else gets a warning dialog
                // whose confirm button just closes it.
                if(SharedPrefs.getInstance(activity).getIsPrimium()){
                    ((MainActivity) activity).switchContent(new MyMusicFragment());
                }else{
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
            }
        });

    }

    @Override
    protected void BindUI(View v) {

        rvFavMusuic = (RecyclerView) v.findViewById(R.id.rvFavMusuic);

    }

    @Override
    protected void setupUI() {

        // Must be set before getMyFavMusic runs at the end of setupUI, which queries through it.
        realm = Realm.getInstance(activity);
        // Created before the adapter at the end of setup, because the adapter keeps this reference
        // for its whole life.
        realmFavoriteMusics = new ArrayList<>();

        rvFavMusuic.setHasFixedSize(true);

        mLayoutManager = new LinearLayoutManager(activity);
        rvFavMusuic.setLayoutManager(mLayoutManager);

        rvFavMusuic.addOnItemTouchListener(new RecyclerLongItemClickListener(activity,
                new RecyclerLongItemClickListener.SimpleOnItemClickListener(){
                    @Override
                    public void onItemClick(View childView, int position) {
                        super.onItemClick(childView, position);
                        // The player receives the whole favorites list, not just the tapped row,
                        // in the same reversed order the adapter shows. So position indexes the
                        // same song. For example, with three favorites, tapping row 1 sends the
                        // second entry of the reversed list as positionMusic 1.
                        List<MusicEntity> musicEntityListTotal = new ArrayList<>();
                        for (int i = 0; i < realmFavoriteMusics.size(); i++) {
                            musicEntityListTotal.add(castToMusicObject(realmFavoriteMusics.get(i)));
                        }

                        Bundle bundle = new Bundle();
                        // Sends page 1 here; the history screens send 3 for the same key.
                        bundle.putInt("page", 1);
                        // The list travels as a Gson JSON string because a Bundle cannot hold the
                        // objects directly.
                        bundle.putString("data", new Gson().toJson(musicEntityListTotal));
                        bundle.putInt("positionMusic",position);
                        replaceChlidFragment(new MusicPlayerFragment(), bundle);
                    }

                    @Override
                    public void onItemLongPress(View childView, final int position) {
                        super.onItemLongPress(childView, position);
                        // Deletion happens only after the user confirms. "No" cancels the dialog
                        // and leaves the list untouched.
                        new SweetAlertDialog(getActivity(), SweetAlertDialog.NORMAL_TYPE)
                                .setTitleText("Album")
                                .setContentText("Do you want to delete Music?")
                                .setCancelText("No")
                                .setConfirmText("Yes")
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        // position is final so the inner confirm listener can
                                        // capture the row that was long-pressed.
                                        deleteMyMusic(position);
                                        sweetAlertDialog.dismiss();
                                    }
                                })
                                .showCancelButton(true)
                                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        sDialog.cancel();
                                    }
                                })
                                .show();
                    }
                }));

        // The adapter is attached while the list is still empty; getMyFavMusic fills it and
        // notifies.
        favoriteMusicAdapter = new FavoriteMusicAdapter(activity, realmFavoriteMusics);
        rvFavMusuic.setAdapter(favoriteMusicAdapter);

        getMyFavMusic();
    }

    private void getMyFavMusic(){

        // The query below runs synchronously, so the dialog is shown and dismissed within this one
        // call.
        progressDialog.show();
        RealmResults<RealmFavoriteMusic> result = realm.where(RealmFavoriteMusic.class).findAll();

        // Clearing first keeps a reload after a delete from duplicating rows already in the list.
        realmFavoriteMusics.clear();
        realmFavoriteMusics.addAll(result);
        // Reverses the order findAll returned, so the last record comes first. Records A, B, C
        // appear as C, B, A.
        Collections.reverse(realmFavoriteMusics);
        progressDialog.dismiss();
        favoriteMusicAdapter.notifyDataSetChanged();
    }

    private void deleteMyMusic(int position){

        // Looks up the record by the MusicId of the row at position, converted with
        // Integer.valueOf for the query. Only the first match is taken, so if two favorites share
        // an id, one of them is removed per delete.
        RealmFavoriteMusic favoriteMusic = realm.where(RealmFavoriteMusic.class)
                .equalTo("MusicId", Integer.valueOf(realmFavoriteMusics.get(position).getMusicId())).findFirst();
        // Realm allows removal only inside a write transaction, so the removal sits between begin
        // and commit.
        realm.beginTransaction();
        // remove single match
        favoriteMusic.removeFromRealm();
        realm.commitTransaction();

        // Reloads from Realm so the list and its positions match the database after the removal.
        getMyFavMusic();
    }

    /**
     * Copies each field of the stored favorite into a new MusicEntity, the type the player's JSON
     * list holds.
     */
    private MusicEntity castToMusicObject(RealmFavoriteMusic realmFavoriteMusic){

        MusicEntity musicEntity = new MusicEntity();

        musicEntity.setMusicId(realmFavoriteMusic.getMusicId());
        musicEntity.setMusicFileName(realmFavoriteMusic.getMusicFileName());
        musicEntity.setArtist(realmFavoriteMusic.getArtist());
        musicEntity.setMusicDemoLink(realmFavoriteMusic.getMusicDemoLink());
        musicEntity.setMusicFullLink(realmFavoriteMusic.getMusicFullLink());
        musicEntity.setMusicImage(realmFavoriteMusic.getMusicImage());
        musicEntity.setMusicLenght(realmFavoriteMusic.getMusicLenght());
        musicEntity.setMusicName(realmFavoriteMusic.getMusicName());
        musicEntity.setMusicPath(realmFavoriteMusic.getMusicPath());
        musicEntity.setMusicReleased(realmFavoriteMusic.getMusicReleased());
        // Every favorite is marked online, unlike the history screens, which copy the stored flag.
        musicEntity.setIsOnline(true);
        musicEntity.setIsFree(realmFavoriteMusic.getIsFree());
        musicEntity.setRingtoneAIS(realmFavoriteMusic.getRingtoneAIS());
        musicEntity.setRingtoneDtac(realmFavoriteMusic.getRingtoneDtac());
        musicEntity.setRingtoneTrue(realmFavoriteMusic.getRingtoneTrue());

        return musicEntity;
    }
}
