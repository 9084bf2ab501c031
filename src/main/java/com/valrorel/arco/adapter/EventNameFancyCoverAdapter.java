/*
 * Feeds day labels to a FancyCoverFlow, one small text item per AllDayEntity showing its day
 * number and full day. New items are inflated, sized from screenWidth and given a Holder that
 * caches both TextViews as the view's tag. Recycled items reuse that Holder, and every call
 * rewrites both texts for the position.
 */
package com.valrorel.arco.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import at.technikum.mti.fancycoverflow.FancyCoverFlow;
import at.technikum.mti.fancycoverflow.FancyCoverFlowAdapter;

import com.valrorel.arco.R;
import com.valrorel.arco.customs.Fonts;
import com.valrorel.arco.model.EventListObject;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class EventNameFancyCoverAdapter extends FancyCoverFlowAdapter {
    private int screenWidth;
    private ImageLoader imageLoader;
    /**
     * Read on every call rather than copied, so the count and the texts follow the list as it
     * stands.
     */
    private List<EventListObject.AllDayEntity> allDayEntityList;
    private Activity activity;
    private LayoutInflater inflater;

    public EventNameFancyCoverAdapter(Activity activity, int screenWidth, List<EventListObject.AllDayEntity> allDayEntityList) {
        this.activity = activity;
        this.screenWidth = screenWidth;
        imageLoader = ImageLoader.getInstance();
        this.allDayEntityList = allDayEntityList;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getCount() {
        return allDayEntityList.size();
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
            v = inflater.inflate(R.layout.layout_event_item_text, parent, false);
            // For a screenWidth of 1080 this gives 1080 / 3.0 = 360 by 1080 / 4.0 = 270 px; the
            // size is set only when the view is first inflated.
            v.setLayoutParams(new FancyCoverFlow.LayoutParams((int) (screenWidth / 3.0), (int) (screenWidth / 4.0)));
            holder = new Holder(v);
            v.setTag(holder);

        } else {
            holder = (Holder) v.getTag();

        }
        // Both texts are set on every call because a recycled item still shows the previous day.
        holder.txtNumDay.setText(allDayEntityList.get(position).getDay());
        holder.txtDay.setText(allDayEntityList.get(position).getFullDay());

        return v;
    }

    public class Holder {
        TextView txtNumDay, txtDay;

        public Holder(View v) {
            new Fonts(activity).SetTypeFaceAllTextView((ViewGroup) v);
            txtDay = (TextView) v.findViewById(R.id.txtDay);
            txtNumDay = (TextView) v.findViewById(R.id.txtNumDay);
        }
    }


}
