package com.fendanex.acorn.page.collection.home.worksite;

import android.widget.Toast;

import com.fendanex.acorn.entity.CityEntity;
import com.fendanex.acorn.util.LocationUtil;
import com.fendanex.acorn.util.ToastUtils;
import java.lang.ref.WeakReference;

final class WorkSiteDetailMapFragment$3 extends LocationUtil.LocationListenerAdapter
{
  private boolean showLoading;
  private final WeakReference<WorkSiteDetailMapFragment> fragmentRef;

  WorkSiteDetailMapFragment$3(WorkSiteDetailMapFragment fragment, LocationUtil locationUtil, boolean showLoading)
  {
    // LocationListenerAdapter holds the fragment only weakly.
    super(fragment);
    this.fragmentRef = new WeakReference<WorkSiteDetailMapFragment>(fragment);
    this.showLoading = showLoading;
  }

  private WorkSiteDetailMapFragment liveFragment()
  {
    WorkSiteDetailMapFragment f = this.fragmentRef.get();
    if (f == null || !f.isAdded() || f.getActivity() == null || f.getView() == null) {
      return null;
    }
    return f;
  }

  public final void onReceiveCoordinate(double latitude, double longitude)
  {
    WorkSiteDetailMapFragment fragment = liveFragment();
    if (fragment == null) {
      return;
    }
    fragment.currentLat = latitude;
    fragment.currentLng = longitude;
    fragment.addMarker();
    // The dialog is completed only if this request showed it.
    if (this.showLoading)
    {
      fragment.loadingDialog.setCompleteText("定位成功");
      fragment.loadingDialog.complete();
    }
  }

  public final void onReceiveLocation(CityEntity city, String provinceAndCity)
  {
    // The stored city provides the region for the direction intent.
    WorkSiteDetailMapFragment fragment = this.fragmentRef.get();
    if (fragment == null) {
      return;
    }
    fragment.city = city;
  }

  public final void onLocationFailed(String msg)
  {
    WorkSiteDetailMapFragment fragment = liveFragment();
    if (fragment == null) {
      return;
    }
    if (this.showLoading)
    {
      fragment.loadingDialog.setCompleteText("定位失败");
      fragment.loadingDialog.complete();
    }
    ToastUtils.getCenterLargeToast(fragment.getActivity(), "定位失败,请打开GPS定位或者网络", Toast.LENGTH_SHORT).show();
  }
}
