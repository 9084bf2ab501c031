/*
 * Feeds a ViewPager one ImageView per drawable in listImage, creating each page when the pager
 * asks for it and removing it when the pager drops it.
 */
package com.valrorel.arco.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.valrorel.arco.R;

/**
 * Pages of the first-run tutorial, one image each. TutorialActivity shows its close button on
 * page index 4, so there are exactly five.
 */
public class HelpViewAdapter extends PagerAdapter {
    private Context context;
    private int[] listImage = new int[]{
            R.drawable.tutorial_app_1,
            R.drawable.tutorial_app_2,
            R.drawable.tutorial_app_3,
            R.drawable.tutorial_app_4,
            R.drawable.tutorial_app_5
    };

    public HelpViewAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // The page count follows the array length, so adding a drawable adds a page.
        return listImage.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page object is its own view, so identity comparison is enough to match them.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(listImage[position]);
        // The view is added to the container before it is returned, as PagerAdapter requires of
        // instantiateItem.
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
