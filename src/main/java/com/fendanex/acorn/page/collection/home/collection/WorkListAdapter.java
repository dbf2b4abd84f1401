/*
 * Renders each case in the fragment's shared list as one card row, reusing row views through a
 * holder kept in the view tag.
 */
package com.fendanex.acorn.page.collection.home.collection;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.azu.bitmapworker.core.BitmapWorker;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.entity.CaseEntityWithFavoriteState;
import com.fendanex.acorn.image.ImageDisplayConfigs;
import com.fendanex.acorn.page.collection.home.HomeCardView;
import com.fendanex.acorn.widget.googlelist.GPlusListAdapter;
import com.fendanex.acorn.widget.googlelist.SpeedScrollListener;

import java.util.ArrayList;
import java.util.List;

public class WorkListAdapter extends GPlusListAdapter {

    private Context context;

    /**
     * Replaced in the constructor by the caller's list, so changes the fragment makes, followed by
     * notifyDataSetChanged, show up directly.
     */
    private List<CaseEntityWithFavoriteState> cases = new ArrayList<CaseEntityWithFavoriteState>();

    private static final int      screenWidth = MLApplication.getInstance().getResources().getDisplayMetrics().widthPixels;
    /**
     * Height for a 750:520 width-to-height ratio, e.g. a 1080-pixel-wide screen gives 1080 × 520 /
     * 750 = 748.8, truncated to 748.
     */
    private static final int      cardHeight  = (int) (screenWidth * 520f / 750);
    private static BitmapWorker   imageWorker = ImageDisplayConfigs.initBitmapWorker();

    public WorkListAdapter(Context context, List<CaseEntityWithFavoriteState> cases) {
        super(context, new SpeedScrollListener(), cases);
        this.context = context;
        this.cases = cases;
    }

    @Override
    public int getCount() {
        return cases.size();
    }

    @Override
    public Object getItem(int position) {
        return cases.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions, not case ids, serve as item ids; the fragment reads case ids from the items
        // themselves.
        return position;
    }

    @Override
    protected View getRowView(int position, View convertView, ViewGroup parent) {
        final CardViewHolder holder;
        // A new row stores its holder as the view tag in the CardViewHolder constructor, which
        // lets recycled rows read it back here.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.ui_item_works_list, null);
            holder = new CardViewHolder(convertView);
        } else {
            holder = (CardViewHolder) convertView.getTag();
        }

        holder.refresh(cases.get(position));

        return convertView;
    }

    static class CardViewHolder {
        private HomeCardView        cardView;

        public CardViewHolder(View itemView) {
            itemView.setTag(this);
            cardView = (HomeCardView) itemView.findViewById(R.id.card);
        }

        public void refresh(CaseEntityWithFavoriteState caseEntity) {
            this.cardView.setData(caseEntity);
        }
    }
}
