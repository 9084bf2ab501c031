/*
 * Shows theme playlists in a RecyclerView, one row per ThemePlaylistObject with an image and a
 * name. onCreateViewHolder inflates the row layout, and ViewHolder caches its views and applies
 * fonts once. onBindViewHolder then fills them from the entry at the position, for positions below
 * getItemCount.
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
import com.valrorel.arco.model.ThemePlaylistObject;
import com.valrorel.arco.utilities.Functions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class HomeThemePlaylistAdapter extends RecyclerView.Adapter<HomeThemePlaylistAdapter.ViewHolder> {

    private Activity activity;
    private ImageLoader imageLoader;
    private List<ThemePlaylistObject> playlistObjectList;

    public HomeThemePlaylistAdapter(Activity activity, List<ThemePlaylistObject> playlistObjectList) {
        this.activity = activity;
        this.playlistObjectList = playlistObjectList;
        imageLoader = ImageLoader.getInstance();
    }

    @Override
    public HomeThemePlaylistAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches rows itself; passing the parent
        // still lets the layout params resolve.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_theme_playlst_item, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Loaded asynchronously by the shared ImageLoader, with display options built from the
        // default_img_music drawable.
        imageLoader.displayImage(playlistObjectList.get(position).getPlayListImage(), holder.imgTheme, Functions.getDefaultOptionImage(R.drawable.default_img_music));
        holder.txtName.setText(playlistObjectList.get(position).getPlayListName());
    }

    @Override
    public int getItemCount() {
        return playlistObjectList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView imgTheme;
        TextView txtName;


        /**
         * Runs once per inflated row, so font setup and lookups are not repeated on each bind; the
         * cast needs a layout whose root is a ViewGroup.
         */
        public ViewHolder(View v) {
            super(v);
            new Fonts(activity).SetTypeFaceAllTextView((ViewGroup) v);
            imgTheme = (ImageView) v.findViewById(R.id.imgTheme);
            txtName = (TextView) v.findViewById(R.id.txtName);
        }
    }

}
