/*
 * Stacks TabViews in a vertical LinearLayout inside a scroll view and ties each tab to a fragment
 * by index. setupWithFragment rebuilds the tabs from the TabAdapter and stores the fragment
 * manager, container id and fragment list that setTabSelected uses later. Selection first checks
 * the chosen tab and unchecks the rest. Then, when a matching fragment exists, it hides the
 * previous fragment and shows or adds the new one in one transaction.
 */
package com.fendanex.acorn.widget.verticaltab;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.fendanex.acorn.widget.verticaltab.adapter.TabAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical, scrolling column of tabs. setupWithFragment makes one tab per fragment; tapping a tab
 * checks it and shows its fragment in the container, hiding the one shown before. The first tab
 * starts checked.
 */
public class VerticalTabLayout extends ScrollView {

    private final LinearLayout tabStrip;
    private final List<TabView> tabs = new ArrayList<>();
    /**
     * Applies to tabs made later by setupWithFragment as well as to those present when
     * setTabHeight is called.
     */
    private int tabHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int selectedPosition = -1;

    private FragmentManager fragmentManager;
    private int containerResId;
    private List<Fragment> fragments;

    public VerticalTabLayout(Context context) {
        this(context, null);
    }

    public VerticalTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        tabStrip = new LinearLayout(context);
        tabStrip.setOrientation(LinearLayout.VERTICAL);
        addView(tabStrip, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setTabHeight(int height) {
        this.tabHeight = height;
        for (TabView tab : tabs) {
            tab.getLayoutParams().height = height;
        }
        tabStrip.requestLayout();
    }

    public TabView getTabAt(int position) {
        return tabs.get(position);
    }

    public void setupWithFragment(FragmentManager manager, int containerResId, List<Fragment> fragments, TabAdapter adapter) {
        this.fragmentManager = manager;
        this.containerResId = containerResId;
        this.fragments = fragments;
        tabStrip.removeAllViews();
        tabs.clear();
        // Reset so that the setTabSelected(0) call at the end is not skipped as a repeat of the
        // old selection.
        selectedPosition = -1;
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            TabView tab = new TabView(getContext());
            tab.setTitle(adapter.getTitle(i));
            tab.setIcon(adapter.getIcon(i));
            tab.setBackground(adapter.getBackground(i));
            tab.setBadge(adapter.getBadge(i));
            final int position = i;
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setTabSelected(position);
                }
            });
            tabs.add(tab);
            tabStrip.addView(tab, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, tabHeight));
        }
        if (!tabs.isEmpty()) {
            setTabSelected(0);
        }
    }

    public void setTabSelected(int position) {
        // Repeats and out-of-range indexes return before anything changes, so tapping the checked
        // tab does nothing.
        if (position == selectedPosition || position < 0 || position >= tabs.size()) {
            return;
        }
        int old = selectedPosition;
        selectedPosition = position;
        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).setChecked(i == position);
        }
        // Tabs may outnumber fragments; such a tab is checked, but the fragment already shown
        // stays.
        if (fragmentManager == null || fragments == null || position >= fragments.size()) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (old >= 0 && old < fragments.size()) {
            transaction.hide(fragments.get(old));
        }
        Fragment target = fragments.get(position);
        // Example: tab 0 is shown and tab 2 is tapped. Fragment 0 is hidden, and fragment 2 is
        // added to the container the first time and only shown on later taps, so fragments keep
        // their state while hidden.
        if (target.isAdded()) {
            transaction.show(target);
        } else {
            transaction.add(containerResId, target);
        }
        // commitAllowingStateLoss lets the switch run even after the activity has saved its state,
        // at the cost that such a change is left out of the saved state.
        transaction.commitAllowingStateLoss();
    }
}
