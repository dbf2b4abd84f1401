/*
 * Binds each SaleUnitCommentEntity of the given list to a ui_item_sale_unit_comment row. Recycled
 * rows are reused, and one date formatter is shared by every row.
 */
package com.fendanex.acorn.page.sale;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import com.fendanex.acorn.R;
import com.fendanex.acorn.entity.SaleUnitCommentEntity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The comments under a sale unit: rating, date and text. It shows the list it was given, so the
 * owner notifies it after changing that list.
 */
public class SaleUnitCommentAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private final List<SaleUnitCommentEntity> comments;
    /**
     * Created once per adapter and used for every row. It prints year, month and day only, and
     * drops the time of day.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

    public SaleUnitCommentAdapter(Context context, List<SaleUnitCommentEntity> comments) {
        this.inflater = LayoutInflater.from(context);
        // The list is kept by reference, so the count follows the owner's changes once the adapter
        // is notified.
        this.comments = comments;
    }

    @Override
    public int getCount() {
        return comments.size();
    }

    @Override
    public SaleUnitCommentEntity getItem(int position) {
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Unlike a position, the id comes from the comment itself, so it stays with the comment
        // when the list shifts.
        return comments.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is refilled in place. Only when none is given is a new row inflated.
        View view = convertView != null ? convertView : inflater.inflate(R.layout.ui_item_sale_unit_comment, parent, false);
        SaleUnitCommentEntity comment = getItem(position);
        ((RatingBar) view.findViewById(R.id.rating_bar)).setRating(comment.getRating());
        ((TextView) view.findViewById(R.id.text_time)).setText(dateFormat.format(new Date(comment.getCreateTime())));
        ((TextView) view.findViewById(R.id.text_content)).setText(comment.getContent());
        return view;
    }
}
