/*
 * Edits the signed-in user's profile: the fields and the picture start from the values stored in
 * SharedPrefs, and saving sends a multipart request that can carry a new picture. Tapping the
 * picture checks the storage permission; if it is missing, it is requested and no gallery opens on
 * that tap, otherwise the gallery picker opens. onActivityResult turns the chosen image into a
 * resized bitmap, shows it, and keeps a persisted file in fileImg, which postUserEdit attaches
 * only when it is non-null. A successful save overwrites the stored profile with the server's copy
 * and finishes the screen.
 */
package com.valrorel.arco.activity;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.valrorel.arco.R;
import com.valrorel.arco.customs.Fonts;
import com.valrorel.arco.customs.SharedPrefs;
import com.valrorel.arco.model.UserObject;
import com.valrorel.arco.service.RetrofitBase;
import com.valrorel.arco.service.RetrofitService;
import com.valrorel.arco.utilities.Functions;
import com.valrorel.arco.utilities.UtilsNetwork;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserEditActivity extends AppCompatActivity implements View.OnClickListener{
    /**
     * Holds this same instance, used as the Context for SharedPrefs, permission calls and
     * getString, including inside the Retrofit callbacks.
     */
    private Activity activity = this;
    private ImageView btnSignup, btnBack;
    private EditText edtLastname, edtFirstname, edtEmail, edtPhone;
    private ImageLoader imageLoader;
    public Bitmap bitmapImg;
    /**
     * Null until a picture is picked; while null, postUserEdit sends no image part value and the
     * stored picture is not replaced by this screen.
     */
    private File fileImg = null;
    private CircleImageView imgProfile;
    private ProgressDialog progressDialog;
    /**
     * Request code for the gallery pick, matched in onActivityResult.
     */
    public int IMAGEGALLERY = 3;
    /**
     * Both request codes equal 3, but one returns through onActivityResult and the other through
     * the permission result, so they do not collide here.
     */
    public int MY_PERMISSIONS_REQUEST_STORAGE = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_edit);
        Fonts font = new Fonts(this);
        font.SetTypeFaceAllTextView((ViewGroup) findViewById(android.R.id.content));
        imageLoader = ImageLoader.getInstance();
        setProgressDialog();
        BindUI();
        Setup();
    }
    private void BindUI(){
        btnSignup = findViewById(R.id.btnSignup);
        btnBack = findViewById(R.id.btnBack);
        imgProfile = findViewById(R.id.imgProfile);
        edtLastname = findViewById(R.id.edtLastname);
        edtFirstname = findViewById(R.id.edtFirstname);
        edtEmail = findViewById(R.id.edtEmail);
        edtPhone = findViewById(R.id.edtPhone);
    }
    private void Setup(){
        // The stored picture URL is loaded into the view by ImageLoader asynchronously; the text
        // fields are filled right away.
        imageLoader.displayImage(SharedPrefs.getInstance(activity).getProfilePicture(), imgProfile);
        edtFirstname.setText(SharedPrefs.getInstance(activity).getFirstName());
        edtLastname.setText(SharedPrefs.getInstance(activity).getLastName());
        edtPhone.setText(SharedPrefs.getInstance(activity).getUserPhone());
        edtEmail.setText(SharedPrefs.getInstance(activity).getUserEmail());
        btnSignup.setOnClickListener(this);
        btnBack.setOnClickListener(this);
        imgProfile.setOnClickListener(this);
    }
    private void setProgressDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Now Loading...");
        progressDialog.setCancelable(false);
    }

    @Override
    public void onClick(View v) {
        if(v == btnSignup){
            // Phone is optional here: only first name, last name and email must be filled before
            // sending.
            if (Functions.isFilled(edtFirstname) && Functions.isFilled(edtLastname) && Functions.isFilled(edtEmail)) {
                postUserEdit();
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
            // No activity is started; finishing returns to whichever screen opened this one, and
            // nothing typed is saved.
            finish();
        }else if(v == imgProfile){
            // The permission is checked on every tap, so a grant takes effect on the next tap
            // without a restart.
            if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                checkPermissionStorage();
            } else {
                // The pick result returns to onActivityResult under the IMAGEGALLERY request code.
                Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(i, IMAGEGALLERY);
            }
        }
    }
    private void postUserEdit(){
        if(UtilsNetwork.isConnected(this)){
            progressDialog.show();
            RetrofitService service = RetrofitBase.getBuilder(this).create(RetrofitService.class);
            // Each text value is wrapped as a text/plain part for the multipart form; the stored
            // numeric user id is turned into a string first.
            RequestBody UserID = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(SharedPrefs.getInstance(activity).getUserId()));
            RequestBody Firstname = RequestBody.create(MediaType.parse("text/plain"), edtFirstname.getText().toString());
            RequestBody Lastname = RequestBody.create(MediaType.parse("text/plain"), edtLastname.getText().toString());
            RequestBody Phone = RequestBody.create(MediaType.parse("text/plain"), edtPhone.getText().toString());
            RequestBody Email = RequestBody.create(MediaType.parse("text/plain"), edtEmail.getText().toString());
            RequestBody image = null;
            if(fileImg != null){
                // Sent as image/png, matching the file that Functions.persistImage produced from
                // the resized bitmap.
                image = RequestBody.create(MediaType.parse("image/png"), fileImg);
            }
            // Note the order: Email comes before Phone here, unlike the order the parts were built
            // in. It must match the parameter order of RetrofitService.postUserEdit.
            Call<UserObject> call = service.postUserEdit(UserID, Firstname, Lastname, Email, Phone, image);
            call.enqueue(new Callback<UserObject>() {
                @Override
                public void onResponse(Call<UserObject> call, Response<UserObject> response) {
                    progressDialog.dismiss();
                    // Unlike signup, a body that reports failure also retries on confirm,
                    // resending the current field values and the same fileImg.
                    if(response.isSuccessful() && response.body() != null){
                        UserObject userObject = response.body();
                        if(userObject.isIsSuccess()){
                            // The server's copy of every stored profile field replaces the local
                            // one, so the fields this screen did not send are refreshed too.
                            SharedPrefs.getInstance(UserEditActivity.this).setUserId(userObject.getUserId());
                            SharedPrefs.getInstance(UserEditActivity.this).setUserPoint(userObject.getUserPoint());
                            SharedPrefs.getInstance(UserEditActivity.this).setEmail(userObject.getEmail());
                            SharedPrefs.getInstance(UserEditActivity.this).setPhone(userObject.getPhone());
                            SharedPrefs.getInstance(UserEditActivity.this).setProfilePicture(userObject.getProfilePicture());
                            SharedPrefs.getInstance(UserEditActivity.this).setFirstName(userObject.getFirstName());
                            SharedPrefs.getInstance(UserEditActivity.this).setLastName(userObject.getLastName());
                            SharedPrefs.getInstance(UserEditActivity.this).setFacebookId(userObject.getFacebookId());
                            SharedPrefs.getInstance(UserEditActivity.this).setUsername(userObject.getUsername());
                            SharedPrefs.getInstance(UserEditActivity.this).setPassword(userObject.getPassword());
                            SharedPrefs.getInstance(UserEditActivity.this).setIsPrimium(userObject.isIsPrimium());
                            SharedPrefs.getInstance(UserEditActivity.this).setCoin(userObject.getCoin());
                            SharedPrefs.getInstance(UserEditActivity.this).setnumMyMusic(userObject.getNumMyMusic());
                            SharedPrefs.getInstance(UserEditActivity.this).setnumnumHistory(userObject.getNumHistory());
                            SharedPrefs.getInstance(UserEditActivity.this).setnumMyFavorite(userObject.getNumMyFavorite());
                            // Returns to the calling screen once SharedPrefs holds the updated
                            // profile.
                            finish();
                        }else {
                            new SweetAlertDialog(UserEditActivity.this, SweetAlertDialog.ERROR_TYPE)
                                    .setTitleText(activity.getString(R.string.title_error))
                                    .setContentText(userObject.getErrMessage())
                                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                            sweetAlertDialog.dismiss();
                                            postUserEdit();
                                        }
                                    })
                                    .show();
                        }
                    }else {
                        new SweetAlertDialog(UserEditActivity.this, SweetAlertDialog.ERROR_TYPE)
                                .setTitleText(activity.getString(R.string.title_error))
                                .setContentText(response.message())
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismiss();
                                        postUserEdit();
                                    }
                                })
                                .show();
                    }
                }
                @Override
                public void onFailure(Call<UserObject> call, Throwable t) {
                    // Transport failure: shows the throwable's message, and confirming resends the
                    // same request.
                    progressDialog.dismiss();
                    new SweetAlertDialog(UserEditActivity.this, SweetAlertDialog.ERROR_TYPE)
                            .setTitleText(activity.getString(R.string.title_error))
                            .setContentText(t.getMessage())
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismiss();
                                    postUserEdit();
                                }
                            })
                            .show();
                }
            });
        }else {
            // Offline: nothing is sent, and confirming only closes the warning.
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked; a result that carries no Intent is skipped by the null check
        // alone.
        if(requestCode == IMAGEGALLERY && data != null)  {
            // Read the picked image's file path
            Uri selectedImage = data.getData();
            // The DATA column gives a filesystem path, which Functions.getResizedBitmap takes
            // instead of a Uri.
            String[] filePathColumn = { MediaStore.Images.Media.DATA };

            // Get the cursor
            Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
            // A provider may give no cursor, no row or no file path: the picture then stays as it was
            if (cursor == null) {
                return;
            }
            // Move to first row
            boolean found = cursor.moveToFirst();

            // getColumnIndex returns -1 when the provider lacks the column; together with the
            // moveToFirst result this yields a null path instead of an exception.
            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            String    imgDecodableString = found && columnIndex >= 0 ? cursor.getString(columnIndex) : null;
            // Closed as soon as the path is read, before any decoding, so the early return below
            // leaves no cursor open.
            cursor.close();
            if (imgDecodableString == null) {
                return;
            }
            // Decoded from the path with 320 and 320 as the size arguments, so a large photo is
            // not loaded into the view at full size.
            bitmapImg = Functions.getResizedBitmap(320, 320, imgDecodableString);
            imgProfile.setImageBitmap(bitmapImg);
            // Only kept in fileImg here; the upload happens later, when the user saves, so leaving
            // without saving discards the picture.
            fileImg = Functions.persistImage(bitmapImg);
        }
    }
    /**
     * Repeats the caller's permission check and does nothing when the permission is already
     * granted.
     */
    private void checkPermissionStorage() {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            // Should we show an explanation?
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                // After a denial the explanation comes first, then the request again
                Toast.makeText(activity, R.string.title_permissionStorage, Toast.LENGTH_LONG).show();
            }
            // Called whether or not the explanation was shown; the answer comes back under
            // MY_PERMISSIONS_REQUEST_STORAGE.
            ActivityCompat
                    .requestPermissions(
                            activity,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            MY_PERMISSIONS_REQUEST_STORAGE);
        }
    }
}
