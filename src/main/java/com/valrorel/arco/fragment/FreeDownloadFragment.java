/*
 * Lists free songs and popular songs fetched page by page from the server, the free songs in a
 * vertical list and the popular ones in a horizontal row. setupUI creates both lists, binds an
 * adapter to each and requests page 1; each successful response appends to both lists and notifies
 * the adapters. Pulling down from the top empties the lists and reloads page 1, and pulling up
 * from the bottom asks for the next page. Tapping any song wraps a copy of it in a one-song
 * playlist and opens the music player with it.
 */
package com.valrorel.arco.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.gson.Gson;
import com.valrorel.arco.R;
import com.valrorel.arco.activity.MainActivity;
import com.valrorel.arco.activity.PremiumSubScriptActivity;
import com.valrorel.arco.adapter.FreeDownloadAdapter;
import com.valrorel.arco.adapter.PopularFreeAdapter;
import com.valrorel.arco.customs.AbstractFragment;
import com.valrorel.arco.customs.ExpandableHeightListView;
import com.valrorel.arco.customs.RecyclerItemClickListener;
import com.valrorel.arco.customs.SharedPrefs;
import com.valrorel.arco.model.FreeObject;
import com.valrorel.arco.model.MusicEntity;
import com.valrorel.arco.service.RetrofitBase;
import com.valrorel.arco.service.RetrofitService;
import com.valrorel.arco.utilities.UtilsNetwork;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class         FreeDownloadFragment extends AbstractFragment implements SwipyRefreshLayout.OnRefreshListener {
    private ExpandableHeightListView lvFree;
    private RecyclerView rvPopular;
    private FreeDownloadAdapter freeDownloadAdapter;
    private PopularFreeAdapter popularFreeAdapter;
    private SwipyRefreshLayout mSwipyRefreshLayout;
    /**
     * Page number sent with each request: starts at 1, is reset to 1 by a top swipe and is raised
     * by one by a bottom swipe while connected.
     */
    private int PageIndex = 1;
    /**
     * onRefresh ignores every swipe while this is true.
     */
    private boolean isLoad = false;

    /**
     * Passed to the two adapters in setupUI; each change to them is followed by a notify call so
     * the views redraw.
     */
    private List<MusicEntity> popularMusicList, freeMusicList;

    @Override
    protected int setContentView() {
        return R.layout.layout_free_download;
    }

    @Override
    protected void bindActionbar(ImageView btnMenu,
                                 ImageView btnSearch, ImageView btnPlaylist, ImageView btnPoint) {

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

                // Only premium users can open their music list; others get a warning whose confirm
                // button just closes it.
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
        // Unlike the event screen, search stays visible here and opens as a child fragment with no
        // arguments.
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                replaceChlidFragment(new SearchFragment(), null);

            }
        });
    }

    @Override
    protected void BindUI(View v) {
        lvFree = (ExpandableHeightListView) v.findViewById(R.id.lvFree);
        rvPopular = (RecyclerView) v.findViewById(R.id.rvPopular);
        mSwipyRefreshLayout = (SwipyRefreshLayout) v.findViewById(R.id.swipyrefreshlayout);
    }

    @Override
    protected void setupUI() {
        // The lists must exist before the adapters are built from them.
        popularMusicList = new ArrayList<>();
        freeMusicList = new ArrayList<>();

        // Popular songs scroll sideways in a single row.
        rvPopular.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        lvFree.setExpanded(true);
        mSwipyRefreshLayout.setOnRefreshListener(this);
        freeDownloadAdapter = new FreeDownloadAdapter(activity, freeMusicList);
        lvFree.setAdapter(freeDownloadAdapter);
        popularFreeAdapter = new PopularFreeAdapter(activity, popularMusicList);
        rvPopular.setAdapter(popularFreeAdapter);

        // Retrofit delivers the answer later on the main thread, so the click listeners below are
        // set before any item can appear.
        postFreeDownload();
        lvFree.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each tap builds a one-song playlist from a copy of the tapped song and starts
                // playback at index 0; "page" 4 is passed to the player unchanged.
                List<MusicEntity> musicEntityListTotal = new ArrayList<>();
                musicEntityListTotal.add(castToMusicObject(freeMusicList.get(position)));
                Bundle bundle = new Bundle();
                bundle.putInt("page", 4);
                // The playlist is passed as a Gson JSON string under "data", so MusicEntity must
                // serialize with Gson.
                bundle.putString("data", new Gson().toJson(musicEntityListTotal));
                bundle.putInt("positionMusic", 0);
                replaceChlidFragment(new MusicPlayerFragment(), bundle);
            }
        });

        // Same handling as the free list, but the position indexes popularMusicList.
        rvPopular.addOnItemTouchListener(new RecyclerItemClickListener(activity, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                List<MusicEntity> musicEntityListTotal = new ArrayList<>();
                musicEntityListTotal.add(castToMusicObject(popularMusicList.get(position)));
                Bundle bundle = new Bundle();
                bundle.putInt("page", 4);
                bundle.putString("data", new Gson().toJson(musicEntityListTotal));
                bundle.putInt("positionMusic", 0);
                replaceChlidFragment(new MusicPlayerFragment(), bundle);
            }
        }));
    }


    /**
     * Requests page PageIndex and appends its free and popular songs. An error shows a dialog
     * whose confirm button retries the same page, since PageIndex is unchanged; offline only a
     * warning appears, with no retry.
     */
    private void postFreeDownload() {
        if (UtilsNetwork.isConnected(activity)) {
            progressDialog.show();
            RetrofitService service = RetrofitBase.getBuilder(activity).create(RetrofitService.class);
            Call<FreeObject> call = service.postFreeDownload(PageIndex);
            call.enqueue(new Callback<FreeObject>() {
                             @Override
                             public void onResponse(Call<FreeObject> call, Response<FreeObject> response) {
                                 progressDialog.dismiss();
                                 // A null body and an unsuccessful flag both go to the error
                                 // dialog, which prefers the server's message when a body exists.
                                 if (response.body() != null && response.body().isIsSuccess()) {

                                     // Each page appends to both lists, so after two pages with 5
                                     // popular songs each the row holds 10.
                                     freeMusicList.addAll(response.body().getMusic());
                                     freeDownloadAdapter.notifyDataSetChanged();
                                     popularMusicList.addAll(response.body().getPopular());
                                     popularFreeAdapter.notifyDataSetChanged();
                                 } else {
                                     new SweetAlertDialog(activity, SweetAlertDialog.ERROR_TYPE)
                                             .setTitleText(activity.getString(R.string.title_error))
                                             .setContentText(response.body() != null ? response.body().getErrMessage() : response.message())
                                             .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                 @Override
                                                 public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                     sweetAlertDialog.dismiss();
                                                     postFreeDownload();
                                                 }
                                             })
                                             .show();
                                 }
                             }

                             @Override
                             public void onFailure(Call<FreeObject> call, Throwable t) {
                                 progressDialog.dismiss();
                                 new SweetAlertDialog(activity, SweetAlertDialog.ERROR_TYPE)
                                         .setTitleText(activity.getString(R.string.title_error))
                                         .setContentText(t.getMessage())
                                         .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                             @Override
                                             public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                 sweetAlertDialog.dismiss();
                                                 postFreeDownload();
                                             }
                                         })
                                         .show();
                             }
                         }

            );
        } else {
            new SweetAlertDialog(activity, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText(activity.getString(R.string.title_warning))
                    .setContentText(activity.getString(R.string.alert_network))
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                        }
                    })
                    .show();

        }
    }

    /**
     * Copies the listed fields into a new MusicEntity, leaving the list item itself unchanged; any
     * field not set here keeps MusicEntity's default.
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
        // Marked online regardless of the source entry's value.
        musicEntity.setIsOnline(true);
        musicEntity.setIsFree(MusicEntityObject.getIsFree());
        musicEntity.setRingtoneAIS(MusicEntityObject.getRingtoneAIS());
        musicEntity.setRingtoneDtac(MusicEntityObject.getRingtoneDtac());
        musicEntity.setRingtoneTrue(MusicEntityObject.getRingtoneTrue());
        return musicEntity;
    }

    /**
     * Handles both swipe directions; the refresh indicator is switched off right after the request
     * is queued, not when it answers.
     */
    @Override
    public void onRefresh(SwipyRefreshLayoutDirection swipyRefreshLayoutDirection) {
        if (!isLoad) {
            if (swipyRefreshLayoutDirection == SwipyRefreshLayoutDirection.TOP) {
                // Top swipe: the lists are emptied before the request and refilled only when it
                // succeeds; the views show the emptying at once.
                freeMusicList.clear();
                popularMusicList.clear();
                freeDownloadAdapter.notifyDataSetChanged();
                popularFreeAdapter.notifyDataSetChanged();
                // Reset after clearing so the reload starts again from the first page.
                PageIndex = 1;
                postFreeDownload();
                mSwipyRefreshLayout.setRefreshing(false);
            } else {
                // Bottom swipe: after pages 1 and 2 have loaded, this requests page 3 and appends
                // it. The page is counted only when it can be asked for.
                if (UtilsNetwork.isConnected(activity)) {
                    PageIndex = PageIndex + 1;
                }
                // Offline, the page number stays put and postFreeDownload shows the network
                // warning.
                postFreeDownload();
                mSwipyRefreshLayout.setRefreshing(false);
            }
        }


    }

}
