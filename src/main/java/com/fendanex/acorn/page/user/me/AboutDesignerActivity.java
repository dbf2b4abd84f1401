/*
 * Shows a swipeable gallery of images with a caption area (title, description and page counter)
 * that cross-fades whenever the selected page changes. The pager takes its pages from
 * AboutDesignerPagerAdapter. Each page selection starts an animation that fades fadeView out, then
 * fades it back in. PageSwitchListener swaps the caption texts at the moment the fade-out ends.
 * The caption arrays are indexed by pager position, so they must have at least as many entries as
 * the adapter has images. The back button closes the screen through finish, which adds a slide
 * transition.
 */
package com.fendanex.acorn.page.user.me;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.fendanex.acorn.BaseAct;
import com.fendanex.acorn.R;

public class AboutDesignerActivity extends BaseAct implements View.OnClickListener {

    private ViewPager   viewPager;
    private View        fadeView;
    private TextView    titleView;
    private TextView    descriptionView;
    private TextView    counterView;

    private View        backButton;

    /**
     * titles and descriptions are parallel arrays: entry i captions page i, and titles.length is
     * also the total shown by the counter. An empty description leaves that line blank for the
     * second page.
     */
    private String[]    titles         = {"让本地用户", "直接沟通，便捷直观", "自己开工作室，", "值得信赖的", "实时统计监测，"};
    private String[]    descriptions   = {"优先看到你的作品。", "", "提供一站式服务", "接单管理和支付结算", "用数据说话"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_about_designer);

        backButton = findViewById(R.id.btn_back);
        backButton.setOnClickListener(this);

        viewPager = (ViewPager) findViewById(R.id.vp);

        fadeView = findViewById(R.id.fade_view);
        titleView = (TextView) findViewById(R.id.text_title);
        descriptionView = (TextView) findViewById(R.id.text_description);

        counterView = (TextView) findViewById(R.id.text_counter);

        viewPager.setAdapter(new AboutDesignerPagerAdapter(this));
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(final int index) {
                // fade out, update the texts, then fade back in
                ObjectAnimator fadeAnimator1 = ObjectAnimator.ofFloat(fadeView, "alpha", 1f, 0f)
                        .setDuration(500);
                // The listener is attached to the fade-out only, so the texts change at the moment
                // fadeView has reached alpha 0, before the fade-in starts.
                fadeAnimator1.addListener(new PageSwitchListener(index));
                AnimatorSet animatorSet1 = new AnimatorSet();

                ObjectAnimator fadeAnimator2 = ObjectAnimator.ofFloat(fadeView, "alpha", 0f, 1f)
                        .setDuration(500);

                // playSequentially starts the fade-in only after the fade-out ends, so a page
                // change takes 500 + 500 = 1000 ms in all.
                animatorSet1.playSequentially(fadeAnimator1, fadeAnimator2);
                animatorSet1.start();
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Because this is an override of finish, the slide transition is applied to every finish
        // call, including the one from the back button.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * Captures the page index chosen in onPageSelected and applies the matching caption texts once
     * the fade-out animation finishes.
     */
    final class PageSwitchListener extends AnimatorListenerAdapter {
        private AboutDesignerActivity activity;

        private int               index;

        PageSwitchListener(int index) {
            this.activity = AboutDesignerActivity.this;
            this.index = index;
        }

        @Override
        public final void onAnimationEnd(Animator animation) {
            this.activity.titleView.setText(this.activity.titles[this.index]);
            this.activity.descriptionView.setText(this.activity.descriptions[this.index]);
            // Java evaluates left to right, so index + 1 is integer addition before the string
            // concatenation; index 4 with five titles gives "5/5".
            this.activity.counterView.setText(this.index + 1 + "/" + this.activity.titles.length);
        }
    }

    @Override
    public String getUmengPageName() {
        return "关于设计师页";
    }
}
