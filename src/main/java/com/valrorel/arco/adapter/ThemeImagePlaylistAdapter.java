/*
 * Binds theme playlists to RecyclerView rows from layout_theme_playlist_item_image. Each row shows
 * only the playlist image, loaded through the shared loader with its default options. A selected
 * index can be set from outside, and storing it rebinds every row through notifyDataSetChanged.
 */
package com.valrorel.arco.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.valrorel.arco.R;
import com.valrorel.arco.customs.Fonts;
import com.valrorel.arco.model.ThemePlaylistObject;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ThemeImagePlaylistAdapter extends RecyclerView.Adapter<ThemeImagePlaylistAdapter.ViewHolder> {
    private Activity activity;
    private List<ThemePlaylistObject> playListEntityList;
    private ImageLoader imageLoader;
    /**
     * Starts at -1, below any valid position.
     */
    private int selectedItem = -1;

    public ThemeImagePlaylistAdapter(Activity activity, List<ThemePlaylistObject> playListEntityList) {
        this.activity = activity;
        this.playListEntityList = playListEntityList;
        imageLoader = ImageLoader.getInstance();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_theme_playlist_item_image, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Only the image is bound: the entry's image URL goes to the shared loader for this row's
        // view.
        imageLoader.displayImage(playListEntityList.get(position).getPlayListImage(), holder.imgPlaylist);
    }

    /**
     * Records the new index and asks the RecyclerView to rebind all rows. Any int is accepted,
     * including -1 or values past the list end.
     */
    public void setSelecteditem(int selecteditem) {
        this.selectedItem = selecteditem;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return playListEntityList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgPlaylist;

        public ViewHolder(View v) {
            super(v);
            new Fonts(activity).SetTypeFaceAllTextView((ViewGroup) v);
            imgPlaylist = (ImageView) v.findViewById(R.id.imgPlaylist);
        }
    }
}
