package com.fendanex.acorn.page.construction;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.fendanex.acorn.entity.SaleUnitItemEntity;
import com.fendanex.acorn.page.designer.DesignProcedureAdapter;

import java.util.List;

/**
 * The items (steps) of a service, as the design-service page lists them; tapping the last row
 * runs the hide listener, which folds the expanded list away again.
 */
public class SaleUnitItemAdapter extends DesignProcedureAdapter {
    private View.OnClickListener hideListener;

    public SaleUnitItemAdapter(Context context, List<SaleUnitItemEntity> items) {
        super(context, items);
    }

    public void setOnHideViewListener(View.OnClickListener listener) {
        this.hideListener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        view.setOnClickListener(position == getCount() - 1 ? hideListener : null);
        return view;
    }
}
