/*
 * Shows a RecyclerView of premium banners, one image per entry from layout_premiun_item, with no
 * text bound. Each holder caches its single image view and applies the custom fonts when created.
 * Binding only asks the shared loader to fetch the entry's image URL into that view.
 */
package com.valrorel.arco.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.valrorel.arco.R;
import com.valrorel.arco.customs.Fonts;
import com.valrorel.arco.model.PremiumListObject;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class PremiumAdapter extends RecyclerView.Adapter<PremiumAdapter.ViewHolder> {

    private Activity activity;
    private List<PremiumListObject.PremiumListEntity> premiumListEntityList;
    private ImageLoader imageLoader;

    public PremiumAdapter(Activity activity, List<PremiumListObject.PremiumListEntity> premiumListEntityList) {
        this.activity = activity;
        this.premiumListEntityList = premiumListEntityList;
        imageLoader = ImageLoader.getInstance();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_premiun_item, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The two-argument displayImage call uses the loader's configured default display options
        // rather than a per-call default drawable.
        imageLoader.displayImage(premiumListEntityList.get(position).getImage(), holder.imgPremiun);
    }

    @Override
    public int getItemCount() {
        return premiumListEntityList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgPremiun;

        public ViewHolder(View v) {
            super(v);
            // Fonts run once per inflated row, and the layout root must be a ViewGroup for this
            // cast to succeed.
            new Fonts(activity).SetTypeFaceAllTextView((ViewGroup) v);
            imgPremiun = (ImageView) v.findViewById(R.id.imgPremiun);
        }
    }

}
