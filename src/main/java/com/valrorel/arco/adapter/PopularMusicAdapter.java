/*
 * Backs a ListView-style widget with music rows from layout_popularmusic_item. The first three
 * positions get numbered badge images, and tapping an entry's more button opens a
 * MusicDetailDialog for it. getView reuses convertView when the widget offers one and stores the
 * Holder in the view's tag, so child lookups and font setup run only on first inflation. Every
 * bind resets badge visibility, image, texts and click listener, because a recycled view still
 * carries the state of the position it last showed.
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

public class PopularMusicAdapter extends BaseAdapter {
    private Activity activity;
    private List<MusicEntity> popularMusicEntityList;
    private ImageLoader imageLoader;
    private LayoutInflater inflater;

    public PopularMusicAdapter(Activity activity, List<MusicEntity> popularMusicEntityList) {
        this.activity = activity;
        this.popularMusicEntityList = popularMusicEntityList;
        imageLoader = ImageLoader.getInstance();
    }

    @Override
    public int getCount() {
        return popularMusicEntityList.size();
    }

    @Override
    public Object getItem(int position) {
        // The position itself is returned as the item, boxed as an Integer, not the MusicEntity at
        // that index. Item ids equal positions as well.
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
            // The inflater is fetched only when a new view must be created, then kept in the
            // field.
            inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.layout_popularmusic_item, parent, false);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else
            holder = (Holder) convertView.getTag();

        // Badges go by absolute position: 0, 1 and 2 get the first, second and third label images.
        // Any other position is set INVISIBLE rather than GONE, so the row keeps the badge's
        // space. For example, a view recycled from position 1 to position 7 has its badge hidden
        // here instead of still showing label 2.
        if (position == 0) {
            holder.imgNum.setVisibility(View.VISIBLE);
            holder.imgNum.setImageResource(R.drawable.img_iph_home_label_1);
        } else if (position == 1) {
            holder.imgNum.setVisibility(View.VISIBLE);
            holder.imgNum.setImageResource(R.drawable.img_iph_home_label_2);
        } else if (position == 2) {
            holder.imgNum.setVisibility(View.VISIBLE);
            holder.imgNum.setImageResource(R.drawable.img_iph_home_label_3);
        } else
            holder.imgNum.setVisibility(View.INVISIBLE);

        imageLoader.displayImage(popularMusicEntityList.get(position).getMusicImage(), holder.imgMusic,
                Functions.getDefaultOptionImage(R.drawable.default_img_poppula));
        holder.txtName.setText(popularMusicEntityList.get(position).getMusicName());
        holder.txtAetist.setText(popularMusicEntityList.get(position).getArtist());

        // A fresh listener replaces the old one on every bind. It captures this position and reads
        // the list only when tapped, so it opens whatever entry sits at that index at click time.
        holder.btnMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MusicDetailDialog musicDetailDialog = new MusicDetailDialog(activity, popularMusicEntityList.get(position));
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
