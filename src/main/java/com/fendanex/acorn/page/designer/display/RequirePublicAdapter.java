/*
 * Binds a list of published requirements to rows showing the title and the quoted expectation.
 * Each row view is tagged with its requirement id so one shared click listener can tell rows
 * apart. The list is held by reference, so its owner changes it in place and notifies the adapter.
 * The listener is static, shared by every instance, and replaced by the newest constructor call.
 */
package com.fendanex.acorn.page.designer.display;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fendanex.acorn.R;
import com.fendanex.acorn.entity.home.HomeRequirePublicEntity;

import java.util.List;

public class RequirePublicAdapter extends RecyclerView.Adapter<RequirePublicAdapter.RequirePublicViewHolder> {
    private static View.OnClickListener clickListener;
    private List<HomeRequirePublicEntity> items;

    public RequirePublicAdapter(List<HomeRequirePublicEntity> items, View.OnClickListener clickListener) {
        this.items = items;
        RequirePublicAdapter.clickListener = clickListener;
    }

    @Override
    public RequirePublicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RequirePublicViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ui_item_require_public, parent, false));
    }

    @Override
    public void onBindViewHolder(RequirePublicViewHolder holder, int position) {
        holder.refresh(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class RequirePublicViewHolder extends RecyclerView.ViewHolder {
        TextView titleText;
        TextView descText;

        public RequirePublicViewHolder(View itemView) {
            super(itemView);
            titleText = ((TextView) itemView.findViewById(R.id.text_title));
            descText = ((TextView) itemView.findViewById(R.id.text_desc));
        }

        public void refresh(HomeRequirePublicEntity item) {
            titleText.setText(item.getTitle());
            // String.format puts the expectation inside curly quotes; a null expectation shows as
            // the word null in quotes.
            descText.setText(String.format("“%s”", item.getExpectation()));

            // The click listener reads this id back from the tag to decide which requirement to
            // open.
            itemView.setTag(item.getId());
            itemView.setOnClickListener(clickListener);
        }
    }
}
