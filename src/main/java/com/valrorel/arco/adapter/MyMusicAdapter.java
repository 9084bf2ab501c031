/*
 * Shows the user's stored RealmMusicEntity songs in a RecyclerView, one row each with cover, title
 * and artist, reusing the popular-music row layout. Each view holder applies the app fonts and
 * looks up its views once when it is created. Binding only loads the image through the shared
 * ImageLoader and sets the two texts. Rows have no click handling here, and the list is held by
 * reference, so getItemCount reads its current size on each call.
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
import com.valrorel.arco.model.RealmMusicEntity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class MyMusicAdapter extends RecyclerView.Adapter<MyMusicAdapter.ViewHolder>{

    private Activity activity;
    private List<RealmMusicEntity> realmMusicEntityList;
    private ImageLoader imageLoader;

    public MyMusicAdapter(Activity activity, List<RealmMusicEntity> realmMusicEntityList) {
        this.activity = activity;
        this.realmMusicEntityList = realmMusicEntityList;
        this.imageLoader = ImageLoader.getInstance();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_popularmusic_item, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return  vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Without display options, the loader's configured defaults govern the placeholder and
        // failure images.
        imageLoader.displayImage(realmMusicEntityList.get(position).getMusicImage(), holder.imgMusic);
        holder.txtName.setText(realmMusicEntityList.get(position).getMusicName());
        holder.txtAetist.setText(realmMusicEntityList.get(position).getArtist());
    }

    @Override
    public int getItemCount() {
        return realmMusicEntityList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgNum;
        ImageView imgMusic;
        TextView txtAetist;
        TextView txtName;

        public ViewHolder(View v) {
            super(v);
            Fonts fonts = new Fonts(activity);
            // Fonts are applied once per holder; the root of layout_popularmusic_item must be a
            // ViewGroup for this cast to succeed.
            fonts.SetTypeFaceAllTextView((ViewGroup) v);

            imgNum = (ImageView) v.findViewById(R.id.imgNum);
            imgMusic = (ImageView) v.findViewById(R.id.imgMusic);
            txtAetist = (TextView) v.findViewById(R.id.txtAetist);
            txtName = (TextView) v.findViewById(R.id.txtName);
        }
    }
}
