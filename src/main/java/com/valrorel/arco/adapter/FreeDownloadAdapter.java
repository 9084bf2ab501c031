/*
 * Supplies free-download songs to an AdapterView with the BaseAdapter convertView pattern, one row
 * per MusicEntity showing its cover, name and artist. getView inflates a row and stores a Holder
 * as its tag only when no recycled view is given. It then binds the entry at the position and
 * wires the row's more button to open a MusicDetailDialog for that entry.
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
import com.valrorel.arco.dialog.MusicDetailDialog;
import com.valrorel.arco.model.MusicEntity;
import com.valrorel.arco.utilities.Functions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class FreeDownloadAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Activity activity;
    private ImageLoader imageLoader;
    private List<MusicEntity> musicListEntityList;

    public FreeDownloadAdapter(Activity activity, List<MusicEntity> musicListEntityList) {
        this.activity = activity;
        this.musicListEntityList = musicListEntityList;
        imageLoader = ImageLoader.getInstance();
    }

    @Override
    public int getCount() {
        return musicListEntityList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the MusicEntity; the entity is reached through the list
        // instead.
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
            // Looked up only when a new row is inflated; the field holds the latest inflater.
            inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.layout_popularmusic_item, parent, false);
            holder = new Holder(view);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }
        imageLoader.displayImage(musicListEntityList.get(position).getMusicImage(), holder.imgMusic, Functions.getDefaultOptionImage(R.drawable.default_img_poppula));
        holder.txtName.setText(musicListEntityList.get(position).getMusicName());
        holder.txtAetist.setText(musicListEntityList.get(position).getArtist());
        // A fresh listener replaces the old one on every call, so a recycled row's button refers
        // to the current position rather than to the row's first one.
        holder.btnMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The entity is looked up at click time using the captured position, so the dialog
                // shows whatever the list holds at that index then.
                MusicDetailDialog musicDetailDialog = new MusicDetailDialog(activity, musicListEntityList.get(position));
                musicDetailDialog.show();
            }
        });
        return view;
    }

    public class Holder {
        ImageView imgNum, imgMusic, btnMore;
        TextView txtName, txtAetist;

        public Holder(View v) {
            new Fonts(activity).SetTypeFaceAllTextView((ViewGroup) v);
            imgNum = (ImageView) v.findViewById(R.id.imgNum);
            imgMusic = (ImageView) v.findViewById(R.id.imgMusic);
            btnMore = (ImageView) v.findViewById(R.id.btnMore);
            txtAetist = (TextView) v.findViewById(R.id.txtAetist);
            txtName = (TextView) v.findViewById(R.id.txtName);
        }
    }
}
