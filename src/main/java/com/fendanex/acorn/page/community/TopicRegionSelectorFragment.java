/*
 * Shows a region picker as a panel that slides over a dimmed mask, reusing the list, region data
 * and callback handling of its base selector and supplying its own adapter. A top-level picker
 * animates in once its activity is created and animates out before removing itself. Choosing a
 * region with further levels opens a new instance, flagged as a sub-page, that keeps a link to its
 * parent. Closing a picker also removes that parent when the parent reports a position of 0 or
 * more. The mask, the close button and finish all end in startOutAnim.
 */
package com.fendanex.acorn.page.community;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.entity.RegionEntity;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.city.FrontStubRegionSelectorFragment;
import com.fendanex.acorn.page.city.RegionListAdapter;

public class TopicRegionSelectorFragment extends FrontStubRegionSelectorFragment {
    private View maskView;
    private View closeView;
    private View panelView;
    private View loadingView;
    /**
     * A value of -1 means no alpha was set, so the inflated background keeps its own alpha and the
     * mask is still animated. A value of 0, which next-level pickers get, turns off the mask color
     * animation in both directions.
     */
    private int backgroundAlpha = -1;
    /**
     * Distance in pixels that the panel travels on enter and exit; set in onCreateView.
     */
    private float slideOffset;
    private boolean isSubPage;
    private TextView titleView;
    public TopicRegionSelectorFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = null;
        // The view is inflated only once: views and listeners are bound on the first call, and
        // rootView is reused after that.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_region_selector, null);
            if (backgroundAlpha >= 0)
                rootView.getBackground().setAlpha(backgroundAlpha);
            panelView = rootView.findViewById(R.id.selector_panel);
            maskView = rootView.findViewById(R.id.selector_mask);
            maskView.setOnClickListener(dismissListener);
            closeView = rootView.findViewById(R.id.close_btn);
            closeView.setOnClickListener(dismissListener);
            // With no arguments at all, isSubPage stays false. With arguments but no key, it
            // defaults to true, so the animated top-level behavior needs either an explicit false
            // or a missing bundle.
            if (getArguments() != null) {
                isSubPage = getArguments().getBoolean("isSubPage", true);
            }
            loadingView = rootView.findViewById(R.id.fragment_loading);
            loadingView.setVisibility(View.GONE);
            // Screen width minus 88dp. For example, a screen 1080 px wide at density 3 gives 1080
            // - 264 = 816 px, which is used as the panel's starting translationY.
            slideOffset = MLApplication.screenWidth - TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 88F,
                    MLApplication.getInstance().getResources().getDisplayMetrics());
            listView = (ListView)rootView.findViewById(R.id.city_regions_listview);
            titleView=(TextView)rootView.findViewById(R.id.produce_title_text);
            titleView.setText("城市");
            view = rootView;
        }
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Only a top-level picker plays the enter animation; a sub-page appears without it.
        if(!isSubPage){
            startInAnim();
        }

    }
    @Override
    public void createAdapter() {
        adapter = new RegionListAdapter(activity, regions);
    }

    public boolean onBackPressed() {
        onCloseKeyboard();
        return false;
    }

    protected final void onExitAnimate(View v) {
        startOutAnim();
    }
    public void setAlpha(int alpha) {
        this.backgroundAlpha = alpha;
    }

    @Override
    public String getUmengPageName() {
        return "城市选择页";
    }

    public void startInAnim() {
        AnimatorSet set = new AnimatorSet();
        // The panel slides from slideOffset up to 0 while the mask goes from transparent to
        // translucent black. ArgbEvaluator makes each color channel interpolate separately instead
        // of treating the packed int as one number.
        Animator a1 = ObjectAnimator.ofFloat(panelView, "translationY",slideOffset, 0);
        if (backgroundAlpha != 0) {
            Animator a2 = ObjectAnimator.ofInt(maskView, "backgroundColor", 0, 0x99000000);
            ((ValueAnimator) a2).setEvaluator(new ArgbEvaluator());
            set.playTogether(a1, a2);
        } else {
            set.playTogether(a1);
        }
        // Both animations run together for 300 ms.
        set.setDuration(300);
        set.start();
    }
    public void startOutAnim() {
        // This runs for every picker before its own exit. A parent whose getPosition() is 0 or
        // more is removed first, so closing a next-level picker also takes down the one that
        // opened it.
        if(parentSelector!=null&&parentSelector.getPosition()>=0){
            FrontController.getInstance().removeFrontStubAndCleanView(parentSelector);
        }
       if(!isSubPage){
           AnimatorSet set = new AnimatorSet();
           Animator a1 = ObjectAnimator.ofFloat(panelView, "translationY",0,slideOffset);
           if (backgroundAlpha != 0) {
               Animator a2 = ObjectAnimator.ofInt(maskView, "backgroundColor", 0x99000000,0);
               ((ValueAnimator) a2).setEvaluator(new ArgbEvaluator());
               set.playTogether(a1, a2);
           } else {
               set.playTogether(a1);
           }
           set.setDuration(300);

           // The picker is removed only after the slide-out ends, so the exit animation stays
           // visible. A sub-page, which never played the enter animation, is removed at once in
           // the else branch.
           set.addListener(new AnimatorListenerAdapter() {
               @Override
               public void onAnimationEnd(Animator animation) {
                   FrontController.getInstance().removeFrontStub(TopicRegionSelectorFragment.this);
               }
           });
           set.start();
       }else{
           FrontController.getInstance().removeFrontStub(TopicRegionSelectorFragment.this);
       }

    }

    @Override
    public void checkNextLevelRegion(RegionEntity selectedRegion) {
        Bundle bundles = new Bundle();
        bundles.putBoolean("isSubPage",true);
        // The child gets isSubPage true, so it skips both animations, and alpha 0. It shares this
        // picker's region callback and receives the chosen region so it can list the next level.
        TopicRegionSelectorFragment selectorFragment = (TopicRegionSelectorFragment)FrontController.getInstance().startFragment(TopicRegionSelectorFragment.class, bundles, 0,
                R.anim.alpha_in, FrontController.LaunchMode.Normal);
        selectorFragment.parentSelector = this;
        selectorFragment.setSelectCityCallBack(regionCallback, 0);
        selectorFragment.setRegionData(selectedRegion);
        selectorFragment.setAlpha(0);
    }

    @Override
    public boolean finish(){
        View view=rootView;
        // Always reports the close as handled. The actual removal happens in startOutAnim,
        // possibly after its animation.
        startOutAnim();
        return true;
    }

    /**
     * The mask and the close button both close the keyboard and dismiss the picker.
     */
    private View.OnClickListener dismissListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onCloseKeyboard();
            finish();
        }
    };

}
