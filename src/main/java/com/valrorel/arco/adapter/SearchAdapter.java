/*
 * Lists search results as music rows, reusing layout_popularmusic_item and the same holder pattern
 * as the popular list but without setting rank badges. getView inflates a row only when no
 * convertView is offered and keeps its Holder in the view tag. It then rebinds cover, name, artist
 * and the more button on every call. Tapping more opens a MusicDetailDialog for the entry at that
 * row's position.
 */
package com.valrorel.arco.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrorel.arco.R;
import com.valrorel.arco.customs.Fonts;
import com.valrorel.arco.dialog.MusicDetailDialog;
import com.valrorel.arco.model.MusicEntity;
import com.valrorel.arco.utilities.Functions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class SearchAdapter extends BaseAdapter {
    private Activity activity;
    private List<MusicEntity> musicListEntityList;
    private ImageLoader imageLoader;
    private LayoutInflater inflater;

    public SearchAdapter(Activity activity, List<MusicEntity> musicListEntityList) {
        this.activity = activity;
        this.musicListEntityList = musicListEntityList;
        imageLoader = ImageLoader.getInstance();
    }

    @Override
    public int getCount() {
        return musicListEntityList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the MusicEntity; item ids equal positions too.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            // The inflater is looked up only on first inflation and then stays in the field for
            // later calls.
            inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.layout_popularmusic_item, parent, false);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else
            holder = (Holder) convertView.getTag();

        // Cover, name and artist are set on every call, so a recycled row shows the current result
        // rather than the one it was built for.
        imageLoader.displayImage(musicListEntityList.get(position).getMusicImage(), holder.imgMusic,
                Functions.getDefaultOptionImage(R.drawable.default_img_poppula));
        holder.txtName.setText(musicListEntityList.get(position).getMusicName());
        holder.txtAetist.setText(musicListEntityList.get(position).getArtist());

        // The listener is replaced on each bind and uses the final position captured here, so a
        // tap opens whatever entry sits at that index when clicked.
        holder.btnMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MusicDetailDialog musicDetailDialog = new MusicDetailDialog(activity, musicListEntityList.get(position));
                musicDetailDialog.show();
            }
        });
        return convertView;
    }

    public class Holder {
        ImageView imgNum, imgMusic, btnMore;
        TextView txtAetist, txtName;

        public Holder(View v) {
            new Fonts(activity).SetTypeFaceAllTextView((ViewGroup) v);
            imgNum = (ImageView) v.findViewById(R.id.imgNum);
            imgMusic = (ImageView) v.findViewById(R.id.imgMusic);
            btnMore = (ImageView) v.findViewById(R.id.btnMore);
            txtAetist = (TextView) v.findViewById(R.id.txtAetist);
            txtName = (TextView) v.findViewById(R.id.txtName);
        }
    }
}
