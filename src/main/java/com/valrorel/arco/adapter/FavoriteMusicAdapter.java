/*
 * Lists favourite songs stored as RealmFavoriteMusic in a RecyclerView, reusing the popular-music
 * row layout. ViewHolder caches the image and text views once per inflated row. onBindViewHolder
 * hides the number image and fills the cover, name and artist from the entry at the position.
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
import com.valrorel.arco.model.RealmFavoriteMusic;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class FavoriteMusicAdapter extends RecyclerView.Adapter<FavoriteMusicAdapter.ViewHolder> {

    private Activity activity;
    private ImageLoader imageLoader;
    /**
     * Held as passed in, so each bind reads the list's current entries, and getItemCount follows
     * its size.
     */
    private List<RealmFavoriteMusic> musicEntityList;

    public FavoriteMusicAdapter(Activity activity, List<RealmFavoriteMusic> musicEntityList) {
        this.activity = activity;
        this.musicEntityList = musicEntityList;
        imageLoader = ImageLoader.getInstance();
    }

    @Override
    public FavoriteMusicAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_popularmusic_item, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The shared layout includes a number image that this list does not show, so it is hidden
        // on every bind.
        holder.imgNum.setVisibility(View.GONE);
        // No display options are passed, so the ImageLoader's configured defaults apply.
        imageLoader.displayImage(musicEntityList.get(position).getMusicImage(), holder.imgMusic);
        holder.txtName.setText(musicEntityList.get(position).getMusicName());
        holder.txtAetist.setText(musicEntityList.get(position).getArtist());


    }

    @Override
    public int getItemCount() {
        return musicEntityList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView imgNum, imgMusic;
        TextView txtName, txtAetist;

        /**
         * Fonts are applied to the whole row before the lookups; the cast requires the layout root
         * to be a ViewGroup.
         */
        public ViewHolder(View v) {
            super(v);
            new Fonts(activity).SetTypeFaceAllTextView((ViewGroup) v);
            imgNum = (ImageView) v.findViewById(R.id.imgNum);
            imgMusic = (ImageView) v.findViewById(R.id.imgMusic);
            txtAetist = (TextView) v.findViewById(R.id.txtAetist);
            txtName = (TextView) v.findViewById(R.id.txtName);
        }
    }

}
