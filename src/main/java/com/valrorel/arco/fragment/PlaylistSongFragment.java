/*
 * Lets the user pick songs for one playlist from every song stored in Realm. setupUI loads all
 * songs into a list shared with the adapter, clearing each song's selection flag first, and reads
 * the album id from the arguments. The tick button then collects the songs whose flag is set,
 * stores them as the playlist's song list in one Realm transaction, and goes back.
 */
package com.valrorel.arco.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.valrorel.arco.R;
import com.valrorel.arco.adapter.MyPlaylistSongAdapter;
import com.valrorel.arco.customs.AbstractFragment;
import com.valrorel.arco.model.RealmAlbumObject;
import com.valrorel.arco.model.RealmMusicEntity;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;

public class PlaylistSongFragment extends AbstractFragment {

    private RecyclerView rvMusic;
    private Realm realm;
    /**
     * Holds every stored song; the adapter shows it and the tick handler reads the selection flags
     * from it.
     */
    private RealmList<RealmMusicEntity> realmMusicEntityList;
    private RecyclerView.LayoutManager mLayoutManager;
    private MyPlaylistSongAdapter myPlaylistSongAdapter;
    private String AlbumId;
    @Override
    protected int setContentView() {
        return R.layout.layout_playlist_song;
    }

    @Override
    protected void bindActionbar(ImageView btnMenu, ImageView btnSearch, ImageView btnPlaylist, ImageView btnPoint) {

        btnMenu.setImageResource(R.drawable.img_iph_navbar_icon_back);
        btnMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.onBackPressed();
            }
        });

        // The search button is reused as a confirm tick.
        btnSearch.setImageResource(R.drawable.img_tick);
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RealmAlbumObject realmAlbumObject = realm.where(RealmAlbumObject.class).equalTo("AlbumId", AlbumId).findFirst();
                // Flagged songs are kept in the order of the full list, and they replace the
                // playlist's earlier songs rather than being added to them.
                RealmList<RealmMusicEntity> musicEntityRealmList = new RealmList<>();
                for (int i = 0 ; i < realmMusicEntityList.size(); i++) {
                    Log.e("btnSearch", ""+realmMusicEntityList.get(i).isMusicSelect());
                    if (realmMusicEntityList.get(i).isMusicSelect())
                        musicEntityRealmList.add(realmMusicEntityList.get(i));
                }
                // Changing a managed Realm object must happen inside a transaction.
                realm.beginTransaction();
                realmAlbumObject.setMusicObjects(musicEntityRealmList);
                realm.commitTransaction();
                activity.onBackPressed();
            }
        });
    }

    @Override
    protected void BindUI(View v) {
        rvMusic = (RecyclerView) v.findViewById(R.id.rvMusic);
    }

    @Override
    protected void setupUI() {
        realmMusicEntityList = new RealmList<RealmMusicEntity>();
        realm = Realm.getInstance(activity);

        rvMusic.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(activity);
        rvMusic.setLayoutManager(mLayoutManager);
        myPlaylistSongAdapter = new MyPlaylistSongAdapter(activity, realmMusicEntityList);
        rvMusic.setAdapter(myPlaylistSongAdapter);
        getMyMusic();

        // AlbumId is read after the songs load; it is only needed when the tick is pressed.
        if (getArguments() != null)
        {
            AlbumId = getArguments().getString("albumid");
        }

    }

    /**
     * Loads all stored songs on the calling thread, so the progress dialog is shown and dismissed
     * within this one call.
     */
    private void getMyMusic() {

        progressDialog.show();
        RealmResults<RealmMusicEntity> result = realm.where(RealmMusicEntity.class).findAll();
        // Ticks left from an earlier visit are cleared, so only what is ticked now is saved.
        realm.beginTransaction();
        for (RealmMusicEntity music : result) music.setIsMusicSelect(false);
        realm.commitTransaction();
        // Clearing before addAll keeps a repeated call from listing each song twice.
        realmMusicEntityList.clear();
        realmMusicEntityList.addAll(result);
        progressDialog.dismiss();
        myPlaylistSongAdapter.notifyDataSetChanged();
    }
}
