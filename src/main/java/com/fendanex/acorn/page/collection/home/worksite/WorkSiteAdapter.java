package com.fendanex.acorn.page.collection.home.worksite;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fendanex.acorn.R;
import com.fendanex.acorn.entity.WorkSiteEntity;

import java.util.List;

/**
 * Rows of work sites: estate and site number, house type, area and start date, and the distance
 * from the list's position when asked for; a divider above the first row when asked for. Each row
 * view carries its WorkSiteEntity under tag_entity (the lists open the site's detail from it).
 */
public class WorkSiteAdapter extends BaseAdapter {
    private final Context context;
    private final List<WorkSiteEntity> workSites;
    private boolean needDistance = true;
    private boolean needTopItemDivider;

    public WorkSiteAdapter(Context context, List<WorkSiteEntity> workSites) {
        this.context = context;
        this.workSites = workSites;
    }

    /**
     * Whether rows show their distance (only when the list's position is the user's or a picked
     * address).
     */
    public void setNeedDistance(boolean needDistance) {
        this.needDistance = needDistance;
        notifyDataSetChanged();
    }

    public void setNeedTopItemDivider(boolean needTopItemDivider) {
        this.needTopItemDivider = needTopItemDivider;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return workSites.size();
    }

    @Override
    public WorkSiteEntity getItem(int position) {
        return workSites.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_work_site, parent, false);
        }
        WorkSiteEntity site = getItem(position);
        convertView.setTag(R.id.tag_entity, site);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(
                String.format("%s #%d", site.getEstateName(), site.getWorkSiteNo()));
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(
                String.format("%s %sm²  开工日期：%s", site.getRoomType(), site.getArea(), site.getStartTime()));
        convertView.findViewById(R.id.divider).setVisibility(
                needTopItemDivider && position == 0 ? View.VISIBLE : View.GONE);
        TextView distanceText = (TextView) convertView.findViewById(R.id.text_distance);
        distanceText.setVisibility(needDistance && site.getDistance() != null ? View.VISIBLE : View.GONE);
        distanceText.setText(site.getDistance());
        return convertView;
    }
}
