/*
 * Backs a list of regions with reused rows. Each row shows the region name, extra dividers for one
 * particular id, and an icon: an arrow for group headers, or a selection mark for the one selected
 * region. The selection is only an index held here; callers set it with setSelected and must
 * trigger the redraw themselves.
 */
package com.fendanex.acorn.page.city;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fendanex.acorn.R;
import com.fendanex.acorn.entity.RegionEntity;

import java.util.List;

public class RegionListAdapter extends BaseAdapter {
    protected List<RegionEntity> regions;
    protected LayoutInflater inflater;

    /**
     * Index of the selected row; -1 matches no position, so no selection mark shows until
     * setSelected is called.
     */
    protected int selectedPosition = -1;

    public RegionListAdapter(Context context, List<RegionEntity> regions) {
        this.regions = regions;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return regions.size();
    }

    @Override
    public Object getItem(int position) {
        return regions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RegionViewHolder viewHolder;
        if (convertView == null) {
            // Rows are built once and reused; the holder stored as the view tag saves the
            // findViewById lookups on later binds.
            convertView = inflater.inflate(R.layout.ui_city_item, null);
            viewHolder = new RegionViewHolder();
            viewHolder.dividerTop = convertView.findViewById(R.id.divider_top);
            viewHolder.dividerBottom = convertView.findViewById(R.id.divider_bottom);
            viewHolder.dividerAbroad = convertView.findViewById(R.id.divider_abroad);
            viewHolder.styleText = (TextView) convertView.findViewById(R.id.tv_style);
            viewHolder.selectorIcon = (ImageView) convertView.findViewById(R.id.selector_icon);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (RegionViewHolder) convertView.getTag();
        }

        // Only a region with id 404 shows the top and abroad dividers; both are reset to GONE
        // otherwise because a reused row may still be showing them.
        if (regions.get(position).getId() == 404) {
            viewHolder.dividerTop.setVisibility(View.VISIBLE);
            viewHolder.dividerAbroad.setVisibility(View.VISIBLE);
        } else {
            viewHolder.dividerTop.setVisibility(View.GONE);
            viewHolder.dividerAbroad.setVisibility(View.GONE);
        }

        viewHolder.styleText.setText(regions.get(position).getName());

        if (regions.get(position).isGroup()) {
            // 分组标题
            viewHolder.selectorIcon.setImageResource(R.drawable.city_arrow);
            viewHolder.selectorIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.selectorIcon.setImageResource(R.drawable.space_selected);

            // 标识被选择项
            if (position == selectedPosition) {
                viewHolder.selectorIcon.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the icon's space, so names stay aligned whether
                // or not the row is selected.
                viewHolder.selectorIcon.setVisibility(View.INVISIBLE);
            }
        }

        // The region is also stored under R.id.data so code holding only the row view can read it
        // back.
        convertView.setTag(R.id.data, regions.get(position));

        return convertView;
    }

    /**
     * Only stores the index; the new mark appears after the list is redrawn, for example through
     * notifyDataSetChanged.
     */
    public void setSelected(int position) {
        selectedPosition = position;
    }

    public int getSelected() {
        return selectedPosition;
    }

    class RegionViewHolder {
        View dividerTop;
        View dividerBottom;
        View dividerAbroad;

        TextView styleText;
        ImageView selectorIcon;
    }
}
