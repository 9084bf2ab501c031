/*
 * Loads a list of stream types from the server and shows them in a horizontal name carousel.
 * Picking a type fetches that type's streams into an image carousel, and picking a stream stores
 * its link, name and id in fields. The play button pauses the shared music player and plays the
 * stored link in the VideoView. Once the video reports a size, the play button is hidden and a
 * view record is posted for the stored stream id. The chain runs setupUI, postStreamTypeList,
 * getNameCoverFlow, postStreamList, getImageCoverFlow, then the play button, and each step relies
 * on fields the previous one set.
 */
package com.valrorel.arco.fragment;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import at.technikum.mti.fancycoverflow.FancyCoverFlow;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.valrorel.arco.R;
import com.valrorel.arco.activity.MainActivity;
import com.valrorel.arco.activity.PremiumSubScriptActivity;
import com.valrorel.arco.adapter.SteamImageFancyCoverAdapter;
import com.valrorel.arco.adapter.SteamNameFancyCoverAdapter;
import com.valrorel.arco.customs.AbstractFragment;
import com.valrorel.arco.customs.SharedPrefs;
import com.valrorel.arco.model.ResponseObject;
import com.valrorel.arco.model.StreamEntity;
import com.valrorel.arco.model.StreamListObject;
import com.valrorel.arco.model.StreamTypeListObject;
import com.valrorel.arco.service.RetrofitBase;
import com.valrorel.arco.service.RetrofitService;
import com.valrorel.arco.utilities.DataMusic;
import com.valrorel.arco.utilities.Functions;
import com.valrorel.arco.utilities.UtilsNetwork;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StreamFragmentVDO extends AbstractFragment implements View.OnClickListener {

    private FancyCoverFlow cvfItemStream, cvfNameStream;
    private TextView txtNameTop, txtName;
    /**
     * Streams of the currently selected type. The list is replaced on each successful fetch, and
     * the image adapter is built over this same list.
     */
    private List<StreamEntity> streamListEntityList;
    /**
     * Stream types from the server, filled once in postStreamTypeList and shown by the name
     * carousel.
     */
    private List<StreamTypeListObject.TypeListEntity> typeListEntityList;
    /**
     * Type id of the item selected in the name carousel. postStreamList sends it, and the response
     * handler compares against it to spot stale answers.
     */
    private int TypeId;
    /**
     * Link of the stream selected in the image carousel. It stays null until a stream is selected,
     * and SetVideoView does nothing while it is null.
     */
    private String currentStreamLink;
    private VideoView vdoStream;
    private ImageView btnPlay;
    /**
     * position is the initial stream index taken from the fragment arguments, where 0 means start
     * at the middle item. StreamId is the selected stream's id, sent with the view record.
     */
    private int position = 0, StreamId;
    private String strName;

    @Override
    protected int setContentView() {
        return R.layout.layout_stream;
    }

    @Override
    protected void bindActionbar(ImageView btnMenu, ImageView btnSearch, ImageView btnPlaylist, ImageView btnPoint) {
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
                Intent in = new Intent(activity, PremiumSubScriptActivity.class);
                startActivity(in);
            }
        });
        btnPlaylist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        vdoStream = (VideoView) v.findViewById(R.id.vdoStream);

    }

    /**
     * Relies on BindUI having already bound btnPlay and the other views. The lists are created
     * here before any request can fill them.
     */
    @Override
    protected void setupUI() {
        Functions.sendGoogleAnalyticsTag(activity, "LiveStreamMenu", "");
        streamListEntityList = new ArrayList<>();
        typeListEntityList = new ArrayList<>();
        btnPlay.setOnClickListener(this);
        if (getArguments() != null) {
            position = getArguments().getInt("position");
        }
        postStreamTypeList();
    }

    /**
     * Sizes the name carousel from the screen width and wires type selection to a stream-list
     * request for that type.
     */
    public void getNameCoverFlow()

    {

        DisplayMetrics displaymetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

        cvfNameStream.setAdapter(new SteamNameFancyCoverAdapter(activity, displaymetrics.widthPixels, typeListEntityList));
        cvfNameStream.setScaleDownGravity(0.5f);
        cvfNameStream.setUnselectedScale(0.5f);
        cvfNameStream.setMaxRotation(0);
        // Starts on the middle type, for example index 2 when there are 5 types (5 / 2 = 2).
        cvfNameStream.setSelection(typeListEntityList.size() / 2);
        // Negative spacing makes neighbours overlap by about a sixth of the screen. For example, a
        // width of 1080 gives 1080 / 6.67 ≈ 161.9, which casts to -161.
        cvfNameStream.setSpacing((int) -(displaymetrics.widthPixels / 6.67));
        cvfNameStream.setActionDistance(Integer.MAX_VALUE);
        cvfNameStream.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position,
                                       long id) {
                // Here position is the adapter index parameter, which shadows the field of the
                // same name.
                TypeId = typeListEntityList.get(position).getTypeId();
                txtNameTop.setText(typeListEntityList.get(position).getTypeName());
                postStreamList();
            }
        });
    }

    /**
     * Shows the progress dialog while fetching types. On an HTTP error or a failure, the dialog's
     * confirm button runs this whole request again. When offline, it only warns and does not
     * retry.
     */
    private void postStreamTypeList() {

        if (UtilsNetwork.isConnected(activity)) {
            progressDialog.show();
            RetrofitService service = RetrofitBase.getBuilder(activity).create(RetrofitService.class);
            Call<StreamTypeListObject> call = service.getStreamTypeList();

            call.enqueue(new Callback<StreamTypeListObject>() {

                @Override
                public void onResponse(Call<StreamTypeListObject> call, Response<StreamTypeListObject> response) {
                    progressDialog.dismiss();
                    // Success here means a 2xx status and a non-null body. Any other response
                    // shows the HTTP status message.
                    if (response.isSuccessful() && response.body() != null) {
                        // Appends to the list created in setupUI, then builds the carousel over
                        // it.
                        typeListEntityList.addAll(response.body().getTypeList());
                        getNameCoverFlow();

                    } else {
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
     * Builds the image carousel over streamListEntityList. Selecting a stream copies its link,
     * name and id into the fields the play button and view record use.
     */
    public void getImageCoverFlow() {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

        cvfItemStream.setAdapter(new SteamImageFancyCoverAdapter(activity, displaymetrics.widthPixels, streamListEntityList));
        cvfItemStream.setScaleDownGravity(0.5f);
        cvfItemStream.setUnselectedScale(0.5f);
        // A position of 0 selects the middle stream, for example index 3 of 7. Any other value
        // selects that index directly.
        if (position == 0) {
            cvfItemStream.setSelection(streamListEntityList.size() / 2);
        } else {
            cvfItemStream.setSelection(position);
        }

        cvfItemStream.setSpacing((int) -(displaymetrics.widthPixels / 6.67));
        cvfItemStream.setActionDistance(Integer.MAX_VALUE);
        cvfItemStream.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position,
                                       long id) {
                txtName.setText(streamListEntityList.get(position).getStreamName());
                currentStreamLink = streamListEntityList.get(position).getLink();
                strName = streamListEntityList.get(position).getStreamName();
                StreamId = streamListEntityList.get(position).getStreamId();

            }
        });
    }

    /**
     * Unlike the type request, this shows no progress dialog. Success is judged by the body's own
     * flag rather than the HTTP status.
     */
    private void postStreamList() {

        if (UtilsNetwork.isConnected(activity)) {
            RetrofitService service = RetrofitBase.getBuilder(activity).create(RetrofitService.class);
            Call<StreamListObject> call = service.postStreamList(TypeId);
            // Captures the type the request was sent for, so the response can be checked against
            // the selection at that moment.
            final int requestedType = TypeId;

            call.enqueue(new Callback<StreamListObject>() {

                @Override
                public void onResponse(Call<StreamListObject> call, Response<StreamListObject> response) {
                    // An answer for a type that is no longer selected is dropped.
                    if (requestedType != TypeId) {
                        return;
                    }
                    if (response.body() != null && response.body().isIsSuccess()) {
                        // Clears the previous type's streams before adding the new ones.
                        streamListEntityList.clear();
                        streamListEntityList.addAll(response.body().getStreamList());
                        getImageCoverFlow();
                    } else {
                        // The error text comes from the body's error message when there is a body,
                        // otherwise from the HTTP status message. Confirming resends the request
                        // with the current TypeId.
                        new SweetAlertDialog(activity, SweetAlertDialog.ERROR_TYPE)
                                .setTitleText(activity.getString(R.string.title_error))
                                .setContentText(response.body() != null ? response.body().getErrMessage() : response.message())
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismiss();
                                        postStreamList();
                                    }
                                }).show();
                    }

                }

                @Override
                public void onFailure(Call<StreamListObject> call, Throwable t) {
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

    /**
     * Plays the currently selected link. The progress dialog stays up until the video reports a
     * size or an error.
     */
    private void SetVideoView() {
        if (currentStreamLink != null) {
            progressDialog.show();
            vdoStream.setVideoURI(Uri.parse(currentStreamLink));
            vdoStream.requestFocus();
            // Calling start before preparation is allowed on VideoView; it plays once prepared,
            // and onPrepared also starts the player.
            vdoStream.start();
            vdoStream.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                    // A size report is taken as the sign that frames are arriving. Only then is
                    // the play button hidden, analytics sent and the view posted.
                    mp.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
                        @Override
                        public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                            progressDialog.dismiss();
                            btnPlay.setVisibility(View.GONE);
                            Functions.sendGoogleAnalyticsTag(activity, "LiveStreamMenu Play ", strName);
                            mp.start();
                            postStreemView();
                        }
                    });
                }
            });
            vdoStream.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    progressDialog.dismiss();
                    // Returning false leaves the error unhandled here, so VideoView's own default
                    // error handling still runs.
                    return false;
                }
            });
            vdoStream.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Touching the video pauses it and brings back the play button. Returning
                    // false leaves the touch unconsumed.
                    if (vdoStream.isPlaying()) {
                        vdoStream.pause();
                        btnPlay.setVisibility(View.VISIBLE);
                    }
                    return false;
                }
            });
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops and releases the current stream when the fragment leaves the foreground. Playing
        // again needs a new SetVideoView, so the play button shows again.
        vdoStream.stopPlayback();
        btnPlay.setVisibility(View.VISIBLE);
    }

    /**
     * Pauses the static shared music player if it is playing, so its audio does not overlap the
     * stream, then starts the video.
     */
    @Override
    public void onClick(View v) {
        if (v == btnPlay) {
            if (DataMusic.mMediaPlayer != null) {
                if (DataMusic.mMediaPlayer.isPlaying()) {
                    DataMusic.mMediaPlayer.pause();
                }
            }
            SetVideoView();
        }
    }

    /**
     * Records a view of StreamId for the stored user id. A failure or a false success flag shows
     * an error whose confirm button resends the record.
     */
    private void postStreemView() {

        if (UtilsNetwork.isConnected(activity)) {
            RetrofitService service = RetrofitBase.getBuilder(activity).create(RetrofitService.class);
            Call<ResponseObject> call = service.postStreemView(SharedPrefs.getInstance(activity).getUserId(), StreamId);
            call.enqueue(new Callback<ResponseObject>() {

                @Override
                public void onResponse(Call<ResponseObject> call, Response<ResponseObject> response) {
                    // Treats both a missing body and a body whose success flag is false as
                    // failures.
                    if (response.body() == null || !response.body().isIsSuccess()) {
                        new SweetAlertDialog(activity, SweetAlertDialog.ERROR_TYPE)
                                .setTitleText(activity.getString(R.string.title_error))
                                .setContentText(response.body() != null ? response.body().getErrMessage() : response.message())
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismiss();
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
            // When offline, the view is not recorded and no retry is offered.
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
