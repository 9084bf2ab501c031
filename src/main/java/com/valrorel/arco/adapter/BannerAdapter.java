/*
 * Supplies banner rows to an AdapterView through the BaseAdapter convertView pattern, showing each
 * BannerEntity's image, title and description. getView inflates a row and attaches a Holder as its
 * tag only when no recycled view is offered; otherwise it reuses the tagged Holder. Either way it
 * then rebinds all three views from the entry at the position.
 */
package com.valrorel.arco.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrorel.arco.R;
import com.valrorel.arco.customs.Fonts;
import com.valrorel.arco.model.BannerEntity;
import com.valrorel.arco.utilities.Functions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class BannerAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Activity activity;
    private ImageLoader imageLoader;
    private List<BannerEntity> bannerAdsEntityList;

    public BannerAdapter(Activity activity, List<BannerEntity> bannerAdsEntityList) {
        this.activity = activity;
        this.bannerAdsEntityList = bannerAdsEntityList;
        imageLoader = ImageLoader.getInstance();
    }

    @Override
    public int getCount() {
        return bannerAdsEntityList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position boxed as an Integer, not the BannerEntity, so callers of getItem
        // get back the index they passed.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        final Holder holder;
        if (view == null) {
            // The inflater is fetched from the activity only when a new row is needed; the field
            // just keeps the last one.
            inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.layout_banner_item, parent, false);
            holder = new Holder(view);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }
        // Every field is rewritten on each call, since a recycled view still shows the previous
        // entry's image and text.
        imageLoader.displayImage(bannerAdsEntityList.get(position).getBannerImage(), holder.imgBanner, Functions.getDefaultOptionImage(R.drawable.default_img_banner_a));
        holder.txtTitle.setText(bannerAdsEntityList.get(position).getBannerTitle());
        holder.txtDesc.setText(bannerAdsEntityList.get(position).getBannerDescription());
        return view;
    }

    public class Holder {
        ImageView imgBanner;
        TextView txtTitle, txtDesc;

        public Holder(View v) {
            new Fonts(activity).SetTypeFaceAllTextView((ViewGroup) v);
            imgBanner = (ImageView) v.findViewById(R.id.imgBanner);
            txtDesc = (TextView) v.findViewById(R.id.txtDesc);
            txtTitle = (TextView) v.findViewById(R.id.txtTitle);
        }
    }
}
