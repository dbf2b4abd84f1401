/*
 * List adapter over case entities, built on GPlusListAdapter, that fills each row's
 * StoreWorkCardView with one entity. getRowView reuses rows through a holder stored in the tag and
 * records each shown entity in viewedItems without duplicates. setWorkData and addWorkData change
 * the list in place without notifying, so callers must call notifyDataSetChanged.
 */
package com.fendanex.acorn.page.designer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fendanex.acorn.R;
import com.fendanex.acorn.entity.CaseEntity;
import com.fendanex.acorn.widget.googlelist.GPlusListAdapter;
import com.fendanex.acorn.widget.googlelist.SpeedScrollListener;

import java.util.ArrayList;
import java.util.List;

public class StoreWorkAdapter extends GPlusListAdapter {

    /**
     * The constructor replaces this initial list with the caller's list. setWorkData and
     * addWorkData then modify that caller-owned list in place.
     */
    private List<CaseEntity> works = new ArrayList<CaseEntity>();
    /**
     * contains uses equals, so an entity equal to one already recorded is not added again.
     */
    private List<Object> viewedItems = new ArrayList<Object>();
    private Context context;
    private LayoutInflater inflater;


    public StoreWorkAdapter(Context context, List<CaseEntity> list) {
        // The same list is handed to the base adapter, along with a new scroll-speed listener.
        super(context, new SpeedScrollListener(), list);
        this.context = context;
        inflater = LayoutInflater.from(context);
        works = list;
    }

    public void setWorkData(List<CaseEntity> works) {
        // Passing the held list itself would empty it, because clear runs before addAll.
        this.works.clear();
        this.works.addAll(works);
    }

    public void addWorkData(List<CaseEntity> works) {
        this.works.addAll(works);
    }

    @Override
    public int getCount() {
        return works.size();
    }

    @Override
    public Object getItem(int position) {
        return works.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across data changes.
        return position;
    }

    class WorkCardViewHolder {
        StoreWorkCardView cardView;
    }

    @Override
    protected View getRowView(int position, View convertView, ViewGroup parent) {

        WorkCardViewHolder holder;
        CaseEntity entity = (CaseEntity) getItem(position);
        if (!viewedItems.contains(entity)) {
            viewedItems.add(entity);
        }

        if (convertView == null) {
            // Inflated with a null parent and tagged with its holder, so later binds reuse the
            // found card view.
            convertView = inflater.inflate(R.layout.ui_item_store_work_card, null);
            holder = new WorkCardViewHolder();
            holder.cardView = (StoreWorkCardView) convertView.findViewById(R.id.card);
            convertView.setTag(holder);
        } else {
            holder = (WorkCardViewHolder) convertView.getTag();
        }
        // setData is called on every bind, so a recycled card is refilled with the entity at this
        // position.
        holder.cardView.setData(entity);
        return convertView;
    }

}
