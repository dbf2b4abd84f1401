// Stand-in for sephiroth's HListView (it.sephiroth.android.library.widget, not served): a
// horizontal list of its adapter's views followed by its footer views (all views are made; none
// are recycled). Adapter changes rebuild the row.
package it.sephiroth.android.library.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

public class HListView extends AbsHListView {
    private final List<View> footers = new ArrayList<>();
    private ListAdapter adapter;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            rebuild();
        }

        @Override
        public void onInvalidated() {
            rebuild();
        }
    };

    public HListView(Context context) {
        this(context, null);
    }

    public HListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addFooterView(View view) {
        if (!footers.contains(view)) {
            footers.add(view);
            rebuild();
        }
    }

    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        rebuild();
    }

    private void rebuild() {
        removeAllViews();
        if (adapter != null) {
            for (int i = 0; i < adapter.getCount(); i++) {
                // Every call passes null as convertView, so the adapter always builds a new view,
                // unlike the library's list, which hands recycled views back to getView.
                addView(adapter.getView(i, null, this));
            }
        }
        for (View footer : footers) {
            if (footer.getParent() != null) {
                ((android.view.ViewGroup) footer.getParent()).removeView(footer);
            }
            addView(footer);
        }
    }
}
