/*
 * Shows help pages in a ViewPager filled by HelpViewAdapter, with a close button that is made
 * visible only while page index 4 is selected and that leaves through onBackPressed. The Facebook
 * SDK is initialized with the application context before the layout is inflated.
 */
package com.valrorel.arco.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.facebook.FacebookSdk;
import com.valrorel.arco.R;
import com.valrorel.arco.adapter.HelpViewAdapter;
import com.valrorel.arco.customs.Fonts;

public class TutorialActivity extends AppCompatActivity implements View.OnClickListener{
    private ViewPager vpHelp;
    private HelpViewAdapter helpViewAdapter;
    private ImageView btnClose;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FacebookSdk.sdkInitialize(getApplicationContext());
        setContentView(R.layout.layout_help);
        Fonts font = new Fonts(this);
        font.SetTypeFaceAllTextView((ViewGroup) findViewById(android.R.id.content));
        BindUI();
        setupUI();
    }
    private void BindUI(){
        vpHelp = findViewById(R.id.vpHelp);
        btnClose = findViewById(R.id.btnClose);
    }
    private void setupUI(){
        helpViewAdapter = new HelpViewAdapter(this);
        vpHelp.setAdapter(helpViewAdapter);
        // Only onPageSelected acts. It is not called for the first page shown, so the button keeps
        // its layout-defined visibility until the first swipe.
        vpHelp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The close button is shown only on the last help page
                if(position == 4){
                    btnClose.setVisibility(View.VISIBLE);
                }else {
                    btnClose.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        btnClose.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if(v==btnClose){
            // Leaves the way the system back key would.
            onBackPressed();
        }
    }
}
