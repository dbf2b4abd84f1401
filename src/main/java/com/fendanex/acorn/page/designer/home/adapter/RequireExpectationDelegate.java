/*
 * Renders the expectation row: the expectation text, an add-photo button, and a three-column grid
 * of the entity's images. Each bind builds a new GridLayoutManager and ImageAdapter for the nested
 * list. The delegate's shared click and long-click listeners are passed down to that adapter, so
 * image taps reach the same handlers as taps on the text. A non-empty expectation also gets the
 * long-click listener and a popup helper, anchored on the text and stored as a keyed tag.
 */
package com.fendanex.acorn.page.designer.home.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.fendanex.acorn.R;
import com.fendanex.acorn.entity.home.HomeRequireAdapterEntity;
import com.fendanex.acorn.entity.home.HomeRequireBasicInfoExpectation;
import com.fendanex.acorn.page.designer.HomeRequireSummaryFragment;
import com.fendanex.acorn.widget.popup.SimpleHintPopupWindowUtil;
import com.fendanex.acorn.widget.recycleview.base.ItemViewDelegate;
import com.fendanex.acorn.widget.recycleview.base.ViewHolder;

public class RequireExpectationDelegate implements ItemViewDelegate<HomeRequireAdapterEntity> {

    private View.OnLongClickListener longClickListener;
    private View.OnClickListener clickListener;
    private HomeRequireSummaryFragment summaryFragment;

    @Override
    public int getItemViewLayoutId() {
        return R.layout.ui_item_require_expectation;
    }

    @Override
    public boolean isForViewType(HomeRequireAdapterEntity item, int position) {
        return item instanceof HomeRequireBasicInfoExpectation;
    }

    @Override
    public void convert(ViewHolder holder, HomeRequireAdapterEntity entity, int position) {
        HomeRequireBasicInfoExpectation person = (HomeRequireBasicInfoExpectation) entity;
        RecyclerView recycleView = (RecyclerView) holder.getView(R.id.list_img);
        // A new layout manager and adapter are made on every bind, so a recycled row never shows
        // the images of the row it was bound to before.
        recycleView.setLayoutManager(new GridLayoutManager(recycleView.getContext(), 3));
        ImageAdapter imageAdapter = new ImageAdapter(person.getImageList());
        imageAdapter.setOnItemClickListener(clickListener);
        imageAdapter.setOnItemLongClickListener(longClickListener);
        recycleView.setAdapter(imageAdapter);
        holder.setText(R.id.text_expectation, person.getExpectation());
        // The row position is stored under the R.id.data key, so the shared click listener can
        // tell which row's text was tapped.
        holder.setTag(R.id.text_expectation, R.id.data, position);
        holder.setOnClickListener(R.id.text_expectation, clickListener);
        holder.setOnClickListener(R.id.btn_add_photo, clickListener);

        if (!TextUtils.isEmpty(person.getExpectation())) {
            holder.setOnLongClickListener(R.id.text_expectation, longClickListener);
            // The popup helper is built only when there is text to long-press; it is kept under
            // the R.id.popup key so the long-click handler can fetch it from the view.
            SimpleHintPopupWindowUtil utils = new SimpleHintPopupWindowUtil(holder.getView(R.id.text_expectation));
            holder.setTag(R.id.text_expectation, R.id.popup, utils);
        } else {
            holder.setOnLongClickListener(R.id.text_expectation, null);
        }
    }

    public void setOnLongClickListener(View.OnLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    public void setOnClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setHomeRequireSummaryFragment(HomeRequireSummaryFragment summaryFragment) {
        this.summaryFragment = summaryFragment;
    }
}
