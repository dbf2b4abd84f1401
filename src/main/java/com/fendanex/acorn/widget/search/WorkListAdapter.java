/*
 * Feeds case entries with a favorite state into list rows, each showing one HomeCardView filled
 * from the entry at its position. The list passed to the constructor is kept and read directly, so
 * the caller's later changes show after a notify.
 */
package com.fendanex.acorn.widget.search;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.fendanex.acorn.R;
import com.fendanex.acorn.entity.CaseEntityWithFavoriteState;
import com.fendanex.acorn.page.collection.home.HomeCardView;
import com.fendanex.acorn.widget.googlelist.GPlusListAdapter;
import com.fendanex.acorn.widget.googlelist.SpeedScrollListener;

import java.util.ArrayList;
import java.util.List;

public class WorkListAdapter extends GPlusListAdapter  {
    private Context mContext;

    public WorkListAdapter(Context context, List<CaseEntityWithFavoriteState> data) {
        super(context, new SpeedScrollListener(), data);
        mContext = context;
        mCaseData = data;
    }

    /**
     * This initializer runs before the rest of the constructor body, so its empty list is always
     * replaced by the constructor's argument.
     */
    private List<CaseEntityWithFavoriteState> mCaseData = new ArrayList<CaseEntityWithFavoriteState>();

    @Override
    public int getCount() {
        return mCaseData.size();
    }

    @Override
    public Object getItem(int position) {
        return mCaseData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Stores itself as the row's tag so a recycled row gets its card without another lookup.
     */
    class ViewHolder {
        public ViewHolder(View convertView) {
            card = (HomeCardView) convertView.findViewById(R.id.card);
            convertView.setTag(this);
        }

        HomeCardView card;
    }

    @Override
    protected View getRowView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated without a parent, so layout attributes on the layout's root are not
            // applied.
            convertView = View.inflate(mContext, R.layout.ui_item_card_list_search, null);
            holder = new ViewHolder(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CaseEntityWithFavoriteState entity = mCaseData.get(position);
        holder.card.setData(entity);
        return convertView;
    }


}
