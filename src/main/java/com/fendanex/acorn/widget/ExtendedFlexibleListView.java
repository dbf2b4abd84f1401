/*
 * Lays out one child view per adapter item in a vertical column and rebuilds every child whenever
 * the adapter reports a change. Removed children go into a queue and are handed back to getView as
 * convert views. When the adapter is an ExtendedAdapter, single items can also be removed or
 * refreshed without a rebuild. Clicks and long clicks on items go through two shared listeners
 * that turn the clicked child into its index.
 */
package com.fendanex.acorn.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import java.util.LinkedList;
import java.util.Queue;

public class ExtendedFlexibleListView extends LinearLayout {
	/**
	 * Detached children waiting to be passed back to getView as convert views.
	 */
	private Queue<View> mRecycleViews;
	private ExtendedDataSetObserver mDataSetObserver;
	private ListAdapter mAdapter;
	private OnItemClickListener mListener;
	private OnItemLongClickListener mOnItemLongClickListener;

	public ExtendedFlexibleListView(Context context) {
		super(context);
		mRecycleViews = new LinkedList<View>();
		init();
	}

	public ExtendedFlexibleListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mRecycleViews = new LinkedList<View>();
		init();
	}

	public ExtendedFlexibleListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mRecycleViews = new LinkedList<View>();
		init();
	}

	private void init() {
		this.setOrientation(LinearLayout.VERTICAL);
	}

	/**
	 * Removes children from last to first so the remaining indexes stay valid. A child whose tag
	 * is a String is not queued for reuse.
	 */
	private void clearView() {
		for (int i = this.getChildCount() - 1; i >= 0; --i) {
			View view = this.getChildAt(i);
			this.removeView(view);
			if (String.class.isInstance(view.getTag()) == false) {
				mRecycleViews.offer(view);
			}
		}
	}

	private void inflateView() {
		// Each item takes one queued view, or null once the queue is empty. Worked example with 3
		// queued views and 5 items: items 0 to 2 get convert views and items 3 and 4 get null.
		for (int i = 0; i < mAdapter.getCount(); i++) {
			View tempview = mRecycleViews.poll();
			View view = mAdapter.getView(i, tempview, this);
			// Replaces any click or long-click listener the adapter set on the item view.
			view.setOnClickListener(mItemClickListener);
			view.setOnLongClickListener(mLongClickListener);
			this.addView(view);
		}
	}

	public ListAdapter getAdapter() {
		return mAdapter;
	}

	/**
	 * An ExtendedAdapter is registered only on the extended list; its notifyDataSetChanged tells
	 * that list too. A null adapter changes nothing and keeps the old one.
	 */
	public void setAdapter(ListAdapter adapter) {
		// A null adapter fails instanceof and goes to the else branch.
		if (adapter instanceof ExtendedAdapter) {
			if (mAdapter != null && mDataSetObserver != null) {
				unregisterCurrentObserver();
			}
			if (adapter != null) {
				mAdapter = adapter;
				mDataSetObserver = new ExtendedDataSetObserver();
				((ExtendedAdapter) mAdapter).registerExtendedDataSetObserver(mDataSetObserver);
				clearView();
				inflateView();
			}
		} else {
			// For a null adapter, the current observer is still unregistered here, while mAdapter
			// and the child views stay as they are.
			if (mAdapter != null && mDataSetObserver != null) {
				unregisterCurrentObserver();
			}
			if (adapter != null) {
				mAdapter = adapter;
				mDataSetObserver = new ExtendedDataSetObserver();
				mAdapter.registerDataSetObserver(mDataSetObserver);

				this.clearView();
				this.inflateView();
			}
		}
	}

	/**
	 * Must run while mAdapter is still the old adapter, because the old adapter's type decides
	 * which unregister call is made.
	 */
	private void unregisterCurrentObserver() {
		if (mAdapter instanceof ExtendedAdapter) {
			((ExtendedAdapter) mAdapter).unregisterExtendedDataSetObserver(mDataSetObserver);
		} else {
			mAdapter.unregisterDataSetObserver(mDataSetObserver);
		}
		mDataSetObserver = null;
	}

	public void setOnItemClickListener(OnItemClickListener l) {
		if (mListener != l) {
			mListener = l;
		}
	}

	public void setOnItemLongClickListener(OnItemLongClickListener listener) {
		this.mOnItemLongClickListener = listener;
	}

	private View.OnLongClickListener mLongClickListener = new View.OnLongClickListener() {

		@Override
		public boolean onLongClick(View v) {
			// Uses the child's current index, which matches the adapter position only while the
			// children line up one-to-one with the items.
			int position = ((ExtendedFlexibleListView) v.getParent()).indexOfChild(v);
			boolean handler = false;
			if (mOnItemLongClickListener != null) {
				mOnItemLongClickListener.onItemLongClick(ExtendedFlexibleListView.this, v, position);
				// Returns true whenever a long-click listener is set, which consumes the event.
				handler = true;
			}
			return handler;
		}
	};
	private View.OnClickListener mItemClickListener = new OnClickListener() {
		public void onClick(View v) {
			int position = ((ExtendedFlexibleListView) v.getParent()).indexOfChild(v);
			if (mListener != null) {
				mListener.onItemClick(ExtendedFlexibleListView.this, v, position);
			}
		}
	};

	public class ExtendedDataSetObserver extends DataSetObserver {
		@Override
		public void onChanged() {
			// Any change or invalidation rebuilds every child from the adapter.
			ExtendedFlexibleListView.this.clearView();
			ExtendedFlexibleListView.this.inflateView();
		}

		@Override
		public void onInvalidated() {
			ExtendedFlexibleListView.this.clearView();
			ExtendedFlexibleListView.this.inflateView();
		}

		public void onRemoveItem(int position) {
			// Removes only the child at that index; the later children shift up by one, and the
			// adapter's data is not touched.
			View view = ExtendedFlexibleListView.this.getChildAt(position);

			ExtendedFlexibleListView.this.removeView(view);
			if (String.class.isInstance(view.getTag()) == false) {
				mRecycleViews.offer(view);
			}
		}

		public void onRefreshItem(int position) {
			View view = ExtendedFlexibleListView.this.getChildAt(position);

			// A refresh reaches the adapter only when the child has a non-null tag and the adapter
			// is an ExtendedAdapter.
			if (view.getTag() != null && mAdapter != null && mAdapter instanceof ExtendedAdapter) {
				((ExtendedAdapter) mAdapter).refreshItem(position, view);
			}
		}
	}
}
