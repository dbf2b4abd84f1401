/*
 * Turns a list of work sites into two-line list rows, one row per site. getCount() applies the
 * optional cap, so the list view asks getItem() and getView() only for positions below it.
 */
package com.fendanex.acorn.page.construction;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fendanex.acorn.entity.WorkSiteEntity;

import java.util.List;

/**
 * A provider's work sites on the service page: estate and site number, house type and area,
 * start date. number caps the rows shown (0 shows all).
 */
public class WorkSiteAdapter extends BaseAdapter {
    private final List<WorkSiteEntity> workSites;
    private int number;

    public WorkSiteAdapter(List<WorkSiteEntity> workSites) {
        this.workSites = workSites;
    }

    /**
     * No notifyDataSetChanged() follows, so a list already on screen keeps its old row count until
     * it next asks for the count.
     */
    public void setNumber(int number) {
        this.number = number;
    }

    @Override
    public int getCount() {
        // With 8 sites and number 3 this gives 3 rows. With 2 sites and number 3 it gives 2. A
        // null list gives 0 rows, whatever the cap.
        int size = workSites == null ? 0 : workSites.size();
        return number > 0 && size > number ? number : size;
    }

    @Override
    public WorkSiteEntity getItem(int position) {
        // There is no null check: it relies on positions below getCount(), which is 0 when the
        // list is null.
        return workSites.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Recycled rows skip inflation; attachToRoot false lets the list view add the row
            // itself.
            convertView = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        // The first line reads like "Estate #12"; the second holds house type, area in m² and the
        // start date.
        WorkSiteEntity site = getItem(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(
                String.format("%s #%d", site.getEstateName(), site.getWorkSiteNo()));
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(
                String.format("%s %sm²  开工日期：%s", site.getRoomType(), site.getArea(), site.getStartTime()));
        return convertView;
    }
}
