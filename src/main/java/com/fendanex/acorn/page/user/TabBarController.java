/*
 * Keeps a pinned copy of the user centre's tab bar in step with scrolling. The list's scroll
 * listener shows the pinned bar whenever the header's own bar is out of sight and hides it
 * otherwise, and the caller must register that listener on the list. FixedBarTabController wraps
 * one bar layout, either the header's or the pinned one, and finds its three tabs and counters.
 * NumberController sets the same counts and selection on both bars.
 */
package com.fendanex.acorn.page.user;

import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.fendanex.acorn.R;

/**
 * Pins a copy of the header's tab bar at the top of the list once the header's own bar has
 * scrolled out of sight, and takes it away when the bar comes back.
 */
public class TabBarController {
    private final View headerView;
    private final View fixedBarView;
    private final FixedBarTabController fixedBarTabController;
    private final int barHeight;

    /**
     * A public field, so the owner can attach it to the list directly.
     */
    public final AbsListView.OnScrollListener onScrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // the header is row 0; its tab bar is its top barHeight pixels
            boolean barGone = firstVisibleItem > 0 || headerView.getTop() + barHeight <= 0
                    || headerView.getParent() == null;
            // Example with barHeight 120: a header top of -130 gives -10, so the bar has left the
            // top and the copy shows; a header top of -100 gives 20, so the copy hides. A header
            // with no parent counts as gone, as does any first visible row past the header.
            fixedBarView.setVisibility(barGone ? View.VISIBLE : View.GONE);
        }
    };

    public TabBarController(View headerView, View fixedBarView, NumberController numberController, int barHeight) {
        this.headerView = headerView;
        this.fixedBarView = fixedBarView;
        this.barHeight = barHeight;
        // The pinned bar's own controller. The caller hands it out through
        // getFixedBarTabController, as NumberController.bind receives it.
        fixedBarTabController = new FixedBarTabController(fixedBarView);
    }

    public FixedBarTabController getFixedBarTabController() {
        return fixedBarTabController;
    }

    /** One tab bar (layout include_user_center_tab_bar): three counters, one of them selected. */
    public static class FixedBarTabController {
        private final View barView;
        private final View caseTab, designerTab, groupTab;
        private final TextView caseNum, designerNum, groupNum;

        public FixedBarTabController(View barView) {
            this.barView = barView;
            caseTab = barView.findViewById(R.id.user_center_tab_case);
            designerTab = barView.findViewById(R.id.user_center_tab_designer);
            groupTab = barView.findViewById(R.id.user_center_tab_group);
            caseNum = (TextView) barView.findViewById(R.id.user_center_num_case);
            designerNum = (TextView) barView.findViewById(R.id.user_center_num_designer);
            groupNum = (TextView) barView.findViewById(R.id.user_center_num_group);
        }

        void setOnTabClickListener(View.OnClickListener listener) {
            caseTab.setOnClickListener(listener);
            designerTab.setOnClickListener(listener);
            groupTab.setOnClickListener(listener);
        }

        void setNums(int cases, int designers, int groups) {
            caseNum.setText(String.valueOf(cases));
            designerNum.setText(String.valueOf(designers));
            groupNum.setText(String.valueOf(groups));
        }

        /**
         * Selects at most one tab, since each tab is selected only when the type matches it. A
         * type outside the three clears all three.
         */
        void select(UserCenterAdapter.AdapterType type) {
            caseTab.setSelected(type == UserCenterAdapter.AdapterType.CollectCase);
            designerTab.setSelected(type == UserCenterAdapter.AdapterType.FavDesigner);
            groupTab.setSelected(type == UserCenterAdapter.AdapterType.JoinGroup);
        }

        /**
         * Visibility alone tells whether the bar is pinned. NumberController reads this to keep
         * the list's position when the tab changes.
         */
        boolean isShown() {
            return barView.getVisibility() == View.VISIBLE;
        }
    }
}
