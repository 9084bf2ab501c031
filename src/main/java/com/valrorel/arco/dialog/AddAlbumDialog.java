/*
 * Lets the user pick a gallery image, type a name and a description, and store them as one
 * RealmAlbumObject. Tapping imgAlbum opens the gallery picker when write-storage permission is
 * held, and requests that permission otherwise. onActivityResult turns the pick into a resized
 * bitmap and an image file in fileImg. Tapping btnAddPlaylist checks both fields and fileImg, then
 * saveAlbum writes the record through an asynchronous Realm transaction whose task is kept in
 * transaction so onStop can cancel it. A successful save shows a dialog whose confirm button
 * closes the activity.
 */
package com.valrorel.arco.dialog;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.valrorel.arco.R;
import com.valrorel.arco.customs.Fonts;
import com.valrorel.arco.model.RealmAlbumObject;
import com.valrorel.arco.utilities.Functions;

import io.realm.Realm;
import io.realm.RealmAsyncTask;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Activity shown as a dialog for creating an album. An album is saved only after an image has been
 * picked and both text fields pass Functions.isFilled.
 */
public class AddAlbumDialog extends Activity implements View.OnClickListener{

    private Activity activity = this;
    // UI
    private ImageView imgAlbum,btnAddPlaylist;
    private EditText edtName,edtDesc;
    /**
     * Resized copy of the picked image, shown in imgAlbum and passed to Functions.albumImage; it
     * is null until an image is picked.
     */
    public Bitmap bitmapImg;
    // for Image
    private File fileImg = null;
    /**
     * Request code for the gallery pick; onActivityResult reacts only to this value.
     */
    public int IMAGEGALLERY = 3;
    /**
     * Request code passed to requestPermissions in checkPermissionStorage.
     */
    public int MY_PERMISSIONS_REQUEST_STORAGE = 3;
    // Data Transaction
    private RealmAsyncTask transaction;
    private Realm realm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_add_album_dialog);
        new Fonts(activity).SetTypeFaceAllTextView((ViewGroup) findViewById(android.R.id.content));
        BindUI();
        setupUI();
    }

    private void BindUI(){
        imgAlbum = (ImageView) findViewById(R.id.imgAlbum);
        edtName = (EditText) findViewById(R.id.edtName);
        edtDesc = (EditText) findViewById(R.id.edtDesc);
        btnAddPlaylist = (ImageView) findViewById(R.id.btnAddPlaylist);
    }

    private void setupUI(){
        // saveAlbum runs its transaction on the Realm instance opened here, so setupUI must run
        // before any save.
        realm = Realm.getInstance(activity);
        imgAlbum.setOnClickListener(this);
        btnAddPlaylist.setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked: any result for this request that carries a non-null
        // intent is treated as a pick.
        if (requestCode == IMAGEGALLERY && data != null) {
            Uri selectedImage = data.getData();
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            // Asks the media provider for the file path of the picked image, and reads the first
            // row as the selected item. With no cursor, no row or no file path, nothing changes.
            Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
            if (cursor == null) {
                return;
            }
            boolean found = cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            String picturePath = found && columnIndex >= 0 ? cursor.getString(columnIndex) : null;
            cursor.close();
            if (picturePath == null) {
                return;
            }
            // The picked file is loaded through Functions.getResizedBitmap with 320 and 320 as
            // size arguments, shown at once, then written out by Functions.albumImage. fileImg is
            // replaced on each new pick.
            bitmapImg = Functions.getResizedBitmap(320, 320, picturePath);
            imgAlbum.setImageBitmap(bitmapImg);
            fileImg = Functions.albumImage(bitmapImg);
        }
    }

    @Override
    public void onClick(View v) {
        if(v == imgAlbum){
            // With write-storage permission the gallery picker opens. Without it only the
            // permission request is made, so the user has to tap the image again after granting.
            if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(i, IMAGEGALLERY);
            }else{
                checkPermissionStorage();
            }
        }else if(v == btnAddPlaylist){
            // Both text fields must pass Functions.isFilled and an image must have been picked. If
            // any check fails, only a warning dialog appears and nothing is saved.
            if(Functions.isFilled(edtDesc) && Functions.isFilled(edtName) && fileImg != null){
                saveAlbum();
            }else{
                new SweetAlertDialog(activity,SweetAlertDialog.WARNING_TYPE)
                        .setTitleText(getResources().getString(R.string.title_Alertdata))
                        .show();
            }
        }
    }

    private void saveAlbum(){
        // The album id is a 14-digit string built from the current time: day, month, four-digit
        // year, hour (HH, 24-hour), minute and second. Two albums saved within the same second get
        // the same id value.
        SimpleDateFormat dateFormat = new SimpleDateFormat("ddMMyyyyHHmmss");
        final String albumId=dateFormat.format(new Date());

        // The record is built in execute on a background Realm, and the outcome is reported
        // through the callback. The returned task is kept in transaction so that onStop can cancel
        // a save that is still running.
        transaction = realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm bgRealm) {
                /*  กำหนด Format และดึงวันที่ ณ ปัจจุบัน แล้วเอามาทำ fieldId  */
                RealmAlbumObject realmAlbumObject = new RealmAlbumObject();
                // Each field is read inside execute, so the saved values are what the fields hold
                // when the transaction runs.
                realmAlbumObject.setAlbumId(albumId);
                realmAlbumObject.setAlbumName(edtName.getText().toString());
                realmAlbumObject.setAlbumDesc(edtDesc.getText().toString());
                realmAlbumObject.setAlbumImage(fileImg.getAbsolutePath());
                bgRealm.copyToRealm(realmAlbumObject);
            }
        }, new Realm.Transaction.Callback() {
            @Override
            public void onSuccess() {
                new SweetAlertDialog(activity,SweetAlertDialog.SUCCESS_TYPE)
                        .setTitleText(getResources().getString(R.string.title_Alertalbum))
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                finish();
                            }
                        })
                        .show();
            }

            @Override
            public void onError(Exception e) {
                // onStop is called directly so the failed task is cancelled, if it is not already,
                // before the error is logged and shown with the exception text.
                onStop();
                Log.e("Exception",e.toString());
                new SweetAlertDialog(activity,SweetAlertDialog.ERROR_TYPE)
                        .setTitleText(getResources().getString(R.string.title_error))
                        .setContentText(e.toString())
                        .show();
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        // A task that is still pending is cancelled when the activity stops; a task that was
        // already cancelled is left alone.
        if (transaction != null && !transaction.isCancelled()) {
            transaction.cancel();
        }
    }

    private void checkPermissionStorage() {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            // After a denial the system asks for the reason to be shown: it is, and the request is
            // sent again.
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                Toast.makeText(activity, R.string.title_permissionStorage, Toast.LENGTH_LONG).show();
            }
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_STORAGE);
        }
    }
}
