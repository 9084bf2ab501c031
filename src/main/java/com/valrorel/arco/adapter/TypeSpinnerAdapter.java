/*
 * Supplies spinner rows that each show the type name of one entry in the given list. getView
 * reuses a recycled row when one is passed in, keeping its ListContent holder in the view tag, and
 * only fills in the name. BaseAdapter's default drop-down view also comes from getView.
 */
package com.valrorel.arco.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valrorel.arco.R;
import com.valrorel.arco.customs.Fonts;
import com.valrorel.arco.model.MusicTypeListObject;

import java.util.List;

public class TypeSpinnerAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private Activity activity;
    private List<MusicTypeListObject.TypeListEntity> typeListEntityList;

    public TypeSpinnerAdapter(Activity activity, List<MusicTypeListObject.TypeListEntity> typeListEntityList) {
        this.mInflater = LayoutInflater.from(activity);
        this.activity = activity;
        this.typeListEntityList = typeListEntityList;
    }

    @Override
    public int getCount() {
        return typeListEntityList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position rather than the entity, so callers must look the entry up in
        // typeListEntityList by index.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ListContent holder;
        View v = convertView;

        // A new row is inflated, given the app font and tagged with its holder only when nothing
        // is recycled; later calls reuse that holder.
        if (v == null) {

            v = mInflater.inflate(R.layout.type_spinner_item, null);
            holder = new ListContent(v);

            v.setTag(holder);

        } else {

            holder = (ListContent) v.getTag();
        }

        holder.name.setText(typeListEntityList.get(position).getTypeName());


        return v;
    }

    public class ListContent {
        TextView name;


        public ListContent(View v) {
            name = (TextView) v.findViewById(R.id.textView);

            new Fonts(activity).SetTypeFaceAllTextView((ViewGroup) v);

        }

    }
}
