/*
 * Builds the home screen: it finds the views, gives four lists their layouts and adapters, loads
 * one home payload from the server and fills the lists and two banner sliders from it. The
 * fragment and its adapters share the same list objects. getMainArco appends the response into
 * those lists and notifies the adapters, and the click listeners read the same lists by position
 * to build the bundle for the next child fragment. setupUI dereferences the views that BindUI
 * looks up, so BindUI must run first. Inside setupUI, the lists and adapters are created before
 * the request starts, because the response callback uses them.
 */
package com.valrorel.arco.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ScrollView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;
import com.google.gson.Gson;
import com.valrorel.arco.R;
import com.valrorel.arco.activity.MainActivity;
import com.valrorel.arco.activity.PremiumSubScriptActivity;
import com.valrorel.arco.adapter.HomeThemePlaylistAdapter;
import com.valrorel.arco.adapter.LiveMusicAdapter;
import com.valrorel.arco.adapter.NewMusicAdapter;
import com.valrorel.arco.adapter.PopularMusicAdapter;
import com.valrorel.arco.customs.AbstractFragment;
import com.valrorel.arco.customs.AppPath;
import com.valrorel.arco.customs.ExpandableHeightListView;
import com.valrorel.arco.customs.RecyclerItemClickListener;
import com.valrorel.arco.customs.SharedPrefs;
import com.valrorel.arco.dialog.PopupDialog;
import com.valrorel.arco.model.MainObject;
import com.valrorel.arco.model.MusicEntity;
import com.valrorel.arco.model.StreamEntity;
import com.valrorel.arco.model.ThemePlaylistObject;
import com.valrorel.arco.service.RetrofitBase;
import com.valrorel.arco.service.RetrofitService;
import com.valrorel.arco.utilities.Functions;
import com.valrorel.arco.utilities.UtilsNetwork;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Overrides the AbstractFragment hooks that supply the layout, wire the action bar buttons, find
 * the views and set up the content; activity, progressDialog and replaceChlidFragment come from
 * that base class.
 */
public class HomeFragment extends AbstractFragment {

    private ExpandableHeightListView lvPopular;
    /**
     * The live stream and new music lists scroll horizontally, and the theme playlists sit in a
     * three-column vertical grid; setupUI sets these layouts.
     */
    private RecyclerView llLiveStream, llNewMusic, llThemePlaylist;
    /**
     * sliderBanner shows titled main banners and sbAdsBanner shows image-only ad banners; both are
     * filled from mainObject after a successful load.
     */
    private SliderLayout sliderBanner, sbAdsBanner;
    /**
     * Starts as an empty MainObject in setupUI. It is replaced by the response body on any HTTP
     * success that has a body, even when the payload reports failure, so the error branch can read
     * getErrMessage from it.
     */
    private MainObject mainObject;
    /**
     * These lists are the same instances handed to the adapters in setupUI, so appending to them
     * and calling notifyDataSetChanged refreshes the views. They are never reassigned after
     * setupUI.
     */
    private List<MusicEntity> newMusicEntityList, popularMusicEntityList;
    private List<StreamEntity> streamEntityList;
    private List<ThemePlaylistObject> playlistObjectList;
    private PopularMusicAdapter popularMusicAdapter;
    private NewMusicAdapter newMusicAdapter;
    private HomeThemePlaylistAdapter homeThemePlaylistAdapter;
    private LiveMusicAdapter liveMusicAdapter;
    /**
     * Scrolled back to the top once the loaded content has been added.
     */
    private ScrollView scHome;

    @Override
    protected int setContentView() {
        return R.layout.layout_home;
    }

