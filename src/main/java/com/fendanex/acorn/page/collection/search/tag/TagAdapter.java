/*
 * Adapts a caller-owned list of TagEntry items to a ListView, one row per tag showing its name,
 * with the check icon visible only on the row whose position equals the stored selection. The
 * selection is read on every getView, so the icon moves only once the caller notifies the adapter
 * after setSelected. Each row view also carries its TagEntry under R.id.data, so a click handler
 * can read the tag straight from the view.
 */
package com.fendanex.acorn.page.collection.search.tag;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fendanex.acorn.R;
import com.fendanex.acorn.selector.TagEntry;

import java.util.List;

/**
 * 标签单选列表（户型、空间、风格）：每行显示标签名，选中的一行显示勾选图标。
 */
public class TagAdapter extends BaseAdapter {

    private List<? extends TagEntry> tags;
    private LayoutInflater inflater;
    /**
     * -1: no row selected.
     */
    private int selectedPosition = -1;

    public TagAdapter(Context context, List<? extends TagEntry> tags) {
        this.tags = tags;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return tags.size();
    }

    @Override
    public Object getItem(int position) {
        return tags.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A recycled row is reused as it is; its name, icon visibility and data tag are all
            // set again below, so nothing from the row's previous tag remains.
            convertView = inflater.inflate(R.layout.ui_city_item, null);
        }
        ((TextView) convertView.findViewById(R.id.tv_style)).setText(tags.get(position).getName());
        ImageView selectorIcon = (ImageView) convertView.findViewById(R.id.selector_icon);
        selectorIcon.setImageResource(R.drawable.space_selected);
        selectorIcon.setVisibility(position == selectedPosition ? View.VISIBLE : View.INVISIBLE);
        convertView.setTag(R.id.data, tags.get(position));
        return convertView;
    }

    /**
     * Only stores the position; the caller notifies the adapter.
     */
    public void setSelected(int position) {
        selectedPosition = position;
    }
}
