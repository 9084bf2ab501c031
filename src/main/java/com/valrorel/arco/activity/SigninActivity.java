/*
 * Signs a user in with username and password. The form is checked for filled fields, and the
 * credentials go to the login endpoint. On success every profile field of the reply is copied into
 * SharedPrefs before MainActivity starts and this screen finishes. A server rejection shows its
 * errMessage. An HTTP or empty-body error shows the status message, and a network failure shows
 * the exception message; for these two, confirming the dialog retries the login.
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

public class SigninActivity extends AppCompatActivity implements View.OnClickListener{
    private ImageView btnSignin, btnBack;
    private EditText edtPassword, edtUsername;

    /**
     * Non-cancellable, so the user cannot start a second login while one is in flight.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signin);
        Fonts font = new Fonts(this);
        font.SetTypeFaceAllTextView((ViewGroup) findViewById(android.R.id.content));
        // Built before Setup wires the buttons, so the first sign-in tap can already show it.
        setProgressDialog();
        BindUI();
        Setup();
    }
    private void BindUI(){
        btnSignin = findViewById(R.id.btnSignin);
        btnBack = findViewById(R.id.btnBack);
        edtPassword = findViewById(R.id.edtPassword);
        edtUsername = findViewById(R.id.edtUsername);
    }
    private void Setup(){
        btnSignin.setOnClickListener(this);
        btnBack.setOnClickListener(this);
    }
    private void setProgressDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Now Loading...");
        progressDialog.setCancelable(false);
    }

    @Override
    public void onClick(View v) {
        if(v == btnSignin){
            // Both fields must pass Functions.isFilled; otherwise only the error dialog appears
            // and no request is made.
            if (Functions.isFilled(edtUsername) && Functions.isFilled(edtPassword)) {
                postUserLogin();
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
            // Starts LoginActivity explicitly and finishes this screen, rather than relying on the
            // back stack.
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
            finish();
        }
    }
    private void postUserLogin(){
        // When offline, only the warning appears and the user must tap sign-in again; there is no
        // automatic retry.
        if(UtilsNetwork.isConnected(this)){
            progressDialog.show();
            RetrofitService service = RetrofitBase.getBuilder(this).create(RetrofitService.class);
            // Field text is read at call time, so a retry sends whatever the fields hold at that
            // moment.
            Call<UserObject> call = service.postUserLogin(edtUsername.getText().toString(),
                                                          edtPassword.getText().toString());
            call.enqueue(new Callback<UserObject>() {
                @Override
                public void onResponse(Call<UserObject> call, Response<UserObject> response) {
                    progressDialog.dismiss();
                    // Success needs a 2xx status, a body and isIsSuccess all true. The next branch
                    // handles a body with isIsSuccess false, and the last handles everything else.
                    if(response.isSuccessful() && response.body() != null && response.body().isIsSuccess()){
                        UserObject userObject = response.body();
                        // These cached values are what other screens read: the user id gates
                        // PremiumSubScriptActivity, and the premium flag gates My Music in
                        // MainActivity.
                        SharedPrefs.getInstance(SigninActivity.this).setUserId(userObject.getUserId());
                        SharedPrefs.getInstance(SigninActivity.this).setUserPoint(userObject.getUserPoint());
                        SharedPrefs.getInstance(SigninActivity.this).setEmail(userObject.getEmail());
                        SharedPrefs.getInstance(SigninActivity.this).setPhone(userObject.getPhone());
                        SharedPrefs.getInstance(SigninActivity.this).setProfilePicture(userObject.getProfilePicture());
                        SharedPrefs.getInstance(SigninActivity.this).setFirstName(userObject.getFirstName());
                        SharedPrefs.getInstance(SigninActivity.this).setLastName(userObject.getLastName());
                        SharedPrefs.getInstance(SigninActivity.this).setFacebookId(userObject.getFacebookId());
                        SharedPrefs.getInstance(SigninActivity.this).setUsername(userObject.getUsername());
                        SharedPrefs.getInstance(SigninActivity.this).setPassword(userObject.getPassword());
                        SharedPrefs.getInstance(SigninActivity.this).setIsPrimium(userObject.isIsPrimium());
                        SharedPrefs.getInstance(SigninActivity.this).setCoin(userObject.getCoin());
                        SharedPrefs.getInstance(SigninActivity.this).setnumMyMusic(userObject.getNumMyMusic());
                        SharedPrefs.getInstance(SigninActivity.this).setnumnumHistory(userObject.getNumHistory());
                        SharedPrefs.getInstance(SigninActivity.this).setnumMyFavorite(userObject.getNumMyFavorite());
                        Intent intent = new Intent(SigninActivity.this, MainActivity.class);
                        startActivity(intent);
                        // Finishing keeps Back in MainActivity from returning to the sign-in form.
                        finish();
                    }else if(response.isSuccessful() && response.body() != null){
                        new SweetAlertDialog(SigninActivity.this, SweetAlertDialog.ERROR_TYPE)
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
                        new SweetAlertDialog(SigninActivity.this, SweetAlertDialog.ERROR_TYPE)
                                .setTitleText(getString(R.string.title_error))
                                .setContentText(response.message())
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismiss();
                                        // The retry re-enters postUserLogin, so connectivity is
                                        // checked again and the progress dialog shows again. Each
                                        // confirmed failure can retry with no limit.
                                        postUserLogin();
                                    }
                                })
                                .show();
                    }
                }
                @Override
                public void onFailure(Call<UserObject> call, Throwable t) {
                    progressDialog.dismiss();
                    new SweetAlertDialog(SigninActivity.this, SweetAlertDialog.ERROR_TYPE)
                            .setTitleText(getString(R.string.title_error))
                            .setContentText(t.getMessage())
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismiss();
                                    // A network failure retries the same way as an HTTP error once
                                    // the user confirms.
                                    postUserLogin();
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
