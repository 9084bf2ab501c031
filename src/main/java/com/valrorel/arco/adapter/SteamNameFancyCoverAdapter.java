/*
 * Supplies the FancyCoverFlow carousel with text-only cards naming stream types, one per entry,
 * from layout_stream_item_text. A new card is sized from screenWidth once at inflation and holds
 * its Holder in the view tag. Recycled cards keep that size and only have their name text replaced
 * on each call.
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
import com.valrorel.arco.model.StreamTypeListObject;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class SteamNameFancyCoverAdapter extends FancyCoverFlowAdapter {
    private Activity activity;
    private int screenWidth;
    private ImageLoader imageLoader;
    private List<StreamTypeListObject.TypeListEntity> typeListEntityList;
    private LayoutInflater inflater;

    public SteamNameFancyCoverAdapter(Activity activity, int screenWidth, List<StreamTypeListObject.TypeListEntity> typeListEntityList) {
        this.activity = activity;
        this.screenWidth = screenWidth;
        imageLoader = ImageLoader.getInstance();
        this.typeListEntityList = typeListEntityList;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return typeListEntityList.size();
    }

    @Override
    public Object getItem(int position) {
        // The position is handed back as the item, not the type entry; ids are positions as well.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getCoverFlowItem(final int position, View convertView, ViewGroup parent) {
        View v = convertView;
        Holder h;
        if (v == null) {
            v = inflater.inflate(R.layout.layout_stream_item_text, parent, false);
            // Width is screenWidth / 2.5 and height screenWidth / 6, truncated to int. On a
            // 1080-pixel screen that gives 432 by 180.
            v.setLayoutParams(new FancyCoverFlow.LayoutParams((int) (screenWidth / 2.5), (int) (screenWidth / 6.)));
            h = new Holder(v);
            v.setTag(h);
        } else
            h = (Holder) v.getTag();
        // Only the name is rebound, so nothing else in a recycled card changes with position.
        h.txtName.setText(typeListEntityList.get(position).getTypeName());
        return v;
    }

    public class Holder {
        TextView txtName;

        public Holder(View v) {
            new Fonts(activity).SetTypeFaceAllTextView((ViewGroup) v);
            txtName = (TextView) v.findViewById(R.id.txtName);
        }
    }
}
