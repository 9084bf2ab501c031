/*
 * Feeds a RecyclerView with news rows. Each row is inflated from layout_news_item, gets the custom
 * fonts once when its holder is built, and on every bind receives the entry's image, title and
 * date. The adapter keeps the caller's list by reference, so the row count and the bound data
 * follow that list's current contents. The caller must notify the adapter after changing the list.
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
import com.valrorel.arco.model.NewsObject;
import com.valrorel.arco.utilities.Functions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.ViewHolder> {
    private Activity activity;
    private List<NewsObject.NewListEntity> newListEntityList;
    private ImageLoader imageLoader;

    public NewsAdapter(Activity activity, List<NewsObject.NewListEntity> newListEntityList) {
        this.activity = activity;
        this.newListEntityList = newListEntityList;
        // The loader is the library's shared singleton, so it must be initialised before the first
        // row is bound.
        imageLoader = ImageLoader.getInstance();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_news_item, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The drawable id passed to Functions.getDefaultOptionImage builds the display options for
        // this row's image, which the shared loader fetches from the entry's URL.
        imageLoader.displayImage(newListEntityList.get(position).getNewImage(), holder.imgNews,
                Functions.getDefaultOptionImage(R.drawable.default_img_news));
        // Title and date are overwritten on every bind, so a recycled row never keeps the previous
        // entry's text.
        holder.txtTitle.setText(newListEntityList.get(position).getNewTitle());
        holder.txtDate.setText(newListEntityList.get(position).getNewDate());
    }

    @Override
    public int getItemCount() {
        return newListEntityList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        ImageView imgNews;
        TextView txtTitle, txtDate;

        public ViewHolder(View v) {
            super(v);
            // Fonts are applied once per inflated row, not on every bind. The cast needs the
            // layout's root to be a ViewGroup.
            new Fonts(activity).SetTypeFaceAllTextView((ViewGroup) v);
            imgNews = (ImageView) v.findViewById(R.id.imgNews);
            txtDate = (TextView) v.findViewById(R.id.txtDate);
            txtTitle = (TextView) v.findViewById(R.id.txtTitle);
        }
    }

}
