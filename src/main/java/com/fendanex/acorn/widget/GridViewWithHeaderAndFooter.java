/*
 * Any adapter set while headers or footers exist is wrapped in a HeaderViewGridAdapter that lays
 * out a flat list of cells: each header takes numColumns cells, the items are padded to a full
 * last row, and each footer takes numColumns cells. Adding or removing a header or footer goes
 * through notifyWrapper, which either refreshes the current wrapper or sets the original adapter
 * again so it gets wrapped. The wrapper reads the header and footer lists live and keeps its own
 * column count, which onMeasure updates when the grid's count changes.
 */
package com.fendanex.acorn.widget;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.WrapperListAdapter;

import java.util.ArrayList;

/**
 * GridView that, like ListView, takes header views above and footer views below its items. Each
 * header/footer fills a whole row: it sits in the row's first cell, stretched to the grid's width,
 * and the other cells of that row are empty placeholders of the same height.
 */
public class GridViewWithHeaderAndFooter extends GridView {

    /**
     * Record for one header or footer: the caller's view, the container the grid actually shows,
     * the object getItem returns for its first cell, and whether that cell can be enabled.
     */
    private static class FixedViewInfo {
        View view;
        ViewGroup viewContainer;
        Object data;
        boolean isSelectable;
    }

    private final ArrayList<FixedViewInfo> mHeaderViewInfos = new ArrayList<>();
    private final ArrayList<FixedViewInfo> mFooterViewInfos = new ArrayList<>();
    /**
     * The adapter last passed to setAdapter, before any wrapping; notifyWrapper sets it again so
     * that it gets wrapped once headers or footers appear.
     */
    private ListAdapter mOriginalAdapter;

    public GridViewWithHeaderAndFooter(Context context) {
        super(context);
    }

    public GridViewWithHeaderAndFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridViewWithHeaderAndFooter(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void addHeaderView(View v) {
        addHeaderView(v, null, true);
    }

    public void addHeaderView(View v, Object data, boolean isSelectable) {
        mHeaderViewInfos.add(newInfo(v, data, isSelectable));
        notifyWrapper();
    }

    public void addFooterView(View v) {
        addFooterView(v, null, true);
    }

    public void addFooterView(View v, Object data, boolean isSelectable) {
        mFooterViewInfos.add(newInfo(v, data, isSelectable));
        notifyWrapper();
    }

    public int getHeaderViewCount() {
        return mHeaderViewInfos.size();
    }

    public int getFooterViewCount() {
        return mFooterViewInfos.size();
    }

    public boolean removeHeaderView(View v) {
        return remove(mHeaderViewInfos, v);
    }

    public boolean removeFooterView(View v) {
        return remove(mFooterViewInfos, v);
    }

    /**
     * Matches by identity and removes only the first entry holding this view; returns false and
     * changes nothing when the view was never added.
     */
    private boolean remove(ArrayList<FixedViewInfo> infos, View v) {
        for (int i = 0; i < infos.size(); i++) {
            if (infos.get(i).view == v) {
                infos.remove(i);
                notifyWrapper();
                return true;
            }
        }
        return false;
    }

    private FixedViewInfo newInfo(View v, Object data, boolean isSelectable) {
        // The caller's width and height are copied into FrameLayout params for the view and
        // AbsListView params for the container, since a grid child needs the latter; with no
        // params both are left to their defaults.
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        FullWidthFixedViewLayout container = new FullWidthFixedViewLayout(getContext());
        if (lp != null) {
            v.setLayoutParams(new FrameLayout.LayoutParams(lp.width, lp.height));
            container.setLayoutParams(new AbsListView.LayoutParams(lp.width, lp.height));
        }
        container.addView(v);
        FixedViewInfo info = new FixedViewInfo();
        info.view = v;
        info.viewContainer = container;
        info.data = data;
        info.isSelectable = isSelectable;
        return info;
    }

    /**
     * With no adapter yet nothing happens here and setAdapter wraps later. Removing the last
     * header or footer only refreshes the wrapper, which stays in place until setAdapter is called
     * again.
     */
    private void notifyWrapper() {
        ListAdapter adapter = getAdapter();
        if (adapter instanceof HeaderViewGridAdapter) {
            ((HeaderViewGridAdapter) adapter).notifyDataSetChanged();
        } else if (adapter != null && mOriginalAdapter != null) {
            setAdapter(mOriginalAdapter);
        }
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        mOriginalAdapter = adapter;
        // Wrapping happens only if at least one header or footer exists at this moment; a null
        // adapter is passed through as is.
        if (adapter != null && (mHeaderViewInfos.size() > 0 || mFooterViewInfos.size() > 0)) {
            super.setAdapter(new HeaderViewGridAdapter(adapter));
        } else {
            super.setAdapter(adapter);
        }
    }

    private int columns() {
        // Any count below 1 is raised to 1, so the divisions and remainders in the adapter never
        // divide by zero.
        return Math.max(1, getNumColumns());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        ListAdapter adapter = getAdapter();
        // After measuring, the grid knows its column count; if the wrapper still uses another, its
        // cell layout is stale, so it takes the new count and reloads. Example: going from 3 to 4
        // columns turns each header from 3 cells into 4.
        if (adapter instanceof HeaderViewGridAdapter && ((HeaderViewGridAdapter) adapter).numColumns != columns()) {
            ((HeaderViewGridAdapter) adapter).numColumns = columns();
            ((HeaderViewGridAdapter) adapter).notifyDataSetChanged();
        }
    }

    /** Holds a header/footer and stretches it over the whole grid width from the first cell. */
    private class FullWidthFixedViewLayout extends FrameLayout {
        FullWidthFixedViewLayout(Context context) {
            super(context);
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            // Whatever left the grid gives this cell, the container is moved so it begins at the
            // grid's left padding plus its own before its children are laid out.
            int realLeft = GridViewWithHeaderAndFooter.this.getPaddingLeft() + getPaddingLeft();
            if (realLeft != left) {
                offsetLeftAndRight(realLeft - left);
            }
            super.onLayout(changed, left, top, right, bottom);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int targetWidth = GridViewWithHeaderAndFooter.this.getMeasuredWidth()
                    - GridViewWithHeaderAndFooter.this.getPaddingLeft()
                    - GridViewWithHeaderAndFooter.this.getPaddingRight();
            // Before the grid has a measured width the target is 0 or less and the cell's own spec
            // is kept. Example: a grid 1080 wide with 24 padding on each side measures the
            // container exactly 1032 wide.
            if (targetWidth > 0) {
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(targetWidth, MeasureSpec.EXACTLY);
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /** Empty cell beside a header/footer: as tall as the header/footer it stands beside. */
    private static class PlaceholderView extends View {
        private final View mRowView;

        PlaceholderView(Context context, View rowView) {
            super(context);
            mRowView = rowView;
            setVisibility(INVISIBLE);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Takes the container's last measured height, so the empty cells of a fixed row match
            // it once the container has been measured; the width is what the cell spec offers.
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), mRowView.getMeasuredHeight());
        }
    }

    /**
     * Rows: headers (each a full row), the adapter's items (the last row padded with empty cells),
     * then footers (each a full row).
     */
    private class HeaderViewGridAdapter implements WrapperListAdapter {
        private final ListAdapter mAdapter;
        private final DataSetObservable mObservable = new DataSetObservable();
        /**
         * Copied from the grid when the wrapper is made and changed only by the grid's onMeasure;
         * every cell calculation below uses it.
         */
        int numColumns = columns();
        /**
         * Number of grid observers; the wrapped adapter is observed only while this is above zero.
         */
        private int mObserverCount;
        private final DataSetObserver mAdapterObserver = new DataSetObserver() {
            @Override
            public void onChanged() {
                mObservable.notifyChanged();
            }

            @Override
            public void onInvalidated() {
                mObservable.notifyInvalidated();
            }
        };

        HeaderViewGridAdapter(ListAdapter adapter) {
            mAdapter = adapter;
        }

        void notifyDataSetChanged() {
            mObservable.notifyChanged();
        }

        private int headerCells() {
            return mHeaderViewInfos.size() * numColumns;
        }

        private int itemCells() {
            int count = mAdapter.getCount();
            // Example: 7 items in 3 columns leave rest 1, so 7 + 3 - 1 = 9 cells, the last two of
            // them filler.
            int rest = count % numColumns;
            return rest == 0 ? count : count + numColumns - rest;
        }

        @Override
        public int getCount() {
            // Example: 3 columns, 1 header, 7 items and 1 footer give 3 + 9 + 3 = 15 cells.
            return headerCells() + itemCells() + mFooterViewInfos.size() * numColumns;
        }

        /** The header/footer for a cell of a fixed row, or null for an item cell. */
        private FixedViewInfo fixedInfo(int position) {
            // Header rows come first: with 2 headers and 3 columns, cell 4 belongs to header 4 / 3
            // = 1.
            if (position < headerCells()) {
                return mHeaderViewInfos.get(position / numColumns);
            }
            // Negative for item and filler cells. In the 15-cell example, cell 13 gives 13 - 3 - 9
            // = 1, the second cell of footer 0.
            int footerCell = position - headerCells() - itemCells();
            if (footerCell >= 0) {
                return mFooterViewInfos.get(footerCell / numColumns);
            }
            return null;
        }

        private int itemPosition(int position) {
            return position - headerCells();
        }

        @Override
        public boolean areAllItemsEnabled() {
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            FixedViewInfo info = fixedInfo(position);
            if (info != null) {
                // Only the first cell of a fixed row, which holds the container, can be enabled;
                // its placeholders never are.
                return position % numColumns == 0 && info.isSelectable;
            }
            int item = itemPosition(position);
            // Filler cells past the last item are disabled.
            return item < mAdapter.getCount() && mAdapter.isEnabled(item);
        }

        @Override
        public Object getItem(int position) {
            FixedViewInfo info = fixedInfo(position);
            if (info != null) {
                // A header's first cell gives the data passed when it was added; placeholders and
                // filler cells have none.
                return position % numColumns == 0 ? info.data : null;
            }
            int item = itemPosition(position);
            return item < mAdapter.getCount() ? mAdapter.getItem(item) : null;
        }

        @Override
        public long getItemId(int position) {
            int item = itemPosition(position);
            if (fixedInfo(position) == null && item < mAdapter.getCount()) {
                return mAdapter.getItemId(item);
            }
            // Header, footer, placeholder and filler cells all report id -1.
            return -1;
        }

        @Override
        public boolean hasStableIds() {
            return mAdapter.hasStableIds();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FixedViewInfo info = fixedInfo(position);
            if (info != null) {
                // A fixed row's first cell always returns the same container and ignores
                // convertView; the other cells of that row get a fresh placeholder sized to it, as
                // cell 13 in the example does.
                if (position % numColumns == 0) {
                    return info.viewContainer;
                }
                return new PlaceholderView(parent.getContext(), info.viewContainer);
            }
            int item = itemPosition(position);
            if (item < mAdapter.getCount()) {
                return mAdapter.getView(item, convertView, parent);
            }
            // empty cell after the last item: the row takes the height of its items
            View filler = new View(parent.getContext());
            filler.setVisibility(INVISIBLE);
            return filler;
        }

        @Override
        public int getItemViewType(int position) {
            int item = itemPosition(position);
            // Fixed and filler cells use the framework's header/footer type, which AbsListView
            // does not recycle, so these views are never passed to the wrapped adapter as
            // convertView.
            if (fixedInfo(position) != null || item >= mAdapter.getCount()) {
                return AdapterView.ITEM_VIEW_TYPE_HEADER_OR_FOOTER;
            }
            return mAdapter.getItemViewType(item);
        }

        @Override
        public int getViewTypeCount() {
            return mAdapter.getViewTypeCount();
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            mObservable.registerObserver(observer);
            // The first grid observer also subscribes the forwarding observer to the wrapped
            // adapter, so its changes reach the grid.
            if (mObserverCount++ == 0) {
                mAdapter.registerDataSetObserver(mAdapterObserver);
            }
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            mObservable.unregisterObserver(observer);
            // When the last grid observer leaves, the forwarding observer is detached from the
            // wrapped adapter.
            if (--mObserverCount == 0) {
                mAdapter.unregisterDataSetObserver(mAdapterObserver);
            }
        }

        @Override
        public boolean isEmpty() {
            // A grid with headers or footers but no items is not treated as empty.
            return mAdapter.isEmpty() && mHeaderViewInfos.isEmpty() && mFooterViewInfos.isEmpty();
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return mAdapter;
        }
    }
}
