/*
 * Stand-in for at.technikum.mti.fancycoverflow.FancyCoverFlowAdapter of the FancyCoverFlow library,
 * which no package registry serves: an adapter whose items come from getCoverFlowItem.
 */
package at.technikum.mti.fancycoverflow;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public abstract class FancyCoverFlowAdapter extends BaseAdapter {

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getCoverFlowItem(position, convertView, parent);
    }

    public abstract View getCoverFlowItem(int position, View reusableView, ViewGroup parent);
}
