/*
 * Builds a music catalogue screen with a type spinner, a banner list, a paged track list, a
 * horizontal album row and a featured-track header, all filled from server calls. setupUI hands
 * each adapter its list, then requests the music types. A spinner selection or a top pull clears
 * the lists and asks for page 1 of the chosen type, and postMusicList fills every list and the
 * header from that answer. A bottom pull raises the page and appends only tracks. Taps open the
 * album, player, search, premium or drawer screens, and isLoad keeps swipes from overlapping a
 * list request.
 */
package com.valrorel.arco.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.gson.Gson;
import com.valrorel.arco.R;
import com.valrorel.arco.activity.MainActivity;
import com.valrorel.arco.activity.PremiumSubScriptActivity;
import com.valrorel.arco.adapter.AlbumMusicAdapter;
import com.valrorel.arco.adapter.BannerAdapter;
import com.valrorel.arco.adapter.MusicAdapter;
import com.valrorel.arco.adapter.TypeSpinnerAdapter;
import com.valrorel.arco.customs.AbstractFragment;
import com.valrorel.arco.customs.ExpandableHeightListView;
import com.valrorel.arco.customs.RecyclerItemClickListener;
import com.valrorel.arco.customs.SharedPrefs;
import com.valrorel.arco.model.AlbumEntity;
import com.valrorel.arco.model.BannerEntity;
import com.valrorel.arco.model.MusicEntity;
import com.valrorel.arco.model.MusicTypeListObject;
import com.valrorel.arco.model.MusiclistObject;
import com.valrorel.arco.service.RetrofitBase;
import com.valrorel.arco.service.RetrofitService;
import com.valrorel.arco.utilities.Functions;
import com.valrorel.arco.utilities.UtilsNetwork;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * setupUI creates the four lists once and passes them to their adapters. After that they are only
 * cleared and appended in place, each time followed by notifyDataSetChanged, so the views keep
 * showing the same list objects.
 */
public class MusicFragment extends AbstractFragment implements View.OnClickListener, SwipyRefreshLayout.OnRefreshListener {
    private RecyclerView rvAlbumMusic;
    private ImageView imgMusic;
    private TextView txtName, txtAetist, txtMusicLenght, txtMusicReleased;
    private LinearLayout llNewsMusic;
    private SwipyRefreshLayout mSwipyRefreshLayout;

    private ExpandableHeightListView lvMusic, lvBanner;
    private MusicAdapter musicAdapter;
    private AlbumMusicAdapter albumMusicAdapter;
    private TypeSpinnerAdapter typeSpinnerAdapter;
    private BannerAdapter bannerAdapter;

    private List<BannerEntity> bannerAdsEntityList;
    private List<MusicEntity> musicListEntityList;
    private List<AlbumEntity> albumEntityList;
    private List<MusicTypeListObject.TypeListEntity> typeListEntityList;

    /**
     * Holds the last successful list response. It starts as an empty object, so the featured-track
     * tap can query it before any load. Its getMusic may then be null, which onClick checks.
     */
    private MusiclistObject musiclistObject;

    private LinearLayoutManager mLayoutManager;

    private Spinner spType;
    /**
     * Taken from the spinner entry at the selected position and sent with every list request. A
     * bottom pull keeps it, so later pages come from the same type.
     */
    private int TypeId;
    /**
     * Pages are numbered from 1. A top pull or a new type resets it to 1, and each bottom pull adds one
     * before requesting, so the second page sent is 2.
     */
    private int PageIndex = 1;

    private ImageView btnMenu, btnPlaylist, btnPoint, btnSearch;
    private EditText edtSearch;
    /**
     * Set when a list request is enqueued and cleared in both its response and its failure
     * callback. onRefresh ignores swipes while it is true. The type-list request does not touch
     * it.
     */
    private boolean isLoad = false;

    @Override
    protected int setContentView() {
        return R.layout.layout_music;
    }

    @Override
    protected void bindActionbar(ImageView btnMenu, ImageView btnSearch, ImageView btnPlaylist, ImageView btnPoint) {

    }

    @Override
    protected void BindUI(View v) {
        rvAlbumMusic = (RecyclerView) v.findViewById(R.id.rvAlbumMusic);
        lvBanner = (ExpandableHeightListView) v.findViewById(R.id.lvBanner);
        lvMusic = (ExpandableHeightListView) v.findViewById(R.id.lvMusic);
        imgMusic = (ImageView) v.findViewById(R.id.imgMusic);
        txtName = (TextView) v.findViewById(R.id.txtName);
        txtAetist = (TextView) v.findViewById(R.id.txtAetist);
        txtMusicLenght = (TextView) v.findViewById(R.id.txtMusicLenght);
        txtMusicReleased = (TextView) v.findViewById(R.id.txtMusicReleased);
        llNewsMusic = (LinearLayout) v.findViewById(R.id.llNewsMusic);
        mSwipyRefreshLayout = (SwipyRefreshLayout) v.findViewById(R.id.swipyrefreshlayout);
        spType = (Spinner) v.findViewById(R.id.spType);
        btnMenu = (ImageView) v.findViewById(R.id.btnMenu);
        btnPlaylist = (ImageView) v.findViewById(R.id.btnPlaylist);
        btnPoint = (ImageView) v.findViewById(R.id.btnPoint);
        edtSearch = (EditText) v.findViewById(R.id.edtSearch);
        btnSearch = (ImageView) v.findViewById(R.id.btnSearch);
    }

