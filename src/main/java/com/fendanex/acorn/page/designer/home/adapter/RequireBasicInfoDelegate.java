/*
 * Renders one basic-info row of the require list. It claims items that are
 * HomeRequireBasicInfoEntity and writes five fields (address, house type, family, budget,
 * children) into their text views. All five fields share one click listener and one long-click
 * listener, which the owner supplies through the setters before rows are bound. A field gets the
 * long-click listener only when it holds a value, so an empty field can be tapped but not
 * long-pressed.
 */
package com.fendanex.acorn.page.designer.home.adapter;

import android.text.TextUtils;
import android.view.View;

import com.fendanex.acorn.R;
import com.fendanex.acorn.page.designer.HomeRequireSummaryFragment;
import com.fendanex.acorn.entity.home.HomeRequireAdapterEntity;
import com.fendanex.acorn.entity.home.HomeRequireBasicInfoEntity;
import com.fendanex.acorn.widget.recycleview.base.ItemViewDelegate;
import com.fendanex.acorn.widget.recycleview.base.ViewHolder;

public class RequireBasicInfoDelegate implements ItemViewDelegate<HomeRequireAdapterEntity> {


    /**
     * Read at bind time, so a listener set after a row is bound only reaches that row when it is
     * next bound.
     */
    private View.OnLongClickListener longClickListener;
    private View.OnClickListener clickListener;
    private HomeRequireSummaryFragment summaryFragment;

    @Override
    public int getItemViewLayoutId() {
        return R.layout.ui_head_require_basic_info;
    }

    @Override
    public boolean isForViewType(HomeRequireAdapterEntity item, int position) {
        return item instanceof HomeRequireBasicInfoEntity;
    }

    @Override
    public void convert(ViewHolder holder, HomeRequireAdapterEntity entity, int position) {
        // The cast cannot fail, because isForViewType routes only HomeRequireBasicInfoEntity items
        // here.
        HomeRequireBasicInfoEntity person = (HomeRequireBasicInfoEntity) entity;

        holder.setText(R.id.text_address, person.getAddress());
        holder.setOnClickListener(R.id.text_address, clickListener);
        holder.setText(R.id.text_house_type, person.getHouseTypeStr());
        holder.setOnClickListener(R.id.text_house_type, clickListener);
        // The shared click listener can read the house-type id back from the view's tag, without
        // looking up the row.
        holder.setTag(R.id.text_house_type, person.getHouseTypeId());
        holder.setText(R.id.text_family_info, person.getFamilyInfo());
        holder.setOnClickListener(R.id.text_family_info, clickListener);
        holder.setText(R.id.text_budget_info, person.getBudget());
        holder.setOnClickListener(R.id.text_budget_info, clickListener);
        holder.setText(R.id.text_children_info, person.getChildrenInfo());
        holder.setOnClickListener(R.id.text_children_info, clickListener);
        // Each long-click listener is set or cleared on every bind because row views are recycled;
        // without the null branch, a view reused for an empty field would keep an earlier row's
        // listener.
        if (!TextUtils.isEmpty(person.getAddress())) {
            holder.setOnLongClickListener(R.id.text_address, longClickListener);
        } else {
            holder.setOnLongClickListener(R.id.text_address, null);
        }
        // House type is judged by its id, not its text: an id of 0 or below counts as unset, so an
        // id of 0 clears the listener even if the type string has text.
        if (person.getHouseTypeId()>0) {
            holder.setOnLongClickListener(R.id.text_house_type, longClickListener);
        } else {
            holder.setOnLongClickListener(R.id.text_house_type, null);
        }
        if (!TextUtils.isEmpty(person.getFamilyInfo())) {
            holder.setOnLongClickListener(R.id.text_family_info, longClickListener);
        } else {
            holder.setOnLongClickListener(R.id.text_family_info, null);
        }
        if (!TextUtils.isEmpty(person.getChildrenInfo())) {
            holder.setOnLongClickListener(R.id.text_children_info, longClickListener);
        } else {
            holder.setOnLongClickListener(R.id.text_children_info, null);
        }
        if (!TextUtils.isEmpty(person.getBudget())) {
            holder.setOnLongClickListener(R.id.text_budget_info, longClickListener);
        } else {
            holder.setOnLongClickListener(R.id.text_budget_info, null);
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
