/*
 * Feeds a ListView with a mixed list. getItemViewType sorts each element by its class, getView
 * inflates and recycles one layout per kind, and isEnabled refuses taps on headers. The caller
 * stores the selected row here, and it shows only once the rows are rebound.
 */
package com.fendanex.acorn.styleselector;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fendanex.acorn.R;
import com.fendanex.acorn.selector.FilterItem;

import java.util.List;

/**
 * The rows of the category menu: a String is a group header (view type 0, not tappable), any
 * other item a FilterItem choice (view type 1), the selected one checked.
 */
public class CategoryAdapter extends BaseAdapter {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    private final List<Object> items;
    private final LayoutInflater inflater;
    /**
     * -1 matches no position, so no row is marked selected until setSelectPosition is called.
     */
    private int selectPosition = -1;

    public CategoryAdapter(List<Object> items, Activity activity) {
        this.items = items;
        this.inflater = LayoutInflater.from(activity);
    }

    /**
     * Takes a list position that counts header rows, not an index among choices. After one header,
     * for example, the first choice is position 1.
     */
    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Two view types keep the ListView from handing a header view to a choice row, or the
        // reverse, when recycling.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position) instanceof String ? TYPE_HEADER : TYPE_ITEM;
    }

    @Override
    public boolean isEnabled(int position) {
        // Headers report disabled, so the ListView does not make them clickable.
        return getItemViewType(position) == TYPE_ITEM;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (getItemViewType(position) == TYPE_HEADER) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.ui_item_category_header, parent, false);
            }
            ((TextView) convertView).setText((String) items.get(position));
        } else {
            // Every element that is not a String is cast to FilterItem, so the list may hold only
            // Strings and FilterItems.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.ui_item_category, parent, false);
            }
            ((TextView) convertView).setText(((FilterItem) items.get(position)).getName());
            // Set on every bind, because a recycled view may still carry the previous row's
            // selected state.
            convertView.setSelected(position == selectPosition);
        }
        return convertView;
    }
}
