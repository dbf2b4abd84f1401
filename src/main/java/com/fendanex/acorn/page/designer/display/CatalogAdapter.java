/*
 * Shows a catalog as a RecyclerView list that mixes two kinds of items in one List<Object>:
 * classification entities become heading rows and ready-made TagFlowLayout views become tag rows.
 * getItemViewType returns 0 for an entity and 1 for anything else. onCreateViewHolder inflates the
 * matching row layout, and onBindViewHolder casts the item to what that holder expects, so every
 * non-entity item must be a TagFlowLayout. The tag views live in the list itself and are moved
 * into whichever row frame binds them.
 */
package com.fendanex.acorn.page.designer.display;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fendanex.acorn.R;
import com.fendanex.acorn.entity.home.HomeRequirePublicUserClassifyEntity;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class CatalogAdapter extends RecyclerView.Adapter {

    private List<Object> items;

    public CatalogAdapter(List<Object> items) {
        this.items = items;
        // A null list is replaced by an empty one, so getItemCount and the lookups never have to
        // check for null.
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return new HeadViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ui_item_online_service_display_catalog_head, parent, false));
        }

        return new TagViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ui_item_online_service_display_catalog_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeadViewHolder) {
            ((HeadViewHolder) holder).refresh((HomeRequirePublicUserClassifyEntity) items.get(position));
        } else if (holder instanceof TagViewHolder) {
            ((TagViewHolder) holder).refresh((TagFlowLayout) items.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Any exception from the lookup, such as an out-of-range position, is swallowed and the
        // row falls back to type 1.
        try {
            if (items.get(position) instanceof HomeRequirePublicUserClassifyEntity) {
                return 0;
            }
        } catch (Exception e) {
        }
        return 1;
    }

    static class HeadViewHolder extends RecyclerView.ViewHolder {

        private TextView title;

        public HeadViewHolder(View itemView) {
            super(itemView);

            title = (TextView) itemView.findViewById(R.id.text_level_two_title);
        }

        public void refresh(HomeRequirePublicUserClassifyEntity model) {
            this.title.setText(model.getClassifyName());
        }
    }

    static class TagViewHolder extends RecyclerView.ViewHolder {

        private FrameLayout frame;

        public TagViewHolder(View itemView) {
            super(itemView);

            frame = (FrameLayout) itemView;
        }

        public void refresh(TagFlowLayout layout) {
            // Skips work when the frame already shows this exact layout, which happens when a
            // holder is rebound to the same position.
            if (frame.getChildAt(0) == null || frame.getChildAt(0) != layout) {
                frame.removeAllViews();
                // A View can have only one parent, so a layout still attached to another recycled
                // frame is detached from it first; addView would otherwise throw an
                // IllegalStateException.
                if (layout.getParent() == null) {
                    frame.addView(layout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                } else {
                    ((ViewGroup) layout.getParent()).removeView(layout);
                    frame.addView(layout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }

            }
        }
    }
}
