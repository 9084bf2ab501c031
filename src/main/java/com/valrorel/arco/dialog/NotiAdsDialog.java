/*
 * Shows a notice over a transparent window background: a title and an image, both taken from the
 * starting intent, plus a close button that finishes the activity. Universal Image Loader fetches
 * the image from a URL built under BuildConfig.WAREHOUSE.
 */
package com.valrorel.arco.dialog;

import com.valrorel.arco.BuildConfig;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrorel.arco.R;
import com.valrorel.arco.customs.Fonts;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class NotiAdsDialog extends Activity {

    private Activity activity = this;
    private ImageLoader imageLoader;
    // UI
    private ImageView btnClose,imgAds;
    private TextView txtTitle;
    // Data from intent
    private String textTitle,imageID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_noti_dialog);
        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        new Fonts(activity).SetTypeFaceAllTextView((ViewGroup)findViewById(android.R.id.content));
        imageLoader = ImageLoader.getInstance();
        // The shared ImageLoader is initialised with the default configuration on every onCreate,
        // before Setup asks it to display the image.
        imageLoader.init(ImageLoaderConfiguration.createDefault(activity));
        BindUI();
        Setup();

    }

    private void BindUI(){
        btnClose = (ImageView) findViewById(R.id.btnClose);
        imgAds = (ImageView) findViewById(R.id.imgAds);
        txtTitle = (TextView) findViewById(R.id.txtTitle);
    }

    private void Setup(){
        if (getIntent() != null){
            textTitle = getIntent().getStringExtra("massage");
            imageID = getIntent().getStringExtra("imageid");
            txtTitle.setText(textTitle);
            // For an "imageid" extra of "42.jpg", the URL is BuildConfig.WAREHOUSE followed by
            // "NoticImage/42.jpg". A missing extra is null and is appended as the text "null".
            String url=BuildConfig.WAREHOUSE + "NoticImage/"+imageID;
            imageLoader.displayImage(url,imgAds);
        }
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }
}
