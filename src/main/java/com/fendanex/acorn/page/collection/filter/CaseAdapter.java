/*
 * Backs a list with the caller's list of cases: one card layout per row, recycled rows reused, and
 * each card told the adapter's fixed filter type before its case and position.
 */
package com.fendanex.acorn.page.collection.filter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.fendanex.acorn.R;
import com.fendanex.acorn.entity.CaseEntity;

import java.util.List;

/**
 * The cards of the filter page: one FilterCardView per case, leaving out the tag of the dimension
 * the page filters by.
 */
public class CaseAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private final List<CaseEntity> cases;
    private final FilterCardView.FilterType filterType;

    public CaseAdapter(Context context, List<CaseEntity> cases, FilterCardView.FilterType filterType) {
        this.inflater = LayoutInflater.from(context);
        // The list is held, not copied; later changes show only after the owner notifies the
        // adapter.
        this.cases = cases;
        this.filterType = filterType;
    }

    @Override
    public int getCount() {
        return cases.size();
    }

    @Override
    public CaseEntity getItem(int position) {
        return cases.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the case's id, not its position.
        return cases.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.ui_item_case_filter_card, parent, false);
        }
        FilterCardView cardView = (FilterCardView) convertView.findViewById(R.id.filter_card_view);
        // Set on every bind, because a recycled card may come from any row.
        cardView.setFilterType(filterType);
        cardView.setData(getItem(position), position);
        return convertView;
    }
}
