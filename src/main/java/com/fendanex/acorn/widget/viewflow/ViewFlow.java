package com.fendanex.acorn.widget.viewflow;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;

/**
 * Horizontally paged view over a list Adapter (one adapter row per page, swiped sideways), with
 * the current page as the selection: setSelection jumps to a page, getSelectedView /
 * getSelectedItemPosition give the page shown, and the ViewSwitchListener hears each switch.
 * Paging is done by the support ViewPager, so zoomed children that still scroll sideways
 * (canScrollHorizontally) keep the swipe.
 */
public class ViewFlow extends ViewPager {

    /** Told which page (view and adapter position) is now shown. */
    public interface ViewSwitchListener {
        void onSwitched(View view, int position);
    }

    /** A switch listener that is also told its ViewFlow and the scroll position. */
    public interface ViewFlowListener extends ViewSwitchListener {
        void setViewFlow(ViewFlow viewFlow);

        void onScrolled(int h, int v, int oldh, int oldv);
    }

    private Adapter adapter;
    private final SparseArray<View> pages = new SparseArray<>();
    private ViewSwitchListener switchListener;
    private int pendingSwitch = -1;

    public ViewFlow(Context context) {
        super(context);
        init();
    }

    public ViewFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                notifySwitched(position);
            }
        });
    }

    private void notifySwitched(int position) {
        pendingSwitch = -1;
        if (switchListener != null && adapter != null && position < adapter.getCount()) {
            View view = pages.get(position);
            if (view == null) {
                pendingSwitch = position;
                return;
            }
            switchListener.onSwitched(view, position);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (switchListener instanceof ViewFlowListener) {
            ((ViewFlowListener) switchListener).onScrolled(l, t, oldl, oldt);
        } else if (switchListener instanceof FlowIndicator) {
            ((FlowIndicator) switchListener).onScrolled(l, t, oldl, oldt);
        }
    }

    public void setAdapter(Adapter listAdapter) {
        this.adapter = listAdapter;
        pages.clear();
        pendingSwitch = -1;
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return adapter == null ? 0 : adapter.getCount();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = adapter.getView(position, null, container);
                container.addView(page);
                pages.put(position, page);
                if (position == pendingSwitch && position == getCurrentItem()) {
                    notifySwitched(position);
                }
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
                if (pages.get(position) == object) {
                    pages.remove(position);
                }
            }
        });
    }

    public Adapter getListAdapter() {
        return adapter;
    }

    public void setOnViewSwitchListener(ViewSwitchListener listener) {
        this.switchListener = listener;
        if (listener instanceof ViewFlowListener) {
            ((ViewFlowListener) listener).setViewFlow(this);
        } else if (listener instanceof FlowIndicator) {
            ((FlowIndicator) listener).setViewFlow(this);
        }
    }

    /** Shows the page of this adapter position at once. */
    public void setSelection(int position) {
        setCurrentItem(position, false);
    }

    public int getSelectedItemPosition() {
        return getCurrentItem();
    }

    public int getCurrentAdapterIndex() {
        return getCurrentItem();
    }

    /** The view of the page shown (null before it is laid out). */
    public View getSelectedView() {
        return pages.get(getCurrentItem());
    }
}
