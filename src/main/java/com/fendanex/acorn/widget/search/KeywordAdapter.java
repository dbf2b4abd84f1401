/*
 * Lists search keywords in reverse of the given collection's iteration order, so the last one
 * added comes first. Each row has a close control that reports its keyword to the listener.
 * getCount reads the collection's size, and getItem copies and reverses the collection on each
 * call, so both follow its current content. Rows are built in code by Row and reused through the
 * view's plain tag.
 */
package com.fendanex.acorn.widget.search;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendanex.acorn.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * The search-history list: one row per kept keyword, newest first, each with a close button that
 * asks the listener to remove it. Each row carries its keyword in the R.id.data tag. The adapter
 * reads the history collection it was given, so notifyDataSetChanged shows its current content.
 */
public class KeywordAdapter extends BaseAdapter {

    /** The close button of a row was tapped. */
    public interface OnItemClickListener {
        void onItemClose(View view, String keyword);
    }

    private final Context context;
    private final Collection<String> history;
    private OnItemClickListener listener;

    public KeywordAdapter(Context context, Collection<String> history) {
        this.context = context;
        this.history = history;
    }

    public void settOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Example: a history iterated as a, b, c gives rows c, b, a, so position 0 is c. The copy
     * costs one pass over the whole history on every call.
     */
    private List<String> rows() {
        List<String> rows = new ArrayList<>(history);
        Collections.reverse(rows);
        return rows;
    }

    @Override
    public int getCount() {
        return history.size();
    }

    @Override
    public String getItem(int position) {
        return rows().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Row row;
        if (convertView == null) {
            row = new Row(context);
            convertView = row.view;
            // The Row is kept in the plain tag, while the keyword goes in the R.id.data keyed tag
            // below. Keyed tags are stored apart from the plain tag, so neither overwrites the
            // other.
            convertView.setTag(row);
        } else {
            row = (Row) convertView.getTag();
        }
        final String keyword = getItem(position);
        row.keyword.setText(keyword);
        row.view.setTag(R.id.data, keyword);
        // The click listener is replaced on every bind, so a recycled row reports its current
        // keyword and not the one it showed before. With no listener set, the tap does nothing.
        row.close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClose(v, keyword);
                }
            }
        });
        return convertView;
    }

    private static final class Row {
        final LinearLayout view;
        final TextView keyword;
        final TextView close;

        Row(Context context) {
            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
            view = new LinearLayout(context);
            view.setOrientation(LinearLayout.HORIZONTAL);
            view.setGravity(Gravity.CENTER_VERTICAL);
            view.setPadding(pad, pad, pad, pad);
            keyword = new TextView(context);
            keyword.setTextColor(Color.DKGRAY);
            keyword.setSingleLine(true);
            view.addView(keyword, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            close = new TextView(context);
            close.setText("\u00d7");
            close.setTextColor(Color.GRAY);
            close.setPadding(pad, 0, 0, 0);
            view.addView(close);
        }
    }
}
