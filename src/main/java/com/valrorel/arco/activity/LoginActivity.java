/*
 * Offers Facebook login, the sign-in and sign-up screens, or skipping straight to MainActivity. A
 * Facebook login runs in three asynchronous steps. LoginManager's result returns through
 * onActivityResult into the CallbackManager, the success callback fetches the profile with a Graph
 * request, and postFacebookLogin sends that profile to the app's server with Retrofit. A
 * successful server reply is copied field by field into SharedPrefs before MainActivity opens,
 * while failures show SweetAlert dialogs, some of which retry the post.
 */
package com.valrorel.arco.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.gson.Gson;
import com.valrorel.arco.R;
import com.valrorel.arco.customs.Fonts;
import com.valrorel.arco.customs.SharedPrefs;
import com.valrorel.arco.model.FacebookObject;
import com.valrorel.arco.model.UserObject;
import com.valrorel.arco.service.RetrofitBase;
import com.valrorel.arco.service.RetrofitService;
import com.valrorel.arco.utilities.Functions;
import com.valrorel.arco.utilities.UtilsNetwork;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Created in onCreate before anything registers with it. setFacebook registers the login
     * callback on it and onActivityResult feeds results into it, so it must live as long as the
     * activity.
     */
    private CallbackManager callbackManager;
    private ImageView btnFacebook, btnSignin, btnSkip;
    private TextView btnRegister;
    /**
     * Shown while the server login is pending, and dismissed first in both onResponse and
     * onFailure.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The SDK is initialised before the CallbackManager is created and before Setup makes any
        // LoginManager call.
        FacebookSdk.sdkInitialize(getApplicationContext());
        callbackManager = CallbackManager.Factory.create();
        setContentView(R.layout.activity_login);

        // Must follow setContentView, because it walks the content root, which only holds the
        // inflated layout after that call.
        new Fonts(this).SetTypeFaceAllTextView((ViewGroup) findViewById(android.R.id.content));
        // Computes a SHA digest of each of the app's signing certificates and logs it
        // Base64-encoded. A missing package or digest algorithm is ignored and start-up carries
        // on.
        try {
            PackageInfo info = getPackageManager().getPackageInfo(
                    this.getPackageName(),
                    PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Log.d("KeyHash:", Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }
        } catch (PackageManager.NameNotFoundException e) {

        } catch (NoSuchAlgorithmException e) {

        }

        // Order matters: BindUI fills the button fields that Setup uses. setProgressDialog runs
        // before onCreate returns, so the dialog exists before any click can reach
        // postFacebookLogin.
        BindUI();
        Setup();
        setProgressDialog();
    }

    private void BindUI() {
        btnFacebook = (ImageView) findViewById(R.id.btnFacebook);
        btnSignin = (ImageView) findViewById(R.id.btnSignin);
        btnSkip = (ImageView) findViewById(R.id.btnSkip);
        btnRegister = (TextView) findViewById(R.id.btnRegister);
    }

    private void Setup() {

        // When Functions.isFirst returns true for the key "tutorial", the tutorial opens on top,
        // and this activity stays underneath because it does not finish.
        if(Functions.isFirst(this,"tutorial")){
            Intent intent = new Intent(this,TutorialActivity.class);
            startActivity(intent);
        }

        btnFacebook.setOnClickListener(this);
        btnSignin.setOnClickListener(this);
        btnRegister.setOnClickListener(this);
        btnSkip.setOnClickListener(this);
        setFacebook();
    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity against the bound fields. The Facebook button only starts
        // the login, and its result arrives later through onActivityResult and the callback from
        // setFacebook. The other three buttons open their screen and finish this one.
        if (v == btnFacebook) {
            LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("user_about_me", "user_friends", "email", "read_custom_friendlists"));
        } else if (v == btnSignin) {
            Intent intent = new Intent(this, SigninActivity.class);
            startActivity(intent);
            finish();
        } else if (v == btnRegister) {
            Intent intent = new Intent(this, SignupActivity.class);
            startActivity(intent);
            finish();
        } else if (v == btnSkip) {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            finish();
        }
    }

    private void setFacebook() {
        // Registered once from Setup, so this single callback handles every login attempt made
        // from this activity.
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                Log.e("onSuccess", "onSuccess");
                // Asks the Graph API for the current user's profile with the fields listed below.
                // onCompleted maps the JSON onto FacebookObject with Gson and hands it to
                // postFacebookLogin.
                GraphRequest request = GraphRequest.newMeRequest(
                        AccessToken.getCurrentAccessToken(),
                        new GraphRequest.GraphJSONObjectCallback() {
                            @Override
                            public void onCompleted(JSONObject object, GraphResponse response) {
                                FacebookObject fbModel = new Gson().fromJson(object.toString(), FacebookObject.class);
                                postFacebookLogin(fbModel);
                            }
                        });
                Bundle parameters = new Bundle();
                parameters.putString("fields", "id,name,first_name,last_name,email");
                request.setParameters(parameters);
                request.executeAsync();
            }

            // Cancel and error are only logged; the user stays on this screen and can tap the
            // Facebook button again.
            @Override
            public void onCancel() {
                Log.e("onCancel", "onCancel");
            }

            @Override
            public void onError(FacebookException exception) {
                Log.e("onError", exception.toString());
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the login activity's result on to the CallbackManager; without this, the callback
        // registered in setFacebook never fires.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    private void setProgressDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Now Loading...");
        // Not cancelable, so the screen stays blocked until the call reports back.
        progressDialog.setCancelable(false);
    }

    /**
     * Posts the Facebook profile to the server and handles three outcomes. A reply flagged
     * successful logs the user in, and a reply carrying an error shows its message once. An HTTP
     * or transport failure shows an error whose confirm button retries with the same profile, and
     * with no connection the method only warns.
     */
    private void postFacebookLogin(final FacebookObject facebookObject) {
        if (UtilsNetwork.isConnected(this)) {
            progressDialog.show();
            // Builds the Graph picture address by putting the Facebook id into the format string,
            // asking for the large size.
            String PICPROFILE = String.format("https://graph.facebook.com/%s/picture?type=large", facebookObject.getId());
            RetrofitService service = RetrofitBase.getBuilder(this).create(RetrofitService.class);
            Call<UserObject> call;
            // If building the call with the email throws, the call is built again with an empty
            // email, and the other four arguments stay the same.
            try {
                call = service.postFacebookLogin(facebookObject.getId(), PICPROFILE, facebookObject.getFirst_name(), facebookObject.getLast_name(), facebookObject.getEmail());
            } catch (Exception e) {
                call = service.postFacebookLogin(facebookObject.getId(), PICPROFILE, facebookObject.getFirst_name(), facebookObject.getLast_name(), "");
            }
            call.enqueue(new Callback<UserObject>() {
                @Override
                public void onResponse(Call<UserObject> call, Response<UserObject> response) {
                    progressDialog.dismiss();
                    // Success needs all three checks: an HTTP success code, a parsed body and the
                    // body's own success flag. The user record is then copied into SharedPrefs
                    // before MainActivity opens, so later screens read the logged-in user from
                    // there.
                    if (response.isSuccessful() && response.body() != null && response.body().isIsSuccess()) {
                        UserObject userObject = response.body();
                        SharedPrefs.getInstance(LoginActivity.this).setUserId(userObject.getUserId());
                        SharedPrefs.getInstance(LoginActivity.this).setUserPoint(userObject.getUserPoint());
                        SharedPrefs.getInstance(LoginActivity.this).setEmail(userObject.getEmail());
                        SharedPrefs.getInstance(LoginActivity.this).setPhone(userObject.getPhone());
                        SharedPrefs.getInstance(LoginActivity.this).setProfilePicture(userObject.getProfilePicture());
                        SharedPrefs.getInstance(LoginActivity.this).setFirstName(userObject.getFirstName());
                        SharedPrefs.getInstance(LoginActivity.this).setLastName(userObject.getLastName());
                        SharedPrefs.getInstance(LoginActivity.this).setFacebookId(userObject.getFacebookId());
                        SharedPrefs.getInstance(LoginActivity.this).setUsername(userObject.getUsername());
                        SharedPrefs.getInstance(LoginActivity.this).setPassword(userObject.getPassword());
                        SharedPrefs.getInstance(LoginActivity.this).setIsPrimium(userObject.isIsPrimium());
                        SharedPrefs.getInstance(LoginActivity.this).setCoin(userObject.getCoin());
                        SharedPrefs.getInstance(LoginActivity.this).setnumMyMusic(userObject.getNumMyMusic());
                        SharedPrefs.getInstance(LoginActivity.this).setnumnumHistory(userObject.getNumHistory());
                        SharedPrefs.getInstance(LoginActivity.this).setnumMyFavorite(userObject.getNumMyFavorite());
                        Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                        startActivity(intent);
                        finish();
                    }
                    else if (response.isSuccessful() && response.body() != null) {
                        new SweetAlertDialog(LoginActivity.this, SweetAlertDialog.ERROR_TYPE)
                                .setTitleText(getString(R.string.title_error))
                                .setContentText(response.body().getErrMessage())
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismiss();
                                    }
                                })
                                .show();
                    }
                    else {
                        new SweetAlertDialog(LoginActivity.this, SweetAlertDialog.ERROR_TYPE)
                                .setTitleText(getString(R.string.title_error))
                                .setContentText(response.message())
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismiss();
                                        postFacebookLogin(facebookObject);
                                    }
                                })
                                .show();
                    }
                }

                @Override
                public void onFailure(Call<UserObject> call, Throwable t) {
                    // A transport failure, such as a timeout. The progress dialog is dismissed
                    // first, and confirming retries as in the HTTP error case.
                    progressDialog.dismiss();
                    new SweetAlertDialog(LoginActivity.this, SweetAlertDialog.ERROR_TYPE)
                            .setTitleText(getString(R.string.title_error))
                            .setContentText(t.getMessage())
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismiss();
                                    postFacebookLogin(facebookObject);
                                }
                            })
                            .show();
                }
            });
        }
        else {
            // Offline: only a warning is shown and nothing is retried, so the user must tap the
            // Facebook button again.
            new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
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
