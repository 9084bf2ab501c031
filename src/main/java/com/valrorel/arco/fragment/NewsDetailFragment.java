/*
 * Shows one news item fetched from the server by its "newsid" argument: image, title, date, an
 * HTML body in a WebView and a horizontal row of related music. setupUI binds the adapter to an
 * empty list and, only when arguments exist, starts two async calls: postNews fills the views and
 * the music list, and postNewView reports a view for the current user. Tapping a track copies the
 * whole list with every entry marked online, serialises it to JSON and opens MusicPlayerFragment
 * at the tapped index. The share buttons build a link from newsId and the loaded news fields, so
 * they stay inert until postNews has succeeded. Server errors and failures show a dialog whose
 * confirm button repeats the same call.
 */
package com.valrorel.arco.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.facebook.FacebookSdk;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.google.gson.Gson;
import com.valrorel.arco.R;
import com.valrorel.arco.activity.PremiumSubScriptActivity;
import com.valrorel.arco.adapter.NewMusicAdapter;
import com.valrorel.arco.customs.AbstractFragment;
import com.valrorel.arco.customs.RecyclerItemClickListener;
import com.valrorel.arco.customs.SharedPrefs;
import com.valrorel.arco.model.MusicEntity;
import com.valrorel.arco.model.NewsObject;
import com.valrorel.arco.model.ResponseObject;
import com.valrorel.arco.service.RetrofitBase;
import com.valrorel.arco.service.RetrofitService;
import com.valrorel.arco.utilities.Functions;
import com.valrorel.arco.utilities.UtilsNetwork;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewsDetailFragment extends AbstractFragment implements View.OnClickListener {

    /**
     * Null until postNews gets a successful response with a body; onClick returns early while it
     * is null.
     */
    private NewsObject.NewListEntity newListEntity;
    /**
     * Read from the "newsid" argument and used by both requests and the share links.
     */
    private int newsId;

    // News Detail
    private ImageView imgNews;
    private TextView txtTitle;
    private TextView txtDate;
    private WebView webDesc;
    private ImageView btnFacebook;
    private ImageView btnTwitter;


    // Music Adapter
    private List<MusicEntity> newMusicEntityList;
    private NewMusicAdapter newMusicAdapter;
    private RecyclerView rvMusic;
    private LinearLayoutManager mLayoutManager;

    // Facebook Share
    private ShareDialog shareDialog;

    @Override
    protected int setContentView() {
        return R.layout.layout_news_detail;
    }

    @Override
    protected void bindActionbar(final ImageView btnMenu, ImageView btnSearch, ImageView btnPlaylist, ImageView btnPoint) {
        // This screen turns the menu button into a back button and hides search and playlist.
        btnSearch.setVisibility(View.GONE);
        btnPlaylist.setVisibility(View.GONE);
        btnMenu.setImageResource(R.drawable.img_iph_navbar_icon_back);
        btnMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.onBackPressed();
            }
        });

        // The point button opens PremiumSubScriptActivity.
        btnPoint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, PremiumSubScriptActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void BindUI(View v) {
        imgNews = (ImageView) v.findViewById(R.id.imgNews);
        txtTitle = (TextView) v.findViewById(R.id.txtTitle);
        txtDate = (TextView) v.findViewById(R.id.txtDate);
        webDesc = (WebView) v.findViewById(R.id.webDesc);
        btnFacebook = (ImageView) v.findViewById(R.id.btnFacebook);
        btnTwitter = (ImageView) v.findViewById(R.id.btnTwitter);
        rvMusic = (RecyclerView) v.findViewById(R.id.rvMusic);
    }

    @Override
    protected void setupUI() {
        newMusicEntityList = new ArrayList<>();

        // Facebook Share
        FacebookSdk.sdkInitialize(activity);
        shareDialog = new ShareDialog(this);


        // Horizontal, not reversed, so the music row scrolls sideways.
        mLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        rvMusic.setLayoutManager(mLayoutManager);
        newMusicAdapter = new NewMusicAdapter(activity, newMusicEntityList, true);
        rvMusic.setAdapter(newMusicAdapter);

        // Without arguments neither request runs, the music row stays empty and both share buttons
        // do nothing.
        if (getArguments() != null) {
            newsId = getArguments().getInt("newsid");
            postNews();
            postNewView();
        }


        btnFacebook.setOnClickListener(this);
        btnTwitter.setOnClickListener(this);
        rvMusic.addOnItemTouchListener(new RecyclerItemClickListener(activity, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Functions.sendGoogleAnalyticsTag(activity, "NewsDetailMenu Music", newMusicEntityList.get(position).getMusicName());

                // Each entry is copied through castToMusicObject; for example three tracks with
                // the second tapped gives three copies, each with isOnline true, and positionMusic
                // 1.
                List<MusicEntity> musicEntityListTotal = new ArrayList<>();
                for (int i = 0; i < newMusicEntityList.size(); i++) {
                    musicEntityListTotal.add(castToMusicObject(newMusicEntityList.get(i)));

                }

                //-- Implement the Bundle
                Bundle bundle = new Bundle();
                bundle.putInt("page", 6);
                // The player gets the whole list as JSON plus the tapped index, not a single
                // track.
                bundle.putString("data", new Gson().toJson(musicEntityListTotal));
                bundle.putInt("positionMusic", position);

                // call music player
                replaceChlidFragment(new MusicPlayerFragment(), bundle);
            }
        }));

    }

    @Override
    public void onClick(View v) {
        // Nothing to share until the news has loaded
        if (newListEntity == null) {
            return;
        }
        // Facebook sharing happens only when the SDK reports it can show link content; otherwise
        // the tap does nothing.
        if (v == btnFacebook) {

            if (ShareDialog.canShow(ShareLinkContent.class)) {
                // Title, date and image are Uri.encode'd so spaces or ampersands cannot split the
                // query; a title "A & B" goes in as A%20%26%20B. The date fills the description
                // parameter.
                ShareLinkContent linkContent = new ShareLinkContent.Builder()
                        .setContentUrl(Uri.parse("http://music-share.example/deeplink/deeplink.php?alblumid=" + newsId + "&page=news&title=" + Uri.encode(newListEntity.getNewTitle()) + "&description=" + Uri.encode(newListEntity.getNewDate()) + "&image=" + Uri.encode(newListEntity.getNewImage())))
                        .build();
                shareDialog.show(linkContent);
            }

        } else if (v == btnTwitter) {
            // Twitter share click event
            String Url = "http://music-share.example/deeplink/deeplink.php?alblumid=" + newsId + "&page=news" + "&title=" + Uri.encode(newListEntity.getNewTitle()) + "&description=" + Uri.encode(newListEntity.getNewDate()) + "&image=" + Uri.encode(newListEntity.getNewImage());
            // The same link is built by hand and handed to Functions.getTwitterIntent.
            startActivity(Functions.getTwitterIntent(activity, Url));
        }
    }

    private void postNews() {
        // When offline no request is made and the warning below only dismisses, with no retry.
        if (UtilsNetwork.isConnected(activity)) {
            // The progress dialog stays up until either callback fires.
            progressDialog.show();
            RetrofitService service = RetrofitBase.getBuilder(activity).create(RetrofitService.class);
            Call<NewsObject.NewListEntity> call = service.postNews(newsId);
            call.enqueue(new Callback<NewsObject.NewListEntity>() {
                @Override
                public void onResponse(Call<NewsObject.NewListEntity> call, Response<NewsObject.NewListEntity> response) {
                    progressDialog.dismiss();
                    // A body is used only when the status is successful and the body is not null;
                    // anything else falls to the error dialog.
                    if (response.isSuccessful() && response.body() != null) {
                        newListEntity = response.body();

                        // Appends the news item's music to the shared list; the adapter is
                        // notified after the views are filled.
                        newMusicEntityList.addAll(newListEntity.getMusic());

                        Functions.sendGoogleAnalyticsTag(activity, "NewsDetailMenu ", newListEntity.getNewTitle());
                        imageLoader.displayImage(newListEntity.getNewImage(), imgNews);
                        txtTitle.setText(newListEntity.getNewTitle());
                        txtDate.setText(newListEntity.getNewDate());
                        // JavaScript is enabled before the HTML body is loaded as text/html in
                        // UTF-8 with empty base and history URLs.
                        webDesc.getSettings().setJavaScriptEnabled(true);
                        webDesc.loadDataWithBaseURL ("", newListEntity.getNewDetail(), "text/html", "UTF-8", "");
                        newMusicAdapter.notifyDataSetChanged();
                    } else {
                        // Confirming the error dialog dismisses it and calls postNews again.
                        new SweetAlertDialog(activity, SweetAlertDialog.ERROR_TYPE)
                                .setTitleText(activity.getString(R.string.title_error))
                                .setContentText(response.message())
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismiss();
                                        postNews();
                                    }
                                })
                                .show();
                    }

                }

                @Override
                public void onFailure(Call<NewsObject.NewListEntity> call, Throwable t) {
                    progressDialog.dismiss();
                    // A transport failure shows the throwable's message and offers the same retry.
                    new SweetAlertDialog(activity, SweetAlertDialog.ERROR_TYPE)
                            .setTitleText(activity.getString(R.string.title_error))
                            .setContentText(t.getMessage())
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismiss();
                                    postNews();
                                }
                            })
                            .show();
                }
            });
        } else {
            // Offline warning; confirming only closes it.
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
     * Builds a new MusicEntity field by field from the given one, leaving the source untouched;
     * every copied field keeps its value except isOnline.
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
        // Forced to true whatever the source holds.
        musicEntity.setIsOnline(true);
        musicEntity.setIsFree(MusicEntityObject.getIsFree());
        musicEntity.setRingtoneAIS(MusicEntityObject.getRingtoneAIS());
        musicEntity.setRingtoneDtac(MusicEntityObject.getRingtoneDtac());
        musicEntity.setRingtoneTrue(MusicEntityObject.getRingtoneTrue());

        return musicEntity;
    }

    /**
     * Reports a view of this news item for the user id stored in SharedPrefs; it shows no progress
     * dialog, and a successful reply is not used.
     */
    private void postNewView() {
        if (UtilsNetwork.isConnected(activity)) {
            RetrofitService service = RetrofitBase.getBuilder(activity).create(RetrofitService.class);
            Call<ResponseObject> call = service.postNewView(SharedPrefs.getInstance(activity).getUserId(), newsId);
            call.enqueue(new Callback<ResponseObject>() {
                @Override
                public void onResponse(Call<ResponseObject> call, Response<ResponseObject> response) {
                    // The error dialog appears only when the response is unsuccessful and also has
                    // no body; any other response is ignored.
                    if (!response.isSuccessful() && response.body() == null) {
                        new SweetAlertDialog(activity, SweetAlertDialog.ERROR_TYPE)
                                .setTitleText(activity.getString(R.string.title_error))
                                .setContentText(response.message())
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismiss();
                                        postNewView();
                                    }
                                })
                                .show();
                    }
                }

                @Override
                public void onFailure(Call<ResponseObject> call, Throwable t) {
                    // A transport failure shows the throwable's message and confirming resends the
                    // view report.
                    new SweetAlertDialog(activity, SweetAlertDialog.ERROR_TYPE)
                            .setTitleText(activity.getString(R.string.title_error))
                            .setContentText(t.getMessage())
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismiss();
                                    postNewView();
                                }
                            })
                            .show();
                }
            });
        } else {
            // Offline warning; the view is not reported and confirming only closes it.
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
}
