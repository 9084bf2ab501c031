/*
 * A dialog that registers the current user for one event. onCreate builds the form, prefills name
 * and phone from SharedPrefs and prepares a progress dialog. On Send all four fields must be
 * filled. Then, if the network is up, the event id, the stored user id and the four texts are
 * posted through Retrofit. The reply's ErrMessage is shown in a success or error popup, and only
 * success closes the form; a failed call or a missing network leaves the form open with the
 * entries kept.
 */
package com.valrorel.arco.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.valrorel.arco.R;
import com.valrorel.arco.customs.Fonts;
import com.valrorel.arco.customs.SharedPrefs;
import com.valrorel.arco.model.ResponseObject;
import com.valrorel.arco.service.RetrofitBase;
import com.valrorel.arco.service.RetrofitService;
import com.valrorel.arco.utilities.Functions;
import com.valrorel.arco.utilities.UtilsNetwork;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registration form for one event. Name and phone start from the stored profile; package and
 * music are free text, sent as typed.
 */
public class RegisterEventDialog extends Dialog implements View.OnClickListener {
    private Activity activity;
    /**
     * The event this form registers for; it is sent with every post.
     */
    private int eventId;
    // UI
    private EditText edtName, edtPhone, edtPackage, edtMusic;
    private Button btnSend, btnClose;
    // progress
    private ProgressDialog progressDialog;

    public RegisterEventDialog(Activity activity, int eventId) {
        super(activity);
        this.activity = activity;
        this.eventId = eventId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_register_event_dialog);
        new Fonts(activity).SetTypeFaceAllTextView((ViewGroup) findViewById(android.R.id.content));

        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("Now Loading...");
        // The progress dialog is not cancelable, so it stays up and blocks the form until a reply
        // or a failure dismisses it.
        progressDialog.setCancelable(false);

        edtName = (EditText) findViewById(R.id.edtName);
        edtPhone = (EditText) findViewById(R.id.edtPhone);
        edtPackage = (EditText) findViewById(R.id.edtPackage);
        edtMusic = (EditText) findViewById(R.id.edtMusic);
        btnSend = (Button) findViewById(R.id.btnSend);
        btnClose = (Button) findViewById(R.id.btnClose);

        SharedPrefs prefs = SharedPrefs.getInstance(activity);
        // The name is prefilled only when a first name is stored, and then as the first and last
        // name joined by a space.
        if (prefs.getFirstName() != null) {
            edtName.setText(prefs.getFirstName() + " " + prefs.getLastName());
        }
        // The phone is set as stored, so the field starts empty when no phone is saved.
        edtPhone.setText(prefs.getUserPhone());
        btnSend.setOnClickListener(this);
        btnClose.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == btnClose) {
            dismiss();
        } else if (v == btnSend) {
            // Each field is checked with Functions.isFilled; if any one of them is empty, the
            // empty-field error is shown and nothing is sent.
            if (Functions.isFilled(edtName) && Functions.isFilled(edtPhone)
                    && Functions.isFilled(edtPackage) && Functions.isFilled(edtMusic)) {
                postRegisEvent();
            } else {
                new SweetAlertDialog(activity, SweetAlertDialog.ERROR_TYPE)
                        .setTitleText(activity.getString(R.string.title_error))
                        .setContentText(activity.getString(R.string.title_empty))
                        .show();
            }
        }
    }

    private void postRegisEvent() {
        // Without a connection nothing is sent and only a warning appears.
        if (UtilsNetwork.isConnected(activity)) {
            progressDialog.show();
            RetrofitService service = RetrofitBase.getBuilder(activity).create(RetrofitService.class);
            // The user id is read from SharedPrefs at send time, not when the form opened.
            Call<ResponseObject> call = service.postRegisEvent(eventId, SharedPrefs.getInstance(activity).getUserId(),
                    edtName.getText().toString(), edtPhone.getText().toString(),
                    edtPackage.getText().toString(), edtMusic.getText().toString());
            // enqueue runs the request off the main thread, and on Android Retrofit delivers these
            // callbacks back on the main thread, where the popups can be shown.
            call.enqueue(new Callback<ResponseObject>() {
                @Override
                public void onResponse(Call<ResponseObject> call, Response<ResponseObject> response) {
                    progressDialog.dismiss();
                    // A null body means the server answered with an error status; the else branch
                    // handles that case and shows the HTTP status message.
                    if (response.body() != null && response.body().isIsSuccess()) {
                        // The server's message is shown as the success text, as for joining.
                        new SweetAlertDialog(activity, SweetAlertDialog.SUCCESS_TYPE)
                                .setTitleText(activity.getString(R.string.title_success))
                                .setContentText(response.body().getErrMessage())
                                .show();
                        // The success popup belongs to the activity, so it stays visible after
                        // this form closes.
                        dismiss();
                    } else {
                        new SweetAlertDialog(activity, SweetAlertDialog.ERROR_TYPE)
                                .setTitleText(activity.getString(R.string.title_error))
                                .setContentText(response.body() != null ? response.body().getErrMessage() : response.message())
                                .show();
                    }
                }

                @Override
                public void onFailure(Call<ResponseObject> call, Throwable t) {
                    progressDialog.dismiss();
                    // Network and parsing failures land here, and the throwable's message is shown
                    // as it is.
                    new SweetAlertDialog(activity, SweetAlertDialog.ERROR_TYPE)
                            .setTitleText(activity.getString(R.string.title_error))
                            .setContentText(t.getMessage())
                            .show();
                }
            });
        } else {
            new SweetAlertDialog(activity, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText(activity.getString(R.string.title_warning))
                    .setContentText(activity.getString(R.string.alert_network))
                    .show();
        }
    }
}
