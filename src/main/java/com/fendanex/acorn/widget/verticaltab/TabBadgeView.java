/*
 * Attaches a badge overlay to a TabView, reusing one already among the tab's children or adding a
 * new one that fills the tab. It records the tab as its target, so that when the inherited badge
 * logic moves it off its window it can be re-added to the activity root or back onto the tab.
 */
package com.fendanex.acorn.widget.verticaltab;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.fendanex.acorn.widget.verticaltab.badgeview.QBadgeView;

public class TabBadgeView extends QBadgeView {

    /**
     * Private, so badges can only be made through bindTab, which always attaches them to a tab.
     */
    private TabBadgeView(Context context) {
        super(context);
    }

    public static TabBadgeView bindTab(TabView targetView) {
        TabBadgeView tabBadgeView = null;
        // Scanning the tab's children first means repeated calls return the same badge instead of
        // stacking new ones.
        for(int i = 0; i < targetView.getChildCount(); i++){
            View view = targetView.getChildAt(i);
            if(view != null && view instanceof TabBadgeView){
                tabBadgeView = (TabBadgeView) view;
                break;
            }
        }
        if(tabBadgeView == null){
            tabBadgeView = new TabBadgeView(targetView.getContext());
            FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            targetView.addView(tabBadgeView, p);
        }
        // The target is set on reuse too, so a badge found inside a tab always points back at that
        // tab.
        tabBadgeView.mTargetView = targetView;
        return tabBadgeView;
    }

    @Override
    protected void screenFromWindow(boolean exact) {
        // remove from prev parent if necessary
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        // re-bound to the activity's root
        if (exact) {
            // A view can have only one parent, which is why it was removed above; exact mode then
            // lays the badge over the whole activity root.
            mActivityRoot.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                    .MATCH_PARENT));
        } else {
            // re-attach to the tab view, or rebind to any other target
            if (mTargetView instanceof TabView) {
                ((TabView) mTargetView).addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams
                        .MATCH_PARENT));
            } else {
                // Targets that are not TabViews go through the inherited bindTarget instead.
                bindTarget(mTargetView);
            }
        }
    }
}
