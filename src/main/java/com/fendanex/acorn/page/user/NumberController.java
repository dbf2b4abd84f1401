package com.fendanex.acorn.page.user;

import android.view.View;

import com.fendanex.acorn.R;
import com.fendanex.acorn.widget.BottomRequestMoreListView;

/**
 * The user centre's counters (favourite cases, followed designers, joined groups), which are also
 * its tabs: a tap shows that list. The header's bar and the pinned bar show the same counts and
 * the same selected tab.
 */
public class NumberController implements View.OnClickListener {
    private final TabBarController.FixedBarTabController headerBar;
    private TabBarController.FixedBarTabController fixedBar;
    private final UserCenterAdapter adapter;
    private final BottomRequestMoreListView listView;
    private final UserCenterFragment fragment;
    private final int barHeight;
    private int collectNum, designerNum, groupNum;

    public NumberController(View dataView, UserCenterAdapter adapter, BottomRequestMoreListView listView,
                            UserCenterFragment fragment, int barHeight) {
        this.adapter = adapter;
        this.listView = listView;
        this.fragment = fragment;
        this.barHeight = barHeight;
        headerBar = new TabBarController.FixedBarTabController(dataView);
        headerBar.setOnTabClickListener(this);
        headerBar.select(adapter.getCurrentType());
    }

    /** The pinned bar: taps on it switch the list too, and it mirrors the counts. */
    public void bind(TabBarController.FixedBarTabController fixedBar) {
        this.fixedBar = fixedBar;
        fixedBar.setOnTabClickListener(this);
        fixedBar.select(adapter.getCurrentType());
        showNums();
    }

    public void setCollectNum(Integer num) {
        collectNum = num == null ? 0 : num;
        showNums();
    }

    public void setDesignerNum(int num) {
        designerNum = num;
        showNums();
    }

    public void setGroupNum(int num) {
        groupNum = num;
        showNums();
    }

    public void clearNum() {
        collectNum = designerNum = groupNum = 0;
        showNums();
    }

    private void showNums() {
        headerBar.setNums(collectNum, designerNum, groupNum);
        if (fixedBar != null) fixedBar.setNums(collectNum, designerNum, groupNum);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.user_center_tab_case) {
            select(UserCenterAdapter.AdapterType.CollectCase);
        } else if (id == R.id.user_center_tab_designer) {
            select(UserCenterAdapter.AdapterType.FavDesigner);
        } else if (id == R.id.user_center_tab_group) {
            select(UserCenterAdapter.AdapterType.JoinGroup);
        }
    }

    /** Shows one list; while the bar is pinned, the list keeps the header scrolled off. */
    public void select(UserCenterAdapter.AdapterType type) {
        if (adapter.getCurrentType() == type) return;
        boolean pinned = fixedBar != null && fixedBar.isShown();
        adapter.setAdapterType(type);
        adapter.notifyDataSetChanged();
        headerBar.select(type);
        if (fixedBar != null) fixedBar.select(type);
        fragment.showEmptyTip();
        switch (type) {
            case CollectCase:
                listView.enableFootProgress(adapter.isCollectCaseHasMore());
                break;
            case JoinGroup:
                listView.enableFootProgress(adapter.isGroupHasMore());
                break;
            default:
                listView.hideFootProgress();
                break;
        }
        if (pinned) {
            // the first row sits right under the pinned bar
            listView.setSelectionFromTop(listView.getHeaderViewsCount(), barHeight);
        }
    }
}
