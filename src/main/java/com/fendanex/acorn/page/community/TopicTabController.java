/*
 * Keeps two top tabs and a two-page ViewPager in step. A click on either tab view and a page
 * selection in the pager both end in changeToLaunchTab or changeToParticipationTab. Each of these
 * marks one tab selected, gives its label 15dip text and the other 14dip, and moves the pager to
 * page 0 or 1. An optional controller set with bind gets the same selected states, but not the
 * text sizes, plus the label written by setWorkCount. The constructor needs a parent view holding
 * all four tab ids and a fragment already attached to an activity.
 */
package com.fendanex.acorn.page.community;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;

/**
 * 话题Tab切换控制器
 */
public final class TopicTabController implements View.OnClickListener {
    private TextView launchTabText;    // 我发起的；顶部tab
    private TextView participationTabText; // 我参与的；顶部tab
    private View launchTab; // 我发起的；顶部tab
    private View participationTab; // 我参与的;; 顶部tab
    private ViewPager viewPager;// 用于切换
    /**
     * Null means nothing is mirrored.
     */
    private TopicTabController boundController; // 被绑定的控制器，同步选中状态
    private MyOnPageChangeListener pageChangeListener;

    /**
     * Page indices in the pager: 0 is the launch tab and 1 the participation tab; the page
     * listener ignores any other index.
     */
    private static final int TAB_POSITION_FAVORITE = 0;
    private static final int TAB_POSITION_MY = 1;
    private MineTopicFragment mineFragment;
    private int bitmapWidth;
    private int horizontalMargin;
    private int itemWidth;

    public TopicTabController(ViewPager viewPager, View parentView, MineTopicFragment stub) {
        this.viewPager = viewPager;
        this.pageChangeListener = new MyOnPageChangeListener();
        this.viewPager.addOnPageChangeListener(pageChangeListener);
        mineFragment = stub;

        launchTabText = (TextView) parentView.findViewById(R.id.text_sendtotpic);
        participationTabText = (TextView) parentView.findViewById(R.id.text_joinintopic);
        launchTab = parentView.findViewById(R.id.layout_title_launch);
        participationTab = parentView.findViewById(R.id.layout_title_participation);
        launchTab.setOnClickListener(this);
        participationTab.setOnClickListener(this);

        int touchSlop = MLApplication.getInstance().getResources()
                .getDimensionPixelSize(R.dimen.sliding_touch_slop);
        int offscreenLimit = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200f,
                MLApplication.getInstance().getResources().getDisplayMetrics());
        int leftMargin = MLApplication.getInstance().getResources()
                .getDimensionPixelSize(R.dimen.sliding_address_left_margin);

        final Resources res = mineFragment.getResources();
        final Bitmap bitmap = BitmapFactory.decodeResource(res, R.drawable.bg_tab_underline);
        bitmapWidth = bitmap.getWidth();
        // 初始化ViewPager的平移参数
        DisplayMetrics displayMetrics = new DisplayMetrics();
        mineFragment.getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Splits a quarter of the screen width evenly around the underline bitmap, using integer
        // division: at 1080px wide with a 60px bitmap, (270 - 60) / 2 = 105, so itemWidth = 105 *
        // 2 + 60 = 270, one quarter again. A bitmap wider than the quarter gives a negative
        // margin.
        horizontalMargin = (displayMetrics.widthPixels / 4 - bitmapWidth) / 2;
        itemWidth = horizontalMargin * 2 + bitmapWidth;

    }

    /**
     * Binding is one-way: this controller pushes its state to con and never reads from it, so
     * mirroring in both directions needs each controller bound to the other.
     */
    public final void bind(TopicTabController con) {
        this.boundController = con;
    }

    public final void setImageCount(int imageCount) {
    }

    /**
     * Ignores workCount and writes the same fixed label on this controller and on the bound one.
     */
    public final void setWorkCount(int workCount) {
        participationTabText.setText("作品");
        if (boundController != null) {
            boundController.participationTabText.setText("作品");
        }
    }

    public final void changeToLaunchTab() {

        launchTab.setSelected(true);
        participationTab.setSelected(false);
        launchTabText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        participationTabText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        // Moving the pager fires onPageSelected, which calls this method once more. That second
        // call stops there, because the pager is already on this page and does not report the
        // selection again.
        viewPager.setCurrentItem(TAB_POSITION_FAVORITE);
        // The bound controller gets only the selected states; its text sizes and its pager stay as
        // they are.
        if (boundController != null) {
            boundController.launchTab.setSelected(true);
            boundController.participationTab.setSelected(false);

        }
    }

    public final void changeToParticipationTab() {

        launchTab.setSelected(false);
        participationTab.setSelected(true);
        participationTabText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        launchTabText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        viewPager.setCurrentItem(TAB_POSITION_MY);
        if (boundController != null) {
            boundController.participationTab.setSelected(true);
            boundController.launchTab.setSelected(false);
        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.layout_title_launch:

                changeToLaunchTab();
                break;
            case R.id.layout_title_participation:

                changeToParticipationTab();
                break;
        }
    }

    /**
     * Feeds page selections made by swiping back into the controller, so the tab headers follow
     * the pager.
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        private TopicTabController controller;

        public MyOnPageChangeListener() {
            controller = TopicTabController.this;
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int selectedPageIdx) {
            switch (selectedPageIdx) {
                case TAB_POSITION_FAVORITE:

                    controller.changeToLaunchTab();
                    break;
                case TAB_POSITION_MY:

                    controller.changeToParticipationTab();
                    break;
            }

        }
    }

}
