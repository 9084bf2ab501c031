/*
 * Full-screen dialog that plays five tutorial images as an auto-advancing slideshow, with a close
 * button that dismisses it. onCreate sets a red window background, the layout and the window size,
 * then binds the slider and the button and fills the slider from listImage.
 */
package com.valrorel.arco.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;
import com.valrorel.arco.R;
import com.valrorel.arco.customs.Fonts;

public class ScreenshotDialog extends Dialog implements View.OnClickListener {
    private Activity activity;
    private ImageView btnClose;
    private SliderLayout mSlider;
    /**
     * Drawable resources shown in this order, one slide each; adding an entry here adds a slide.
     */
    private int[] listImage = new int[]{
            R.drawable.tutorial_app_1,
            R.drawable.tutorial_app_2,
            R.drawable.tutorial_app_3,
            R.drawable.tutorial_app_4,
            R.drawable.tutorial_app_5
    };
    public ScreenshotDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(activity,R.color.red)));

        // Window features must be requested before setContentView, so this order has to be kept.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_screenshot);
        new Fonts(activity).SetTypeFaceAllTextView((ViewGroup) findViewById(android.R.id.content));

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(window.getAttributes());
        // Both dimensions fill the screen, replacing the copied values.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        BindUI();
        Setup();
    }

    private void BindUI(){
        mSlider = (SliderLayout) findViewById(R.id.slider);
        btnClose = (ImageView) findViewById(R.id.btnClose);
    }

    private void Setup(){
        btnClose.setOnClickListener(this);
        setImageSlider();
    }

    private void setImageSlider(){
        mSlider.setPresetTransformer(SliderLayout.Transformer.ZoomOutSlide);
        mSlider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        mSlider.getPagerIndicator().setDefaultIndicatorColor(Color.RED, Color.WHITE);
        // Indicator dots are 50 by 50 pixels, drawn in red and white.
        mSlider.getPagerIndicator().setDefaultIndicatorSize(50, 50,PagerIndicator.Unit.Px);
        mSlider.setCustomAnimation(new DescriptionAnimation());
        // Slides advance every 4000 milliseconds, that is, every four seconds.
        mSlider.setDuration(4000);

        for(int i=0; i<listImage.length; i++){
            DefaultSliderView sliderView = new DefaultSliderView(activity);
            // A slide whose drawable fails to load shows default_img_banner instead. Every slide
            // is centre-cropped.
            sliderView
                    .image(listImage[i])
                    .error(R.drawable.default_img_banner)
                    .setScaleType(BaseSliderView.ScaleType.CenterCrop);
            mSlider.addSlider(sliderView);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == btnClose){
            dismiss();
        }
    }
}
