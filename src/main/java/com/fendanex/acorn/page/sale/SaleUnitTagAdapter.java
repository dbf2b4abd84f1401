/*
 * Supplies one row per tag for an AdapterView and highlights one selected row. getView inflates or
 * reuses a row, writes the tag name, stores the row's position on the view and styles it.
 * selectView restyles the rows already attached to the parent from those stored positions, without
 * rebuilding the list. Background shapes depend on whether a row is the only, first, last or a
 * middle row, so the stacked rows form one rounded block.
 */
package com.fendanex.acorn.page.sale;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fendanex.acorn.R;
import com.fendanex.acorn.entity.SaleUnitTagGroupEntity.Tag;

import java.util.List;

public class SaleUnitTagAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<Tag> tags;
    /**
     * Position of the highlighted row; a value outside 0 to count-1 leaves every row unselected.
     */
    private int selectedPosition;

    public SaleUnitTagAdapter(Context context, List<Tag> tags, int selectedPosition)
    {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.tags = tags;
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getCount() {
        return tags.size();
    }

    @Override
    public Tag getItem(int position) {
        return tags.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) convertView = inflater.inflate(R.layout.ui_item_sale_unit_tag, null);
        Tag tag = tags.get(position);

        ((TextView)convertView.findViewById(R.id.text_name)).setText(tag.getName());

        // selectView reads this position back; a row without it would fail the unboxing cast
        // there.
        convertView.setTag(R.id.item_position, position);
        updateItemStyle(convertView, position);

        return convertView;
    }

    private void updateItemStyle(View itemView, int position) {
        TextView titleView = (TextView) itemView.findViewById(R.id.text_name);
        ImageView checkView = (ImageView) itemView.findViewById(R.id.image_selector);
        // Example with three rows and selection 2: the last-row branch gives row 2 the green shape
        // with lower corners, and row 0 gets the white shape with upper corners.
        if (selectedPosition == position)
        {
            if (position == 0 && getCount() == 1)
                itemView.setBackgroundResource(R.drawable.corner_4_blackish_green_solid);
            else if (position == 0)
                itemView.setBackgroundResource(R.drawable.corner_4_up_blackish_green);
            else if (position == getCount() - 1)
                itemView.setBackgroundResource(R.drawable.corner_4_down_blackish_green);
            else itemView.setBackgroundColor(context.getResources().getColor(R.color.blackish_green));

            titleView.setTextColor(Color.WHITE);
            checkView.setVisibility(View.VISIBLE);
        }
        else
        {
            if (position == 0 && getCount() == 1)
                itemView.setBackgroundResource(R.drawable.corner_4_white);
            else if (position == 0)
                itemView.setBackgroundResource(R.drawable.corner_4_up_white);
            else if (position == getCount() - 1)
                itemView.setBackgroundResource(R.drawable.corner_4_down_white);
            else itemView.setBackgroundColor(Color.WHITE);

            titleView.setTextColor(context.getResources().getColor(R.color.blackish_green));
            checkView.setVisibility(View.GONE);
        }
    }

    /**
     * Only the parent's current children are restyled; rows created later pick up the new
     * selection in getView.
     */
    public void selectView(ViewGroup parent, int selectedPosition)
    {
        this.selectedPosition = selectedPosition;
        for (int i = 0; i < parent.getChildCount(); i++)
        {
            View item = parent.getChildAt(i);
            updateItemStyle(item, (int) item.getTag(R.id.item_position));
        }
    }
}
