/*
 * Fills ExerciseHomeFragment's bound view fields from a root view by id and sets them back to null
 * on unbind. The constructor needs every view to exist with the given type; ButterKnife's
 * findRequiredViewAsType fails otherwise, naming the field in its message. unbind may run only
 * once.
 */
package com.fendanex.acorn.page.exercise;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendanex.acorn.R;
import com.fendanex.acorn.page.citywide.CityWideSearchBar;
import com.fendanex.acorn.widget.ptr.smooth.extra.MaterialSmoothRefreshLayout;

public class ExerciseHomeFragment_ViewBinding implements Unbinder {
  private ExerciseHomeFragment target;

  public ExerciseHomeFragment_ViewBinding(ExerciseHomeFragment target, View source) {
    this.target = target;

    target.searchBar = Utils.findRequiredViewAsType(source, R.id.search_bar, "field 'searchBar'", CityWideSearchBar.class);
    target.recyclerItem = Utils.findRequiredViewAsType(source, R.id.recycler_item, "field 'recyclerItem'", RecyclerView.class);
    target.viewEmpty = Utils.findRequiredViewAsType(source, R.id.view_empty, "field 'viewEmpty'", FrameLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", MaterialSmoothRefreshLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.citySearchPanel = Utils.findRequiredViewAsType(source, R.id.city_search_panel, "field 'citySearchPanel'", FrameLayout.class);
    target.mBtnAllCategory = Utils.findRequiredViewAsType(source, R.id.btn_all_category, "field 'mBtnAllCategory'", TextView.class);
  }

  @Override
  public void unbind() {
    ExerciseHomeFragment target = this.target;
    // A second unbind throws because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields is what makes the fragment's null checks on searchBar work after its
    // view is destroyed.
    target.searchBar = null;
    target.recyclerItem = null;
    target.viewEmpty = null;
    target.refreshLayout = null;
    target.emptyView = null;
    target.progressBar = null;
    target.citySearchPanel = null;
    target.mBtnAllCategory = null;
  }
}
