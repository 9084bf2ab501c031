/*
 * Lists the playback history stored in Realm, last returned record first, and opens the player on
 * a tapped entry. setupUI creates the list, opens Realm and builds the adapter around that same
 * list; getMyHistory then fills it in place and notifies the adapter. A tap converts the whole
 * history into MusicEntity objects, serializes them with Gson and replaces the activity's main
 * content with the player, adding the change to the back stack. The action bar wiring matches the
 * favorites screen: premium users can open MyMusicFragment, others see a warning.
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

import com.google.gson.Gson;
import com.valrorel.arco.R;
import com.valrorel.arco.activity.MainActivity;
import com.valrorel.arco.activity.PremiumSubScriptActivity;
import com.valrorel.arco.adapter.MyHistoryAdapter;
import com.valrorel.arco.customs.AbstractFragment;
import com.valrorel.arco.customs.RecyclerItemClickListener;
import com.valrorel.arco.customs.SharedPrefs;
import com.valrorel.arco.model.MusicEntity;
import com.valrorel.arco.model.RealmHistoryEntity;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MyHistoryFragment extends AbstractFragment {
    private RecyclerView rvHistory;
    private MyHistoryAdapter myHistoryAdapter;
    /**
     * Shared with myHistoryAdapter by reference; getMyHistory clears and refills it, never
     * reassigns it.
     */
    private List<RealmHistoryEntity> realmHistoryEntities;
    /**
     * Opened in setupUI and queried by getMyHistory; it must exist before that call.
     */
    private Realm realm;

    private RecyclerView.LayoutManager mLayoutManager;

    @Override
    protected int setContentView() {
        return R.layout.layout_history;
    }

    @Override
    protected void bindActionbar(ImageView btnMenu, ImageView btnSearch, ImageView btnPlaylist, ImageView btnPoint) {
        // Search is hidden here; menu, points and playlist buttons get handlers.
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
                // The premium flag from SharedPrefs decides between opening MyMusicFragment and
                // showing a warning that only dismisses.
                if (SharedPrefs.getInstance(activity).getIsPrimium()) {
                    ((MainActivity) activity).switchContent(new MyMusicFragment());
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
            }
        });
    }

    @Override
    protected void BindUI(View v) {
        rvHistory = (RecyclerView) v.findViewById(R.id.rvHistory);
    }

    @Override
    protected void setupUI() {

        // The list must exist before the adapter below is built around it.
        realmHistoryEntities = new ArrayList<>();
        realm = Realm.getInstance(activity);

        rvHistory.setHasFixedSize(true);

        mLayoutManager = new LinearLayoutManager(activity);
        rvHistory.setLayoutManager(mLayoutManager);

        rvHistory.addOnItemTouchListener(new RecyclerItemClickListener(activity,

                new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {

                        // Builds the full list in the same order the adapter displays, so position
                        // selects the tapped song in the player.
                        List<MusicEntity> musicEntityList = new ArrayList<MusicEntity>();
                        for (int i = 0; i < realmHistoryEntities.size(); i++) {
                            musicEntityList.add(castToMusicObject(realmHistoryEntities.get(i)));
                        }

                        // The player gets its start index, a page value of 3 and the JSON list
                        // through its arguments.
                        Fragment fragment = new MusicPlayerFragment();
                        Bundle bundle = new Bundle();
                        bundle.putInt("positionMusic", position);
                        bundle.putInt("page", 3);
                        bundle.putString("data", new Gson().toJson(musicEntityList));
                        fragment.setArguments(bundle);

                        // Replaces the activity's main container rather than a child container.
                        // Adding to the back stack lets Back return to this list.
                        getActivity().getSupportFragmentManager().beginTransaction()
                                .setCustomAnimations(android.R.anim.fade_in
                                        , android.R.anim.fade_out)
                                .replace(R.id.tab_content_main, fragment)
                                .addToBackStack(null)
                                .commit();

                    }
                }));

        myHistoryAdapter = new MyHistoryAdapter(activity, realmHistoryEntities);
        rvHistory.setAdapter(myHistoryAdapter);

        // Runs last, after the adapter is attached, so its notifyDataSetChanged reaches the view.
        getMyHistory();

    }

    private void getMyHistory() {

        // The query is synchronous, so the dialog is shown and dismissed within this call.
        progressDialog.show();
        RealmResults<RealmHistoryEntity> result = realm.where(RealmHistoryEntity.class).findAll();

        // Clearing first keeps repeated loads from duplicating entries.
        realmHistoryEntities.clear();
        realmHistoryEntities.addAll(result);
        // Reverses the findAll order, so records X, Y, Z display as Z, Y, X and index 0 is Z.
        Collections.reverse(realmHistoryEntities);
        progressDialog.dismiss();
        myHistoryAdapter.notifyDataSetChanged();
    }


    /**
     * Field-by-field copy into a MusicEntity for the player's list. The online flag comes from the
     * stored record.
     */
    private MusicEntity castToMusicObject(RealmHistoryEntity realmHistoryEntity) {

        MusicEntity musicEntity = new MusicEntity();

        musicEntity.setMusicId(realmHistoryEntity.getMusicId());
        musicEntity.setMusicFileName(realmHistoryEntity.getMusicFileName());
        musicEntity.setArtist(realmHistoryEntity.getArtist());
        musicEntity.setMusicDemoLink(realmHistoryEntity.getMusicDemoLink());
        musicEntity.setMusicFullLink(realmHistoryEntity.getMusicFullLink());
        musicEntity.setMusicImage(realmHistoryEntity.getMusicImage());
        musicEntity.setMusicLenght(realmHistoryEntity.getMusicLenght());
        musicEntity.setMusicName(realmHistoryEntity.getMusicName());
        musicEntity.setMusicPath(realmHistoryEntity.getMusicPath());
        musicEntity.setMusicReleased(realmHistoryEntity.getMusicReleased());
        musicEntity.setIsOnline(realmHistoryEntity.isOnline());
        musicEntity.setIsFree(realmHistoryEntity.getIsFree());
        musicEntity.setRingtoneAIS(realmHistoryEntity.getRingtoneAIS());
        musicEntity.setRingtoneDtac(realmHistoryEntity.getRingtoneDtac());
        musicEntity.setRingtoneTrue(realmHistoryEntity.getRingtoneTrue());

        return musicEntity;

    }
}
