// Stand-in for hongyang's flowlayout-lib (com.zhy.view.flowlayout, not served): the tags of a
// TagFlowLayout; notifyDataChanged() makes the layout build its tag views again.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class TagAdapter<T> {
    private final List<T> datas;
    private TagFlowLayout layout;

    public TagAdapter(List<T> datas) {
        this.datas = datas == null ? new ArrayList<T>() : datas;
    }

    public int getCount() {
        return datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public void notifyDataChanged() {
        if (layout != null) {
            layout.rebuild();
        }
    }

    void attach(TagFlowLayout layout) {
        this.layout = layout;
    }
}
