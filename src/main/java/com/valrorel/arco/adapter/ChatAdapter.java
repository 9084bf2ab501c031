/*
 * Shows chat messages in a RecyclerView with two row layouts, chosen by the isIsUser flag of each
 * ChatsEntity. getItemViewType turns that flag into 0 for user entries and 1 for all others, and
 * onCreateViewHolder inflates the matching layout. onBindViewHolder checks the same flag again to
 * pick the user or admin image. Both layouts go through the one ViewHolder class, so each must
 * contain txtMessage, txtTime and imgProfile.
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
import com.valrorel.arco.model.ChatObject;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.ViewHolder> {

    private Activity activity;
    private ImageLoader imageLoader;
    private List<ChatObject.ChatsEntity> chatsEntityList;

    public ChatAdapter(Activity activity, List<ChatObject.ChatsEntity> chatsEntityList) {
        this.activity = activity;
        imageLoader = ImageLoader.getInstance();
        this.chatsEntityList = chatsEntityList;
    }


    @Override
    public int getItemViewType(final int position) {
        // Only 0 and 1 are ever returned, and these are the two values the switch in
        // onCreateViewHolder handles.
        int caseId = 0;
        if (chatsEntityList.get(position).isIsUser()) {
            caseId = 0;
        } else {
            caseId = 1;
        }
        return caseId;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder itemHolder = null;
        // RecyclerView keeps a separate recycle pool for each view type, so a user row is never
        // rebound as an admin row.
        switch (viewType) {
            case 0: {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_chat_item_user, parent, false);
                ViewHolder vh = new ViewHolder(v);
                itemHolder = vh;
                break;
            }
            case 1: {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_chat_item_admin, parent, false);
                ViewHolder vh = new ViewHolder(v);
                itemHolder = vh;
                break;
            }

        }
        return itemHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        if (chatsEntityList.get(position).isIsUser()) {
            // No display options are passed here, so the ImageLoader's configured defaults apply.
            imageLoader.displayImage(chatsEntityList.get(position).getUserImage(), holder.imgProfile);
        } else {
            imageLoader.displayImage(chatsEntityList.get(position).getAdminImage(), holder.imgProfile);
        }
        holder.txtMessage.setText(chatsEntityList.get(position).getMessage());
        holder.txtTime.setText(chatsEntityList.get(position).getDatetime());
    }

    @Override
    public int getItemCount() {
        return chatsEntityList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView txtMessage, txtTime;
        private ImageView imgProfile;

        public ViewHolder(View v) {
            super(v);
            txtMessage = (TextView) v.findViewById(R.id.txtMessage);
            txtTime = (TextView) v.findViewById(R.id.txtTime);
            imgProfile = (ImageView) v.findViewById(R.id.imgProfile);
            // Fonts are applied after the lookups here; the cast still needs the layout root to be
            // a ViewGroup.
            new Fonts(activity).SetTypeFaceAllTextView((ViewGroup) v);
        }
    }

}
