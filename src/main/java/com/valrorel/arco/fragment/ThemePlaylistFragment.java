/*
 * Fetches all playlist categories once in setupUI and shows them in a vertical list, with the
 * playlists of the selected category in a two-column grid. positionCat is the shared selection: a
 * category tap updates it and rebuilds the grid adapter. A grid tap combines positionCat with the
 * grid position to find the playlistId that opens ThemePlaylistDetailFragment. After loading, the
 * middle category is preselected. The action bar opens the drawer, the premium screen, my music
 * for premium users, and search.
 */
package com.valrorel.arco.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.valrorel.arco.R;
import com.valrorel.arco.activity.MainActivity;
import com.valrorel.arco.activity.PremiumSubScriptActivity;
import com.valrorel.arco.adapter.ThemeImagePlaylistAdapter;
import com.valrorel.arco.adapter.ThemePlaylistAdapter;
import com.valrorel.arco.customs.AbstractFragment;
import com.valrorel.arco.customs.RecyclerItemClickListener;
import com.valrorel.arco.customs.SharedPrefs;
import com.valrorel.arco.model.MusicEntity;
import com.valrorel.arco.model.PlaylistDetailObject;
import com.valrorel.arco.model.PlaylistObject;
import com.valrorel.arco.model.ThemePlaylistObject;
import com.valrorel.arco.service.RetrofitBase;
import com.valrorel.arco.service.RetrofitService;
import com.valrorel.arco.utilities.UtilsNetwork;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ThemePlaylistFragment extends AbstractFragment {
    /**
     * Index of the category whose playlists fill the grid; grid taps read it to know which
     * category the tapped cell belongs to.
     */
    private int positionCat;

    //Category Playlist Adapter
    private RecyclerView rvCatPlaylist, rvCatAlbum;
    private ThemePlaylistAdapter themePlaylistAdapter;
    private ThemeImagePlaylistAdapter themeImagePlaylistAdapter;
    /**
     * The list instance given to themePlaylistAdapter; it is filled in place, and the grid
     * adapters are built from its entries' playlist data.
     */
    private List<PlaylistDetailObject> playListEntityList;

    @Override
    protected int setContentView() {
        return R.layout.layout_theme_playlist;
    }

    @Override
    protected void bindActionbar(ImageView btnMenu, ImageView btnSearch, ImageView btnPlaylist, ImageView btnPoint) {
        // Here the menu button opens the drawer through MainActivity instead of going back.
        btnMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainActivity) activity).openDrawer();
            }
        });

        btnPoint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //go to payment
                Intent intent = new Intent(activity, PremiumSubScriptActivity.class);
                startActivity(intent);
            }
        });

        btnPlaylist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same premium gate as the detail screen: only premium users reach
                // MyMusicFragment, and others get a warning.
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
                            }).show();
                }
            }
        });
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Search opens as a child fragment with no arguments.
                replaceChlidFragment(new SearchFragment(), null);
            }
        });
    }

    @Override
    protected void BindUI(View v) {
        rvCatPlaylist = (RecyclerView) v.findViewById(R.id.rvCatPlaylist);
        rvCatAlbum = (RecyclerView) v.findViewById(R.id.rvCatAlbum);
    }

    @Override
    protected void setupUI() {

        playListEntityList = new ArrayList<>();

        rvCatPlaylist.setHasFixedSize(true);
        // Categories stack in one vertical column.
        rvCatPlaylist.setLayoutManager(new LinearLayoutManager(activity));

        // The grid shows two columns and scrolls vertically.
        rvCatAlbum.setLayoutManager(new GridLayoutManager(activity, 2, LinearLayoutManager.VERTICAL, false));

        themePlaylistAdapter = new ThemePlaylistAdapter(activity, playListEntityList);
        rvCatPlaylist.setAdapter(themePlaylistAdapter);

        // A category tap moves the highlight and builds a new grid adapter over that category's
        // playlists; the previous grid adapter is not reused.
        rvCatPlaylist.addOnItemTouchListener(new RecyclerItemClickListener(activity, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                positionCat = position;
                themePlaylistAdapter.setSelecteditem(positionCat);
                themeImagePlaylistAdapter = new ThemeImagePlaylistAdapter(activity, playListEntityList.get(position).getPlayListData());
                rvCatAlbum.setAdapter(themeImagePlaylistAdapter);
            }
        }));

        rvCatAlbum.addOnItemTouchListener(new RecyclerItemClickListener(activity, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                // The grid position indexes into the selected category's playlist data. For
                // example, positionCat 1 and position 3 send the playListId of the fourth playlist
                // in the second category.
                bundle.putInt("playlistId", playListEntityList.get(positionCat).getPlayListData().get(position).getPlayListId());
                replaceChlidFragment(new ThemePlaylistDetailFragment(), bundle);
            }
        }));

        // Loading starts only after both lists have layout managers and the category adapter is
        // set, so the callback can fill them.
        getPlayList();
    }

    /**
     * Runs only when a connection is reported; the offline warning offers no retry.
     */
    private void getPlayList() {
        if (UtilsNetwork.isConnected(activity)) {
            progressDialog.show();
            RetrofitService service = RetrofitBase.getBuilder(activity).create(RetrofitService.class);
            Call<PlaylistObject> call = service.getPlayList();
            call.enqueue(new Callback<PlaylistObject>() {
                @Override
                public void onResponse(Call<PlaylistObject> call, Response<PlaylistObject> response) {
                    progressDialog.dismiss();
                    if (response.body() != null && response.body().isIsSuccess()) {
                        // Categories are appended to the list the category adapter already holds.
                        playListEntityList.addAll(response.body().getPlayList());
                        // The middle category is preselected by integer division: 5 categories
                        // give positionCat 2, 4 also give 2, and 0 give 0.
                        positionCat = playListEntityList.size() / 2;
                        themePlaylistAdapter.setSelecteditem(positionCat);
                        // With no category there is no grid to show.
                        if (!playListEntityList.isEmpty()) {
                            themeImagePlaylistAdapter = new ThemeImagePlaylistAdapter(activity, playListEntityList.get(positionCat).getPlayListData());
                            rvCatAlbum.setAdapter(themeImagePlaylistAdapter);
                        }
                    } else {
                        new SweetAlertDialog(activity, SweetAlertDialog.ERROR_TYPE)
                                .setTitleText(activity.getString(R.string.title_error))
                                .setContentText(response.body() != null ? response.body().getErrMessage() : response.message())
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismiss();
                                        // Confirming a failed response retries the whole fetch;
                                        // the failure branch below does the same for network
                                        // errors.
                                        getPlayList();
                                    }
                                }).show();
                    }
                }

                @Override
                public void onFailure(Call<PlaylistObject> call, Throwable t) {
                    progressDialog.dismiss();
                    new SweetAlertDialog(activity, SweetAlertDialog.ERROR_TYPE)
                            .setTitleText(activity.getString(R.string.title_error))
                            .setContentText(t.getMessage())
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismiss();
                                    getPlayList();
                                }
                            }).show();
                }
            });
        } else {
            new SweetAlertDialog(activity, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText(activity.getString(R.string.title_warning))
                    .setContentText(activity.getString(R.string.alert_network))
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                        }
                    }).show();
        }

    }

    /**
     * Copies each listed field into a new MusicEntity and sets isOnline to true, matching the copy
     * made on the detail screen.
     */
    private MusicEntity castToMusicObject(MusicEntity MusicEntityObject) {
        MusicEntity musicEntity = new MusicEntity();

        musicEntity.setMusicId(MusicEntityObject.getMusicId());
        musicEntity.setMusicFileName(MusicEntityObject.getMusicFileName());
        musicEntity.setArtist(MusicEntityObject.getArtist());
        musicEntity.setMusicDemoLink(MusicEntityObject.getMusicDemoLink());
        musicEntity.setMusicFullLink(MusicEntityObject.getMusicFullLink());
        musicEntity.setMusicImage(MusicEntityObject.getMusicImage());
        musicEntity.setMusicLenght(MusicEntityObject.getMusicLenght());
        musicEntity.setMusicName(MusicEntityObject.getMusicName());
        musicEntity.setMusicPath(MusicEntityObject.getMusicPath());
        musicEntity.setMusicReleased(MusicEntityObject.getMusicReleased());
        musicEntity.setIsOnline(true);
        musicEntity.setIsFree(MusicEntityObject.getIsFree());
        musicEntity.setRingtoneAIS(MusicEntityObject.getRingtoneAIS());
        musicEntity.setRingtoneDtac(MusicEntityObject.getRingtoneDtac());
        musicEntity.setRingtoneTrue(MusicEntityObject.getRingtoneTrue());

        return musicEntity;
    }
}
