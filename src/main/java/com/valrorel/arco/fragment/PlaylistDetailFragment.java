/*
 * Shows one locally stored playlist, looked up in Realm by the album id passed in the arguments,
 * with its cover as a round image and as a blurred background. Its songs fill an expanded list
 * view; tapping one converts the whole playlist into plain MusicEntity objects, serializes them as
 * JSON and opens the player fragment at that position. An add button, left visible only when the
 * playlist is empty, opens the song picker for the same album id.
 */
package com.valrorel.arco.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxStatus;
import com.androidquery.callback.BitmapAjaxCallback;
import com.google.gson.Gson;
import com.valrorel.arco.R;
import com.valrorel.arco.adapter.MySongListAdapter;
import com.valrorel.arco.customs.AbstractFragment;
import com.valrorel.arco.customs.Blur;
import com.valrorel.arco.customs.ExpandableHeightListView;
import com.valrorel.arco.model.MusicEntity;
import com.valrorel.arco.model.RealmAlbumObject;
import com.valrorel.arco.model.RealmMusicEntity;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import io.realm.Realm;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PlaylistDetailFragment extends AbstractFragment implements View.OnClickListener , AdapterView.OnItemClickListener {

    private CircleImageView imgMusic;
    private ImageView imgBg , btnAddMusic;
    private ExpandableHeightListView rvMyMusic;
    private MySongListAdapter mySongAdapter;
    /**
     * Key of the playlist in Realm; read from the albumid argument and passed on to the song
     * picker.
     */
    private String AlbumId;
    private Realm realm;
    /**
     * Playlist row found in Realm; its music list backs both the adapter and the conversion in
     * onItemClick.
     */
    private RealmAlbumObject realmAlbumObject;

    @Override
    protected int setContentView() {
        return R.layout.layout_playlist_detail;
    }

    @Override
    protected void bindActionbar(ImageView btnMenu, ImageView btnSearch, ImageView btnPlaylist, ImageView btnPoint) {

        // Only the menu button stays, turned into a back button.
        btnPlaylist.setVisibility(View.GONE);
        btnSearch.setVisibility(View.GONE);
        btnPoint.setVisibility(View.GONE);

        btnMenu.setImageResource(R.drawable.img_iph_navbar_icon_back);
        btnMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.onBackPressed();
            }
        });
    }

    @Override
    protected void BindUI(View v) {
        imgBg = (ImageView) v.findViewById(R.id.imgBg);
        btnAddMusic = (ImageView) v.findViewById(R.id.btnAddMusic);
        imgMusic = (CircleImageView) v.findViewById(R.id.imgMusic);
        rvMyMusic = (ExpandableHeightListView) v.findViewById(R.id.rvMyMusic);
    }

    @Override
    protected void setupUI() {
        // Stand-alone object replaced by the Realm lookup when arguments are present.
        realmAlbumObject = new RealmAlbumObject();
        realm = Realm.getInstance(activity);

        rvMyMusic.setExpanded(true);
        btnAddMusic.setOnClickListener(this);
        rvMyMusic.setOnItemClickListener(this);
        // Without arguments nothing is looked up, so no image is loaded and no adapter is set.
        if (getArguments() != null)
        {
            AlbumId = getArguments().getString("albumid");
            realmAlbumObject = realm.where(RealmAlbumObject.class).equalTo("AlbumId", AlbumId).findFirst();
            // The add button is hidden as soon as the playlist holds at least one song.
            if (realmAlbumObject.getMusicObjects().size() != 0)
                btnAddMusic.setVisibility(View.GONE);

            // The cover is a file path on the device; Picasso shows the default news image while
            // loading and if loading fails.
            File file = new File(realmAlbumObject.getAlbumImage());
            Picasso.with(activity).load(file)
                    .placeholder(R.drawable.default_img_news)
                    .error(R.drawable.default_img_news)
                    .into(imgMusic);


            AQuery aQuery = new AQuery(activity);
            // AQuery loads the same file with its memory cache flag on and target width 0, and the
            // callback blurs the bitmap with radius 20 before showing it as the background.
            aQuery.id(imgBg).image(file, true, 0, new BitmapAjaxCallback() {
                @Override
                protected void callback(String url, ImageView iv, Bitmap bm,
                                        AjaxStatus status) {
                    iv.setImageBitmap(Blur.fastblur(activity, bm, 20));
                }
            });
            // The adapter is given the Realm music list itself.
            mySongAdapter = new MySongListAdapter(activity, realmAlbumObject.getMusicObjects());
            rvMyMusic.setAdapter(mySongAdapter);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == btnAddMusic)
        {
            Bundle bundle = new Bundle();
            bundle.putString("albumid", AlbumId);
            replaceChlidFragment(new PlaylistSongFragment(), bundle);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Every stored song is copied into a plain MusicEntity so Gson can serialize the list; the
        // order matches the list view, so position still points at the tapped song.
        List<MusicEntity> musicEntityList = new ArrayList<>();
        for (int i = 0 ; i < realmAlbumObject.getMusicObjects().size(); i++)
        {
            musicEntityList.add(castToMusicObject(realmAlbumObject.getMusicObjects().get(i)));
        }
        Fragment fragment = new MusicPlayerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("positionMusic", position);
        // The player gets the tapped index, a page value of 2 and the whole playlist as JSON.
        bundle.putInt("page", 2);
        bundle.putString("data", new Gson().toJson(musicEntityList));
        fragment.setArguments(bundle);
        // Replaces the main tab content with a fade and adds the change to the back stack, so Back
        // returns to this playlist.
        getActivity().getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
                .replace(R.id.tab_content_main, fragment)
                .addToBackStack(null)
                .commit();
    }
    /**
     * Copies each field of a stored song into a new MusicEntity; isOnline is set to false rather
     * than copied.
     */
    private MusicEntity castToMusicObject(final RealmMusicEntity realmObject)
    {
        MusicEntity musicEntity = new MusicEntity();
        musicEntity.setMusicId(realmObject.getMusicId());
        musicEntity.setMusicFileName(realmObject.getMusicFileName());
        musicEntity.setArtist(realmObject.getArtist());
        musicEntity.setMusicDemoLink(realmObject.getMusicDemoLink());
        musicEntity.setMusicFullLink(realmObject.getMusicFullLink());
        musicEntity.setMusicImage(realmObject.getMusicImage());
        musicEntity.setMusicLenght(realmObject.getMusicLenght());
        musicEntity.setMusicName(realmObject.getMusicName());
        musicEntity.setMusicPath(realmObject.getMusicPath());
        musicEntity.setMusicReleased(realmObject.getMusicReleased());
        musicEntity.setIsOnline(false);
        musicEntity.setIsFree(realmObject.getIsFree());
        musicEntity.setRingtoneAIS(realmObject.getRingtoneAIS());
        musicEntity.setRingtoneDtac(realmObject.getRingtoneDtac());
        musicEntity.setRingtoneTrue(realmObject.getRingtoneTrue());
        return musicEntity;
    }
}
