/*
 * Shows a month's events as two linked cover-flow carousels, one of days and one of event images,
 * loaded from the server for the current month. setupUI creates the two empty lists and calls
 * postEventList, which fetches the data asynchronously. Only a successful response fills the lists
 * and builds the carousels through getNameCoverFlow and getImageCoverFlow, so both run after the
 * data has arrived. Scrolling the image carousel moves the day carousel to that event's day, whose
 * own listener then updates the day labels. Tapping an image opens the event's detail fragment.
 */
package com.valrorel.arco.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import at.technikum.mti.fancycoverflow.FancyCoverFlow;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.valrorel.arco.R;
import com.valrorel.arco.activity.MainActivity;
import com.valrorel.arco.activity.PremiumSubScriptActivity;
import com.valrorel.arco.adapter.EventImageFancyCoverAdapter;
import com.valrorel.arco.adapter.EventNameFancyCoverAdapter;
import com.valrorel.arco.customs.AbstractFragment;
import com.valrorel.arco.customs.SharedPrefs;
import com.valrorel.arco.model.EventListObject;
import com.valrorel.arco.service.RetrofitBase;
import com.valrorel.arco.service.RetrofitService;
import com.valrorel.arco.utilities.Functions;
import com.valrorel.arco.utilities.UtilsNetwork;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EventFragment extends AbstractFragment {
    private TextView txtNameTop, txtFullDay, txtEventName;
    private FancyCoverFlow cvfNameEvent, cvfItemEvent;
    /**
     * Days returned by the server, indexed by the day carousel; getImageCoverFlow selects index
     * eventDay - 1 here, so day 1 is expected at index 0.
     */
    private List<EventListObject.AllDayEntity> allDayEntityList;
    /**
     * Events returned by the server; a carousel position is also the index into this list in both
     * the select and the click listeners.
     */
    private List<EventListObject.EventListEntity> eventListEntityList;

    @Override
    protected int setContentView() {
        return R.layout.layout_event;
    }

    @Override
    protected void bindActionbar(ImageView btnMenu,
                                 ImageView btnSearch, ImageView btnPlaylist, ImageView btnPoint) {
        // Search is hidden on this screen; the other three buttons are wired below.
        btnSearch.setVisibility(View.GONE);
        // The cast requires the hosting activity to be MainActivity; any other host would throw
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
    }

    @Override
    protected void BindUI(View v) {
        txtNameTop = (TextView) v.findViewById(R.id.txtNameTop);
        txtFullDay = (TextView) v.findViewById(R.id.txtFullDay);
        txtEventName = (TextView) v.findViewById(R.id.txtEventName);
        cvfNameEvent = (FancyCoverFlow) v.findViewById(R.id.cvfNameEvent);
        cvfItemEvent = (FancyCoverFlow) v.findViewById(R.id.cvfItemEvent);
    }

    @Override
    protected void setupUI() {
        Functions.sendGoogleAnalyticsTag(activity, "EventMenu", "");
        // The lists are created before the request so the callbacks can addAll into them; each
        // call to setupUI starts from empty lists.
        allDayEntityList = new ArrayList<>();
        eventListEntityList = new ArrayList<>();
        postEventList();
    }

    /**
     * Builds the day carousel from allDayEntityList, so it must be called only after the response
     * has filled that list. The screen width in pixels sizes the items and the spacing.
     */
    public void getNameCoverFlow() {
        DisplayMetrics metric = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metric);
        cvfNameEvent.setAdapter(new EventNameFancyCoverAdapter(activity, metric.widthPixels, allDayEntityList));
        cvfNameEvent.setScaleDownGravity(1);
        // Unselected days keep full size and get no rotation, so this carousel scrolls flat,
        // unlike the image carousel.
        cvfNameEvent.setUnselectedScale(1f);
        cvfNameEvent.setMaxRotation(0);
        // Starts in the middle: 31 days gives index 15, and an empty list gives 0.
        cvfNameEvent.setSelection(allDayEntityList.size() / 2);
        // Negative spacing makes neighbours overlap: on a 1080-pixel screen 1080 / 6.67 is about
        // 161.9, which the cast truncates to -161.
        cvfNameEvent.setSpacing((int) -(metric.widthPixels / 6.67));
        cvfNameEvent.setActionDistance(Integer.MAX_VALUE);
        cvfNameEvent.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes allDayEntityList, the same list the adapter was built from.
                txtNameTop.setText(allDayEntityList.get(position).getDay());
                txtFullDay.setText(allDayEntityList.get(position).getFullDate());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Builds the event carousel like the day carousel but with half-size unselected items and
     * rotation, and links it to the day carousel; cvfNameEvent must already have its adapter,
     * which is why the callback calls getNameCoverFlow first.
     */
    public void getImageCoverFlow() {
        DisplayMetrics metric = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metric);
        cvfItemEvent.setAdapter(new EventImageFancyCoverAdapter(activity, metric.widthPixels, eventListEntityList));
        cvfItemEvent.setScaleDownGravity(0.5f);
        cvfItemEvent.setUnselectedScale(0.5f);
        cvfItemEvent.setMaxRotation(1);
        // Starts in the middle: 10 events start at index 5.
        cvfItemEvent.setSelection(eventListEntityList.size() / 2);
        cvfItemEvent.setSpacing((int) -(metric.widthPixels / 6.67));
        cvfItemEvent.setActionDistance(Integer.MAX_VALUE);
        cvfItemEvent.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                txtEventName.setText(eventListEntityList.get(position).getTitle());
                // Event days are one-based day numbers: an event on day "12" selects index 11,
                // which fires the day carousel's listener and refreshes the day labels. A
                // non-numeric day makes parseInt throw NumberFormatException.
                cvfNameEvent.setSelection(Integer.parseInt(eventListEntityList.get(position).getEventDay()) - 1);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        cvfItemEvent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // The detail fragment receives only the event id, under the key "eventid".
                bundle.putInt("eventid", eventListEntityList.get(position).getEventId());
                replaceChlidFragment(new EventDetailFragment(), bundle);
            }
        });
    }

    /**
     * Requests this month's events and, on success, fills both lists and builds the carousels. An
     * error or failure shows a dialog whose confirm button calls this method again, so the user
     * can retry as often as needed; without a network only a warning is shown and nothing is
     * retried.
     */
    private void postEventList() {
        if (UtilsNetwork.isConnected(activity)) {
            // Both callbacks dismiss the dialog first, so it closes whichever way the request
            // ends.
            progressDialog.show();
            // "M" gives the month number without a leading zero, for example "3" in March.
            String month = (String) DateFormat.format("M", new Date());
            RetrofitService service = RetrofitBase.getBuilder(activity).create(RetrofitService.class);
            Call<EventListObject> call = service.postEventList(month);
            call.enqueue(new Callback<EventListObject>() {
                             @Override
                             public void onResponse(Call<EventListObject> call, Response<EventListObject> response) {
                                 progressDialog.dismiss();
                                 // A null body and a body flagged unsuccessful both fall through
                                 // to the error dialog.
                                 if (response.body() != null && response.body().isIsSuccess()) {
                                     // Appends rather than replaces; a retry only follows a
                                     // response that added nothing, so the lists hold one month's
                                     // data.
                                     allDayEntityList.addAll(response.body().getAllDay());
                                     eventListEntityList.addAll(response.body().getEventList());
                                     getNameCoverFlow();
                                     getImageCoverFlow();
                                 } else {
                                     new SweetAlertDialog(activity, SweetAlertDialog.ERROR_TYPE)
                                             .setTitleText(activity.getString(R.string.title_error))
                                             .setContentText(response.body() != null ? response.body().getErrMessage() : response.message())
                                             .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                 @Override
                                                 public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                     sweetAlertDialog.dismiss();
                                                     postEventList();
                                                 }
                                             })
                                             .show();
                                 }
                             }

                             @Override
                             public void onFailure(Call<EventListObject> call, Throwable t) {
                                 progressDialog.dismiss();
                                 new SweetAlertDialog(activity, SweetAlertDialog.ERROR_TYPE)
                                         .setTitleText(activity.getString(R.string.title_error))
                                         .setContentText(t.getMessage())
                                         .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                             @Override
                                             public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                 sweetAlertDialog.dismiss();
                                                 postEventList();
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
}
