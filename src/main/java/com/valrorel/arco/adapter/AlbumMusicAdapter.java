/*
 * Shows albums in a RecyclerView, one row per AlbumEntity with a cover image and a name.
 * onCreateViewHolder inflates a row, and ViewHolder caches its views once. onBindViewHolder then
 * fills those cached views from the entry at the requested position, and getItemCount sets the
 * range of positions.
 */
package com.valrorel.arco.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrorel.arco.R;
import com.valrorel.arco.customs.Fonts;
import com.valrorel.arco.model.AlbumEntity;
import com.valrorel.arco.utilities.Functions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class AlbumMusicAdapter extends RecyclerView.Adapter<AlbumMusicAdapter.ViewHolder> {

    private Activity activity;
    private ImageLoader imageLoader;
    /**
     * Kept by reference as passed in, so each bind reads the list's current contents; changes to
     * it must be reported to the RecyclerView.
     */
    private List<AlbumEntity> albumEntityList;

    public AlbumMusicAdapter(Activity activity, List<AlbumEntity> albumEntityList) {
        this.activity = activity;
        this.albumEntityList = albumEntityList;
        imageLoader = ImageLoader.getInstance();
    }

    @Override
    public AlbumMusicAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_album_music_item, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        imageLoader.displayImage(albumEntityList.get(position).getAlbumImage(), holder.imgMusic, Functions.getDefaultOptionImage(R.drawable.default_img_music));
        holder.txtName.setText(albumEntityList.get(position).getAlbumName());
    }

    @Override
    public int getItemCount() {
        return albumEntityList.size();
    }

    /**
     * Non-static so the constructor can use the adapter's activity; the root cast needs a layout
     * whose root is a ViewGroup.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView imgMusic;
        TextView txtName;


        public ViewHolder(View v) {
            super(v);
            new Fonts(activity).SetTypeFaceAllTextView((ViewGroup) v);
            imgMusic = (ImageView) v.findViewById(R.id.imgMusic);
            txtName = (TextView) v.findViewById(R.id.txtName);
        }
    }

}
