// Stand-in for brandongogetap StickyHeaders (com.brandongogetap.stickyheaders, not served): a vertical LinearLayoutManager that draws the header of the section at the top of the list
// over the list, pushed up by the next header as it arrives.
package com.brandongogetap.stickyheaders;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brandongogetap.stickyheaders.exposed.StickyHeader;
import com.brandongogetap.stickyheaders.exposed.StickyHeaderHandler;
import com.brandongogetap.stickyheaders.exposed.StickyHeaderListener;

import java.util.List;

public class StickyLayoutManager extends LinearLayoutManager {
    private final StickyHeaderHandler handler;
    private StickyHeaderListener listener;
    private boolean elevateHeaders = true;
    private RecyclerView.ViewHolder sticky;
    private int stickyPosition = RecyclerView.NO_POSITION;

    private final RecyclerView.ItemDecoration decoration = new RecyclerView.ItemDecoration() {
        @Override
        public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
            drawSticky(c, parent);
        }
    };

    public StickyLayoutManager(Context context, StickyHeaderHandler handler) {
        super(context, VERTICAL, false);
        this.handler = handler;
    }

    /**
     * The flag is stored but never read here, so the stuck header is drawn with no elevation; in
     * the StickyHeaders library this turns elevation of the stuck header on or off.
     */
    public void elevateHeaders(boolean elevate) {
        elevateHeaders = elevate;
    }

    public void setStickyHeaderListener(StickyHeaderListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        view.removeItemDecoration(decoration);
        view.addItemDecoration(decoration);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        view.removeItemDecoration(decoration);
        setSticky(null, RecyclerView.NO_POSITION);
        super.onDetachedFromWindow(view, recycler);
    }

    private int headerAtOrAbove(List<?> data, int position) {
        for (int i = Math.min(position, data.size() - 1); i >= 0; i--) {
            if (data.get(i) instanceof StickyHeader) {
                return i;
            }
        }
        return RecyclerView.NO_POSITION;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void drawSticky(Canvas canvas, RecyclerView parent) {
        List<?> data = handler.getAdapterData();
        int first = findFirstVisibleItemPosition();
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (data == null || adapter == null || first == RecyclerView.NO_POSITION) {
            setSticky(null, RecyclerView.NO_POSITION);
            return;
        }
        int position = headerAtOrAbove(data, first);
        View firstView = findViewByPosition(first);
        if (position == RecyclerView.NO_POSITION || (position == first && firstView != null && firstView.getTop() >= 0)) {
            setSticky(null, RecyclerView.NO_POSITION);
            return;
        }
        if (position != stickyPosition) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(parent, adapter.getItemViewType(position));
            adapter.bindViewHolder(holder, position);
            View view = holder.itemView;
            view.measure(View.MeasureSpec.makeMeasureSpec(parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            setSticky(holder, position);
        }
        View view = sticky.itemView;
        int offset = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childPosition = getPosition(child);
            if (childPosition > position && childPosition < data.size() && data.get(childPosition) instanceof StickyHeader
                    && child.getTop() > 0 && child.getTop() < view.getHeight()) {
                offset = child.getTop() - view.getHeight();
                break;
            }
        }
        int save = canvas.save();
        canvas.translate(parent.getPaddingLeft(), parent.getPaddingTop() + offset);
        view.draw(canvas);
        canvas.restoreToCount(save);
    }

    private void setSticky(RecyclerView.ViewHolder holder, int position) {
        if (sticky != null && listener != null) {
            listener.headerDetached(sticky.itemView, stickyPosition);
        }
        sticky = holder;
        stickyPosition = position;
        if (holder != null && listener != null) {
            listener.headerAttached(holder.itemView, position);
        }
    }
}
