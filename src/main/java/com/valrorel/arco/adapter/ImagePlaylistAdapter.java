/*
 * Supplies a fixed set of live-stream layout rows to an AdapterView without any backing list.
 * getCount always returns 20. getView inflates a row with a Holder tag on first use or reuses the
 * tagged Holder, and returns the view without writing to its image or text views.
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
import com.nostra13.universalimageloader.core.ImageLoader;

public class ImagePlaylistAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Activity activity;
    private ImageLoader imageLoader;

    public ImagePlaylistAdapter(Activity activity) {
        this.activity = activity;
        imageLoader = ImageLoader.getInstance();
    }

    @Override
    public int getCount() {
        // The count is constant, so the AdapterView asks only for positions 0 to 19.
        return 20;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, as there is no data list to index.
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
            inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.layout_live_stream_item, parent, false);
            holder = new Holder(view);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }
        return view;
    }

    public class Holder {
        ImageView imgBanner;
        TextView txtTitle, txtDesc;

        /**
         * Applies fonts and caches the three views once per inflated row.
         */
        public Holder(View v) {
            new Fonts(activity).SetTypeFaceAllTextView((ViewGroup) v);
            imgBanner = (ImageView) v.findViewById(R.id.imgBanner);
            txtDesc = (TextView) v.findViewById(R.id.txtDesc);
            txtTitle = (TextView) v.findViewById(R.id.txtTitle);
        }
    }
}
