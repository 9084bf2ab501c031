/*
 * Lists every album stored in the local Realm database in a vertical RecyclerView and lets the
 * user open, delete or add one. realmAlbumObjectList is the single list shared by the adapter, the
 * touch listener and the reload and delete code, so a tapped position always indexes into it.
 * Tapping swaps in PlaylistDetailFragment with the album id, a long press asks for confirmation
 * before deleting, and the add button starts AddAlbumDialog. The list is reloaded from Realm on
 * every onResume, which is how albums added in the dialog show up on return.
 */
package com.valrorel.arco.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.valrorel.arco.R;
import com.valrorel.arco.adapter.MyPlaylistAdapter;
import com.valrorel.arco.customs.AbstractFragment;
import com.valrorel.arco.customs.RecyclerLongItemClickListener;
import com.valrorel.arco.dialog.AddAlbumDialog;
import com.valrorel.arco.model.RealmAlbumObject;
import com.valrorel.arco.utilities.Functions;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

public class MyPlaylistFragment extends AbstractFragment implements View.OnClickListener{

    private MyPlaylistAdapter myPlaylistAdapter;
    /**
     * Same instance handed to the adapter; it is refilled in place and never reassigned, so the
     * adapter keeps seeing current data.
     */
    private List<RealmAlbumObject> realmAlbumObjectList;

    private RecyclerView rvMyAlbum;
    private RecyclerView.LayoutManager mLayoutManager;
    private ImageView btnAddPlaylist;

    private Realm realm;

    @Override
    protected int setContentView() {
        return R.layout.layout_myplaylist;
    }

    @Override
    protected void bindActionbar(ImageView btnMenu, ImageView btnSearch, ImageView btnPlaylist, ImageView btnPoint) {

    }

    @Override
    protected void BindUI(View v) {
        btnAddPlaylist = (ImageView)v.findViewById(R.id.btnAddPlaylist);
        rvMyAlbum = (RecyclerView)v.findViewById(R.id.rvMyAlbum);
    }

    @Override
    protected void setupUI() {
        Functions.sendGoogleAnalyticsTag(activity, "MyMusic Tab MyAlbum", "");
        hideActionBar();
        // getMyAlbum and deleteAlbum both query and write through this instance.
        realm = Realm.getInstance(activity);

        realmAlbumObjectList = new ArrayList<>();

        rvMyAlbum.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(activity);
        rvMyAlbum.setLayoutManager(mLayoutManager);
        rvMyAlbum.addOnItemTouchListener(new RecyclerLongItemClickListener(activity, new RecyclerLongItemClickListener.SimpleOnItemClickListener(){
            @Override
            public void onItemClick(View childView, int position) {
                super.onItemClick(childView, position);

                // Call PlaylistDetail Fragment click album from my playlist
                Fragment fragment = new PlaylistDetailFragment();
                Bundle bundle = new Bundle();
                // The position is read from realmAlbumObjectList, which holds the same items the
                // adapter shows, and the id goes into the bundle under the key "albumid".
                bundle.putString("albumid", realmAlbumObjectList.get(position).getAlbumId());
                fragment.setArguments(bundle);

                // The detail fragment replaces the tab content and is put on the back stack, so
                // Back returns to this list.
                getActivity()
                        .getSupportFragmentManager()
                        .beginTransaction()
                        .setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
                        .replace(R.id.tab_content_main, fragment)
                        .addToBackStack(null)
                        .commit();
            }

            @Override
            public void onItemLongPress(View childView, final int position) {
                super.onItemLongPress(childView, position);

                new SweetAlertDialog(getActivity(), SweetAlertDialog.NORMAL_TYPE)
                        .setTitleText("Album")
                        .setContentText("Do you want to delete Album?")
                        .setCancelText("No")
                        .setConfirmText("Yes")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                // Deletion runs before the dialog closes; the cancel button only
                                // closes it.
                                deleteAlbum(position);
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

        myPlaylistAdapter = new MyPlaylistAdapter(activity, realmAlbumObjectList);
        rvMyAlbum.setAdapter(myPlaylistAdapter);



        btnAddPlaylist.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume picks up albums created in AddAlbumDialog while this fragment
        // was hidden.
        getMyAlbum();
    }

    private void getMyAlbum(){
        progressDialog.show();
        // No filter, so every stored album is listed.
        RealmResults<RealmAlbumObject> result = realm.where(RealmAlbumObject.class)
                .findAll();
        // The list is cleared and refilled rather than replaced, keeping the adapter bound to the
        // same object.
        realmAlbumObjectList.clear();
        realmAlbumObjectList.addAll(result);
        progressDialog.dismiss();
        myPlaylistAdapter.notifyDataSetChanged();
    }

    private void deleteAlbum(int position){

        // The album is fetched again from Realm by its AlbumId before it is removed.
        RealmAlbumObject realmAlbumObject = realm.where(RealmAlbumObject.class)
                .equalTo("AlbumId", realmAlbumObjectList.get(position).getAlbumId())
                .findFirst();

        // Realm only allows removal inside a write transaction.
        realm.beginTransaction();
        realmAlbumObject.removeFromRealm();
        realm.commitTransaction();

        // Reloading drops the removed album from the list and the adapter.
        getMyAlbum();
    }

    @Override
    public void onClick(View v) {
        // The fragment listens only on the add button, so this identity check is the whole
        // dispatch.
        if (v == btnAddPlaylist){
            Intent intent = new Intent(activity, AddAlbumDialog.class);
            startActivity(intent);
        }
    }
}
