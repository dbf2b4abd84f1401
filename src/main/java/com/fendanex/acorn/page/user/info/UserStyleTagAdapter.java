/*
 * Shows tags as rows with a name and a check box, and keeps which positions are ticked. The
 * selection is a list of positions in pick order, and getSelectData maps those positions back to
 * entries. getView copies each row's state into the row view's tag, so a click handler can read it
 * from the view it is given. The panel fragment changes the selection, then calls
 * notifyDataSetChanged to redraw.
 */
package com.fendanex.acorn.page.user.info;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.fendanex.acorn.R;
import com.fendanex.acorn.selector.TagEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a preference panel: each tag's name with a check mark. Each row view carries its
 * selection state under R.id.fragment_tag_selector_tag_is_selected_key_id.
 */
public class UserStyleTagAdapter extends BaseAdapter {
    private final Context context;
    private final List<? extends TagEntry> tags;
    /** Selected positions, in the order they were picked. */
    private final List<Integer> selected = new ArrayList<Integer>();

    public UserStyleTagAdapter(Context context, List<? extends TagEntry> tags) {
        this.context = context;
        this.tags = tags;
    }

    public void addSelected(int position) {
        // A position already ticked is ignored, so the order stays by first pick.
        if (!selected.contains(position)) selected.add(position);
    }

    public void removeSelected(int position) {
        // The boxing matters: remove(int) would drop by index, while remove(Integer) drops the
        // element equal to the position. An absent position changes nothing.
        selected.remove(Integer.valueOf(position));
    }

    /** The selected tags, in the order they were picked. */
    public List<TagEntry> getSelectData() {
        List<TagEntry> data = new ArrayList<TagEntry>();
        // Positions index tags directly, so they must stay below getCount.
        for (int position : selected) data.add(tags.get(position));
        return data;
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
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_user_style_tag, parent, false);
        }
        boolean isSelected = selected.contains(position);
        ((TextView) view.findViewById(R.id.user_style_tag_name)).setText(tags.get(position).getName());
        ((CheckBox) view.findViewById(R.id.user_style_tag_check)).setChecked(isSelected);
        // This is rewritten on every bind, because recycled views still carry the previous row's
        // state.
        view.setTag(R.id.fragment_tag_selector_tag_is_selected_key_id, isSelected);
        return view;
    }
}
