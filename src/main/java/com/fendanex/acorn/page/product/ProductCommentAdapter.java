/*
 * Binds each comment of the caller's list to a ui_item_product_comment row. The three text views
 * are looked up again on every bind, whether the row is new or recycled.
 */
package com.fendanex.acorn.page.product;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fendanex.acorn.R;
import com.fendanex.acorn.date.TimeFormatter;
import com.fendanex.acorn.entity.ProductCommentEntity;

import java.util.List;

/**
 * Comment rows of the product page: author, text and time. Holds the caller's list by reference,
 * so the caller calls notifyDataSetChanged after changing it.
 */
public class ProductCommentAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<ProductCommentEntity> comments;

    /**
     * Keeps the given list itself, so the count follows the caller's changes once the adapter is
     * notified.
     */
    public ProductCommentAdapter(Context context, List<ProductCommentEntity> comments) {
        this.inflater = LayoutInflater.from(context);
        this.comments = comments;
    }

    @Override
    public int getCount() {
        return comments.size();
    }

    @Override
    public ProductCommentEntity getItem(int position) {
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift when comments are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated only when none is given. A recycled row is refilled, so all three
        // texts are set on every bind.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.ui_item_product_comment, parent, false);
        }
        // Read straight from the list; getItem would return the same element.
        ProductCommentEntity comment = comments.get(position);
        ((TextView) convertView.findViewById(R.id.text_name)).setText(comment.getUserName());
        ((TextView) convertView.findViewById(R.id.text_content)).setText(comment.getContent());
        ((TextView) convertView.findViewById(R.id.text_time)).setText(TimeFormatter.format(comment.getCreateTime(), null));
        return convertView;
    }
}
