/*
 * Renders MusicEntity items as release-style RecyclerView rows with cover, artist and title. The
 * isDetail flag, fixed at construction, switches bound rows to black title text and a
 * white-bordered background; when it is false, the layout's own styling stays. Holders apply fonts
 * and find their views once. Each bind loads the cover with the default music drawable as fallback
 * and sets both texts.
 */
package com.valrorel.arco.adapter;

import android.app.Activity;
import android.graphics.Color;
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

public class NewMusicAdapter extends RecyclerView.Adapter<NewMusicAdapter.ViewHolder> {

    private Activity activity;
    private List<MusicEntity> newMusicEntityList;
    private ImageLoader imageLoader;
    /**
     * Assigned only in the constructor, so every row of one adapter gets the same style; for that
     * reason the bind needs no branch to undo the detail colours on recycled holders.
     */
    private boolean isDetail = false;

    public NewMusicAdapter(Activity activity, List<MusicEntity> newMusicEntityList, boolean isDetail) {
        this.activity = activity;
        this.newMusicEntityList = newMusicEntityList;
        this.isDetail = isDetail;
        this.imageLoader = ImageLoader.getInstance();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_release_music_item, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return  vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The Functions options supply default_img_music as the fallback image for this row.
        imageLoader.displayImage(newMusicEntityList.get(position).getMusicImage(), holder.imgMusic, Functions.getDefaultOptionImage(R.drawable.default_img_music));
        holder.txtAetist.setText(newMusicEntityList.get(position).getArtist());
        holder.txtName.setText(newMusicEntityList.get(position).getMusicName());
        // When isDetail is false nothing is changed, so the row keeps the colours and background
        // defined in layout_release_music_item.
        if(isDetail){
            holder.txtName.setTextColor(Color.BLACK);
            holder.llMusic.setBackgroundResource(R.drawable.borderwhite);
        }
    }

    @Override
    public int getItemCount() {
        return newMusicEntityList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtAetist;
        TextView txtName;
        ImageView imgMusic;
        LinearLayout llMusic;

        public ViewHolder(View v) {
            super(v);
            Fonts fonts = new Fonts(activity);
            fonts.SetTypeFaceAllTextView((ViewGroup) v);

            txtAetist = (TextView) v.findViewById(R.id.txtAetist);
            txtName = (TextView) v.findViewById(R.id.txtName);
            imgMusic = (ImageView) v.findViewById(R.id.imgMusic);
            llMusic = (LinearLayout) v.findViewById(R.id.llMusic);
        }
    }
}
