/*
 * Shows one album: the album id arrives in the fragment arguments, and setupUI builds an empty
 * track list bound to MusicAdapter, then sends two requests: postAlbum for the album detail and
 * postAlbumView to record the view. When postAlbum succeeds it stores the reply in albumObject,
 * puts the cover into imgAlbum and a blurred copy into imgBg, and refills the track list in place
 * before notifying the adapter. Tapping a track copies it into a one-item list and opens
 * MusicPlayerFragment with that list serialized as JSON. The Facebook and copy buttons build a
 * share link from AlbumId and the loaded album, so they do nothing until postAlbum has filled
 * albumObject.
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
import com.valrorel.arco.model.AlbumObject;
import com.valrorel.arco.model.MusicEntity;
import com.valrorel.arco.model.ResponseObject;
import com.valrorel.arco.service.RetrofitBase;
import com.valrorel.arco.service.RetrofitService;
import com.valrorel.arco.utilities.Functions;
import com.valrorel.arco.utilities.MyClipboardManager;
import com.valrorel.arco.utilities.UtilsNetwork;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own listener for both the track list and the two share buttons, so onItemClick and
 * onClick are wired once in setupUI rather than per view.
 */
public class AlbumFagment extends AbstractFragment implements AdapterView.OnItemClickListener, View.OnClickListener {

    private ImageView imgAlbum, imgBg;
    private ImageView btnFacebook;

    private ImageView btnCopy;
    private ExpandableHeightListView lvMusic;

    private ShareDialog shareDialog;
    private MusicAdapter musicAdapter;

    /**
     * The same object is handed to MusicAdapter in setupUI; postAlbum clears and refills it rather
     * than assigning a new list, so the reference the adapter was given stays the one that
     * changes.
     */
    private List<MusicEntity> musicListEntityList;

    /**
     * Read from the "albumid" argument and stays 0 when the fragment has no arguments; it is sent
     * with both album requests and placed in the share link.
     */
    private int AlbumId;

    /**
     * Starts as an empty AlbumObject so onClick can call getAlbum() on it before any reply has
     * arrived; a successful postAlbum replaces it with the response body.
     */
    private AlbumObject albumObject;

    @Override
    protected int setContentView() {
        return R.layout.layout_album_music;
    }

