/*
 * Adapts the list of RegionEntity objects for the city picker, reusing the regions list, inflater
 * and selectedPosition inherited from RegionListAdapter. Group rows show an arrow icon in black
 * text. Other rows hide the icon and use a highlight colour only at selectedPosition.
 */
package com.fendanex.acorn.page.collection.home.filter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fendanex.acorn.R;
import com.fendanex.acorn.entity.RegionEntity;
import com.fendanex.acorn.page.city.RegionListAdapter;

import java.util.List;

public class SearchTagCityAdapter extends RegionListAdapter {

    private Context context;

    public SearchTagCityAdapter(Context context, List<RegionEntity> regions) {
        super(context, regions);
        this.context = context;
    }

    @Override
    public Object getItem(int position) {
        return regions.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position itself serves as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row view is inflated only when no recycled view is offered. Its child views are cached
        // in a holder stored as the view's tag, and recycled rows reuse them without further
        // lookups.
        CityItemViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.ui_item_search_tag_city, null);
            viewHolder = new CityItemViewHolder();
            viewHolder.nameText = (TextView) convertView.findViewById(R.id.text_name);
            viewHolder.divider = convertView.findViewById(R.id.divider);
            viewHolder.selectorIcon = (ImageView) convertView.findViewById(R.id.selector_icon);
            convertView.setTag(viewHolder);
        }
        else {
            viewHolder = (CityItemViewHolder) convertView.getTag();
        }

        viewHolder.nameText.setText(regions.get(position).getName());
        // Group rows always use black text, even when they sit at selectedPosition.
        if (regions.get(position).isGroup()) {// 分组项
            viewHolder.selectorIcon.setImageResource(R.drawable.city_arrow);
            viewHolder.selectorIcon.setVisibility(View.VISIBLE);
            viewHolder.nameText.setTextColor(context.getResources().getColor(R.color.bg_black));
        }
        else {
            viewHolder.selectorIcon.setVisibility(View.INVISIBLE);
            if (position == selectedPosition) {
                viewHolder.nameText.setTextColor(context.getResources().getColor(R.color.discovery_send_message));
            }
            else {
                viewHolder.nameText.setTextColor(context.getResources().getColor(R.color.bg_black));
            }
        }
        // The region is attached under the R.id.data key, so code holding the row view can read
        // its region back.
        convertView.setTag(R.id.data, regions.get(position));

        return convertView;
    }

    @Override
    public void setSelected(int position) {
        // Only records the position; the caller must call notifyDataSetChanged for the colours to
        // change.
        selectedPosition = position;
    }

    @Override
    public int getSelected() {
        return selectedPosition;
    }

    class CityItemViewHolder {
        TextView nameText;
        View divider;
        ImageView selectorIcon;
    }

    @Override
    public int getCount(){
        return regions.size(); 
    }
}
