/*
 * Renders the section headers of the require list and sets each header's bottom margin from the
 * item that follows it. setBelong must give it the owning MultiItemTypeAdapter; without that, the
 * margin step is skipped and a recycled view keeps whatever margin it had. Each header shows its
 * name, a catalog button, and an add-classify button that is visible only when the header id is
 * positive. Both buttons use the shared click listener, which finds the row position and the head
 * id in the button's tags.
 */
package com.fendanex.acorn.page.designer.home.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.entity.home.HomeRequireAdapterEntity;
import com.fendanex.acorn.entity.home.HomeRequireAdapterHeaderEntity;
import com.fendanex.acorn.entity.home.HomeRequireUserClassifyEntity;
import com.fendanex.acorn.page.designer.HomeRequireSummaryFragment;
import com.fendanex.acorn.util.SystemUtils;
import com.fendanex.acorn.widget.recycleview.adapter.MultiItemTypeAdapter;
import com.fendanex.acorn.widget.recycleview.base.ItemViewDelegate;
import com.fendanex.acorn.widget.recycleview.base.ViewHolder;

import java.util.List;

public class RequireHeaderDelegate implements ItemViewDelegate<HomeRequireAdapterEntity> {

    private HomeRequireSummaryFragment summaryFragment;

    private View.OnClickListener clickListener;

    /**
     * Needed only to look at the next item in the list when choosing the header margin.
     */
    private MultiItemTypeAdapter<HomeRequireAdapterEntity> adapter;

    @Override
    public int getItemViewLayoutId() {
        return R.layout.ui_item_require_header;
    }

    @Override
    public boolean isForViewType(HomeRequireAdapterEntity item, int position) {
        return item instanceof HomeRequireAdapterHeaderEntity;
    }

    @Override
    public void convert(ViewHolder holder, final HomeRequireAdapterEntity entity, int position) {

        if (adapter != null) {
            List<HomeRequireAdapterEntity> data = adapter.getData();
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) holder
                    .itemView.getLayoutParams();
            // The margin depends on the next item. There is no gap when the header is last or the
            // next entry is null. A classify item with an empty name also gets no gap. A named
            // classify item or any other item gets 20dp. For example, a header at 0 followed by a
            // classify with name "" gets 0, and one followed by a basic-info item gets 20dp.
            if (position + 1 >= data.size() || data.get(position + 1) == null) {
                marginLayoutParams.setMargins(0, 0, 0, 0);
            } else if (data.get(position + 1) instanceof HomeRequireUserClassifyEntity) {
                HomeRequireUserClassifyEntity item = (HomeRequireUserClassifyEntity) data.get
                        (position + 1);
                if (TextUtils.isEmpty(item.getClassifyName())) {
                    marginLayoutParams.setMargins(0, 0, 0, 0);
                } else {
                    marginLayoutParams.setMargins(0, 0, 0, SystemUtils.dp2px(MLApplication.getInstance(), 20));
                }
            } else {
                marginLayoutParams.setMargins(0, 0, 0, SystemUtils.dp2px(MLApplication
                        .getInstance(), 20));
            }
        }
        HomeRequireAdapterHeaderEntity requireItemHeader = (HomeRequireAdapterHeaderEntity)
                entity;
        holder.setText(R.id.text_level_one_title, requireItemHeader.getHeaderName());
        holder.setOnClickListener(R.id.btn_add_classify, clickListener);
        // The keyed R.id.data tag holds the position and the plain tag set below holds the head
        // id. The two are separate tag slots, so both survive.
        holder.setTag(R.id.btn_add_classify, R.id.data, position);

        holder.setOnClickListener(R.id.btn_catalog, clickListener);

        // A head id of 0 or below means the header takes no new classifies, so the button is
        // hidden.
        if (requireItemHeader.getHeadId() > 0) {
            holder.setVisible(R.id.btn_add_classify, true);
            holder.setTag(R.id.btn_add_classify, requireItemHeader.getHeadId());
        } else {
            holder.setVisible(R.id.btn_add_classify, false);
        }
    }

    public void setHomeRequireSummaryFragment(HomeRequireSummaryFragment summaryFragment) {
        this.summaryFragment = summaryFragment;
    }


    public void setOnClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Must be called before binding for the margins to be computed.
     */
    public void setBelong(MultiItemTypeAdapter<HomeRequireAdapterEntity> adapter) {
        this.adapter = adapter;
    }
}
