/*
 * Binds one classify row: two buttons that report the row's entity to the shared action listener,
 * and a nested vertical list of its message contents driven by RequireMessageAdapter. The listener
 * and the fragment are handed down to that nested adapter.
 */
package com.fendanex.acorn.page.designer.home.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fendanex.acorn.R;
import com.fendanex.acorn.entity.home.HomeRequireMarkerEntity;
import com.fendanex.acorn.entity.home.HomeRequireMessageContentEntity;
import com.fendanex.acorn.entity.home.HomeRequireUserClassifyEntity;
import com.fendanex.acorn.page.designer.HomeDrawingSummaryFragment;
import com.fendanex.acorn.widget.recycleview.base.ItemViewDelegate;
import com.fendanex.acorn.widget.recycleview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class LevelTwoDelegate implements ItemViewDelegate<HomeRequireMarkerEntity> {

    private HomeDrawingSummaryFragment fragment;

    public LevelTwoDelegate(HomeDrawingSummaryFragment fragment) {
        this.fragment = fragment;
    }

    public void setOnItemClickListener(DrawingSummaryAdapter.OnItemActionListener onItemClickListener) {
        this.clickListener = onItemClickListener;
    }

    /**
     * Set after construction by DrawingSummaryAdapter; if it stays null, button taps in this row
     * do nothing.
     */
    private DrawingSummaryAdapter.OnItemActionListener clickListener;

    @Override
    public int getItemViewLayoutId() {
        return R.layout.ui_item_drawing_level_two;
    }

    @Override
    public boolean isForViewType(HomeRequireMarkerEntity item, int position) {
        return item instanceof HomeRequireUserClassifyEntity;
    }

    @Override
    public void convert(ViewHolder holder, final HomeRequireMarkerEntity item, int position) {

        // Both click handlers capture this row's entity, so each rebind replaces them with
        // handlers for the newly bound item.
        final HomeRequireUserClassifyEntity userClassifyEntity = ((HomeRequireUserClassifyEntity) item);
        holder.setOnClickListener(R.id.btn_idea, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) clickListener.onIdeaUpdateClick(userClassifyEntity);
            }
        });

        holder.setOnClickListener(R.id.btn_add_photo, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) clickListener.onPhotoAdd(userClassifyEntity);
            }
        });

        List<HomeRequireMessageContentEntity> data = ((HomeRequireUserClassifyEntity) item).getContentList();
        RecyclerView recyclerView = holder.getView(R.id.list_level_three);
        // A new layout manager and adapter are set on every bind, so the nested list is rebuilt
        // for each item shown in this recycled row.
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));

        RequireMessageAdapter adapter;

        if (data != null && !data.isEmpty()) {
            adapter = new RequireMessageAdapter(data, clickListener, fragment);
        } else {
            // A null or empty content list becomes a new empty list, so the nested adapter always
            // receives a non-null list.
            data = new ArrayList<>();
            adapter = new RequireMessageAdapter(data, clickListener, fragment);
        }

        recyclerView.setAdapter(adapter);
    }
}
