/*
 * Lists songs from a RealmList in a ListView-style widget using the popular-music row layout, with
 * the numbering image hidden. getView reuses a recycled row when one is offered, keeping its
 * Holder in the view tag so fonts and view lookups happen once per row view. It then refreshes
 * image, title and artist for the position. The adapter reads the RealmList directly, so size and
 * contents are those of the list at each call.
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
import com.valrorel.arco.model.RealmMusicEntity;
import com.nostra13.universalimageloader.core.ImageLoader;

import io.realm.RealmList;

public class MySongListAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Activity activity;
    private RealmList<RealmMusicEntity> realmMusicEntities;
    private ImageLoader imageLoader;

    public MySongListAdapter(Activity activity, RealmList<RealmMusicEntity> realmMusicEntities) {
        this.activity = activity;
        this.realmMusicEntities = realmMusicEntities;
        this.imageLoader = ImageLoader.getInstance();
    }

    @Override
    public int getCount() {
        return realmMusicEntities.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position rather than the song; getItemId likewise uses the position as the
        // id, so an item's id changes if it moves in the list.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        MySongListAdapter.Holder holder = null;

        // A null convertView means there is no view to recycle; the new view gets its Holder as a
        // tag so the else branch can fetch it later.
        if(convertView == null) {
            inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.layout_popularmusic_item,parent, false);

            holder = new MySongListAdapter.Holder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (MySongListAdapter.Holder)convertView.getTag();
        }

        // Set on every call, not only at inflation, so each displayed row hides the number image
        // whatever state a recycled view had.
        holder.imgNum.setVisibility(View.GONE);
        // No display options are given, so the loader's configured defaults apply while loading
        // and on failure.
        imageLoader.displayImage(realmMusicEntities.get(position).getMusicImage(), holder.imgMusic);
        holder.txtName.setText(realmMusicEntities.get(position).getMusicName());
        holder.txtAetist.setText(realmMusicEntities.get(position).getArtist());
        return convertView;
    }


    public class Holder {
        ImageView imgNum;
        ImageView imgMusic;
        TextView txtAetist;
        TextView txtName;

        public Holder(View v) {
            Fonts fonts = new Fonts(activity);
            fonts.SetTypeFaceAllTextView((ViewGroup) v);

            imgNum = (ImageView) v.findViewById(R.id.imgNum);
            imgMusic = (ImageView) v.findViewById(R.id.imgMusic);
            txtAetist = (TextView) v.findViewById(R.id.txtAetist);
            txtName = (TextView) v.findViewById(R.id.txtName);
        }
    }
}
