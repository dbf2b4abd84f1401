/*
 * Lists a store's comments from a list it keeps as passed, one row per entry. getView hands each
 * row to the static bindComment. The old store page's combined adapter also calls bindComment for
 * its comment rows, so a change to this row layout or its fields changes both lists.
 */
package com.fendanex.acorn.page.store;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fendanex.acorn.R;
import com.fendanex.acorn.entity.order.PaymentOrderCommentEntity;
import com.fendanex.acorn.widget.StarRatingBar;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Rows of a store's comments: service name, rating, text, the designer's reply and the date.
 */
public class CommentAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private final List<PaymentOrderCommentEntity> comments;

    public CommentAdapter(Context context, List<PaymentOrderCommentEntity> comments) {
        this.inflater = LayoutInflater.from(context);
        this.comments = comments;
    }

    @Override
    public int getCount() {
        return comments.size();
    }

    @Override
    public Object getItem(int position) {
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so an item's id changes if comments are inserted before it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return bindComment(inflater, convertView, parent, comments.get(position));
    }

    /** Builds (or reuses) one comment row; shared with the old store page's adapter. */
    static View bindComment(LayoutInflater inflater, View convertView, ViewGroup parent, PaymentOrderCommentEntity comment) {
        // A row is inflated only when none is recycled. Every field below is set again, so a
        // reused row shows nothing of its former comment.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.ui_item_shop_comment, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.text_title)).setText(comment.getSaleUnitName());
        ((StarRatingBar) convertView.findViewById(R.id.star_rating_bar)).setRating((float) comment.getOverAllRating());
        ((TextView) convertView.findViewById(R.id.text_content)).setText(comment.getComment());
        ((TextView) convertView.findViewById(R.id.text_name)).setText(comment.getOrderNum());
        TextView reply = (TextView) convertView.findViewById(R.id.text_reply);
        // An empty or null reply hides the reply line. The text is still set, so a hidden row's
        // old reply is replaced as well.
        reply.setVisibility(TextUtils.isEmpty(comment.getReplyContent()) ? View.GONE : View.VISIBLE);
        reply.setText(comment.getReplyContent());
        ((TextView) convertView.findViewById(R.id.text_time)).setText(
                new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(comment.getCreateTime())));
        return convertView;
    }
}
