/*
 * Gives an adapter a second observable beside BaseAdapter's own, so a list can hear that a single
 * item was removed or refreshed as well as full changes. notifyDataSetChanged fires both
 * observables, while notifyItemRemove and notifyItemRefresh fire only the extended one. Only
 * observers of type ExtendedFlexibleListView.ExtendedDataSetObserver receive the per-item calls.
 * Subclasses override refreshItem to update one already-bound view in place.
 */
package com.fendanex.acorn.widget;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.View;
import android.widget.BaseAdapter;

import java.io.Serializable;

public abstract class ExtendedAdapter extends BaseAdapter implements Serializable {
    /**
     * One extended observable per adapter, kept separate from the observable BaseAdapter holds.
     */
    protected ExtendedDataSetObservable mExtendedDataSetObservable = new ExtendedDataSetObservable();

    /**
     * 注册一个非标准设配器监听
     */
    public void registerExtendedDataSetObserver(DataSetObserver observer) {
        mExtendedDataSetObservable.registerObserver(observer);
    }

    /**
     * 注销一个非标准设配器监听
     */
    public void unregisterExtendedDataSetObserver(DataSetObserver observer) {
        mExtendedDataSetObservable.unregisterObserver(observer);
    }

    /**
     * ExtendedFlexibleListView listens on the extended observers only, so a change is told there too.
     */
    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        mExtendedDataSetObservable.notifyChanged();
    }

    public void notifyItemRemove(int position) {
        mExtendedDataSetObservable.notifyRemoveItem(position);
    }

    public void notifyItemRefresh(int position) {
        mExtendedDataSetObservable.notifyRefreshItem(position);
    }
    
    /**
     * Empty by default. ExtendedFlexibleListView calls it from onRefreshItem with the child view
     * at that position.
     */
    public void refreshItem(int postion, View view) {
        
    }
    
    /**
     * 这个方法是给非标适配器发出更改的，是给 列表 使用的
     */
    public class ExtendedDataSetObservable extends DataSetObservable {
    	
        public void notifyRemoveItem(int position) {
            // Locks the observer list and walks it backwards, as DataSetObservable.notifyChanged
            // does, so an observer can unregister itself during the callback without skipping
            // another one.
            synchronized (mObservers) {
                for (int i = mObservers.size() - 1; i >= 0; --i) {
                    DataSetObserver observer = mObservers.get(i);
                    // Observers of any other type are passed over, so they only hear about full
                    // changes.
                    if (observer instanceof ExtendedFlexibleListView.ExtendedDataSetObserver) {
                    	// 实现的是监听的方法
                        ((ExtendedFlexibleListView.ExtendedDataSetObserver) observer).onRemoveItem(position);
                    }
                }
            }
        }
        
        public void notifyRefreshItem(int position) {
            for (int i = mObservers.size() - 1; i >= 0; --i) {
                DataSetObserver observer = mObservers.get(i);
                if (observer instanceof ExtendedFlexibleListView.ExtendedDataSetObserver) {
                	// 实现的是监听的方法
                    ((ExtendedFlexibleListView.ExtendedDataSetObserver) observer).onRefreshItem(position);
                }
            }
        }
    }
}
