/*
 * Holds three lists, copied in by the setters, and a comment count. It lays them end to end:
 * works, then services, then one title row, then comments. getItem and getItemViewType both map a
 * position to its section by subtracting the sizes of the sections before it. getView picks a
 * layout by that type and reuses the row builders of StoreMemberAdapter and CommentAdapter. The
 * setters don't notify the list view, so callers call notifyDataSetChanged after using them.
 */
package com.fendanex.acorn.page.store;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fendanex.acorn.R;
import com.fendanex.acorn.entity.CaseEntity;
import com.fendanex.acorn.entity.SaleUnitSummaryEntity;
import com.fendanex.acorn.entity.order.PaymentOrderCommentEntity;
import com.fendanex.acorn.page.designer.StoreWorkCardView;

import java.util.ArrayList;
import java.util.List;

/**
 * The old store page's list: the store's works, then its services, then a comment title with the
 * count and the comments, which grow page by page.
 */
public class StoreDetailAdapter extends BaseAdapter implements StoreListLoadListener {
    /**
     * The four row types. getViewTypeCount must return how many there are, so the list view
     * recycles a row only into a row of the same type.
     */
    private static final int TYPE_WORK = 0;
    private static final int TYPE_MEMBER = 1;
    private static final int TYPE_COMMENT_TITLE = 2;
    private static final int TYPE_COMMENT = 3;

    private final Context context;
    private final LayoutInflater inflater;
    private final List<CaseEntity> works = new ArrayList<CaseEntity>();
    private final List<SaleUnitSummaryEntity> members = new ArrayList<SaleUnitSummaryEntity>();
    private final List<PaymentOrderCommentEntity> comments = new ArrayList<PaymentOrderCommentEntity>();
    /**
     * Shown in the title. It is kept apart from comments.size(), which counts only the comments
     * added so far.
     */
    private int commentCount;

    public StoreDetailAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void setWorkData(List<CaseEntity> list) {
        works.clear();
        if (list != null) works.addAll(list);
    }

    public void setMemberData(List<SaleUnitSummaryEntity> list) {
        members.clear();
        if (list != null) members.addAll(list);
    }

    public void setCommentData(List<PaymentOrderCommentEntity> list) {
        comments.clear();
        // Clears first and then adds, so a null list leaves the comments empty.
        addCommentData(list);
    }

    public void addCommentData(List<PaymentOrderCommentEntity> list) {
        if (list != null) comments.addAll(list);
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    @Override
    public int getCount() {
        // The 1 is the comment title row, which is present even when there are no comments. For
        // example, 2 works, 3 services and 4 comments give 10 rows.
        return works.size() + members.size() + 1 + comments.size();
    }

    @Override
    public Object getItem(int position) {
        if (position < works.size()) return works.get(position);
        position -= works.size();
        if (position < members.size()) return members.get(position);
        position -= members.size();
        // The title row has no item and returns null. With 2 works and 3 services, position 5 is
        // the title and position 6 is the first comment.
        if (position == 0) return null;
        return comments.get(position - 1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 4;
    }

    @Override
    public int getItemViewType(int position) {
        if (position < works.size()) return TYPE_WORK;
        position -= works.size();
        if (position < members.size()) return TYPE_MEMBER;
        // After the works and services, the first remaining position is the title and all later
        // ones are comments.
        return position == members.size() ? TYPE_COMMENT_TITLE : TYPE_COMMENT;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        switch (getItemViewType(position)) {
            case TYPE_WORK:
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.ui_item_store_work_card, parent, false);
                }
                ((StoreWorkCardView) convertView.findViewById(R.id.card)).setData((CaseEntity) getItem(position));
                return convertView;
            case TYPE_MEMBER:
                return StoreMemberAdapter.bindMember(inflater, convertView, parent, (SaleUnitSummaryEntity) getItem(position));
            case TYPE_COMMENT_TITLE:
                // The title view is built in code. A recycled TextView is reused, and only title
                // rows are recycled into this type.
                TextView title = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
                int padding = context.getResources().getDimensionPixelSize(R.dimen.designer_store_section_padding);
                title.setPadding(padding, padding, padding, padding);
                // A count of 0 or less shows the no-comments text instead of a number.
                title.setText(commentCount > 0 ? "评价(" + commentCount + ")" : "暂无评价");
                return title;
            default:
                return CommentAdapter.bindComment(inflater, convertView, parent, (PaymentOrderCommentEntity) getItem(position));
        }
    }
}
