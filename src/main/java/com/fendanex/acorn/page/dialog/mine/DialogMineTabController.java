/*
 * Keeps a two-page ViewPager and two tab buttons in step, with page 0 as the service list and page
 * 1 as the work list. Tab clicks and page swipes both go through changeToServiceTab or
 * changeToWorkTab. These mark the chosen tab selected, enlarge its label to 15dp against 14dp,
 * move the pager, and ask the activity to show an empty tip for that page's adapter. The
 * constructor attaches both adapters to their lists and starts with the service tab selected.
 */
package com.fendanex.acorn.page.dialog.mine;

import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fendanex.acorn.R;
import com.fendanex.acorn.widget.BottomRequestMoreListView;

public class DialogMineTabController implements View.OnClickListener {

    private DesignServiceAdapter serviceAdapter;

    private CaseCardAdapter workAdapter;

    private ViewPager viewPager;

    private View rootView;

    private MyOnPageChangeListener pageChangeListener;

    private DialogMineActivity activity;

    private TextView serviceTextView, workTextView;

    private View serviceTab, workTab;

    private ListView serviceListView;

    private BottomRequestMoreListView workListView;

    private DialogMineTabController otherTabController;

    public DialogMineTabController(ViewPager viewPager, View rootView,
                                   DesignServiceAdapter serviceAdapter, CaseCardAdapter workAdapter,
                                   ListView serviceListView, BottomRequestMoreListView workListView,
                                   DialogMineActivity activity) {
        this.viewPager = viewPager;
        // Registered here so that swipes reach the same switch methods as tab clicks.
        this.pageChangeListener = new MyOnPageChangeListener();
        this.viewPager.addOnPageChangeListener(pageChangeListener);
        this.rootView = rootView;
        this.serviceAdapter = serviceAdapter;
        this.workAdapter = workAdapter;
        this.serviceListView = serviceListView;
        this.serviceListView.setAdapter(serviceAdapter);
        this.workListView = workListView;
        this.workListView.setAdapter(workAdapter);
        this.activity = activity;

        this.serviceTextView = (TextView) rootView.findViewById(R.id.text_service);
        this.workTextView = (TextView) rootView.findViewById(R.id.text_work);
        serviceTab = rootView.findViewById(R.id.tab_service);
        serviceTab.setSelected(true);
        workTab = rootView.findViewById(R.id.tab_work);

        serviceTab.setOnClickListener(this);
        workTab.setOnClickListener(this);
    }

    public void changeToServiceTab() {
        serviceTab.setSelected(true);
        workTab.setSelected(false);
        serviceTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        workTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        // If this changes the page, onPageSelected calls this method again, and that repeat call
        // targets the page already shown.
        viewPager.setCurrentItem(0);
        activity.showEmptyTip(serviceAdapter);
        // When another controller is linked, its tabs mirror this selection so the two tab bars
        // agree.
        if (otherTabController != null) {
            otherTabController.workTab.setSelected(false);
            otherTabController.serviceTab.setSelected(true);
        }
    }

    public void changeToWorkTab(BottomRequestMoreListView workListView) {
        this.workTab.setSelected(true);
        this.serviceTab.setSelected(false);
        workTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        serviceTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);

        // The header is added only on the first switch to this tab. Later switches see a count
        // above zero and skip it.
        if (workListView.getHeaderViewsCount() == 0) {
            View headerView = LayoutInflater.from(activity).inflate(R.layout.ui_collection_work_header, null);
            workListView.addHeaderView(headerView);
        }
        // The footer spinner follows the adapter's hasMore flag. The refresh picks up data the
        // owner put into the adapter without notifying it.
        workListView.enableFootProgress(workAdapter.hasMore());
        workAdapter.notifyDataSetChanged();
        viewPager.setCurrentItem(1);
        activity.showEmptyTip(workAdapter);
        if (otherTabController != null) {
            otherTabController.workTab.setSelected(true);
            otherTabController.serviceTab.setSelected(false);
        }
    }

    /**
     * Dispatches on the clicked view's id, so both tabs use the same methods as page swipes.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tab_service:
                changeToServiceTab();
                break;
            case R.id.tab_work:
                changeToWorkTab(workListView);
                break;
        }
    }

    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int index) {
            switch (index) {
                case 0:
                    changeToServiceTab();
                    break;
                case 1:
                    changeToWorkTab(workListView);
                    break;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }
}
