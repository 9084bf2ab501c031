/*
 * Binds a list of music entries into RecyclerView rows built from layout_release_music_item,
 * showing each entry's cover image, artist and name. Rows are inflated in onCreateViewHolder,
 * where the holder applies the custom fonts and caches its child views once. onBindViewHolder then
 * only copies entry fields into those cached views. The list is held by reference, so its size at
 * each call decides the row count.
 */
package com.valrorel.arco.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrorel.arco.R;
import com.valrorel.arco.customs.Fonts;
import com.valrorel.arco.model.MusicEntity;
import com.valrorel.arco.utilities.Functions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class PopularFreeAdapter extends RecyclerView.Adapter<PopularFreeAdapter.ViewHolder> {

    private Activity activity;
    private List<MusicEntity> popularMusicEntityList;
    private ImageLoader imageLoader;

    public PopularFreeAdapter(Activity activity, List<MusicEntity> popularMusicEntityList) {
        this.activity = activity;
        this.popularMusicEntityList = popularMusicEntityList;
        // Shared loader singleton; it must already be configured before any row is bound.
        imageLoader = ImageLoader.getInstance();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_release_music_item, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The drawable id handed to Functions.getDefaultOptionImage selects the display options
        // used while this cover loads.
        imageLoader.displayImage(popularMusicEntityList.get(position).getMusicImage(), holder.imgMusic,
                Functions.getDefaultOptionImage(R.drawable.default_img_music));
        // Both text fields are rewritten on each bind, so a recycled row does not carry over the
        // previous entry's artist or name.
        holder.txtAetist.setText(popularMusicEntityList.get(position).getArtist());
        holder.txtName.setText(popularMusicEntityList.get(position).getMusicName());
    }

    @Override
    public int getItemCount() {
        return popularMusicEntityList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        TextView txtAetist, txtName;
        ImageView imgMusic;
        LinearLayout llMusic;

        public ViewHolder(View v) {
            super(v);
            new Fonts(activity).SetTypeFaceAllTextView((ViewGroup) v);
            txtAetist = (TextView) v.findViewById(R.id.txtAetist);
            txtName = (TextView) v.findViewById(R.id.txtName);
            imgMusic = (ImageView) v.findViewById(R.id.imgMusic);
            llMusic = (LinearLayout) v.findViewById(R.id.llMusic);
        }
    }
}
