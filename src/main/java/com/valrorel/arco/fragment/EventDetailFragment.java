/*
 * Shows one event's details: the event id arrives in the fragment arguments, setupUI fetches the
 * event with postEvent and records a view with postEventView, and the response fills the text
 * views, the banner image and a horizontal music list. The music list object is shared with the
 * adapter, so the fetch appends to it and then notifies the adapter. Tapping a track converts the
 * whole list into new entities, serializes them with Gson and opens the player fragment. The
 * register button sends a join request for premium users only, and the two share buttons build the
 * same link from the loaded event. Each network call checks connectivity first and offers a retry
 * from its error dialog.
 */
package com.valrorel.arco.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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
import com.valrorel.arco.dialog.RegisterEventDialog;
import com.valrorel.arco.model.EventListObject;
import com.valrorel.arco.model.MusicEntity;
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

public class EventDetailFragment extends AbstractFragment implements View.OnClickListener {
    /**
     * Read from the "eventid" argument. It stays 0 when the fragment has no arguments, and setupUI
     * then starts no request.
     */
    private int EventId;
    private TextView txtDesc, txtAddress, txtTime, txtName, txtDate, btnRegister;
    /**
     * Backing data for the adapter and also for the item-click handler, which reads tapped
     * positions from it.
     */
    private List<MusicEntity> newMusicEntityList;
    private NewMusicAdapter newMusicAdapter;
    /**
     * Response of postEvent, kept for building the share links. It is null until that call
     * succeeds.
     */
    private EventListObject.EventListEntity eventListEntity;
    /**
     * Created in setupUI with this fragment as host and used only by the Facebook share branch.
     */
    private ShareDialog shareDialog;

    private RecyclerView rvMusic;
    private ImageView imgEvent, btnFacebook, btnTwitter;

    /**
     * Layout resource the base class inflates for this screen.
     */
    @Override
    protected int setContentView() {
        return R.layout.layout_event_detail;
    }

    /**
     * Adapts the shared action bar: search and playlist are hidden, the menu button becomes a back
     * button that defers to the activity's back handling, and the point button opens the premium
     * subscription screen.
     */
    @Override
    protected void bindActionbar(ImageView btnMenu, ImageView btnSearch, ImageView btnPlaylist, ImageView btnPoint) {
        btnSearch.setVisibility(View.GONE);
        btnPlaylist.setVisibility(View.GONE);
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
                final Intent intent = new Intent(activity, PremiumSubScriptActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Only looks up views. Listeners and data are attached in setupUI, which relies on these
     * fields being set first.
     */
    @Override
    protected void BindUI(View v) {
        txtDesc = (TextView) v.findViewById(R.id.txtDesc);
        btnRegister = (TextView) v.findViewById(R.id.btnRegister);
        txtAddress = (TextView) v.findViewById(R.id.txtAddress);
        txtTime = (TextView) v.findViewById(R.id.txtTime);
        txtName = (TextView) v.findViewById(R.id.txtName);
        txtDate = (TextView) v.findViewById(R.id.txtDate);
        imgEvent = (ImageView) v.findViewById(R.id.imgEvent);
        btnFacebook = (ImageView) v.findViewById(R.id.btnFacebook);
        btnTwitter = (ImageView) v.findViewById(R.id.btnTwitter);

        rvMusic = (RecyclerView) v.findViewById(R.id.rvMusic);
    }

    @Override
    protected void setupUI() {
        // Must exist before the adapter is built below. postEvent later adds to this same list
        // object and then calls notifyDataSetChanged, so add to it rather than replacing it.
        newMusicEntityList = new ArrayList<>();
        // The SDK is initialized before ShareDialog is constructed on the next line.
        FacebookSdk.sdkInitialize(activity);
        shareDialog =new ShareDialog(this);

        // Horizontal and not reversed, so the tracks scroll sideways in their natural order.
        rvMusic.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        newMusicAdapter = new NewMusicAdapter(activity, newMusicEntityList, true);
        rvMusic.setAdapter(newMusicAdapter);
        // Without arguments the screen keeps its empty views: no fetch, no view record and no
        // dialog.
        if (getArguments() != null) {
            EventId = getArguments().getInt("eventid");
            // Both requests are enqueued at once. Their responses can arrive in either order, and
            // neither depends on the other.
            postEvent();
            postEventView();

            // getBoolean yields false when the key is absent. When it is true, the registration
            // dialog for the same event id opens straight away over the detail screen.
            if (getArguments().getBoolean("isBanner")) {
                RegisterEventDialog registerEventDialog = new RegisterEventDialog(activity, EventId);
                registerEventDialog.show();
            }
        }

        btnFacebook.setOnClickListener(this);
        btnTwitter.setOnClickListener(this);
        btnRegister.setOnClickListener(this);

        rvMusic.addOnItemTouchListener(new RecyclerItemClickListener(activity, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Logs the tapped track's name before navigating.
                Functions.sendGoogleAnalyticsTag(activity, "EventDetailMenu Music", newMusicEntityList.get(position).getMusicName());

                // Builds a new list from castToMusicObject instead of passing the adapter's list,
                // so every track handed to the player is marked online. For example, three tracks
                // with a tap on the second give JSON for three entries and positionMusic 1.
                List<MusicEntity> musicEntityListTotal = new ArrayList<>();
                for (int i = 0; i < newMusicEntityList.size(); i++) {
                    musicEntityListTotal.add(castToMusicObject(newMusicEntityList.get(i)));
                }
                Bundle bundle = new Bundle();
                // The page value 5 is passed unchanged to MusicPlayerFragment, and the list
                // travels as a Gson JSON string under "data".
                bundle.putInt("page", 5);
                bundle.putString("data", new Gson().toJson(musicEntityListTotal));
                bundle.putInt("positionMusic", position);
                replaceChlidFragment(new MusicPlayerFragment(), bundle);
            }
        }));
    }