    @Override
    protected void bindActionbar(ImageView btnMenu, ImageView btnSearch, ImageView btnPlaylist, ImageView btnPoint) {
        // The cast requires the host activity to be a MainActivity; any other host throws
        // ClassCastException on tap.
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
                // My Music is allowed only when the stored premium flag is set. getMainArco
                // refreshes that flag from each successful response, so before the first load the
                // flag holds whatever was saved earlier.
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
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Search opens as a child fragment with no arguments.
                replaceChlidFragment(new SearchFragment(), null);
            }
        });
    }

    @Override
    protected void BindUI(View v) {
        // Each id must exist in layout_home; a missing id leaves the field null, and setupUI then
        // fails on first use.
        lvPopular = (ExpandableHeightListView) v.findViewById(R.id.lvPopular);
        llLiveStream = (RecyclerView) v.findViewById(R.id.llLiveStream);
        llNewMusic = (RecyclerView) v.findViewById(R.id.llNewMusic);
        llThemePlaylist = (RecyclerView) v.findViewById(R.id.llThemePlaylist);
        sliderBanner = (SliderLayout) v.findViewById(R.id.sbBanner);
        sbAdsBanner = (SliderLayout) v.findViewById(R.id.sbAdsBanner);
        scHome = (ScrollView) v.findViewById(R.id.scHome);
    }

    @Override
    protected void setupUI() {
        Functions.sendGoogleAnalyticsTag(activity, "HomeMenu", "");
        // An empty object keeps mainObject non-null until the server responds.
        mainObject = new MainObject();
        // The lists must exist before the adapters below, since each adapter is given these exact
        // references.
        newMusicEntityList = new ArrayList<MusicEntity>();
        popularMusicEntityList = new ArrayList<MusicEntity>();
        streamEntityList = new ArrayList<StreamEntity>();
        playlistObjectList = new ArrayList<ThemePlaylistObject>();

        //Set ListView to Expandable
        lvPopular.setExpanded(true);
        llNewMusic.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        llLiveStream.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        // Three columns per row; the grid itself scrolls vertically.
        llThemePlaylist.setLayoutManager(new GridLayoutManager(activity, 3, LinearLayoutManager.VERTICAL, false));
        //Bind and Set Adapter
        popularMusicAdapter = new PopularMusicAdapter(activity, popularMusicEntityList);
        lvPopular.setAdapter(popularMusicAdapter);

        newMusicAdapter = new NewMusicAdapter(activity, newMusicEntityList, false);
        llNewMusic.setAdapter(newMusicAdapter);

        liveMusicAdapter = new LiveMusicAdapter(activity, streamEntityList);
        llLiveStream.setAdapter(liveMusicAdapter);

        homeThemePlaylistAdapter = new HomeThemePlaylistAdapter(activity, playlistObjectList);
        llThemePlaylist.setAdapter(homeThemePlaylistAdapter);

        // Called only after every adapter is attached, because the asynchronous callback calls
        // notifyDataSetChanged on all four of them.
        getMainArco();

        // A tap copies the chosen track with castToMusicObject into a one-item list and sends it
        // as JSON under "data". "positionMusic" is 0 because that single track is the only entry;
        // "page" is fixed at 4.
        lvPopular.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Functions.sendGoogleAnalyticsTag(activity, "HomeMenu Popular Music ", popularMusicEntityList.get(position).getMusicName());
                List<MusicEntity> musicEntityListTotal = new ArrayList<MusicEntity>();
                musicEntityListTotal.add(castToMusicObject(popularMusicEntityList.get(position)));
                Bundle bundle = new Bundle();
                bundle.putInt("page", 4);
                bundle.putString("data", new Gson().toJson(musicEntityListTotal));
                bundle.putInt("positionMusic", 0);
                replaceChlidFragment(new MusicPlayerFragment(), bundle);
            }
        });

        // Same hand-off as the popular list, but it reads from newMusicEntityList. The position
        // comes from the RecyclerView touch helper instead of the ListView.
        llNewMusic.addOnItemTouchListener(new RecyclerItemClickListener(activity, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Functions.sendGoogleAnalyticsTag(activity, "HomeMenu New Music ", newMusicEntityList.get(position).getMusicName());
                List<MusicEntity> musicEntityListTotal = new ArrayList<MusicEntity>();
                musicEntityListTotal.add(castToMusicObject(newMusicEntityList.get(position)));
                Bundle bundle = new Bundle();
                bundle.putInt("page", 4);
                bundle.putString("data", new Gson().toJson(musicEntityListTotal));
                bundle.putInt("positionMusic", 0);
                replaceChlidFragment(new MusicPlayerFragment(), bundle);
            }
        }));

        llLiveStream.addOnItemTouchListener(new RecyclerItemClickListener(activity, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only the tapped index goes to StreamFragment; none of the stream data is placed
                // in the bundle.
                Functions.sendGoogleAnalyticsTag(activity, "HomeMenu MostVideo", streamEntityList.get(position).getStreamName());
                Bundle bundle = new Bundle();
                bundle.putInt("position", position);
                replaceChlidFragment(new StreamFragment(), bundle);
            }
        }));

        llThemePlaylist.addOnItemTouchListener(new RecyclerItemClickListener(activity, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                // Only the playlist id is passed, so the detail fragment receives no other
                // playlist data from here.
                bundle.putInt("playlistId", playlistObjectList.get(position).getPlayListId());
                replaceChlidFragment(new ThemePlaylistDetailFragment(), bundle);
            }
        }));

        // AppPath.isFirst is a class-level flag. It is cleared as soon as the popup is shown, so
        // later set-ups of this fragment skip the popup while the flag stays false.
        if (AppPath.isFirst) {
            PopupDialog popupDialog = new PopupDialog(activity);
            popupDialog.show();

            AppPath.isFirst = false;

            // The popup reports the fragment and bundle it wants opened; that fragment is opened
            // as a child and the popup is then dismissed.
            popupDialog.setOnClickListener(new PopupDialog.OnClickListener() {
                @Override
                public void setOnClickListener(Fragment fragment, Bundle bundle) {
                    replaceChlidFragment(fragment, bundle);
                    popupDialog.dismiss();
                }
            });
        }

    }

    /**
     * Adds one text slide per main banner entry, in list order; slides are appended to whatever
     * the slider already holds. Each slide stores its link and title in its own bundle, so the
     * click listener can read them back from the clicked slide instead of from the loop index.
     */
    public void setBanner() {
        for (int i = 0; i < mainObject.getMainBanner().size(); i++) {
            TextSliderView textSliderView = new TextSliderView(activity);
            // The bundle must be attached before getBundle is used on the next lines.
            textSliderView.bundle(new Bundle());
            textSliderView.getBundle().putString("url", mainObject.getMainBanner().get(i).getBannerLink());
            textSliderView.getBundle().putString("name", mainObject.getMainBanner().get(i).getBannerTitle());
            textSliderView.description(mainObject.getMainBanner().get(i).getBannerTitle())
                    .image(mainObject.getMainBanner().get(i).getBannerImage())
                    .setScaleType(BaseSliderView.ScaleType.CenterCrop)
                    .setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
                        @Override
                        public void onSliderClick(BaseSliderView baseSliderView) {
                            Functions.sendGoogleAnalyticsTag(activity, "HomeMenu Banner", baseSliderView.getBundle().getString("name"));
                            // Uri.parse throws on a null link, and startActivity throws when no
                            // app can open the link; both cases are caught and logged, so a bad
                            // banner does nothing instead of crashing.
                            String Path = baseSliderView.getBundle().getString("url");
                            try {
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Path));
                                activity.startActivity(intent);
                            } catch (Exception e) {
                                Log.e("Exception", e.toString());
                            }
                        }
                    });
            sliderBanner.addSlider(textSliderView);
        }

        // Each slide stays on screen for 5000 ms. Auto-cycling starts 2000 ms later through a
        // Handler on the calling thread's looper, which is the main thread when this runs from the
        // Retrofit callback.
        sliderBanner.setPresetTransformer(SliderLayout.Transformer.ZoomOutSlide);
        sliderBanner.setIndicatorVisibility(PagerIndicator.IndicatorVisibility.Invisible);
        sliderBanner.setDuration(5000);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                sliderBanner.startAutoCycle();
            }
        }, 2000);
    }

    /**
     * Same slide and bundle pattern as setBanner, but DefaultSliderView shows only the image and
     * has no description.
     */
    public void setAdsBanner() {
        for (int i = 0; i < mainObject.getBannerAds().size(); i++) {
            DefaultSliderView defaultSliderView = new DefaultSliderView(activity);
            defaultSliderView.bundle(new Bundle());
            defaultSliderView.getBundle().putString("url", mainObject.getBannerAds().get(i).getBannerLink());
            defaultSliderView.getBundle().putString("name", mainObject.getBannerAds().get(i).getBannerTitle());
            defaultSliderView.image(mainObject.getBannerAds().get(i).getBannerImage()).setScaleType(BaseSliderView.ScaleType.CenterCrop).
                    setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
                        @Override
                        public void onSliderClick(BaseSliderView baseSliderView) {
                            Functions.sendGoogleAnalyticsTag(activity, "HomeMenu AdsBanner", baseSliderView.getBundle().getString("name"));
                            String Path = baseSliderView.getBundle().getString("url");
                            // As for the main banner, a missing link or one no app opens is logged.
                            try {
                                Intent i = new Intent(Intent.ACTION_VIEW);
                                i.setData(Uri.parse(Path));
                                startActivity(i);
                            } catch (Exception e) {
                                Log.e("Exception", e.toString());
                            }
                        }
                    });
            sbAdsBanner.addSlider(defaultSliderView);
        }

        // Same transition, hidden indicator and 5000 ms slide time as the main banner, with
        // auto-cycling also starting after 2000 ms.
        sbAdsBanner.setPresetTransformer(SliderLayout.Transformer.ZoomOutSlide);
        sbAdsBanner.setIndicatorVisibility(PagerIndicator.IndicatorVisibility.Invisible);
        sbAdsBanner.setDuration(5000);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                sbAdsBanner.startAutoCycle();
            }
        }, 2000);
    }

    /**
     * Loads the home payload for the stored user id. When there is no connection, it only warns.
     * Otherwise it shows progressDialog and enqueues the call, and the result arrives
     * asynchronously in onResponse or onFailure. Every outcome dismisses the dialog before
     * anything else runs.
     */
    private void getMainArco() {
        if (UtilsNetwork.isConnected(activity)) {
            progressDialog.show();

            RetrofitService service = RetrofitBase.getBuilder(activity).create(RetrofitService.class);
            Call<MainObject> call = service.getMainArco(SharedPrefs.getInstance(activity).getUserId());
            call.enqueue(new Callback<MainObject>() {
                @Override
                public void onResponse(Call<MainObject> call, Response<MainObject> response) {
                    progressDialog.dismiss();
                    // Success has two levels: the HTTP call must succeed with a non-null body, and
                    // the body's own isIsSuccess flag must be true.
                    if (response.isSuccessful() && response.body() != null) {
                        mainObject = response.body();
                        if (response.body().isIsSuccess()) {
                            // The premium flag is saved before the lists are filled, so the
                            // playlist button uses the new value from then on.
                            SharedPrefs.getInstance(activity).setIsPrimium(mainObject.isPrimium());
                            setBanner();
                            setAdsBanner();

                            // addAll appends rather than replaces. Retries only come from the
                            // HTTP-error and failure branches, where nothing was appended, so a
                            // retry does not duplicate entries.
                            streamEntityList.addAll(mainObject.getStream());
                            liveMusicAdapter.notifyDataSetChanged();

                            newMusicEntityList.addAll(mainObject.getNewMusic());
                            newMusicAdapter.notifyDataSetChanged();

                            playlistObjectList.addAll(mainObject.getPlayList());
                            homeThemePlaylistAdapter.notifyDataSetChanged();

                            popularMusicEntityList.addAll(mainObject.getPopularMusic());
                            popularMusicAdapter.notifyDataSetChanged();

                            // Scrolls to the top because the lists have just grown, and the user
                            // should see the top of the screen first.
                            scHome.smoothScrollTo(0, 0);


                        } else {
                            // Failure reported by the server: it shows the payload's error
                            // message, and confirming only closes the dialog, with no retry.
                            new SweetAlertDialog(activity, SweetAlertDialog.ERROR_TYPE)
                                    .setTitleText(activity.getString(R.string.title_error))
                                    .setContentText(mainObject.getErrMessage())
                                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                            sweetAlertDialog.dismiss();
                                        }
                                    })
                                    .show();
                        }
                    } else {
                        // Non-2xx status or empty body: it shows the HTTP status message.
                        // Confirming retries by calling getMainArco again, which checks
                        // connectivity and shows progress again.
                        new SweetAlertDialog(activity, SweetAlertDialog.ERROR_TYPE)
                                .setTitleText(activity.getString(R.string.title_error))
                                .setContentText(response.message())
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismiss();
                                        getMainArco();
                                    }
                                })
                                .show();
                    }
                }

                @Override
                public void onFailure(Call<MainObject> call, Throwable t) {
                    // Transport or conversion failure: it shows the throwable's message, and
                    // confirming retries the same way as the HTTP-error branch.
                    progressDialog.dismiss();
                    new SweetAlertDialog(activity, SweetAlertDialog.ERROR_TYPE)
                            .setTitleText(activity.getString(R.string.title_error))
                            .setContentText(t.getMessage())
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismiss();
                                    getMainArco();
                                }
                            })
                            .show();
                }
            });
        } else {
            // Offline: it only warns, with no retry, so the lists stay empty until this set-up
            // runs again.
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
     * Builds a new MusicEntity from the listed fields of the source and always sets isOnline to
     * true, whatever the source held. Fields not copied here keep the new object's defaults. The
     * source item in the adapter's list is left unchanged.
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
