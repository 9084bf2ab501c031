/*
 * Fetches one popup from the server through RetrofitService.getPopup and shows its image, title
 * and detail. onCreate sets up the window and the progress dialog, binds the views, and only then
 * starts the request, so the progress dialog exists when getPopup shows it. A successful response
 * replaces a blank PopupObject, which is read again when btnMore is tapped. Its type decides which
 * fragment and arguments go to the listener set with setOnClickListener, or whether the premium
 * subscription activity is started directly. btnClose just dismisses the dialog.
 */
package com.valrorel.arco.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.valrorel.arco.R;
import com.valrorel.arco.activity.PremiumSubScriptActivity;
import com.valrorel.arco.customs.Fonts;
import com.valrorel.arco.fragment.EventDetailFragment;
import com.valrorel.arco.fragment.StreamFragment;
import com.valrorel.arco.fragment.ThemePlaylistDetailFragment;
import com.valrorel.arco.model.PopupObject;
import com.valrorel.arco.service.RetrofitBase;
import com.valrorel.arco.service.RetrofitService;
import com.valrorel.arco.utilities.UtilsNetwork;
import com.nostra13.universalimageloader.core.ImageLoader;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PopupDialog extends Dialog implements View.OnClickListener {

    private Activity activity;
    private ImageLoader imageLoader;
    // UI
    private ImageView imgPopup,btnClose,btnMore;
    private TextView txtTitle,txtDetail;
    // progress
    private ProgressDialog progressDialog;
    // data
    private PopupObject popupObject;

    /**
     * The activity is kept to build the progress dialog and the alert dialogs, and to start the
     * subscription activity.
     */
    public PopupDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        imageLoader = ImageLoader.getInstance();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));

        // Android requires window features to be requested before content is set, so this call
        // must stay ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_popup_dialog);
        new Fonts(activity).SetTypeFaceAllTextView((ViewGroup) findViewById(android.R.id.content));

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // Copying the current attributes first keeps the other window settings; only width and
        // height are then changed, to wrap the content.
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        // Created before Setup because Setup calls getPopup, which shows this progress dialog.
        setProgressDialog();

        BindUI();
        Setup();
    }

    private void BindUI(){
        imgPopup = (ImageView) findViewById(R.id.imgPopup);
        btnClose = (ImageView) findViewById(R.id.btnClose);
        txtTitle = (TextView) findViewById(R.id.txtTitle);
        txtDetail = (TextView) findViewById(R.id.txtDetail);
        btnMore = (ImageView) findViewById(R.id.btnMore);
    }

    private void Setup(){

        // Until a request succeeds, btnMore reads its type and item id from this blank object
        // rather than from a server response.
        popupObject = new PopupObject();
        btnClose.setOnClickListener(this);
        btnMore.setOnClickListener(this);

        getPopup();
    }

    private void setProgressDialog() {
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("Now Loading...");
        progressDialog.setCancelable(false);
    }

    private void getPopup(){
        // Without a connection, only a warning is shown and no retry is offered.
        if (UtilsNetwork.isConnected(activity)){
            // The request runs asynchronously. The progress dialog cannot be cancelled, so it
            // stays up until either callback dismisses it.
            progressDialog.show();
            RetrofitService retrofitService = RetrofitBase.getBuilder(activity).create(RetrofitService.class);
            Call<PopupObject> call = retrofitService.getPopup();
            call.enqueue(new Callback<PopupObject>() {
                @Override
                public void onResponse(Call<PopupObject> call, Response<PopupObject> response) {
                    progressDialog.dismiss();
                    // A response counts as a success only when it has a body whose isIsSuccess is
                    // true. Otherwise the error text is the body's error message, or the HTTP
                    // message when there is no body.
                    if (response.body() != null && response.body().isIsSuccess()){
                        popupObject = response.body();
                        imageLoader.displayImage(response.body().getImage(),imgPopup);
                        txtTitle.setText(response.body().getTitle());
                        txtDetail.setText(response.body().getDetail());
                    }else {
                        new SweetAlertDialog(activity,SweetAlertDialog.ERROR_TYPE)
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
                public void onFailure(Call<PopupObject> call, Throwable t) {
                    // After a network failure, the confirm button retries by calling getPopup
                    // again, which checks the connection and shows the progress dialog anew.
                    // Retries go on for as long as the user confirms each failure.
                    progressDialog.dismiss();
                    new SweetAlertDialog(activity,SweetAlertDialog.ERROR_TYPE)
                            .setTitleText(activity.getString(R.string.title_error))
                            .setContentText(t.getMessage())
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismiss();
                                    getPopup();
                                }
                            })
                            .show();
                }
            });
        }else {
            new SweetAlertDialog(activity,SweetAlertDialog.WARNING_TYPE)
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
    public void onClick(View view) {

        if (view == btnClose){
            dismiss();
        }else if (view == btnMore){
            // Types 1 to 4 hand a new fragment and its arguments to onClickListener, so a listener
            // must be set before btnMore is tapped. Type 5 starts the activity itself, and any
            // other type does nothing. The dialog stays open in every case.
            switch (popupObject.getType()){
                case 1: // set click to playlist
                    Bundle playlistBundle = new Bundle();
                    playlistBundle.putInt("playlistId",popupObject.getItemId());
                    onClickListener.setOnClickListener(new ThemePlaylistDetailFragment(),playlistBundle);
                    break;
                case 2: //set open to event
                    Bundle bannerEventBundle = new Bundle();
                    bannerEventBundle.putInt("eventid",popupObject.getItemId());
                    // Types 2 and 3 both open EventDetailFragment under the same "eventid" key;
                    // type 2 differs only by adding isBanner set to true.
                    bannerEventBundle.putBoolean("isBanner",true);
                    onClickListener.setOnClickListener(new EventDetailFragment(),bannerEventBundle);
                    break;
                case 3: //set open to event
                    Bundle eventBundle = new Bundle();
                    eventBundle.putInt("eventid",popupObject.getItemId());
                    onClickListener.setOnClickListener(new EventDetailFragment(),eventBundle);
                    break;
                case 4:
                    //set open streaming
                    onClickListener.setOnClickListener(new StreamFragment(),null);
                    break;
                case 5:
                    //set open upgrade
                    Intent intent = new Intent(activity, PremiumSubScriptActivity.class);
                    activity.startActivity(intent);
                    break;
            }
        }

    }

    /**
     * Receiver for the fragment chosen by btnMore; it is null until setOnClickListener is called.
     */
    private PopupDialog.OnClickListener onClickListener;

    /**
     * The class refers to it as PopupDialog.OnClickListener to keep it apart from
     * View.OnClickListener, which the class implements. Implementers receive a new fragment and
     * its argument bundle, which may be null.
     */
    public interface OnClickListener {
        void setOnClickListener(Fragment fragment, Bundle data);
    }

    public void setOnClickListener(final PopupDialog.OnClickListener listener) {
        onClickListener = listener;
    }
}
