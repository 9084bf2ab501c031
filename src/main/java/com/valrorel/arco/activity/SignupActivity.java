/*
 * Collects a username, password, first name, last name and email, checks that each field is
 * filled, and sends them as a registration request through Retrofit. onCreate applies the fonts,
 * builds the progress dialog, finds the views and then attaches the click listeners, so every view
 * exists before a click can reach it. A response whose body reports success has its user fields
 * copied into SharedPrefs, and MainActivity replaces this screen. Other outcomes show an error
 * dialog with the server's or the transport's message. The back button goes to LoginActivity and
 * finishes this screen.
 */
package com.valrorel.arco.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.valrorel.arco.R;
import com.valrorel.arco.customs.Fonts;
import com.valrorel.arco.customs.SharedPrefs;
import com.valrorel.arco.model.UserObject;
import com.valrorel.arco.service.RetrofitBase;
import com.valrorel.arco.service.RetrofitService;
import com.valrorel.arco.utilities.Functions;
import com.valrorel.arco.utilities.UtilsNetwork;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SignupActivity extends AppCompatActivity implements View.OnClickListener{
    private ImageView btnSignup, btnBack;
    private EditText edtLastname, edtFirstname, edtPassword, edtUsername, edtEmail;

    /**
     * Shared by postUserRegister and its callbacks: it is shown just before the call is enqueued
     * and dismissed first in both onResponse and onFailure, so every outcome hides it again.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup);
        Fonts font = new Fonts(this);
        font.SetTypeFaceAllTextView((ViewGroup) findViewById(android.R.id.content));
        // Built before any listener is attached, so postUserRegister never finds progressDialog
        // null.
        setProgressDialog();
        BindUI();
        // Must follow BindUI, or btnSignup and btnBack would still be null when their listeners
        // are set.
        Setup();
    }
    private void BindUI(){
        btnSignup = findViewById(R.id.btnSignup);
        btnBack = findViewById(R.id.btnBack);
        edtLastname = findViewById(R.id.edtLastname);
        edtFirstname = findViewById(R.id.edtFirstname);
        edtPassword = findViewById(R.id.edtPassword);
        edtUsername = findViewById(R.id.edtUsername);
        edtEmail = findViewById(R.id.edtEmail);
    }
    private void Setup(){
        btnSignup.setOnClickListener(this);
        btnBack.setOnClickListener(this);
    }
    private void setProgressDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Now Loading...");
        progressDialog.setCancelable(false);
    }

    @Override
    public void onClick(View v) {
        // One listener serves both buttons, so the clicked view is matched by identity against the
        // bound fields.
        if(v == btnSignup){
            // All five fields must pass Functions.isFilled; if any one fails, no request is sent
            // and only the generic empty-field error appears.
            if (Functions.isFilled(edtUsername) && Functions.isFilled(edtPassword)
                    && Functions.isFilled(edtFirstname) && Functions.isFilled(edtLastname)
                    && Functions.isFilled(edtEmail)) {
                postUserRegister();
            }else {
                new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE)
                        .setTitleText(getString(R.string.title_error))
                        .setContentText(getString(R.string.title_empty))
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismiss();
                            }
                        })
                        .show();
            }
        }else if(v == btnBack){
            // Finishing after starting LoginActivity keeps this screen off the back stack, so Back
            // from the login screen does not return here.
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
            finish();
        }
    }
    private void postUserRegister(){
        // With no connection reported, nothing is sent and a warning is shown; its confirm button
        // only dismisses it and does not retry.
        if(UtilsNetwork.isConnected(this)){
            progressDialog.show();
            // A fresh service instance is created from RetrofitBase on every attempt, retries
            // included.
            RetrofitService service = RetrofitBase.getBuilder(this).create(RetrofitService.class);
            // Arguments go in the order username, password, first name, last name, email, which
            // must match the parameter order of RetrofitService.postUserRegister. The text is read
            // at call time, so a retry sends whatever the fields hold then.
            Call<UserObject> call = service.postUserRegister(edtUsername.getText().toString(),
                                                             edtPassword.getText().toString(),
                                                             edtFirstname.getText().toString(),
                                                             edtLastname.getText().toString(),
                                                             edtEmail.getText().toString());
            // The call runs asynchronously; Retrofit on Android delivers these callbacks on the
            // main thread, which is why they can touch dialogs and start activities directly.
            call.enqueue(new Callback<UserObject>() {
                @Override
                public void onResponse(Call<UserObject> call, Response<UserObject> response) {
                    progressDialog.dismiss();
                    // Three outcomes: a 2xx response whose body reports success logs the user in;
                    // a 2xx response with a body that reports failure shows that body's error
                    // message; anything else (a non-2xx status or an empty body) shows the HTTP
                    // status message and offers a retry.
                    if(response.isSuccessful() && response.body() != null && response.body().isIsSuccess()){
                        UserObject userObject = response.body();
                        // Every stored profile field is overwritten with the server's copy, so the
                        // local session reflects exactly what registration returned.
                        SharedPrefs.getInstance(SignupActivity.this).setUserId(userObject.getUserId());
                        SharedPrefs.getInstance(SignupActivity.this).setUserPoint(userObject.getUserPoint());
                        SharedPrefs.getInstance(SignupActivity.this).setEmail(userObject.getEmail());
                        SharedPrefs.getInstance(SignupActivity.this).setPhone(userObject.getPhone());
                        SharedPrefs.getInstance(SignupActivity.this).setProfilePicture(userObject.getProfilePicture());
                        SharedPrefs.getInstance(SignupActivity.this).setFirstName(userObject.getFirstName());
                        SharedPrefs.getInstance(SignupActivity.this).setLastName(userObject.getLastName());
                        SharedPrefs.getInstance(SignupActivity.this).setFacebookId(userObject.getFacebookId());
                        SharedPrefs.getInstance(SignupActivity.this).setUsername(userObject.getUsername());
                        SharedPrefs.getInstance(SignupActivity.this).setPassword(userObject.getPassword());
                        SharedPrefs.getInstance(SignupActivity.this).setIsPrimium(userObject.isIsPrimium());
                        SharedPrefs.getInstance(SignupActivity.this).setCoin(userObject.getCoin());
                        SharedPrefs.getInstance(SignupActivity.this).setnumMyMusic(userObject.getNumMyMusic());
                        SharedPrefs.getInstance(SignupActivity.this).setnumnumHistory(userObject.getNumHistory());
                        SharedPrefs.getInstance(SignupActivity.this).setnumMyFavorite(userObject.getNumMyFavorite());
                        // MainActivity is started and this screen finished, so Back from the main
                        // screen does not come back to signup.
                        Intent intent = new Intent(SignupActivity.this, MainActivity.class);
                        startActivity(intent);
                        finish();
                    }else if(response.isSuccessful() && response.body() != null){
                        new SweetAlertDialog(SignupActivity.this, SweetAlertDialog.ERROR_TYPE)
                                .setTitleText(getString(R.string.title_error))
                                .setContentText(response.body().getErrMessage())
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismiss();
                                    }
                                })
                                .show();
                    }else {
                        new SweetAlertDialog(SignupActivity.this, SweetAlertDialog.ERROR_TYPE)
                                .setTitleText(getString(R.string.title_error))
                                .setContentText(response.message())
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismiss();
                                        // Confirming resends the request, and this can repeat as
                                        // often as the user confirms.
                                        postUserRegister();
                                    }
                                })
                                .show();
                    }
                }
                @Override
                public void onFailure(Call<UserObject> call, Throwable t) {
                    // Transport failures (no body at all) show the throwable's message and retry
                    // on confirm, the same way as a non-2xx response.
                    progressDialog.dismiss();
                    new SweetAlertDialog(SignupActivity.this, SweetAlertDialog.ERROR_TYPE)
                            .setTitleText(getString(R.string.title_error))
                            .setContentText(t.getMessage())
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismiss();
                                    postUserRegister();
                                }
                            })
                            .show();
                }
            });
        }else {
            new SweetAlertDialog( this, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText(getString(R.string.title_warning))
                    .setContentText(getString(R.string.alert_network))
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
