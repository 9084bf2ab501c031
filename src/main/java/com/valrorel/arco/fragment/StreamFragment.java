/*
 * Shows live streams as two linked horizontal carousels, one of stream types and one of streams,
 * and plays the chosen stream inside the layout. Setup fetches the type list. Selecting a type
 * stores its id and fetches that type's streams, which rebuild the lower carousel. Selecting a
 * stream stores its link and id and loads its image as the player area's background. Pressing play
 * pauses any shared music player, reports the view to the server and embeds a player child
 * fragment for the stored link. The requests run asynchronously, and most of their error dialogs
 * offer a retry that repeats the same call.
 */
package com.valrorel.arco.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import at.technikum.mti.fancycoverflow.FancyCoverFlow;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.valrorel.arco.R;
import com.valrorel.arco.activity.MainActivity;
import com.valrorel.arco.activity.PremiumSubScriptActivity;
import com.valrorel.arco.adapter.SteamImageFancyCoverAdapter;
import com.valrorel.arco.adapter.SteamNameFancyCoverAdapter;
import com.valrorel.arco.customs.AbstractFragment;
import com.valrorel.arco.customs.PlayerYouTubeFrag;
import com.valrorel.arco.customs.SharedPrefs;
import com.valrorel.arco.model.ResponseObject;
import com.valrorel.arco.model.StreamEntity;
import com.valrorel.arco.model.StreamListObject;
import com.valrorel.arco.model.StreamTypeListObject;
import com.valrorel.arco.notificationMusic.MyNotification;
import com.valrorel.arco.service.RetrofitBase;
import com.valrorel.arco.service.RetrofitService;
import com.valrorel.arco.utilities.DataMusic;
import com.valrorel.arco.utilities.Functions;
import com.valrorel.arco.utilities.UtilsNetwork;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StreamFragment extends AbstractFragment implements View.OnClickListener {

    private FancyCoverFlow cvfNameStream, cvfItemStream;
    /**
     * Streams of the current type; each accepted stream-list answer clears and refills it, and the
     * lower carousel's adapter and listener read it.
     */
    private List<StreamEntity> streamListEntityList;
    private TextView txtNameTop, txtName;
    /**
     * Stream types from the server, filled by postStreamTypeList and indexed by the upper
     * carousel's selection position.
     */
    private List<StreamTypeListObject.TypeListEntity> typeListEntityList;
    /**
     * TypeId is the type last selected and feeds each stream-list request; StreamId is the stream
     * last selected and is reported on play; position holds the "position" argument until the
     * first stream list uses it, then -1.
     */
    private int StreamId, TypeId, position = -1;
    private ImageView btnPlay;
    /**
     * Link of the stream last selected, passed as the "url" argument of the player fragment; null
     * until a stream has been selected.
     */
    private String currentStreamLink;
    /**
     * Container that receives the player child fragment and shows the selected stream's image as
     * its background.
     */
    private FrameLayout frameLayout;

    @Override
    protected int setContentView() {
        return R.layout.layout_stream;
    }

    @Override
    protected void bindActionbar(ImageView btnMenu, ImageView btnSearch, ImageView btnPlaylist, ImageView btnPoint) {
        // Search has no use on this screen, so its button is hidden.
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
                // The saved premium flag decides the action: premium users move to their music
                // screen, others get a warning dialog that only closes.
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
        cvfNameStream = (FancyCoverFlow) v.findViewById(R.id.cvfNameStream);
        cvfItemStream = (FancyCoverFlow) v.findViewById(R.id.cvfItemStream);
        txtNameTop = (TextView) v.findViewById(R.id.txtNameTop);
        txtName = (TextView) v.findViewById(R.id.txtName);
        btnPlay = (ImageView) v.findViewById(R.id.btnPlay);
        frameLayout = (FrameLayout) v.findViewById(R.id.youtube_fragment);
    }

    @Override
    protected void setupUI() {
        Functions.sendGoogleAnalyticsTag(activity,"LiveStreamMenu","");
        // The lists exist before any request, because the adapters and listeners built later read
        // them.
        streamListEntityList = new ArrayList<>();
        typeListEntityList = new ArrayList<>();
        btnPlay.setOnClickListener(this);
        if (getArguments() != null) {
            // A missing argument keeps -1, which makes the first stream list open on its middle
            // item.
            position = getArguments().getInt("position", -1);
        }
        // Only the type list is fetched here; the stream list follows from a selection in the
        // upper carousel.
        postStreamTypeList();
    }

    /**
     * Builds the upper carousel over typeListEntityList, so it runs once the type list has
     * arrived.
     */
    public void getNameCoverFlow() {
        DisplayMetrics metric = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metric);
        cvfNameStream.setAdapter(new SteamNameFancyCoverAdapter(activity, metric.widthPixels, typeListEntityList));
        // Scale 1.0 and zero rotation keep every type label the same size and flat, unlike the
        // stream carousel.
        cvfNameStream.setScaleDownGravity(1.0f);
        cvfNameStream.setUnselectedScale(1.0f);
        cvfNameStream.setMaxRotation(0);
        // Starts in the middle: 5 types select index 2, 4 types also select index 2, and an empty
        // list selects 0.
        cvfNameStream.setSelection(typeListEntityList.size() / 2);
        // Negative spacing overlaps the items by a share of the screen width: on a 1080-pixel
        // screen, 1080 / 6.67 is about 161.9, and the cast gives -161.
        cvfNameStream.setSpacing((int) -(metric.widthPixels / 6.67));
        cvfNameStream.setActionDistance(Integer.MAX_VALUE);
        cvfNameStream.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Each selection stores the type id, shows its name and requests that type's
                // streams, so scrolling through several types can start several requests.
                TypeId = typeListEntityList.get(position).getTypeId();
                txtNameTop.setText(typeListEntityList.get(position).getTypeName());
                postStreamList();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Fetches the stream types behind a progress dialog; on success it fills the list and builds
     * the upper carousel, otherwise an error dialog repeats the request when confirmed.
     */
    private void postStreamTypeList() {
        if (UtilsNetwork.isConnected(activity)) {
            progressDialog.show();
            RetrofitService service = RetrofitBase.getBuilder(activity).create(RetrofitService.class);
            Call<StreamTypeListObject> call = service.getStreamTypeList();
            call.enqueue(new Callback<StreamTypeListObject>() {
                @Override
                public void onResponse(Call<StreamTypeListObject> call, Response<StreamTypeListObject> response) {
                    // The progress dialog is closed before either outcome is handled.
                    progressDialog.dismiss();
                    if (response.isSuccessful() && response.body() != null) {
                        // Items are appended; the retry paths run only after an answer that added
                        // nothing, so the list is not doubled by a retry.
                        typeListEntityList.addAll(response.body().getTypeList());
                        getNameCoverFlow();
                    } else {
                        // An unsuccessful status or empty body shows the HTTP status message.
                        new SweetAlertDialog(activity, SweetAlertDialog.ERROR_TYPE)
                                .setTitleText(activity.getString(R.string.title_error))
                                .setContentText(response.message())
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismiss();
                                        postStreamTypeList();
                                    }
                                }).show();
                    }
                }

                @Override
                public void onFailure(Call<StreamTypeListObject> call, Throwable t) {
                    progressDialog.dismiss();
                    new SweetAlertDialog(activity, SweetAlertDialog.ERROR_TYPE)
                            .setTitleText(activity.getString(R.string.title_error))
                            .setContentText(t.getMessage())
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismiss();
                                    postStreamTypeList();
                                }
                            }).show();
                }
            });
        } else {
            // Without a connection only a warning is shown; this dialog offers no retry.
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
     * Rebuilds the lower carousel with a new adapter for each accepted stream list, so selection,
     * spacing and listener are set again each time.
     */
    public void getImageCoverFlow() {
        DisplayMetrics metric = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metric);
        cvfItemStream.setAdapter(new SteamImageFancyCoverAdapter(activity, metric.widthPixels, streamListEntityList));
        // Unselected streams are drawn at half size, so the selected one stands out.
        cvfItemStream.setScaleDownGravity(0.5f);
        cvfItemStream.setUnselectedScale(0.5f);
        // The "position" argument picks the stream of the first list shown; every later list,
        // or one without the argument, starts on its middle stream.
        if (position < 0) {
            cvfItemStream.setSelection(streamListEntityList.size() / 2);
        } else cvfItemStream.setSelection(position);
        position = -1;
        // Same overlap as the type carousel.
        cvfItemStream.setSpacing((int) -(metric.widthPixels / 6.67));
        cvfItemStream.setActionDistance(Integer.MAX_VALUE);
        cvfItemStream.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The listener's position parameter hides the field of the same name; here it is
                // the index into streamListEntityList.
                try {
                    // The image loads asynchronously; only a completed load changes the player
                    // area's background, while a failed or cancelled load leaves the old one.
                    imageLoader.loadImage(streamListEntityList.get(position).getImage(), new ImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String imageUri, View view) {

                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                        }

                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            frameLayout.setBackgroundDrawable(new BitmapDrawable(loadedImage));
                        }

                        @Override
                        public void onLoadingCancelled(String imageUri, View view) {

                        }
                    });
                    // Name, link and id are set after the load is started; if anything above
                    // throws, the catch below skips them and the previous stream's link and id
                    // stay in place.
                    txtName.setText(streamListEntityList.get(position).getStreamName());
                    currentStreamLink = streamListEntityList.get(position).getLink();
                    StreamId = streamListEntityList.get(position).getStreamId();
                } catch (Exception e) {
                    // Errors are only logged; the carousel keeps its new selection.
                    Log.e("Exception", e.toString());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Requests the streams of the current TypeId; a valid answer replaces the list and rebuilds
     * the lower carousel. Unlike the type request, it shows no progress dialog.
     */
    private void postStreamList() {
        if (UtilsNetwork.isConnected(activity)) {
            RetrofitService service = RetrofitBase.getBuilder(activity).create(RetrofitService.class);
            Call<StreamListObject> call = service.postStreamList(TypeId);
            // Captured at send time for the check in onResponse, since TypeId may change before
            // the answer arrives.
            final int requestedType = TypeId;
            call.enqueue(new Callback<StreamListObject>() {
                @Override
                public void onResponse(Call<StreamListObject> call, Response<StreamListObject> response) {
                    // An answer for a type that is no longer selected is dropped.
                    if (requestedType != TypeId) {
                        return;
                    }
                    // Success here is the body's own flag, not the HTTP status: an HTTP 200 whose
                    // flag is false still shows the error dialog.
                    if (response.body() != null && response.body().isIsSuccess()) {
                        streamListEntityList.clear();
                        streamListEntityList.addAll(response.body().getStreamList());
                        getImageCoverFlow();
                    } else {
                        // The error text is the server's message when a body exists, otherwise the
                        // HTTP status message.
                        new SweetAlertDialog(activity, SweetAlertDialog.ERROR_TYPE)
                                .setTitleText(activity.getString(R.string.title_error))
                                .setContentText(response.body() != null ? response.body().getErrMessage() : response.message())
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismiss();
                                        // The retry reads TypeId again, so it requests the type
                                        // selected when the dialog is confirmed.
                                        postStreamList();
                                    }
                                }).show();
                    }
                }

                @Override
                public void onFailure(Call<StreamListObject> call, Throwable t) {
                    // A transport failure shows the exception message; confirming retries with the
                    // TypeId current at that moment.
                    new SweetAlertDialog(activity, SweetAlertDialog.ERROR_TYPE)
                            .setTitleText(activity.getString(R.string.title_error))
                            .setContentText(t.getMessage())
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismiss();
                                    postStreamList();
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

    @Override
    public void onClick(View v) {
        // Only the play button is handled here.
        if (v == btnPlay) {
            // Music playing on the shared player is paused and the shared flag cleared, so the
            // stream does not play over it; the notification is refreshed only when one exists.
            if (DataMusic.mMediaPlayer != null && DataMusic.mMediaPlayer.isPlaying()) {
                DataMusic.mMediaPlayer.pause();
                DataMusic.isPlaying = false;
                if (MyNotification.notification != null) {
                    MyNotification.updateNotification();
                }
            }
            // Hiding the button keeps a second click from adding another player on top of the
            // first.
            btnPlay.setVisibility(View.GONE);
            // The view report is sent without waiting for it; the player is added whatever its
            // outcome.
            postStreemView();
            PlayerYouTubeFrag playerYouTubeFrag = new PlayerYouTubeFrag();
            Bundle bundle = new Bundle();
            // currentStreamLink is still null if no stream has been selected yet.
            bundle.putString("url", currentStreamLink);
            playerYouTubeFrag.setArguments(bundle);
            // Using the child fragment manager ties the player to this fragment's lifecycle.
            getChildFragmentManager().beginTransaction().add(R.id.youtube_fragment, playerYouTubeFrag).commit();
        }
    }

    /**
     * Reports that the current user viewed StreamId; a successful answer triggers nothing further.
     */
    private void postStreemView() {
        if (UtilsNetwork.isConnected(activity)) {
            RetrofitService service = RetrofitBase.getBuilder(activity).create(RetrofitService.class);
            Call<ResponseObject> call = service.postStreemView(SharedPrefs.getInstance(activity).getUserId(), StreamId);
            call.enqueue(new Callback<ResponseObject>() {
                @Override
                public void onResponse(Call<ResponseObject> call, Response<ResponseObject> response) {
                    // The dialog shows only when the status is unsuccessful and the body is null
                    // at once; any other answer is ignored.
                    if (!response.isSuccessful() && response.body() == null) {
                        new SweetAlertDialog(activity, SweetAlertDialog.ERROR_TYPE)
                                .setTitleText(activity.getString(R.string.title_error))
                                .setContentText(response.message())
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismiss();
                                        // Confirming resends the report with the StreamId current
                                        // at that moment.
                                        postStreemView();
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
                                    postStreemView();
                                }
                            }).show();
                }
            });
        } else {
            // Offline, the report is skipped with a warning, while onClick still adds the player.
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
