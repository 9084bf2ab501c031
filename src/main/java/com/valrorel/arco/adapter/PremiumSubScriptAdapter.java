/*
 * Renders subscription package entries as image-only RecyclerView rows, reusing
 * layout_premiun_item and the same image view id as the premium banner list. The holder finds the
 * image view once at creation, and each bind passes the entry's image URL to the shared loader.
 * The adapter holds the caller's list, and that list's size at call time gives the item count.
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
import com.valrorel.arco.model.PackagePremiumsObject;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class PremiumSubScriptAdapter extends RecyclerView.Adapter<PremiumSubScriptAdapter.ViewHolder>{
    private Activity activity;
    private List<PackagePremiumsObject.PackagePremiumsEntity> premiumListEntityList;
    private ImageLoader imageLoader;

    public PremiumSubScriptAdapter(Activity activity, List<PackagePremiumsObject.PackagePremiumsEntity> premiumListEntityList) {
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
        // No display options are passed, so the loader's configured defaults apply. Nothing else
        // in the row changes per position.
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
            new Fonts(activity).SetTypeFaceAllTextView((ViewGroup) v);
            imgPremiun = (ImageView) v.findViewById(R.id.imgPremiun);
        }
    }
}
