/*
 * Hosts the My Music screen: a card for the first history entry and two tabs that load a playlist
 * or download fragment into a child container. setupUI hides the shared action bar and wires its
 * own menu and points buttons from the layout. It sets the tab listener, then checks the download
 * tab, and finally loads the history. Tapping the card opens the player at index 0 with the whole
 * history list. When the history is empty, the card is hidden.
 */
package com.valrorel.arco.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.valrorel.arco.R;
import com.valrorel.arco.activity.MainActivity;
import com.valrorel.arco.activity.PremiumSubScriptActivity;
import com.valrorel.arco.customs.AbstractFragment;
import com.valrorel.arco.model.MusicEntity;
import com.valrorel.arco.model.RealmHistoryEntity;
import com.valrorel.arco.utilities.Functions;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MyMusicFragment extends AbstractFragment implements View.OnClickListener {

    /**
     * Public and static, so other code can reach the current tab group. It holds the view from the
     * most recent BindUI.
     */
    public static RadioGroup radioGroup;
    private ImageView btnMenu,btnPoint,imgNum,imgMusic;
    private TextView txtAetist,txtName;
    private LinearLayout llMusic;

    private Realm realm;
    /**
     * History in display order; index 0 is the entry shown on the card and the one the player
     * starts at.
     */
    private List<RealmHistoryEntity> realmHistoryEntities;

    @Override
    protected int setContentView() {
        return R.layout.layout_mymusic;
    }

    @Override
    protected void bindActionbar(ImageView btnMenu, ImageView btnSearch, ImageView btnPlaylist, ImageView btnPoint) {
    }

    @Override
    protected void BindUI(View v) {
        btnMenu = (ImageView) v.findViewById(R.id.btnMenu);
        btnPoint = (ImageView) v.findViewById(R.id.btnPoint);
        radioGroup = (RadioGroup) v.findViewById(R.id.radioGroup);
        imgNum = (ImageView) v.findViewById(R.id.imgNum);
        imgMusic = (ImageView) v.findViewById(R.id.imgMusic);
        txtAetist = (TextView) v.findViewById(R.id.txtAetist);
        txtName = (TextView) v.findViewById(R.id.txtName);
        llMusic = (LinearLayout) v.findViewById(R.id.llMusic);
    }

    @Override
    protected void setupUI() {

        Functions.sendGoogleAnalyticsTag(activity, "MyMusic", "");

        realmHistoryEntities = new ArrayList<>();
        realm = Realm.getInstance(activity);

        hideActionBar();

        btnMenu.setOnClickListener(this);
        btnPoint.setOnClickListener(this);
        llMusic.setOnClickListener(this);

        // The listener must be set before the check below. Otherwise the initial check would not
        // load any tab fragment.
        radioGroup.setOnCheckedChangeListener(tabSelect);
        // Checking the download tab fires tabSelect, which loads MyDownloadFragment into the child
        // container.
        setStateRadio(R.id.rbDownload);

        getMyHistory();
    }

    private RadioGroup.OnCheckedChangeListener tabSelect = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {

            // Ids other than the two tabs are ignored, leaving the current child fragment in
            // place.
            switch (checkedId) {
                case R.id.rbPlaylist:
                    replaceTab(new MyPlaylistFragment());
                    break;
                case R.id.rbDownload:
                    replaceTab(new MyDownloadFragment());
                    break;
            }
        }

    };

    /**
     * Uses the child fragment manager and adds no back stack entry, so switching tabs never stacks
     * screens.
     */
    private void replaceTab(Fragment fragment) {
        FragmentManager fragmentManager = getChildFragmentManager();
        fragmentManager.beginTransaction().replace(R.id.main_mymusic_content, fragment).commit();

    }

    @Override
    public void onClick(View v) {

        if(v == btnMenu){
            ((MainActivity) activity).openDrawer();
        }else if(v==btnPoint){
            Intent intent = new Intent(activity,PremiumSubScriptActivity.class);
            activity.startActivity(intent);
        }else if(v == llMusic){

            // Sends the full history, not just the card's song. positionMusic 0 points at the
            // first entry, the one the card shows.
            List<MusicEntity> musicEntityList = new ArrayList<MusicEntity>();
            for (int i = 0; i < realmHistoryEntities.size(); i++) {
                musicEntityList.add(castToMusicObject(realmHistoryEntities.get(i)));
            }

            Fragment fragment = new MusicPlayerFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("positionMusic", 0);
            // Uses page 3, the same value the history screen sends.
            bundle.putInt("page", 3);
            bundle.putString("data", new Gson().toJson(musicEntityList));
            fragment.setArguments(bundle);

            // Replaces the activity's main container and adds to the back stack, so Back returns
            // to this screen.
            getActivity().getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(android.R.anim.fade_in
                            , android.R.anim.fade_out)
                    .replace(R.id.tab_content_main, fragment)
                    .addToBackStack(null)
                    .commit();

        }
    }

    /**
     * RadioGroup.check fires tabSelect only when the id differs from the current selection.
     */
    public void setStateRadio(int id) {
        radioGroup.check(id);
    }

    private void getMyHistory() {

        progressDialog.show();
        RealmResults<RealmHistoryEntity> result = realm.where(RealmHistoryEntity.class).findAll();

        realmHistoryEntities.clear();
        realmHistoryEntities.addAll(result);
        // Reversing puts the last record findAll returned at index 0, which the card then
        // displays.
        Collections.reverse(realmHistoryEntities);
        progressDialog.dismiss();

        // With no history there is nothing for the card or the player, so the card is hidden and
        // cannot be tapped.
        if(result.size() > 0) {
            imageLoader.displayImage(realmHistoryEntities.get(0).getMusicImage(), imgMusic);
            txtName.setText(realmHistoryEntities.get(0).getMusicName());
            txtAetist.setText(realmHistoryEntities.get(0).getArtist());
        }else{
            llMusic.setVisibility(View.GONE);
        }
    }

    /**
     * Copies each stored field into a new MusicEntity, keeping the record's own online flag.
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
