package com.fendanex.acorn.page.collection.home.worksite;

import com.fendanex.acorn.entity.CityEntity;
import com.fendanex.acorn.util.LocationUtil;
import com.fendanex.acorn.util.ToastUtils;

final class WorkSiteDetailMapFragment$3 extends LocationUtil.LocationListenerAdapter
{
  private boolean showLoading;
  private WorkSiteDetailMapFragment fragment;

  WorkSiteDetailMapFragment$3(WorkSiteDetailMapFragment fragment, LocationUtil locationUtil, boolean showLoading)
  {
    // LocationListenerAdapter holds the fragment only weakly.
    super(fragment);
    this.fragment = fragment;
    this.showLoading = showLoading;
  }

  public final void onReceiveCoordinate(double latitude, double longitude)
  {
    this.fragment.currentLat = latitude;
    this.fragment.currentLng = longitude;
    this.fragment.addMarker();
    // The dialog is completed only if this request showed it.
    if (this.showLoading)
    {
      this.fragment.loadingDialog.setCompleteText("定位成功");
      this.fragment.loadingDialog.complete();
    }
  }

  public final void onReceiveLocation(CityEntity city, String provinceAndCity)
  {
    // The stored city provides the region for the direction intent.
    this.fragment.city = city;
  }

  public final void onLocationFailed(String msg)
  {
    if (this.showLoading)
    {
      this.fragment.loadingDialog.setCompleteText("定位失败");
      this.fragment.loadingDialog.complete();
    }
    ToastUtils.getCenterLargeToast(this.fragment.getActivity(), "定位失败,请打开GPS定位或者网络", 0).show();
  }
}
