package com.fendanex.acorn.widget.recycleview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.fendanex.acorn.page.designer.display.DetailAdapter;

/**
 * A list inside a list row that reports how it is slid: onBottom when it reached its end,
 * onSlidUp when it moves back up, and the title of the section its first visible row belongs to
 * (showTitle with the title, hideTitle with an empty one when that row carries none).
 */
public class ItemRecyclerView extends RecyclerView {

    public interface OnSlidListener {
        void onBottom();

        void onSlidUp();

        void showTitle(String title);

        void hideTitle(String title);
    }

    private OnSlidListener slidListener;

    public ItemRecyclerView(Context context) {
        this(context, null);
    }

    public ItemRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (slidListener == null) {
                    return;
                }
                if (dy > 0 && !canScrollVertically(1)) {
                    slidListener.onBottom();
                } else if (dy < 0) {
                    slidListener.onSlidUp();
                }
                String title = firstVisibleTitle();
                if (title != null && title.length() > 0) {
                    slidListener.showTitle(title);
                } else {
                    slidListener.hideTitle("");
                }
            }
        });
    }

    public void setOnSlidListener(OnSlidListener listener) {
        this.slidListener = listener;
    }

    private String firstVisibleTitle() {
        View first = getChildCount() > 0 ? getChildAt(0) : null;
        ViewHolder holder = first == null ? null : getChildViewHolder(first);
        if (holder instanceof DetailAdapter.TitleViewHolder) {
            return ((DetailAdapter.TitleViewHolder) holder).getTitle();
        }
        if (holder instanceof DetailAdapter.MessageViewHolder) {
            return ((DetailAdapter.MessageViewHolder) holder).getParentTitle();
        }
        if (holder instanceof DetailAdapter.GoodsViewHolder) {
            return ((DetailAdapter.GoodsViewHolder) holder).getParentTitle();
        }
        return null;
    }
}
