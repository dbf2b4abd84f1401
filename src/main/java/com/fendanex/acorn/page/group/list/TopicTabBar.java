/*
 * Inflates a two-tab bar into the given container and tracks which tab is selected. Both tabs
 * share one click listener: a tap on the tab already selected does nothing, otherwise it selects
 * that tab and then notifies the listener. selectTabAll changes the selection without notifying.
 */
package com.fendanex.acorn.page.group.list;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.fendanex.acorn.R;

/**
 * The topic list's two tabs, all topics and the essence ones, in the title bar.
 */
public class TopicTabBar {

    public interface TabChangedListener {
        void onTabChanged();
    }

    private final View allTab;
    private final View essenceTab;
    /**
     * Starts true and is kept in step with the views' selected state by select.
     */
    private boolean allSelected = true;
    private TabChangedListener listener;

    public TopicTabBar(FrameLayout container) {
        View bar = LayoutInflater.from(container.getContext()).inflate(R.layout.include_topic_tab_bar, container, false);
        container.addView(bar);
        allTab = bar.findViewById(R.id.topic_tab_all);
        essenceTab = bar.findViewById(R.id.topic_tab_essence);
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean all = v == allTab;
                // Ignores a tap on the tab already selected, so the listener fires only on a real
                // change.
                if (all == allSelected) return;
                select(all);
                // Called after select, so the listener already sees the new tab through
                // isTabAllSelected.
                if (listener != null) listener.onTabChanged();
            }
        };
        allTab.setOnClickListener(click);
        essenceTab.setOnClickListener(click);
        // Marks the views at start, since the true field value alone does not set their selected
        // state.
        select(true);
    }

    public void setTabChangedListener(TabChangedListener listener) {
        this.listener = listener;
    }

    public boolean isTabAllSelected() {
        return allSelected;
    }

    /** Selects the "all" tab without telling the listener. */
    public void selectTabAll() {
        select(true);
    }

    private void select(boolean all) {
        allSelected = all;
        allTab.setSelected(all);
        essenceTab.setSelected(!all);
    }
}
