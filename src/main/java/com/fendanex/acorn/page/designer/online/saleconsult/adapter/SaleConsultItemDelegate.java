/*
 * Binds consult entities to rows of a multi-type list. isForViewType() selects this delegate for
 * any SaleConsultEntity item. convert() then fills the texts, sets the id, tags and listener that
 * the click handling reads, and picks the status badge.
 */
package com.fendanex.acorn.page.designer.online.saleconsult.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.fendanex.acorn.R;
import com.fendanex.acorn.entity.service.online.saleconsult.SaleConsultEntity;
import com.fendanex.acorn.thrift.TSaleConsultStatus;
import com.fendanex.acorn.widget.recycleview.base.ItemViewDelegate;
import com.fendanex.acorn.widget.recycleview.base.ViewHolder;

/**
 * One consult row: title, content, category and a status badge (a new reply wins over the status).
 * The row view has the id stub_item_sale_consult, the consult as its tag and its position under
 * R.id.data, which the list's click listener reads.
 */
public class SaleConsultItemDelegate implements ItemViewDelegate<Object> {

    /** true in the asker's own list, false in the designer's list of consults put to them. */
    private final boolean forCustomer;

    /**
     * One listener is shared by every row; it is set on a row during convert(), so setting it
     * later only affects rows bound afterwards.
     */
    private View.OnClickListener onClickListener;

    public SaleConsultItemDelegate(boolean forCustomer) {
        this.forCustomer = forCustomer;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.ui_item_consult;
    }

    @Override
    public boolean isForViewType(Object item, int position) {
        return item instanceof SaleConsultEntity;
    }

    @Override
    public void convert(ViewHolder holder, Object o, int position) {
        SaleConsultEntity entity = (SaleConsultEntity) o;
        View itemView = holder.getConvertView();
        // Id, tags and listener are set on every bind because views are recycled; otherwise a
        // reused row would report the previous consult and position.
        itemView.setId(R.id.stub_item_sale_consult);
        itemView.setTag(entity);
        itemView.setTag(R.id.data, position);
        itemView.setOnClickListener(onClickListener);
        holder.setText(R.id.text_title, entity.getConsultTitle());
        holder.setText(R.id.text_content, entity.getContent());
        String category = entity.getCategoryName();
        // A null or empty category gives blank text instead of a lone "#".
        holder.setText(R.id.text_category, TextUtils.isEmpty(category) ? "" : String.format("#%s", category));
        TextView statusText = holder.getView(R.id.text_status);
        TSaleConsultStatus status = entity.getStatus();
        // The unread check comes first, so an unread consult shows the red reply badge whatever
        // its status.
        if (entity.isIfUnRead()) {
            statusText.setVisibility(View.VISIBLE);
            statusText.setText("新回复");
            statusText.setBackgroundResource(R.drawable.corner_15_red);
        } else if (status == null) {
            statusText.setVisibility(View.INVISIBLE);
        } else {
            statusText.setVisibility(View.VISIBLE);
            switch (status) {
                case CANCEL:
                case REJECT:
                    statusText.setText("已退款");
                    statusText.setBackgroundResource(R.drawable.corner_15_999);
                    break;
                case WAITING:
                    // The same waiting state reads as waiting for an answer to the asker and as to
                    // be answered to the designer.
                    statusText.setText(forCustomer ? "等待回答" : "待回答");
                    statusText.setBackgroundResource(R.drawable.corner_15_black);
                    break;
                case CONSULTING:
                    statusText.setText("咨询中");
                    statusText.setBackgroundResource(R.drawable.corner_15_3cbea0_solid);
                    break;
            }
        }
    }
}
