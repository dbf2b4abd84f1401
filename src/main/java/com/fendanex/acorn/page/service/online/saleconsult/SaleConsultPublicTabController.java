/*
 * Keeps two tab labels and a sliding indicator in step with a two-page ViewPager. Tapping a tab
 * selects its page, and any page selection, by tap or by swipe, animates the indicator from its
 * current x to the chosen tab's x. Those x values are measured once, after the first layout, and
 * are 0 until then. Page 0 is the question tab and page 1 the designer tab.
 */
package com.fendanex.acorn.page.service.online.saleconsult;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.fendanex.acorn.R;
import com.fendanex.acorn.util.SystemUtils;

public class SaleConsultPublicTabController implements View.OnClickListener {
    private Context context;

    /**
     * Registers the page listener, resolves both tabs and the indicator inside container, converts
     * 20dp to pixels, and defers position measurement until the first layout.
     */
    public SaleConsultPublicTabController(Context context, ViewGroup container, ViewPager vp) {
        this.context = context;
        this.viewPager = vp;
        pageChangeListener = new MyOnPageChangeListener();
        viewPager.addOnPageChangeListener(pageChangeListener);
        indicatorOffset = SystemUtils.dp2px(context, 20);

        this.container = container;
        designerTab = (TextView) this.container.findViewById(R.id.tab_designer);
        designerTab.setOnClickListener(this);
        questionTab = (TextView) this.container.findViewById(R.id.tab_question);
        questionTab.setOnClickListener(this);

        indicator = this.container.findViewById(R.id.indicator);
        setViewTreeListener(this.container);
    }

    private MyOnPageChangeListener pageChangeListener;
    private ViewGroup container;
    private TextView questionTab, designerTab;
    private View indicator;
    /**
     * translationX values that center the indicator under each tab, and indicatorX, the
     * indicator's current target; set in onGlobalLayout and updated on each page change.
     */
    private int questionTabX, designerTabX, indicatorX;
    private int currentPage, indicatorOffset;
    private ViewPager viewPager;

    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Positions other than 0 and 1 leave the indicator where it is but still update
            // currentPage.
            switch (position) {
                case 0:
                    animateIndicator(indicator, indicatorX, questionTabX);
                    indicatorX = questionTabX;
                    break;
                case 1:
                    animateIndicator(indicator, indicatorX, designerTabX);
                    indicatorX = designerTabX;
                    break;
            }
            currentPage = position;
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tab_designer:
                changeToTab2();
                break;
            case R.id.tab_question:
                changeToTab1();
                break;
        }
    }

    public void changeToTab1() {
        viewPager.setCurrentItem(0, true);
    }

    public void changeToTab2() {
        viewPager.setCurrentItem(1, true);
    }

    private void animateIndicator(View view, float from, float to) {
        // Runs for 150 ms and starts from the recorded x, not from wherever an unfinished
        // animation has reached.
        ObjectAnimator fromAnimator = ObjectAnimator.ofFloat(view, "translationX", from, to);
        fromAnimator.setDuration(150);
        fromAnimator.start();
    }

    public void setViewTreeListener(final ViewGroup container) {
        ViewTreeObserver vto = container.getViewTreeObserver();
        if (vto.isAlive()) {
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                @Override
                public void onGlobalLayout() {
                    // Centers the indicator under a tab: a tab at left 100 with width 200 and an
                    // indicator 40 wide gives 100 + 100 - 20 = 180.
                    questionTabX = (questionTab.getLeft() + questionTab.getWidth() / 2) -
                            indicator.getWidth() / 2;
                    designerTabX = (designerTab.getLeft() + designerTab.getWidth() / 2) -
                            indicator.getWidth() / 2;
                    // Reads the pager's current item, so the indicator starts under the right tab
                    // even if page 1 was selected before layout.
                    indicatorX = viewPager.getCurrentItem() == 1 ? designerTabX : questionTabX;
                    indicator.setTranslationX(indicatorX);

                    // Removed after the first pass, so measuring and positioning run once and
                    // later layouts keep the computed positions.
                    ViewTreeObserver obs = container.getViewTreeObserver();
                    if (obs.isAlive()) {
                        obs.removeOnGlobalLayoutListener(this);
                    }
                }

            });
        }
    }

}