    /**
     * Turns the menu button into a back button, sends the point button to the premium screen and
     * gates the playlist button on the stored premium flag; btnSearch gets no listener here.
     */
    @Override
    protected void bindActionbar(ImageView btnMenu, ImageView btnSearch, ImageView btnPlaylist, ImageView btnPoint) {
        btnMenu.setImageResource(R.drawable.img_iph_navbar_icon_back);
        btnMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.onBackPressed();
            }
        });
        btnPoint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, PremiumSubScriptActivity.class);
                activity.startActivity(intent);
            }
        });
        btnPlaylist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only premium users reach MyMusicFragment; everyone else gets a warning whose
                // confirm button just closes it.
                if(SharedPrefs.getInstance(activity).getIsPrimium())
                {
                    ((MainActivity) activity).switchContent(new MyMusicFragment());
                }
                else {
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

    /**
     * The list, adapter and listeners are all in place before either request starts, so a reply
     * that arrives can always fill musicListEntityList and notify musicAdapter.
     */
    @Override
    protected void setupUI() {

        Functions.sendGoogleAnalyticsTag(activity,"AlbumMenu","");
        // The SDK is initialised before the ShareDialog on the next line is built, because the
        // dialog relies on it.
        FacebookSdk.sdkInitialize(activity);
        shareDialog = new ShareDialog(this);
        albumObject = new AlbumObject();
        musicListEntityList = new ArrayList<>();
        lvMusic.setExpanded(true);
        lvMusic.setOnItemClickListener(this);
        btnFacebook.setOnClickListener(this);
        btnCopy.setOnClickListener(this);
        musicAdapter = new MusicAdapter(activity, musicListEntityList);
        lvMusic.setAdapter(musicAdapter);

        // Without arguments no album id is known, so neither request is sent and the screen stays
        // empty.
        if (getArguments() != null) {
            AlbumId = getArguments().getInt("albumid");
            postAlbum();
            postAlbumView();
        }
    }

    /**
     * Fetches the album detail for the stored user id and AlbumId. Success needs a non-null body
     * whose isIsSuccess is true; any other reply or a transport failure shows an error whose
     * confirm button calls postAlbum again, so retries go on as long as the user confirms. With no
     * connection it only warns and does not retry.
     */
    private void postAlbum() {

        if (UtilsNetwork.isConnected(activity)) {
            progressDialog.show();
            RetrofitService service = RetrofitBase.getBuilder(activity).create(RetrofitService.class);
            Call<AlbumObject> call = service.postAlbum(SharedPrefs.getInstance(activity).getUserId(), AlbumId);
            call.enqueue(new Callback<AlbumObject>() {
                @Override
                public void onResponse(Call<AlbumObject> call, Response<AlbumObject> response) {
                    progressDialog.dismiss();
                    if (response.body() != null && response.body().isIsSuccess()) {
                        albumObject = response.body();

                        // The cover URL is used twice: displayImage puts it straight into
                        // imgAlbum, while loadImage fetches the bitmap separately so it can be
                        // blurred for imgBg.
                        imageLoader.displayImage(albumObject.getAlbum().getAlbumImage(), imgAlbum);
                        imageLoader.loadImage(albumObject.getAlbum().getAlbumImage(), new ImageLoadingListener() {
                            @Override
                            public void onLoadingStarted(String imageUri, View view) {

                            }

                            @Override
                            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                            }

                            @Override
                            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                // Blurred album cover as background
                                imgBg.setImageBitmap(Blur.fastblur(activity,loadedImage, 20));
                            }

                            @Override
                            public void onLoadingCancelled(String imageUri, View view) {

                            }
                        });

                        // Clearing first means a retried or repeated call replaces the tracks
                        // instead of appending them a second time.
                        musicListEntityList.clear();
                        musicListEntityList.addAll(albumObject.getMusicList());
                        musicAdapter.notifyDataSetChanged();
                    }else {
                        // Retrofit leaves body() null for a non-2xx reply, so the dialog falls
                        // back to the HTTP status message in that case and to the server's error
                        // text otherwise.
                        new SweetAlertDialog(activity, SweetAlertDialog.ERROR_TYPE)
                                .setTitleText(activity.getString(R.string.title_error))
                                .setContentText(response.body() != null ? response.body().getErrMessage() : response.message())
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismiss();
                                        postAlbum();
                                    }
                                }).show();
                    }

                }

                @Override
                public void onFailure(Call<AlbumObject> call, Throwable t) {
                    progressDialog.dismiss();
                    new SweetAlertDialog(activity, SweetAlertDialog.ERROR_TYPE)
                            .setTitleText(activity.getString(R.string.title_error))
                            .setContentText(t.getMessage())
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismiss();
                                    postAlbum();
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
     * Builds a fresh MusicEntity by copying fields one by one, so the item handed to the player is
     * not the one held in the adapter's list, and forces isOnline to true whatever the source
     * says. Only the fields listed here reach the player through the JSON, so a field added to
     * MusicEntity stays at its default unless it is copied here too.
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
     * Only the tapped track goes to the player: tapping the third of ten tracks yields a
     * one-element list with positionMusic 0, not 2. The "page" value 4 and the "data" and
     * "positionMusic" keys are what this fragment passes to MusicPlayerFragment.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        Functions.sendGoogleAnalyticsTag(activity,"AlbumMenu Music",musicListEntityList.get(position).getMusicName());

        List<MusicEntity> musicEntityListTotal = new ArrayList<>();
        musicEntityListTotal.add(castToMusicObject(musicListEntityList.get(position)));

        Bundle bundle = new Bundle();
        bundle.putInt("page", 4);
        // The list travels in the bundle as a Gson JSON string, not as objects.
        bundle.putString("data", new Gson().toJson(musicEntityListTotal));
        bundle.putInt("positionMusic", 0);
        replaceChlidFragment(new MusicPlayerFragment(), bundle);

    }

    @Override
    public void onClick(View v) {
        // Both buttons build the same link from AlbumId, the album name (used as both title and
        // description) and the cover URL. Keep the two strings in step when changing either.
        // Nothing to share until the album has loaded.
        if (albumObject.getAlbum() == null) {
            return;
        }
        if (v == btnFacebook) {
            // When the link share dialog cannot be shown, the tap does nothing.
            if (ShareDialog.canShow(ShareLinkContent.class)) {
                ShareLinkContent linkContent = new ShareLinkContent.Builder()
                        .setContentUrl(Uri.parse("http://app.example/deeplink/deeplink.php?alblumid=" + AlbumId + "&page=album&title=" + Uri.encode(albumObject.getAlbum().getAlbumName()) + "&description=" + Uri.encode(albumObject.getAlbum().getAlbumName()) + "&image=" + Uri.encode(albumObject.getAlbum().getAlbumImage())))
                        .build();
                shareDialog.show(linkContent);
            }
        } else if (v == btnCopy) {
            // Uses the same query as the Facebook link; the album name and cover URL go through
            // Uri.encode, so a name containing a space or & becomes %20 or %26 and does not split
            // the query.
            String Url = "http://app.example/deeplink/deeplink.php?alblumid=" + AlbumId + "&page=album&title=" + Uri.encode(albumObject.getAlbum().getAlbumName()) + "&description=" + Uri.encode(albumObject.getAlbum().getAlbumName()) + "&image=" + Uri.encode(albumObject.getAlbum().getAlbumImage());
            MyClipboardManager clipboardManager = new MyClipboardManager();
            clipboardManager.copyToClipboard(activity, Url);
        }
    }

    /**
     * Reports the album view for the user. Unlike postAlbum it shows no progress dialog and
     * ignores a successful body; only failures surface, each with a confirm button that sends the
     * report again.
     */
    private void postAlbumView() {
        if (UtilsNetwork.isConnected(activity)) {
            RetrofitService service = RetrofitBase.getBuilder(activity).create(RetrofitService.class);
            Call<ResponseObject> call = service.postAlbumView(SharedPrefs.getInstance(activity).getUserId(), AlbumId);
            call.enqueue(new Callback<ResponseObject>() {
                @Override
                public void onResponse(Call<ResponseObject> call, Response<ResponseObject> response) {
                    if(response.body() == null || !response.body().isIsSuccess()) {
                        new SweetAlertDialog(activity, SweetAlertDialog.ERROR_TYPE)
                                .setTitleText(activity.getString(R.string.title_error))
                                .setContentText(response.body() != null ? response.body().getErrMessage() : response.message())
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismiss();
                                        postAlbumView();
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
                                    postAlbumView();
                                }
                            }).show();
                }
            });
        } else {
            // Because setupUI calls both requests, opening the album offline shows this warning
            // once from each of them.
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
