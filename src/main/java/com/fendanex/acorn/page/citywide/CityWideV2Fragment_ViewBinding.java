/*
 * Binds CityWideV2Fragment's views from a source view into its fields and routes clicks on the
 * category and area buttons to onViewClicked. Every lookup is required, so a missing id or a wrong
 * view type throws at bind time with the quoted field name. unbind clears the same fields and
 * removes both click listeners, and it may run only once per binding.
 */
package com.fendanex.acorn.page.citywide;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendanex.acorn.R;
import com.fendanex.acorn.widget.ptr.smooth.extra.MaterialSmoothRefreshLayout;

public class CityWideV2Fragment_ViewBinding implements Unbinder {
  private CityWideV2Fragment target;

  /**
   * The two button views are kept only so unbind can remove their click listeners.
   */
  private View btnCategoryView;

  private View btnAreaView;

  public CityWideV2Fragment_ViewBinding(final CityWideV2Fragment target, View source) {
    this.target = target;

    View view;
    target.mSearchBar = Utils.findRequiredViewAsType(source, R.id.search_bar, "field 'mSearchBar'", CityWideSearchBar.class);
    target.mTextCategory = Utils.findRequiredViewAsType(source, R.id.text_category, "field 'mTextCategory'", TextView.class);
    target.mImageArrowCategory = Utils.findRequiredViewAsType(source, R.id.image_arrow_category, "field 'mImageArrowCategory'", ImageView.class);
    target.mTextArea = Utils.findRequiredViewAsType(source, R.id.text_area, "field 'mTextArea'", TextView.class);
    target.mImageArrowArea = Utils.findRequiredViewAsType(source, R.id.image_arrow_area, "field 'mImageArrowArea'", ImageView.class);
    target.mRecyclerItem = Utils.findRequiredViewAsType(source, R.id.recycler_item, "field 'mRecyclerItem'", RecyclerView.class);
    target.mViewEmpty = Utils.findRequiredViewAsType(source, R.id.view_empty, "field 'mViewEmpty'", FrameLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", MaterialSmoothRefreshLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.btn_category, "field 'btnCategory' and method 'onViewClicked'");
    target.btnCategory = Utils.castView(view, R.id.btn_category, "field 'btnCategory'", LinearLayout.class);
    btnCategoryView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has run the reset it
    // posts after a click, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_area, "field 'btnArea' and method 'onViewClicked'");
    target.btnArea = Utils.castView(view, R.id.btn_area, "field 'btnArea'", LinearLayout.class);
    btnAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.citySearchPanel = Utils.findRequiredViewAsType(source, R.id.city_search_panel, "field 'citySearchPanel'", FrameLayout.class);
    target.mEmptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'mEmptyView'");
  }

  @Override
  public void unbind() {
    CityWideV2Fragment target = this.target;
    // A second unbind throws, since the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchBar = null;
    target.mTextCategory = null;
    target.mImageArrowCategory = null;
    target.mTextArea = null;
    target.mImageArrowArea = null;
    target.mRecyclerItem = null;
    target.mViewEmpty = null;
    target.mRefreshLayout = null;
    target.mProgressBar = null;
    target.btnCategory = null;
    target.btnArea = null;
    target.citySearchPanel = null;
    target.mEmptyView = null;

    // The listeners capture target, so removing them stops the buttons from holding the fragment
    // after unbind.
    btnCategoryView.setOnClickListener(null);
    btnCategoryView = null;
    btnAreaView.setOnClickListener(null);
    btnAreaView = null;
  }
}
