/*
 * Lists history records (RealmHistoryEntity) in a RecyclerView using the same row layout as the
 * popular-music list, showing cover, title and artist. Each row's more button converts its record
 * into a MusicEntity with castToMusicObject and opens a MusicDetailDialog with it, so the dialog
 * works with history data too. Holders are built once per inflated row, applying fonts and finding
 * views. Binding only fills values and replaces the click listener.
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
import com.valrorel.arco.dialog.MusicDetailDialog;
import com.valrorel.arco.model.MusicEntity;
import com.valrorel.arco.model.RealmHistoryEntity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class MyHistoryAdapter extends RecyclerView.Adapter<MyHistoryAdapter.ViewHolder>{

    private Activity activity;
    private List<RealmHistoryEntity> realmHistoryEntities;
    private ImageLoader imageLoader;

    public MyHistoryAdapter(Activity activity, List<RealmHistoryEntity> realmHistoryEntities) {
        this.activity = activity;
        this.realmHistoryEntities = realmHistoryEntities;
        this.imageLoader = ImageLoader.getInstance();
    }

    @Override
    public MyHistoryAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_popularmusic_item, parent, false);
        MyHistoryAdapter.ViewHolder vh = new MyHistoryAdapter.ViewHolder(v);
        return  vh;
    }

    @Override
    public void onBindViewHolder(MyHistoryAdapter.ViewHolder holder, final int position) {
        // No display options are passed here, unlike the adapters that supply a default drawable,
        // so the loader's configured defaults decide what shows while loading or on failure.
        imageLoader.displayImage(realmHistoryEntities.get(position).getMusicImage(), holder.imgMusic);
        holder.txtName.setText(realmHistoryEntities.get(position).getMusicName());
        holder.txtAetist.setText(realmHistoryEntities.get(position).getArtist());

        // A new listener on each bind overwrites the one left from the previous position this
        // holder showed.
        holder.btnMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The conversion runs at click time, so the dialog receives the record's values as
                // they are when the button is tapped.
                final MusicEntity musicEntity = castToMusicObject(realmHistoryEntities.get(position));
                final MusicDetailDialog musicDetailDialog = new MusicDetailDialog(activity, musicEntity);
                musicDetailDialog.show();
            }
        });
    }

    @Override
    public int getItemCount() {
        return realmHistoryEntities.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgNum;
        ImageView imgMusic;
        ImageView btnMore;
        TextView txtAetist;
        TextView txtName;
        public ViewHolder(View v) {
            super(v);
            Fonts fonts = new Fonts(activity);
            fonts.SetTypeFaceAllTextView((ViewGroup) v);

            imgNum = (ImageView) v.findViewById(R.id.imgNum);
            imgMusic = (ImageView) v.findViewById(R.id.imgMusic);
            txtAetist = (TextView) v.findViewById(R.id.txtAetist);
            txtName = (TextView) v.findViewById(R.id.txtName);
            btnMore = (ImageView) v.findViewById(R.id.btnMore);
        }
    }

    /**
     * Builds a new MusicEntity and copies fifteen properties across from the history record, one
     * setter per getter; the record itself is only read. A property not listed here is simply left
     * unset on the new object the dialog receives.
     */
    private MusicEntity castToMusicObject(RealmHistoryEntity realmHistoryEntity){
        MusicEntity musicEntity = new MusicEntity();
        musicEntity.setMusicId(realmHistoryEntity.getMusicId());
        musicEntity.setMusicFileName(realmHistoryEntity.getMusicFileName());
        musicEntity.setArtist(realmHistoryEntity.getArtist());
        musicEntity.setMusicDemoLink(realmHistoryEntity.getMusicDemoLink());
        musicEntity.setMusicFullLink(realmHistoryEntity.getMusicFullLink());
        musicEntity.setMusicImage(realmHistoryEntity.getMusicImage());
        musicEntity.setMusicLenght(realmHistoryEntity.getMusicLenght());
        musicEntity.setMusicName(realmHistoryEntity.getMusicName());
        musicEntity.setMusicPath(realmHistoryEntity.getMusicPath());
        musicEntity.setMusicReleased(realmHistoryEntity.getMusicReleased());
        musicEntity.setIsOnline(realmHistoryEntity.isOnline());
        musicEntity.setIsFree(realmHistoryEntity.getIsFree());
        musicEntity.setRingtoneAIS(realmHistoryEntity.getRingtoneAIS());
        musicEntity.setRingtoneDtac(realmHistoryEntity.getRingtoneDtac());
        musicEntity.setRingtoneTrue(realmHistoryEntity.getRingtoneTrue());
        return musicEntity;
    }

}
