/*
 * Feeds a RecyclerView with one row per StreamEntity in the list given at construction, each row
 * showing a picture and a name. A view holder is created once per inflated row: it applies the app
 * fonts and finds its two views. Each bind then loads the stream image through the shared
 * ImageLoader, falling back to a default music drawable, and sets the stream name. The list is
 * kept by reference, not copied, so callers that change it must notify the adapter.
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
import com.valrorel.arco.model.StreamEntity;
import com.valrorel.arco.utilities.Functions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class LiveMusicAdapter extends RecyclerView.Adapter<LiveMusicAdapter.ViewHolder>{

    private Activity activity;
    private List<StreamEntity> streamEntityList;
    private ImageLoader imageLoader;

    public LiveMusicAdapter(Activity activity, List<StreamEntity>streamEntityList) {
        this.activity = activity;
        this.streamEntityList = streamEntityList;
        // ImageLoader.getInstance returns the process-wide loader, which has to be initialised
        // before the first bind calls displayImage.
        this.imageLoader = ImageLoader.getInstance();
    }

    @Override
    public LiveMusicAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_stream_item_image, parent, false);
        LiveMusicAdapter.ViewHolder vh = new LiveMusicAdapter.ViewHolder(v);
        return  vh;
    }

    @Override
    public void onBindViewHolder(LiveMusicAdapter.ViewHolder holder, final int position) {
        imageLoader.displayImage(streamEntityList.get(position).getImage(), holder.imgStream, Functions.getDefaultOptionImage(R.drawable.default_img_music));
        holder.txtName.setText(streamEntityList.get(position).getStreamName());
    }

    @Override
    public int getItemCount() {
        return streamEntityList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtName;
        ImageView imgStream;
        public ViewHolder(View v) {
            super(v);
            Fonts fonts = new Fonts(activity);
            // The cast requires the inflated row's root to be a ViewGroup; fonts are applied once
            // per holder here rather than on every bind.
            fonts.SetTypeFaceAllTextView((ViewGroup) v);

            imgStream = (ImageView) v.findViewById(R.id.imgStream);
            txtName = (TextView) v.findViewById(R.id.txtName);
        }
    }
}