    /**
     * Dispatches by view identity among the three buttons registered in setupUI. Both share
     * branches fall through silently while eventListEntity is null.
     */
    @Override
    public void onClick(final View v) {
        if (v == btnRegister) {
            // Only premium users get the join request. Others see an error dialog, and confirming
            // it sends the event-view request again rather than registering.
            if (SharedPrefs.getInstance(activity).getIsPrimium()) {
                postJoinEvent();
            } else {
                new SweetAlertDialog(activity, SweetAlertDialog.ERROR_TYPE)
                        .setTitleText(activity.getString(R.string.title_error))
                        .setContentText(activity.getString(R.string.title_alertMymusic))
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismiss();
                                postEventView();
                            }
                        })
                        .show();
            }
        }else if (v == btnFacebook && eventListEntity != null){
            // Nothing to share until the event has loaded. If the share dialog cannot show link
            // content, the tap does nothing.
            if (ShareDialog.canShow(ShareLinkContent.class)) {
                // The link carries the event id plus the title, date text and banner URL, each
                // passed through Uri.encode so that spaces or ampersands in them cannot break the
                // query string. For example, the title "Rock & Roll" becomes Rock%20%26%20Roll.
                ShareLinkContent linkContent = new ShareLinkContent.Builder()
                        .setContentUrl(Uri.parse("http://share.example/deeplink/deeplink.php?alblumid="+EventId+"&page=event&title="+Uri.encode(eventListEntity.getTitle())+"&description="+Uri.encode(eventListEntity.getDateNow())+"&image="+Uri.encode(eventListEntity.getBanner())))
                        .build();
                shareDialog.show(linkContent);
            }
        }else if (v == btnTwitter && eventListEntity != null) {
            // Same link as the Facebook branch, built again here and handed to
            // Functions.getTwitterIntent. This branch has no canShow check before starting the
            // intent.
            String Url = "http://share.example/deeplink/deeplink.php?alblumid="+EventId+"&page=event&title="+Uri.encode(eventListEntity.getTitle())+"&description="+Uri.encode(eventListEntity.getDateNow())+"&image="+Uri.encode(eventListEntity.getBanner());
            startActivity(Functions.getTwitterIntent(activity,Url));
        }
    }

    /**
     * Fetches the event by EventId. On success it stores the entity, appends its tracks to the
     * shared list, fills the text views and banner, then notifies the adapter. An unsuccessful
     * response, a null body or a network failure shows an error dialog whose confirm button calls
     * postEvent again, once per tap.
     */
    private void postEvent() {
        if (UtilsNetwork.isConnected(activity)) {
            // This is the only call that shows the progress dialog. Both callbacks dismiss it as
            // their first step.
            progressDialog.show();
            final RetrofitService service = RetrofitBase.getBuilder(activity)
                    .create(RetrofitService.class);
            Call<EventListObject.EventListEntity> call = service.postEvent(EventId);
            call.enqueue(new Callback<EventListObject.EventListEntity>() {
                @Override
                public void onResponse(Call<EventListObject.EventListEntity> call, final Response<EventListObject.EventListEntity> response) {
                    progressDialog.dismiss();
                    if (response.isSuccessful() && response.body() != null) {
                        eventListEntity = response.body();
                        // Appends to the list the adapter already holds. notifyDataSetChanged
                        // below is what makes the new rows appear.
                        newMusicEntityList.addAll(response.body().getMusic());

                        Functions.sendGoogleAnalyticsTag(activity, "EventDetailMenu ", eventListEntity.getTitle());
                        txtDate.setText(eventListEntity.getDateNow());
                        txtDesc.setText(eventListEntity.getDetail());
                        txtAddress.setText(eventListEntity.getLocation());
                        txtTime.setText(eventListEntity.getEventTime());
                        txtName.setText(eventListEntity.getTitle());

                        // Loads the banner by URL, using the default banner drawable through
                        // Functions' image options.
                        imageLoader.displayImage(eventListEntity.getBanner(), imgEvent, Functions.getDefaultOptionImage(R.drawable.default_img_banner));
                        newMusicAdapter.notifyDataSetChanged();

                    } else {
                        // Shows the HTTP status message, since this branch has no usable body.
                        new SweetAlertDialog(activity, SweetAlertDialog.ERROR_TYPE)
                                .setTitleText(activity.getString(R.string.title_error))
                                .setContentText(response.message())
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismiss();
                                        postEvent();
                                    }
                                })
                                .show();
                    }
                }

                @Override
                public void onFailure(Call<EventListObject.EventListEntity> call, Throwable t) {
                    progressDialog.dismiss();
                    new SweetAlertDialog(activity, SweetAlertDialog.ERROR_TYPE)
                            .setTitleText(activity.getString(R.string.title_error))
                            .setContentText(t.getMessage())
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismiss();
                                    postEvent();
                                }
                            })
                            .show();
                }
            });

        } else {
            // Offline: only a warning appears, and its button just closes it. Nothing in this
            // fragment calls postEvent again, so the event stays unloaded.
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
     * Returns a new MusicEntity that carries the input's fields, except that isOnline is forced to
     * true. The input object itself is not modified. It is used only when building the list handed
     * to the player.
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
        // Set to true whatever the source held, since these tracks all came from the postEvent
        // response.
        musicEntity.setIsOnline(true);
        musicEntity.setIsFree(MusicEntityObject.getIsFree());
        musicEntity.setRingtoneAIS(MusicEntityObject.getRingtoneAIS());
        musicEntity.setRingtoneDtac(MusicEntityObject.getRingtoneDtac());
        musicEntity.setRingtoneTrue(MusicEntityObject.getRingtoneTrue());
        return musicEntity;
    }

    /**
     * Records that the current user viewed this event. No progress dialog is shown and success is
     * silent. Only a null body, an isIsSuccess of false or a network failure produces an error
     * dialog, whose confirm button repeats the request.
     */
    private void postEventView() {
        if (UtilsNetwork.isConnected(activity)) {
            final RetrofitService service = RetrofitBase.getBuilder(activity)
                    .create(RetrofitService.class);
            // Passes the user id first, then the event id. postJoinEvent below passes the event id
            // first to its own service method.
            Call<ResponseObject> call = service.postEventView(SharedPrefs.getInstance(activity).getUserId(), EventId);
            call.enqueue(new Callback<ResponseObject>() {
                @Override
                public void onResponse(Call<ResponseObject> call, final Response<ResponseObject> response) {
                    // Retrofit gives a null body for non-2xx replies, so those are caught by the
                    // null check as well.
                    if (response.body() == null || !response.body().isIsSuccess()) {
                        new SweetAlertDialog(activity, SweetAlertDialog.ERROR_TYPE)
                                .setTitleText(activity.getString(R.string.title_error))
                                .setContentText(response.message())
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismiss();
                                        postEventView();
                                    }
                                })
                                .show();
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
                                    postEventView();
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
     * Registers the current user for this event, and is reached only from the register button for
     * premium users. Success shows the server's message in a success dialog. A rejected request or
     * a network failure shows an error dialog whose confirm button retries.
     */
    private void postJoinEvent() {
        if (UtilsNetwork.isConnected(activity)) {
            final RetrofitService service = RetrofitBase.getBuilder(activity)
                    .create(RetrofitService.class);
            Call<ResponseObject> call = service.postJoinEvent(EventId, SharedPrefs.getInstance(activity).getUserId());
            call.enqueue(new Callback<ResponseObject>() {
                @Override
                public void onResponse(Call<ResponseObject> call, final Response<ResponseObject> response) {
                    // Success needs both a body and isIsSuccess true. getErrMessage supplies the
                    // dialog text in both outcomes.
                    if (response.body() != null && response.body().isIsSuccess()) {
                        new SweetAlertDialog(activity, SweetAlertDialog.SUCCESS_TYPE)
                                .setTitleText(activity.getString(R.string.title_success))
                                .setContentText(response.body().getErrMessage())
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismiss();
                                    }
                                })
                                .show();
                    } else {
                        new SweetAlertDialog(activity, SweetAlertDialog.ERROR_TYPE)
                                .setTitleText(activity.getString(R.string.title_error))
                                .setContentText(response.body() != null ? response.body().getErrMessage() : response.message())
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismiss();
                                        postJoinEvent();
                                    }
                                })
                                .show();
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
                                    postJoinEvent();
                                }
                            })
                            .show();
                }
            });

        } else {
            // Same offline handling as the other two calls: a warning only, with no retry.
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
