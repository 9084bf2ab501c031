/*
 * Feeds event posters to a FancyCoverFlow, one item per EventListEntity. getCoverFlowItem inflates
 * the poster layout on first use, sizes the item from screenWidth, and keeps the ImageView in a
 * static Holder stored as the view's tag. Every call then resets the image's size and loads the
 * poster for the position.
 */
package com.valrorel.arco.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import at.technikum.mti.fancycoverflow.FancyCoverFlow;
import at.technikum.mti.fancycoverflow.FancyCoverFlowAdapter;

import com.valrorel.arco.R;
import com.valrorel.arco.model.EventListObject;
import com.valrorel.arco.utilities.Functions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class EventImageFancyCoverAdapter extends FancyCoverFlowAdapter {
    private int screenWidth;
    private ImageLoader imageLoader;
    private List<EventListObject.EventListEntity> eventListEntityList;
    private Activity activity;
    private LayoutInflater inflater;

    public EventImageFancyCoverAdapter(Activity activity, int screenWidth, List<EventListObject.EventListEntity> eventListEntityList) {
        this.activity = activity;
        this.screenWidth = screenWidth;
        imageLoader = ImageLoader.getInstance();
        this.eventListEntityList = eventListEntityList;
        // The inflater is fetched once here, so getCoverFlowItem can inflate without another
        // service lookup.
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getCount() {
        return eventListEntityList.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getCoverFlowItem(final int position, View v, ViewGroup parent) {
        Holder holder;
        if (v == null) {
            v = inflater.inflate(R.layout.layout_event_item_image, parent, false);
            // Item size is derived from screenWidth: for 1080 px, 1080 / 1.5 = 720 wide and 1080 /
            // 0.8 = 1350 tall, and the int casts drop any fraction.
            v.setLayoutParams(new FancyCoverFlow.LayoutParams((int) (screenWidth / 1.5), (int) (screenWidth / 0.8)));
            holder = new Holder();
            holder.imgEvent = (ImageView) v.findViewById(R.id.imgEvent);
            v.setTag(holder);

        } else {
            holder = (Holder) v.getTag();

        }
        // The image gets the same size as its item (720 by 1350 for a 1080 px width), set on every
        // call for both new and recycled views.
        holder.imgEvent.setLayoutParams(new RelativeLayout.LayoutParams((int) (screenWidth / 1.5), (int) (screenWidth / 0.8)));
        imageLoader.displayImage(eventListEntityList.get(position).getPoster(), holder.imgEvent, Functions.getDefaultOptionImage(R.drawable.default_img_banner));
        return v;
    }

    static class Holder {
        ImageView imgEvent;
    }
}
