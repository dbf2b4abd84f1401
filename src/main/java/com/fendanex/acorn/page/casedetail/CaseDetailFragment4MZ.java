/*
 * Keeps the status bar in step with what the user sees: icon darkness follows the last two pager
 * positions, and the slide panel's over or not-over state swaps both icon darkness and
 * MainActivity's tint. The favorited flag caches the last state reported through
 * onFavoriteChanged. Each change calls invalidateOptionsMenu, and onPrepareOptionsMenu then
 * redraws the star icon from that flag. When the fragment is restored after the system killed it
 * (recreateWhenKilledBySystem), onCreateView returns no view and onActivityCreated removes the
 * fragment through FrontController before any setup. In that case mainActivity and
 * statusBarTintColor are never assigned.
 */
package com.fendanex.acorn.page.casedetail;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.diegocarloslima.byakugallery.lib.StatusBarHelper;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.entity.CaseEntity;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.MainActivity;
import com.fendanex.acorn.page.detail.CaseDetailFragment;
import com.fendanex.acorn.page.detail.CaseImagePagerBase;

/**
 * Case detail variant that switches status bar icon darkness through StatusBarHelper.setStatusBarDarkIcon. It
 * also switches MainActivity's status bar tint between transparent and the case background color.
 */
public class CaseDetailFragment4MZ extends CaseDetailFragment {

    /**
     * Case background color, read once in onActivityCreated and applied by slideListener when the
     * panel slides over.
     */
    private int statusBarTintColor;
    /**
     * Starts false and changes only in onFavoriteChanged, not when the menu item is tapped.
     */
    private boolean favorited = false;
    /**
     * Assigned only in onActivityCreated on the normal path, and slideListener dereferences it.
     */
    private MainActivity mainActivity;



    @Override
    protected final CaseImagePagerBase createAdapter(CaseEntity aCase) {
        return new CaseDetailImagePagerAdapter(getActivity(), aCase);
    }

    @Override
    protected final void onPageChanged(int position) {
        super.onPageChanged(position);
        // With a count of 6, position 4 turns dark icons off and position 5 turns them on. Every
        // other position leaves the icons as they were.
        if (position == imageAdapter.getCount() - 2) {
            StatusBarHelper.setStatusBarDarkIcon(getActivity().getWindow(), false);
        } else if (position == imageAdapter.getCount() - 1) {
            StatusBarHelper.setStatusBarDarkIcon(getActivity().getWindow(), true);
        }

    }

    @Override
    protected final void onFavoriteChanged(boolean favorite) {
        super.onFavoriteChanged(favorite);
        // Must be stored before invalidating, because onPrepareOptionsMenu reads this flag to pick
        // the star icon.
        this.favorited = favorite;

        // let's draw Menu if we got changed about favorite.
        getActivity().invalidateOptionsMenu();
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // if it's from stub
        if (recreateWhenKilledBySystem) {
            // Returning here skips the menu, status bar and tint setup below.
            FrontController.getInstance().removeFrontStub(this);
            return;
        }

        // Without this, onCreateOptionsMenu and onPrepareOptionsMenu are not called for this
        // fragment.
        setHasOptionsMenu(true);
        StatusBarHelper.setStatusBarDarkIcon(getActivity().getWindow(), false);

        statusBarTintColor = getResources().getColor(R.color.case_detail_bg);

        // change main activity's status bar color to hidden
        mainActivity = (MainActivity) getActivity();
        // The cast requires the host to be MainActivity, otherwise it throws ClassCastException.
        mainActivity.setStatusBarTintColor(Color.TRANSPARENT);

    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clearing drops any items added by super or the activity, so only the case_detail menu is
        // shown.
        menu.clear();
        inflater.inflate(R.menu.case_detail, menu);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // No view is created on the killed-and-restored path. The fragment is removed in
        // onActivityCreated.
        if(recreateWhenKilledBySystem) {
            return null;
        }

        View view = super.onCreateView(inflater, container, savedInstanceState);

        // hide indicator
        view.findViewById(R.id.indicator_container).setVisibility(View.GONE);
        // The cast assumes function_bar sits inside a FrameLayout.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) view.findViewById(R.id.function_bar).getLayoutParams();
        // Pushes the function bar down to half the screen height. For example, a 1920-pixel screen
        // gives a 960-pixel top margin.
        lp.topMargin = MLApplication.screenHeight / 2;

        ((SlidePanel)view.findViewById(R.id.slide_panel)).setOnSlideOverListener(slideListener);

        return view;
    }

    private SlidePanel.OnSlideOverListener slideListener = new SlidePanel.OnSlideOverListener() {
        @Override
        public void onSlideOver(boolean over) {
            // over = true gives dark icons on the case background tint. over = false gives light
            // icons on a transparent bar.
            StatusBarHelper.setStatusBarDarkIcon(getActivity().getWindow(), over);
            mainActivity.setStatusBarTintColor(over ? statusBarTintColor : Color.TRANSPARENT);
        }
    };


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if(itemId == R.id.action_favorite) {
            // Requests the opposite of the cached state. The icon redrawn right away still shows
            // the old state until onFavoriteChanged updates favorited.
            requestFavoriteCase(!favorited);
            getActivity().invalidateOptionsMenu();
        }
        // Every item, the favorite one included, is still passed on to super.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        MenuItem menuItem = menu.findItem(R.id.action_favorite);
        // The lookup may return null if the inflated menu lacks the favorite item, so the icon is
        // set only when it is found.
        if(menuItem != null) {
            menuItem.setIcon(favorited ? R.drawable.ic_star_white : R.drawable.ic_star_border_white);
        }
    }
}
