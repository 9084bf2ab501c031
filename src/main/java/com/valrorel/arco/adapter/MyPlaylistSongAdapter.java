/*
 * Shows RealmMusicEntity songs with a checkbox per row so the user can pick songs, writing each
 * tick straight back to the entity's stored select flag. The constructor opens a Realm instance
 * that is kept for the adapter's life, and every checkbox change runs inside a begin and commit
 * transaction on it. Binding first fills cover, title and artist, then syncs the checkbox to the
 * stored flag before attaching the listener, so only user taps reach the database.
 */
package com.valrorel.arco.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrorel.arco.R;
import com.valrorel.arco.customs.Fonts;
import com.valrorel.arco.model.RealmMusicEntity;
import com.nostra13.universalimageloader.core.ImageLoader;

import io.realm.Realm;

import java.util.List;

public class MyPlaylistSongAdapter extends RecyclerView.Adapter<MyPlaylistSongAdapter.ViewHolder> {

    private Activity activity;
    private List<RealmMusicEntity> realmMusicEntityList;
    private ImageLoader imageLoader;
    /**
     * Realm instance whose transactions wrap each checkbox write; objects changed inside those
     * transactions must be managed by this same Realm.
     */
    private Realm realm;

    public MyPlaylistSongAdapter(Activity activity, List<RealmMusicEntity> realmMusicEntityList) {
        this.activity = activity;
        this.realmMusicEntityList = realmMusicEntityList;
        this.imageLoader = ImageLoader.getInstance();
        // Opened once per adapter, not per bind, so every toggle reuses the same instance.
        this.realm =  Realm.getInstance(activity);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_playlist_song_item, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return  vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        imageLoader.displayImage(realmMusicEntityList.get(position).getMusicImage(), holder.imgMusic);
        holder.txtName.setText(realmMusicEntityList.get(position).getMusicName());
        holder.txtAetist.setText(realmMusicEntityList.get(position).getArtist());
        // The tick shows the stored flag; the listener is detached first so that setting it writes
        // nothing. A new listener is attached on every bind, replacing the previous item's one.
        holder.cbSelete.setOnCheckedChangeListener(null);
        holder.cbSelete.setChecked(realmMusicEntityList.get(position).isMusicSelect());
        holder.cbSelete.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Realm allows changes to stored objects only inside a write transaction; the
                // begin and commit pair brackets the single setter, so each tap is its own
                // committed write.
                realm.beginTransaction();
                // position is the final parameter captured at bind time, so the write goes to the
                // entity this row was bound to.
                realmMusicEntityList.get(position).setIsMusicSelect(isChecked);
                realm.commitTransaction();
            }
        });

    }

    @Override
    public int getItemCount() {
        return realmMusicEntityList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgMusic;
        TextView txtAetist;
        TextView txtName;
        CheckBox cbSelete;

        public ViewHolder(View v) {
            super(v);
            Fonts fonts = new Fonts(activity);
            fonts.SetTypeFaceAllTextView((ViewGroup) v);

            imgMusic = (ImageView) v.findViewById(R.id.imgMusic);
            txtAetist = (TextView) v.findViewById(R.id.txtAetist);
            txtName = (TextView) v.findViewById(R.id.txtName);
            cbSelete = (CheckBox) v.findViewById(R.id.cbSelete);
        }
    }
}
