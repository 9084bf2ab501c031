/*
 * Presents RealmAlbumObject playlists as RecyclerView rows with an album picture and a name.
 * Unlike the other row bindings, the picture comes from a local file path and is loaded with
 * Picasso. Holders apply fonts and find their views once; each bind fills in the picture and the
 * album name for its position.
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
import com.valrorel.arco.model.RealmAlbumObject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

public class MyPlaylistAdapter extends RecyclerView.Adapter<MyPlaylistAdapter.ViewHolder> {

    private Activity activity;
    private List<RealmAlbumObject> realmAlbumObjectList;
    private ImageLoader imageLoader;

    public MyPlaylistAdapter(Activity activity, List<RealmAlbumObject> realmAlbumObjectList) {
        this.activity = activity;
        this.realmAlbumObjectList = realmAlbumObjectList;
        this.imageLoader = ImageLoader.getInstance();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_album_item, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return  vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The stored album image is treated as a file path; getAlbumImage must not return null,
        // because the File constructor throws on a null path.
        final File file = new File(realmAlbumObjectList.get(position).getAlbumImage());
        // Both placeholder and error use img_default, so a missing or unreadable file shows the
        // default picture rather than an empty view or the image of the item this holder showed
        // before.
        Picasso.with(activity)
                .load(file)
                .placeholder(R.drawable.img_default)
                .error(R.drawable.img_default)
                .into(holder.imgAlbum);
        holder.txtName.setText(realmAlbumObjectList.get(position).getAlbumName());
    }

    @Override
    public int getItemCount() {
        return realmAlbumObjectList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtName;
        ImageView imgAlbum;
        public ViewHolder(View v) {
            super(v);
            Fonts fonts = new Fonts(activity);
            fonts.SetTypeFaceAllTextView((ViewGroup) v);

            imgAlbum = (ImageView) v.findViewById(R.id.imgAlbum);
            txtName = (TextView) v.findViewById(R.id.txtName);
        }
    }
}