    @Override
    protected void setupUI() {
        Functions.sendGoogleAnalyticsTag(activity, "MusicMenu", "");
        hideActionBar();

        musiclistObject = new MusiclistObject();
        typeListEntityList = new ArrayList<>();
        bannerAdsEntityList = new ArrayList<>();
        musicListEntityList = new ArrayList<>();
        albumEntityList = new ArrayList<>();

        // The album row scrolls sideways, not in reverse order.
        mLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        rvAlbumMusic.setLayoutManager(mLayoutManager);
        lvBanner.setExpanded(true);
        lvMusic.setExpanded(true);
        // This fragment's onRefresh receives both top and bottom pulls.
        mSwipyRefreshLayout.setOnRefreshListener(this);

        btnPlaylist.setOnClickListener(this);
        btnPoint.setOnClickListener(this);
        btnMenu.setOnClickListener(this);
        llNewsMusic.setOnClickListener(this);
        btnSearch.setOnClickListener(this);

        bannerAdapter = new BannerAdapter(activity, bannerAdsEntityList);
        lvBanner.setAdapter(bannerAdapter);

        musicAdapter = new MusicAdapter(activity, musicListEntityList);
        lvMusic.setAdapter(musicAdapter);

        albumMusicAdapter = new AlbumMusicAdapter(activity, albumEntityList);
        rvAlbumMusic.setAdapter(albumMusicAdapter);

        lvBanner.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Functions.sendGoogleAnalyticsTag(activity, "MusicMenu Banner ", bannerAdsEntityList.get(position).getBannerTitle());

                // The banner link is parsed as given and handed to whatever app handles
                // ACTION_VIEW for it. As on Home, a missing link or one no app opens is logged.
                String Path = bannerAdsEntityList.get(position).getBannerLink();
                try {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(Path));
                    startActivity(i);
                } catch (Exception e) {
                    Log.e("Exception", e.toString());
                }
            }
        });

        rvAlbumMusic.addOnItemTouchListener(new RecyclerItemClickListener(activity, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The tapped album's id travels under the key "albumid" to the album screen, which
                // opens as a child fragment.
                Functions.sendGoogleAnalyticsTag(activity, "MusicMenu Album ", albumEntityList.get(position).getAlbumName());
                Bundle bundle = new Bundle();
                bundle.putInt("albumid", albumEntityList.get(position).getAlbumId());
                replaceChlidFragment(new AlbumFagment(), bundle);

            }
        }));


        typeSpinnerAdapter = new TypeSpinnerAdapter(activity, typeListEntityList);
        spType.setAdapter(typeSpinnerAdapter);
        postMusicTypeList();

        // Each new type throws away all shown content and starts again at page 1. For example,
        // after paging type A to page 3, picking type B sends the request (B, 1).
        spType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                TypeId = typeListEntityList.get(position).getTypeId();
                bannerAdsEntityList.clear();
                musicListEntityList.clear();
                albumEntityList.clear();
                // The views are notified right away, so the emptied lists show at once instead of
                // waiting for the reply.
                notifyCleared();
                PageIndex = 1;
                postMusicList(false);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        lvMusic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The player gets a one-item playlist holding a copy of the tapped row, serialised
                // with Gson, with positionMusic 0 and page 4. The featured-track tap in onClick
                // builds the same bundle.
                Functions.sendGoogleAnalyticsTag(activity, "MusicMenu Music ", musicListEntityList.get(position).getMusicName());

                List<MusicEntity> musicEntityListTotal = new ArrayList<>();
                musicEntityListTotal.add(castToMusicObject(musicListEntityList.get(position)));

                Bundle bundle = new Bundle();
                bundle.putInt("page", 4);
                bundle.putString("data", new Gson().toJson(musicEntityListTotal));
                bundle.putInt("positionMusic", 0);
                replaceChlidFragment(new MusicPlayerFragment(), bundle);
            }
        });

        // Only the keyboard's search action is consumed. Any other action returns false, so its
        // default handling goes on. The text is sent as typed, even when empty.
        edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    Bundle bundle = new Bundle();
                    bundle.putString("SearchKey", edtSearch.getText().toString());
                    replaceChlidFragment(new SearchFragment(), bundle);
                    handled = true;
                }
                return handled;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        edtSearch.setText("");
    }

    /**
     * The header shows the first entry of getMusic, the featured list, not the first row of
     * musicList. When that list is empty, the header keeps whatever it showed before.
     */
    private void setNewMusic() {
        if (musiclistObject.getMusic().size() != 0) {
            imageLoader.displayImage(musiclistObject.getMusic().get(0).getMusicImage(), imgMusic, Functions.getDefaultOptionImage(R.drawable.default_img_music));
            txtName.setText(musiclistObject.getMusic().get(0).getMusicName());
            // A leading space separates each value from the label placed before it in the layout.
            txtAetist.setText(" " + musiclistObject.getMusic().get(0).getArtist());
            txtMusicLenght.setText(" " + musiclistObject.getMusic().get(0).getMusicLenght());
            txtMusicReleased.setText(" " + musiclistObject.getMusic().get(0).getMusicReleased());
        }
    }

    /**
     * Asks for one page of tracks for TypeId at PageIndex, sending the stored user id. With
     * isLoadMore false, the answer fills all three lists and the header. With true, it only
     * appends tracks. Both paths append, so a first-page call expects its callers to have emptied
     * the lists, or rows would repeat. When offline, it only shows a warning: isLoad stays false
     * and nothing is retried.
     */
    private void postMusicList(final boolean isLoadMore) {
        if (UtilsNetwork.isConnected(activity)) {
            isLoad = true;
            progressDialog.show();
            RetrofitService service = RetrofitBase.getBuilder(activity).create(RetrofitService.class);
            Call<MusiclistObject> call = service.postMusicList(TypeId, PageIndex, SharedPrefs.getInstance(activity).getUserId());
            call.enqueue(new Callback<MusiclistObject>() {
                @Override
                public void onResponse(Call<MusiclistObject> call, Response<MusiclistObject> response) {
                    // The dialog is dismissed and the flag cleared before the body is checked, so
                    // even a rejected answer lets the next swipe through.
                    progressDialog.dismiss();
                    isLoad = false;
                    // Success needs a non-null body whose isIsSuccess is true. An HTTP success
                    // whose body reports failure takes the error branch.
                    if (response.body() != null && response.body().isIsSuccess()) {
                        // This is replaced on load-more too, so afterwards the featured tap reads
                        // getMusic from the newest page.
                        musiclistObject = response.body();
                        if (isLoadMore) {
                            musicListEntityList.addAll(musiclistObject.getMusicList());
                            musicAdapter.notifyDataSetChanged();
                        } else {
                            // The premium flag is stored only from first-page answers. The
                            // playlist button reads it from SharedPrefs.
                            SharedPrefs.getInstance(activity).setIsPrimium(musiclistObject.isPrimium());
                            bannerAdsEntityList.addAll(musiclistObject.getBannerAds());
                            bannerAdapter.notifyDataSetChanged();
                            musicListEntityList.addAll(musiclistObject.getMusicList());
                            musicAdapter.notifyDataSetChanged();
                            albumEntityList.addAll(musiclistObject.getAlbum());
                            albumMusicAdapter.notifyDataSetChanged();
                            setNewMusic();

                        }
                    } else {
                        // Shows the server's error text when a body arrived, otherwise the HTTP
                        // status message. Confirming only closes the dialog and does not retry.
                        new SweetAlertDialog(activity, SweetAlertDialog.ERROR_TYPE)
                                .setTitleText(activity.getString(R.string.title_error))
                                .setContentText(response.body() != null ? response.body().getErrMessage() : response.message())
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismiss();
                                    }
                                })
                                .show();
                    }
                }

                @Override
                public void onFailure(Call<MusiclistObject> call, Throwable t) {
                    progressDialog.dismiss();
                    isLoad = false;
                    new SweetAlertDialog(activity, SweetAlertDialog.ERROR_TYPE)
                            .setTitleText(activity.getString(R.string.title_error))
                            .setContentText(t.getMessage())
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismiss();
                                    // A transport failure retries with the same isLoadMore and the
                                    // current PageIndex. So a bottom pull that failed asks again
                                    // for the page it already counted, instead of moving further.
                                    postMusicList(isLoadMore);
                                }
                            })
                            .show();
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
                    })
                    .show();
        }
    }

    /**
     * Fetches the spinner's types. Unlike postMusicList, it counts an HTTP success with a non-null
     * body as enough, and it appends without clearing. Both an HTTP error and a transport failure
     * let the user retry from the dialog. Only a missing network ends with a warning and no retry.
     */
    private void postMusicTypeList() {
        if (UtilsNetwork.isConnected(activity)) {
            progressDialog.show();
            RetrofitService service = RetrofitBase.getBuilder(activity).create(RetrofitService.class);
            Call<MusicTypeListObject> call = service.postMusicTypeList();
            call.enqueue(new Callback<MusicTypeListObject>() {
                @Override
                public void onResponse(Call<MusicTypeListObject> call, Response<MusicTypeListObject> response) {
                    progressDialog.dismiss();
                    if (response.isSuccessful() && response.body() != null) {
                        // Appending the types and notifying lets the spinner show them. Any
                        // selection made from them then starts the first list load through
                        // onItemSelected.
                        typeListEntityList.addAll(response.body().getTypeList());
                        typeSpinnerAdapter.notifyDataSetChanged();

                    } else {
                        new SweetAlertDialog(activity, SweetAlertDialog.ERROR_TYPE)
                                .setTitleText(activity.getString(R.string.title_error))
                                .setContentText(response.message())
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismiss();
                                        postMusicTypeList();
                                    }
                                })
                                .show();
                    }
                }

                @Override
                public void onFailure(Call<MusicTypeListObject> call, Throwable t) {
                    progressDialog.dismiss();
                    new SweetAlertDialog(activity, SweetAlertDialog.ERROR_TYPE)
                            .setTitleText(activity.getString(R.string.title_error))
                            .setContentText(t.getMessage())
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismiss();
                                    postMusicTypeList();
                                }
                            })
                            .show();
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
                    })
                    .show();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == btnMenu) {
            ((MainActivity) activity).openDrawer();
        } else if (v == llNewsMusic) {
            // Plays the featured track on its own, the same way a row tap in lvMusic does. Before
            // a load, or with no featured track, there is nothing to play.
            if (musiclistObject.getMusic() == null || musiclistObject.getMusic().isEmpty()) {
                return;
            }
            // The featured track is the first entry of getMusic, the same one setNewMusic shows in
            // the header.
            Functions.sendGoogleAnalyticsTag(activity, "MusicMenu Music ", musiclistObject.getMusic().get(0).getMusicName());

            List<MusicEntity> musicEntityListTotal = new ArrayList<>();
            musicEntityListTotal.add(castToMusicObject(musiclistObject.getMusic().get(0)));

            Bundle bundle = new Bundle();
            bundle.putInt("page", 4);
            bundle.putString("data", new Gson().toJson(musicEntityListTotal));
            bundle.putInt("positionMusic", 0);
            replaceChlidFragment(new MusicPlayerFragment(), bundle);
        } else if (v == btnPoint) {
            // The subscription screen opens as a separate activity on every tap, whatever the
            // stored premium flag says.
            Intent intent = new Intent(activity, PremiumSubScriptActivity.class);
            activity.startActivity(intent);
        } else if (v == btnPlaylist) {
            // Only a stored premium flag, saved by the last first-page load, opens MyMusicFragment
            // in the main content. Otherwise a warning is shown and nothing opens.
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

        } else if (v == btnSearch) {
            // Same path as the keyboard's search action: the raw box text goes to SearchFragment
            // under "SearchKey".
            Bundle bundle = new Bundle();
            bundle.putString("SearchKey", edtSearch.getText().toString());
            replaceChlidFragment(new SearchFragment(), bundle);

        }
    }

    /**
     * Builds a new MusicEntity and copies the listed fields one by one, so the row held by the
     * adapter is not changed. isOnline is forced to true whatever the source says. Any field not
     * copied here keeps MusicEntity's default.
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

    // The lists were emptied: the views follow at once, whether or not a reload is sent or answered.
    private void notifyCleared() {
        bannerAdapter.notifyDataSetChanged();
        musicAdapter.notifyDataSetChanged();
        albumMusicAdapter.notifyDataSetChanged();
    }

    // Pulling from the top reloads the first page; pulling from the bottom appends the next page.
    @Override
    public void onRefresh(SwipyRefreshLayoutDirection swipyRefreshLayoutDirection) {
        // A swipe that arrives while a list request is in flight does nothing.
        if (!isLoad) {
            if (swipyRefreshLayoutDirection == SwipyRefreshLayoutDirection.TOP) {
                bannerAdsEntityList.clear();
                musicListEntityList.clear();
                albumEntityList.clear();
                notifyCleared();
                PageIndex = 1;
                postMusicList(false);
                // The refresh indicator is reset right after the request is enqueued. The progress
                // dialog is what shows the load in progress.
                mSwipyRefreshLayout.setRefreshing(false);
            } else {
                // The next page is counted only when it can be asked for.
                if (UtilsNetwork.isConnected(activity)) {
                    // For example, with page 1 shown, an online bottom pull makes PageIndex 2 and
                    // requests (TypeId, 2). When offline, the index stays put and postMusicList
                    // only shows its warning.
                    PageIndex = PageIndex + 1;
                }
                postMusicList(true);
                mSwipyRefreshLayout.setRefreshing(false);
            }
        }


    }
}
