/*
 * Binds a list of cases with their favorite state to home-style card views for a search list.
 * getView inflates a card only when no recycled view is supplied and keeps its HomeCardView in a
 * holder stored as the view tag. Every call then rebinds the item at that position, and all cards
 * share the favorite-button listener given to the constructor.
 */
package com.fendanex.acorn.page.collection.search;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.fendanex.acorn.R;
import com.fendanex.acorn.entity.CaseEntityWithFavoriteState;
import com.fendanex.acorn.page.collection.home.HomeCardView;

import java.util.List;

public class SearchCaseAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * The caller's list is kept by reference, so the caller can change it and then call
     * notifyDataSetChanged to refresh the rows.
     */
    private List<CaseEntityWithFavoriteState> items;
    private View.OnClickListener favClickListener;
    private int titleHeight;

    public SearchCaseAdapter(Context context, List<CaseEntityWithFavoriteState> items, View.OnClickListener favClickListener) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.favClickListener = favClickListener;
        loadDimensions();
    }

    private void loadDimensions() {
        Resources resources = context.getResources();
        this.titleHeight = resources.getDimensionPixelSize(R.dimen.title_height);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Ids are the positions themselves, so an id refers to a different case once the list is
        // reordered or shortened.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View itemView = convertView;
        CaseEntityWithFavoriteState data = null;
        CardHolder holder = null;

        // Only a freshly inflated card gets the favorite listener here; a recycled card already
        // has it from its first inflation and only needs new data.
        if (itemView == null) {
            data = items.get(position);
            itemView = inflater.inflate(R.layout.ui_item_card_home, null);
            holder = new CardHolder();
            holder.card = (HomeCardView) itemView.findViewById(R.id.card);
            holder.card.setOnButtonFavClickListener(favClickListener);
            itemView.setTag(holder);
            holder.card.setData(data);
            // The nearby-city view is hidden on both paths, because a recycled card has to be
            // rebound the same way as a new one.
            holder.card.findViewById(R.id.city_nearby).setVisibility(View.GONE);
        } else {
            data = items.get(position);
            holder = (CardHolder) itemView.getTag();
            holder.card.setData(data);
            holder.card.findViewById(R.id.city_nearby).setVisibility(View.GONE);
        }

        return itemView;
    }

    private class CardHolder {
        HomeCardView card;
    }

}
