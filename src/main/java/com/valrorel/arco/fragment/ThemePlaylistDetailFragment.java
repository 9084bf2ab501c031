/*
 * Shows one theme playlist. It reads "playlistId" from the fragment arguments and fetches the
 * playlist with the current user id. On success it fills the album cover, a blurred background and
 * a full-height track list, then reports a view of the playlist to the server. setupUI must run
 * after BindUI, because it wires listeners onto the views BindUI looks up, and it starts the fetch
 * only when arguments exist. The fetched ThemePlaylistObject is shared state: the share and copy
 * buttons build their link from it, and a track tap turns its music list into JSON for
 * MusicPlayerFragment.
 */
package com.valrorel.arco.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.facebook.FacebookSdk;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.google.gson.Gson;
import com.valrorel.arco.R;
import com.valrorel.arco.activity.MainActivity;
import com.valrorel.arco.activity.PremiumSubScriptActivity;
import com.valrorel.arco.adapter.MusicAdapter;
import com.valrorel.arco.customs.AbstractFragment;
import com.valrorel.arco.customs.Blur;
import com.valrorel.arco.customs.ExpandableHeightListView;
import com.valrorel.arco.customs.SharedPrefs;
import com.valrorel.arco.model.MusicEntity;
import com.valrorel.arco.model.ResponseObject;
import com.valrorel.arco.model.ThemePlaylistObject;
import com.valrorel.arco.service.RetrofitBase;
import com.valrorel.arco.service.RetrofitService;
import com.valrorel.arco.utilities.MyClipboardManager;
import com.valrorel.arco.utilities.UtilsNetwork;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ThemePlaylistDetailFragment extends AbstractFragment implements AdapterView.OnItemClickListener, View.OnClickListener {

    private ImageView btnFacebook, btnCopy;
    /**
     * Set to an empty object in setupUI and replaced by the response body only after a successful
     * fetch; the share, copy and item-click handlers all read from whichever object is current.
     */
    private ThemePlaylistObject themePlaylistObject;
    /**
     * Read from the "playlistId" argument and left at 0 when no arguments were passed; it is
     * reused for the share link and for the view report.
     */
    private int playlistId;
    private ShareDialog shareDialog;

    private ExpandableHeightListView lvMusic;
    private MusicAdapter musicAdapter;
    /**
     * The list instance handed to musicAdapter; it is filled in place with addAll, so the adapter
     * keeps seeing the same list.
     */
    private List<MusicEntity> musicEntityList;

    private ImageView imgAlbum,imgBg;

    @Override
    protected int setContentView() {
        return R.layout.layout_album_music;
    }

    /**
     * The menu button becomes a back button, and the points and playlist buttons get listeners;
     * btnSearch gets no listener here.
     */
    @Override
    protected void bindActionbar(ImageView btnMenu, ImageView btnSearch, ImageView btnPlaylist, ImageView btnPoint) {
        //ActionBar back
        btnMenu.setImageResource(R.drawable.img_iph_navbar_icon_back);
        btnMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.onBackPressed();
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
                // My-music access depends on the premium flag kept in SharedPrefs; users without
                // it only see a warning that just closes.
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
    }

    @Override
    protected void BindUI(View v) {
        imgAlbum = (ImageView) v.findViewById(R.id.imgAlbum);
        btnFacebook = (ImageView) v.findViewById(R.id.btnFacebook);
        btnCopy = (ImageView) v.findViewById(R.id.btnCopy);
        lvMusic = (ExpandableHeightListView) v.findViewById(R.id.lvMusic);
        imgBg = (ImageView) v.findViewById(R.id.imgBg);
    }

    @Override
    protected void setupUI() {
        // The Facebook SDK is initialised before the ShareDialog is built for this fragment.
        FacebookSdk.sdkInitialize(activity);
        shareDialog = new ShareDialog(this);

        // An empty placeholder, so the click handlers have an object to read before the fetch
        // returns.
        themePlaylistObject = new ThemePlaylistObject();
        musicEntityList = new ArrayList<>();

        //expand list to its full height
        lvMusic.setExpanded(true);

        lvMusic.setOnItemClickListener(this);
        btnFacebook.setOnClickListener(this);
        btnCopy.setOnClickListener(this);

        // Because the adapter wraps musicEntityList itself, a later addAll plus
        // notifyDataSetChanged refreshes the rows without building a new adapter.
        musicAdapter = new MusicAdapter(activity, musicEntityList);
        lvMusic.setAdapter(musicAdapter);

        // With no arguments no request is sent, and the screen stays empty with playlistId at 0.
        if (getArguments() != null) {
            playlistId = getArguments().getInt("playlistId");
            postThemePlaylist(playlistId);
        }
    }

    @Override
    public void onClick(View view) {
        // Views are matched by identity against the two buttons bound in BindUI; any other view
        // falls through with no action.
        if (view == btnFacebook) {
            // The link is only offered when the dialog can present link content; otherwise the tap
            // does nothing.
            if (ShareDialog.canShow(ShareLinkContent.class)) {
                // The link carries playlistId and the playlist image, plus the playlist name used
                // twice, as title and as description; each text value goes through Uri.encode.
                ShareLinkContent linkContent = new ShareLinkContent.Builder()
                        .setContentUrl(Uri.parse("http://share.example/deeplink/deeplink.php?alblumid=" + playlistId + "&page=themeplaylist&title=" + Uri.encode(themePlaylistObject.getPlayListName()) + "&description=" + Uri.encode(themePlaylistObject.getPlayListName()) + "&image=" + Uri.encode(themePlaylistObject.getPlayListImage())))
                        .build();
                shareDialog.show(linkContent);
            }
        } else if (view == btnCopy) {
            // The same link string as in the share branch is built again here and placed on the
            // clipboard instead of being shared.
            String Url = "http://share.example/deeplink/deeplink.php?alblumid=" + playlistId + "&page=themeplaylist&title=" + Uri.encode(themePlaylistObject.getPlayListName()) + "&description=" + Uri.encode(themePlaylistObject.getPlayListName()) + "&image=" + Uri.encode(themePlaylistObject.getPlayListImage());
            new MyClipboardManager().copyToClipboard(activity, Url);
        }
    }

    /**
     * Builds a new MusicEntity that copies each listed field from the source but sets isOnline to
     * true whatever the source holds, so every track sent on from here is marked online.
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

    /**
     * The tap position indexes into a list rebuilt from themePlaylistObject rather than the
     * adapter's list; both were filled from the same music list in the same order. For example, a
     * tap on the third row sends positionMusic 2 together with copies of all tracks.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        List<MusicEntity> musicEntityListTotal = new ArrayList<>();

        for (int i = 0; i < themePlaylistObject.getMusicList().size(); i++) {
            musicEntityListTotal.add(castToMusicObject(themePlaylistObject.getMusicList().get(i)));
        }

        Bundle bundle = new Bundle();
        // The bundle holds a fixed page value of 8, the Gson JSON of the copied tracks and the
        // tapped position.
        bundle.putInt("page", 8);
        bundle.putString("data", new Gson().toJson(musicEntityListTotal));
        bundle.putInt("positionMusic", position);

        replaceChlidFragment(new MusicPlayerFragment(), bundle);
    }

    /**
     * Fetches the playlist only when a connection is reported; when offline it shows a warning
     * with no retry.
     */
    private void postThemePlaylist(final int PlaylistId) {
        if (UtilsNetwork.isConnected(activity)) {
            // Both callbacks dismiss the progress dialog, so each started request closes it
            // whether it succeeds or fails.
            progressDialog.show();

            RetrofitService service = RetrofitBase.getBuilder(activity).create(RetrofitService.class);
            Call<ThemePlaylistObject> call = service.postThemePlaylist(PlaylistId, SharedPrefs.getInstance(activity).getUserId());
            call.enqueue(new Callback<ThemePlaylistObject>() {
                @Override
                public void onResponse(Call<ThemePlaylistObject> call, Response<ThemePlaylistObject> response) {
                    progressDialog.dismiss();
                    // Success needs both a non-null body and its success flag; anything else goes
                    // to the error dialog.
                    if (response.body() != null && response.body().isIsSuccess()) {
                        themePlaylistObject = response.body();

                        //query image
                        imageLoader.displayImage(themePlaylistObject.getPlayListImage(), imgAlbum);
                        imageLoader.loadImage(themePlaylistObject.getPlayListImage(), new ImageLoadingListener() {
                            @Override
                            public void onLoadingStarted(String s, View view) {

                            }

                            @Override
                            public void onLoadingFailed(String s, View view, FailReason failReason) {

                            }

                            @Override
                            public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                                // Only a completed load sets the background, after passing the
                                // bitmap through Blur.fastblur with 20; failed or cancelled loads
                                // leave imgBg as it was.
                                imgBg.setImageBitmap(Blur.fastblur(activity, bitmap, 20));
                            }

                            @Override
                            public void onLoadingCancelled(String s, View view) {

                            }
                        });

                        // Tracks are appended to the adapter's list, which starts empty from
                        // setupUI.
                        musicEntityList.addAll(themePlaylistObject.getMusicList());
                        musicAdapter.notifyDataSetChanged();

                        // The view report is sent only after a successful fetch, so a failed or
                        // offline load never reports a view.
                        postPlaylistView();
                    } else {
                        new SweetAlertDialog(activity, SweetAlertDialog.ERROR_TYPE)
                                .setTitleText(activity.getString(R.string.title_error))
                                .setContentText(response.body() != null ? response.body().getErrMessage() : response.message())
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismiss();
                                    }
                                }).show();
                    }
                }

                @Override
                public void onFailure(Call<ThemePlaylistObject> call, Throwable t) {
                    progressDialog.dismiss();
                    new SweetAlertDialog(activity, SweetAlertDialog.ERROR_TYPE)
                            .setTitleText(activity.getString(R.string.title_error))
                            .setContentText(t.getMessage())
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismiss();
                                    // Confirming the failure dialog retries the same request with
                                    // the same id, and this can repeat for as long as calls keep
                                    // failing.
                                    postThemePlaylist(PlaylistId);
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
     * Reports a view for playlistId. Nothing happens on success; only a failed report or a missing
     * connection reaches the user.
     */
    private void postPlaylistView() {
        if (UtilsNetwork.isConnected(activity)) {
            RetrofitService service = RetrofitBase.getBuilder(activity).create(RetrofitService.class);
            Call<ResponseObject> call = service.postPlaylistView(playlistId,SharedPrefs.getInstance(activity).getUserId());
            call.enqueue(new Callback<ResponseObject>() {
                @Override
                public void onResponse(Call<ResponseObject> call, Response<ResponseObject> response) {
                    if (response.body() == null || !response.body().isIsSuccess()) {
                        new SweetAlertDialog(activity, SweetAlertDialog.ERROR_TYPE)
                                .setTitleText(activity.getString(R.string.title_error))
                                .setContentText(response.body() != null ? response.body().getErrMessage() : response.message())
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismiss();
                                        // Each confirm sends the report again, so after every
                                        // failed attempt the user sees the dialog again.
                                        postPlaylistView();
                                    }
                                }).show();
                    }
                }

                @Override
                public void onFailure(Call<ResponseObject> call, Throwable t) {
                    new SweetAlertDialog(activity, SweetAlertDialog.ERROR_TYPE)
                            .setTitleText(activity.getString(R.string.title_error))
                            .setContentText(t.getMessage())
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismiss();
                                    postPlaylistView();
                                }
                            }).show();
                }
            });
        } else {
            // Offline, the report is dropped after the warning, with no retry.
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
}
