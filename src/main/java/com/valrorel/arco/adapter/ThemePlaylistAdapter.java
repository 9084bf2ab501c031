/*
 * Shows playlist names in a RecyclerView and highlights one chosen row. onCreateViewHolder
 * inflates a text row and its ViewHolder applies the app font once. onBindViewHolder then sets the
 * name and picks the highlighted or plain style by comparing the position with selectedItem.
 * setSelecteditem changes that index and rebinds every row, so both the old and the new selection
 * are restyled.
 */
package com.valrorel.arco.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valrorel.arco.R;
import com.valrorel.arco.customs.Fonts;
import com.valrorel.arco.model.PlaylistDetailObject;

import java.util.List;

public class ThemePlaylistAdapter extends RecyclerView.Adapter<ThemePlaylistAdapter.ViewHolder> {
    private Activity activity;
    private List<PlaylistDetailObject> playListEntityList;
    /**
     * -1 matches no position, since positions start at 0, so no row is highlighted until
     * setSelecteditem is called.
     */
    private int selectedItem = -1;

    public ThemePlaylistAdapter(Activity activity, List<PlaylistDetailObject> playListEntityList) {
        this.activity = activity;
        this.playListEntityList = playListEntityList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_theme_playlist_item_text, parent, false);
        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.txtName.setText(playListEntityList.get(position).getPlayListName());
        // Each branch sets the color, typeface and size, because a recycled holder keeps the style
        // of the row it last showed.
        if (position == selectedItem) {
            holder.txtName.setTextColor(Color.WHITE);
            holder.txtName.setTypeface(holder.txtName.getTypeface(), Typeface.BOLD);
            holder.txtName.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimensionPixelSize(R.dimen.text_normal));
        } else {
            holder.txtName.setTextColor(ContextCompat.getColor(activity, R.color.txtPlaylist));
            // derive a non-bold face so a previously selected row loses its bold style
            holder.txtName.setTypeface(Typeface.create(holder.txtName.getTypeface(), Typeface.NORMAL));
            holder.txtName.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimensionPixelSize(R.dimen.text_small));
        }
    }

    public void setSelecteditem(int selecteditem) {
        this.selectedItem = selecteditem;
        // Rebinding all rows is what clears the old highlight: moving from 2 to 5 rebinds row 2
        // through the else branch and row 5 through the selected branch.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return playListEntityList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtName;

        public ViewHolder(View v) {
            super(v);
            // The font is set once per holder, and binding later only derives a bold or normal
            // face from it, so the font family is kept.
            new Fonts(activity).SetTypeFaceAllTextView((ViewGroup) v);
            txtName = (TextView) v.findViewById(R.id.txtName);
        }

    }
}
