/*
 * Shows any list in the platform's one-line row layout. getView labels a TagEntry by getName and
 * any other element by String.valueOf.
 */
package com.fendanex.acorn.selector;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * 搜索栏菜单里的一列可选标签（空间、风格、户型）：每行显示标签名，行数据即标签本身。
 */
public class ItemSelectorAdapter extends BaseAdapter {

    /**
     * A raw list held as given, so changes the caller makes to it appear after the next
     * notifyDataSetChanged.
     */
    private List items;
    private LayoutInflater inflater;

    public ItemSelectorAdapter(List items, Context context) {
        this.items = items;
        this.inflater = LayoutInflater.from(context);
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
        // The position doubles as the id, so ids do not stay with an item when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        // A null element shows as the text "null", which String.valueOf gives for a null object.
        Object item = items.get(position);
        ((TextView) convertView.findViewById(android.R.id.text1))
                .setText(item instanceof TagEntry ? ((TagEntry) item).getName() : String.valueOf(item));
        return convertView;
    }
}
