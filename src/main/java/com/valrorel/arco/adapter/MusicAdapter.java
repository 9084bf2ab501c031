/*
 * Backs a ListView-style widget with one row per MusicEntity, showing cover art, title and artist,
 * plus a more button that opens a MusicDetailDialog for that row. getView inflates a row only when
 * the widget has no recycled view to offer, stores a Holder in the view's tag and reuses it on
 * later calls. As a result, view lookups and font setup happen once per row view. The item count
 * follows the list passed in, which is kept by reference.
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

public class MusicAdapter extends BaseAdapter {


    private LayoutInflater inflater;
    private Activity activity;
    private List<MusicEntity> musicListEntityList;
    private ImageLoader imageLoader;

    public MusicAdapter(Activity activity, List<MusicEntity> musicListEntityList) {
        this.activity = activity;
        this.musicListEntityList = musicListEntityList;
        this.imageLoader = ImageLoader.getInstance();
    }

    @Override
    public int getCount() {
        return musicListEntityList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, boxed as an Integer, rather than the MusicEntity at that
        // position; getItemId below uses the same value.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder = null;

        // A null convertView means there is no row to recycle, so the layout is inflated and a
        // Holder attached as its tag; later calls with that view skip findViewById and take the
        // Holder from the tag.
        if(convertView == null) {
            inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.layout_popularmusic_item,parent, false);

            holder = new Holder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (Holder)convertView.getTag();
        }

        // Every field is rewritten on each call, so a recycled row never keeps the image or text
        // of the entity it showed before.
        imageLoader.displayImage(musicListEntityList.get(position).getMusicImage(), holder.imgMusic, Functions.getDefaultOptionImage(R.drawable.default_img_poppula));
        holder.txtName.setText(musicListEntityList.get(position).getMusicName());
        holder.txtAetist.setText(musicListEntityList.get(position).getArtist());

        // The listener is replaced on every call, so a recycled row opens the dialog for the
        // entity at its current position, not the one it was first built for.
        holder.btnMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final MusicDetailDialog musicDetailDialog = new MusicDetailDialog(activity, musicListEntityList.get(position));
                musicDetailDialog.show();
            }
        });

        return convertView;
    }


    public class Holder {
        ImageView imgNum;
        ImageView imgMusic;
        ImageView btnMore;
        TextView txtAetist;
        TextView txtName;

        public Holder(View v) {
            Fonts fonts = new Fonts(activity);
            fonts.SetTypeFaceAllTextView((ViewGroup) v);

            imgNum = (ImageView) v.findViewById(R.id.imgNum);
            imgMusic = (ImageView) v.findViewById(R.id.imgMusic);
            btnMore = (ImageView) v.findViewById(R.id.btnMore);
            txtAetist = (TextView) v.findViewById(R.id.txtAetist);
            txtName = (TextView) v.findViewById(R.id.txtName);
        }
    }
}
