/*
 * Shown as a full-width dialog with three buttons, each of which dials a different ringtone code
 * of the current track. The track is the entry at DataMusic.positionMusic in
 * DataMusic.musicEntityList, both static fields of DataMusic. The CALL_PHONE permission is
 * requested as the screen opens, and each tap checks it again before the call is placed.
 */
package com.valrorel.arco.dialog;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.valrorel.arco.R;
import com.valrorel.arco.customs.Fonts;
import com.valrorel.arco.utilities.DataMusic;

public class RingtoneDialog extends Activity implements View.OnClickListener{

    private Activity activity = this;
    private ImageView btnAIS,btnDtac,btnTrue;
    /**
     * Request code for the CALL_PHONE request, matched in onRequestPermissionsResult.
     */
    private final int MY_PERMISSIONS_REQUEST_PHONE = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(activity,R.color.blacktran)));

        // Android requires window features to be set before content is added, so
        // requestWindowFeature has to come before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_dialog_ringtone);
        new Fonts(activity).SetTypeFaceAllTextView((ViewGroup) findViewById(android.R.id.content));

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(window.getAttributes());
        // Full screen width, and only as tall as the content.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        BindUI();
        Setup();
    }

    private void BindUI(){
        btnAIS  = (ImageView) findViewById(R.id.btnAIS);
        btnDtac = (ImageView) findViewById(R.id.btnDtac);
        btnTrue = (ImageView) findViewById(R.id.btnTrue);
    }

    private void Setup(){
        // The permission is requested each time the screen opens, before the buttons are wired.
        checkPermission();
        // set Click Event
        btnDtac.setOnClickListener(this);
        btnAIS.setOnClickListener(this);
        btnTrue.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        if (view == btnAIS){
            // DataMusic.positionMusic must index an existing entry of DataMusic.musicEntityList
            // when a button is tapped. The entry is read fresh on each tap, so later changes to
            // either field are picked up.
            callRingtone(DataMusic.musicEntityList.get(DataMusic.positionMusic).getRingtoneAIS());
        }else if (view == btnDtac){
            callRingtone(DataMusic.musicEntityList.get(DataMusic.positionMusic).getRingtoneDtac());
        }else if (view == btnTrue){
            callRingtone(DataMusic.musicEntityList.get(DataMusic.positionMusic).getRingtoneTrue());
        }
    }

    private void callRingtone(String PhoneNumber) {

        // A code of "12345" becomes the URI tel:12345. ACTION_CALL places the call directly rather
        // than opening the dialer.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + PhoneNumber));

        // Without CALL_PHONE, a tap does nothing and shows no message.
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE)
                == PackageManager.PERMISSION_GRANTED) {
            activity.startActivity(intent);
        }
    }

    private void checkPermission(){
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) {
            // After a denial the system asks for the reason to be shown: it is, and the request is
            // sent again.
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.CALL_PHONE)) {
                Toast.makeText(activity, R.string.title_permissionCall, Toast.LENGTH_LONG).show();
            }
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CALL_PHONE}, MY_PERMISSIONS_REQUEST_PHONE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for other request codes are ignored.
        switch (requestCode) {
            // A grant needs no action here because callRingtone checks permission on every tap. A
            // denial or an empty result shows a toast.
            case MY_PERMISSIONS_REQUEST_PHONE: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                } else {
                    Toast.makeText(activity, "Permission deny to read your CALL_PHONE", Toast.LENGTH_SHORT).show();
                }
                return;
            }
        }
    }
}
