/*
 * Supplies the FancyCoverFlow carousel with stream cards, each an image with a name, from
 * layout_stream_item_image. Card sizes come from the screenWidth passed in. A new view gets
 * FancyCoverFlow layout params of half the width by width/3.5, and its image view is resized to
 * the same box on every bind. Holders are kept in view tags, so recycled cards skip inflation and
 * font setup.
 */
package com.valrorel.arco.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import at.technikum.mti.fancycoverflow.FancyCoverFlow;
import at.technikum.mti.fancycoverflow.FancyCoverFlowAdapter;

import com.valrorel.arco.R;
import com.valrorel.arco.customs.Fonts;
import com.valrorel.arco.model.StreamEntity;
import com.valrorel.arco.utilities.Functions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class SteamImageFancyCoverAdapter extends FancyCoverFlowAdapter {
    private Activity activity;
    private int screenWidth;
    private ImageLoader imageLoader;
    private List<StreamEntity> streamListEntityList;
    private LayoutInflater inflater;

    public SteamImageFancyCoverAdapter(Activity activity, int screenWidth, List<StreamEntity> streamListEntityList) {
        this.activity = activity;
        this.screenWidth = screenWidth;
        imageLoader = ImageLoader.getInstance();
        this.streamListEntityList = streamListEntityList;
        // The inflater is fetched once here, so getCoverFlowItem can inflate without looking it up
        // on each call.
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return streamListEntityList.size();
    }

    @Override
    public Object getItem(int position) {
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
            v = inflater.inflate(R.layout.layout_stream_item_image, parent, false);
            // Casting truncates: a 1080-pixel screen gives a 540 by 308 card, since 1080 / 3.5 is
            // 308.57.
            v.setLayoutParams(new FancyCoverFlow.LayoutParams((int) (screenWidth / 2.), (int) (screenWidth / 3.5)));
            h = new Holder(v);
            v.setTag(h);
        } else
            h = (Holder) v.getTag();
        // Any exception in this block, for example from a position outside the list, skips the
        // remaining binding steps, and the view is still returned as it was.
        try {
            h.imgStream.setLayoutParams(new RelativeLayout.LayoutParams((int) (screenWidth / 2.), (int) (screenWidth / 3.5)));
            imageLoader.displayImage(streamListEntityList.get(position).getImage(), h.imgStream,
                    Functions.getDefaultOptionImage(R.drawable.default_img_music));
            h.txtName.setText(streamListEntityList.get(position).getStreamName());
        }catch (Exception e){

        }
        return v;
    }

    public class Holder {
        ImageView imgStream;
        TextView txtName;

        public Holder(View v) {
            new Fonts(activity).SetTypeFaceAllTextView((ViewGroup) v);
            imgStream = (ImageView) v.findViewById(R.id.imgStream);
            txtName = (TextView) v.findViewById(R.id.txtName);
        }
    }
}
