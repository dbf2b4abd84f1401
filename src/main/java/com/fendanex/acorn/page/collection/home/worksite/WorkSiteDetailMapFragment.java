/*
 * Shows a work site on a Baidu map and offers driving directions to it in an installed navigation
 * app. initData must supply the site before onActivityCreated, which centres the map on it, adds a
 * labelled marker and starts a location request. CurrentLocationListener writes the current
 * position and city back into the fragment's fields and adds a start marker. Tapping a marker
 * calls showNavigationMenu, which reads those fields to decide whether to open the menu or request
 * location again. The back key first closes the menu if it is open.
 */
package com.fendanex.acorn.page.collection.home.worksite;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.fendanex.acorn.R;
import com.fendanex.acorn.entity.CityEntity;
import com.fendanex.acorn.entity.WorkSiteEntity;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.util.BaiduMapUtil;
import com.fendanex.acorn.util.LocationUtil;
import com.fendanex.acorn.util.SystemUtils;
import com.fendanex.acorn.util.ToastUtils;
import com.fendanex.acorn.widget.FloatingMenu;
import com.fendanex.acorn.widget.LoadingDialogFragment;
import java.lang.ref.WeakReference;

public class WorkSiteDetailMapFragment extends FrontController.FrontStub {
    private TextureMapView mapView;
    private View backButton;
    protected FloatingMenu menu;
    private View rootView;

    /**
     * These are the site's raw coordinates from initData. They are converted with BaiduMapUtil for
     * the map and the id 100 intent, but go unconverted into the id 101 URI.
     */
    private double targetLat;
    private double targetLng;
    private WorkSiteEntity workSite;

    /**
     * Filled by onReceiveLocation. It stays null until then, and the id 100 intent omits its
     * region in that case.
     */
    CityEntity city;
    /**
     * These stay 0 until a coordinate callback arrives, and showNavigationMenu treats 0 in either
     * as not located yet.
     */
    double currentLat;
    double currentLng;
    BaiduMap baiduMap;
    private View markerView;
    private TextView markerTextView;
    /**
     * Created in onActivityCreated after the first requestLocation(false) call, so only requests
     * with showLoading true use it.
     */
    LoadingDialogFragment loadingDialog;

    /**
     * Ids 100 and 101 match the buttons added in onActivityCreated, and the menu is hidden before
     * either intent is built. An exception from parsing or starting an intent, such as no activity
     * matching, is printed and swallowed, so a failed launch only closes the menu.
     */
    private View.OnClickListener menuClickListener = new View.OnClickListener() {
        @SuppressWarnings("deprecation")
        @Override
        public void onClick(View v) {
            int id = v.getId();
            try {
                menu.hideMenu();
                if (id == 100) {
                    // Both points are converted with BaiduMapUtil before the direction intent is
                    // built. The region comes from city from the location callback and is left
                    // out while city is still null.
                    LatLng from_lat_lng = BaiduMapUtil.convertCoordinate(new LatLng(currentLat, currentLng));
                    LatLng too_lat_lng = BaiduMapUtil.convertCoordinate(new LatLng(targetLat, targetLng));
                    Intent baiduIntent = Intent.getIntent(
                            "intent://map/direction?origin=latlng:" + from_lat_lng.latitude + "," + from_lat_lng.longitude +
                                "|name:起点&destination=latlng:" + too_lat_lng.latitude + "," + too_lat_lng.longitude +
                                "|name:终点&mode=driving" + (city != null ? "&region=" + city.getName() : "") +
                                "&src=com.fendanex.acorn#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");

                    startActivity(baiduIntent);
                } else if (id == 101) {
                    // Unlike id 100, this passes the current and target coordinates as they are.
                    // setPackage restricts resolution to that one app.
                    Intent amapUriIntent = new Intent();
                    amapUriIntent.setAction(Intent.ACTION_VIEW);
                    amapUriIntent.addCategory(Intent.CATEGORY_DEFAULT);
                    amapUriIntent.setData(Uri.parse("androidamap://route?sourceApplication=" + "com.fendanex.acorn" +
                                                                    "&slat=" + currentLat +
                                                                    "&slon=" + currentLng +
                                                                    "&sname=起点" +
                                                                    "&dlat=" + targetLat +
                                                                    "&dlon=" + targetLng +
                                                                    "&dname=终点" + "&dev=0&m=0&t=1"));
                    amapUriIntent.setPackage("com.autonavi.minimap");
                    startActivity(amapUriIntent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.title_bar_go_back_btn) {
                WorkSiteDetailMapFragment.this.back();
            }
        }
    };

    /**
     * Returns null on a system recreate, which is why the lifecycle forwards below null-check
     * mapView. It keeps the BaiduMap that later receives the camera move and the overlays.
     */
    @SuppressWarnings("deprecation")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (recreateWhenKilledBySystem) return null;

        rootView = inflater.inflate(R.layout.work_site_detail_map_layout, null);
        mapView = (TextureMapView) rootView.findViewById(R.id.bmapView);
        mapView.showZoomControls(false);
        baiduMap = mapView.getMap();
        backButton = rootView.findViewById(R.id.title_bar_go_back_btn);
        backButton.setOnClickListener(backClickListener);

        return rootView;
    }

    /**
     * Copies the target coordinates and keeps the entity for the marker label. The site must be
     * non-null.
     */
    public void initData(WorkSiteEntity workSite) {
        targetLat = workSite.getLat();
        targetLng = workSite.getLng();
        this.workSite = workSite;
    }


    /**
     * onResume, onPause and onDestroyView forward to the TextureMapView, which the Baidu map SDK
     * expects from its host.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mapView != null) mapView.onResume();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * On a normal start it requests location silently, then animates the camera to the converted
     * target at zoom 13. It adds the site marker at z-index 5, which is above the start marker's
     * 1, then wires the marker click and builds the two-button menu. Last, it focuses the root
     * view so the key listener receives back presses.
     */
    @SuppressWarnings("deprecation")
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (recreateWhenKilledBySystem) return;

        requestLocation(false);

        loadingDialog = new LoadingDialogFragment(mParentAct, "定位中...", "定位成功");

        mParentAct.getLayoutInflater().inflate(R.layout.project_map_detail_icon, null);
        markerView = mParentAct.getLayoutInflater().inflate(R.layout.map_common_marker, null);
        markerTextView = (TextView) markerView.findViewById(R.id.marker_text);
        markerTextView.setText(workSite.getEstateName());
        MapStatus.Builder builder = new MapStatus.Builder();
        LatLng l = BaiduMapUtil.convertCoordinate(new LatLng(targetLat, targetLng));
        builder.target(l);
        builder.zoom(13.f);
        MapStatusUpdate u = MapStatusUpdateFactory.newMapStatus(builder.build());
        baiduMap.animateMapStatus(u);
        // fromView renders markerView as it is at this point, which is why the label text is set
        // before it.
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromView(markerView);
        MarkerOptions option = new MarkerOptions().position(l).icon(bitmap);
        baiduMap.addOverlay(option).setZIndex(5);

        // The listener does not look at which marker was tapped, so the start marker also opens
        // the menu.
        baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                showNavigationMenu();
                return false;
            }
        });

        menu = new FloatingMenu(mParentAct, menuClickListener);
        menu.addMenuButton(100, "百度地图导航", getResources().getColor(R.color.white));
        menu.addMenuButton(101, "高德地图导航", getResources().getColor(R.color.white));

        // 把Frgment里的View也设定为焦点，设置焦点的目的是为了捕捉KEYCODE_BACK事件
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(keyListener);
    }

    /**
     * Returns true only when it actually hid the menu. The key listener therefore consumes back
     * only in that case and lets it through otherwise.
     */
    boolean hideMenuIfShown() {
        if (menu.isMenuShown) {
            menu.hideMenu();
            return true;
        }

        return false;
    }

    private View.OnKeyListener keyListener = new View.OnKeyListener() {

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Only the key-up is considered, so the down event of the same press returns false.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                return hideMenuIfShown();
            }

            return false;
        }
    };

    /**
     * The checks run in order: with neither app installed, it shows a toast; when not located, it
     * starts a new location request with the loading dialog; otherwise it hides the button of any
     * missing app and shows the menu. For example, with only com.autonavi.minimap installed and a
     * fix received, button 100 is hidden and 101 is shown.
     */
    void showNavigationMenu() {
        // A 0 in either coordinate matches the field defaults and counts as no fix yet.
        boolean hasLocated = !(currentLat == 0 || currentLng == 0);
        boolean baiduMapAvailable = SystemUtils.isPackageAvailable(mParentAct, "com.baidu.BaiduMap");
        boolean gaodeMapAvailable = SystemUtils.isPackageAvailable(mParentAct, "com.autonavi.minimap");

        if (!(baiduMapAvailable || gaodeMapAvailable)) {
            ToastUtils.getCenterLargeToast(mParentAct, "请先安装百度地图或者高德地图", Toast.LENGTH_SHORT).show();
        } else if (!hasLocated) {
            requestLocation(true);
            ToastUtils.getCenterLargeToast(mParentAct, "正在定位", Toast.LENGTH_SHORT).show();
        } else {
            if (!baiduMapAvailable) {
                menu.setMenuButtonVisibility(100, View.GONE);
            }

            if (!gaodeMapAvailable) {
                menu.setMenuButtonVisibility(101, View.GONE);
            }

            menu.show();
        }
    }

    @SuppressWarnings("deprecation")
    public void requestLocation(final boolean showLoading) {
        if (showLoading) {
            loadingDialog.show(getChildFragmentManager(), LoadingDialogFragment.class.getName());
        }
        LocationUtil.getInstance().location(new CurrentLocationListener(this, LocationUtil.getInstance(), showLoading),
                LocationUtil.LocationListenerType.TYPE_SEARCH_COORDINATE, "gcj02");
    }

    /**
     * Places the start-point marker at the converted current position. Its z-index of 1 keeps it
     * below the site marker.
     */
    void addMarker() {
        LatLng l = BaiduMapUtil.convertCoordinate(new LatLng(currentLat, currentLng));
        BitmapDescriptor descriptor = BitmapDescriptorFactory.fromResource(R.drawable.icon_map_starting_point);
        MarkerOptions option = new MarkerOptions().position(l).icon(descriptor);
        Overlay market = baiduMap.addOverlay(option);
        market.setZIndex(1);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mapView != null) mapView.onPause();
    }

    /**
     * Plays the exit animation on rootView and reports true, the same as the detail fragment.
     */
    @Override
    public boolean finish() {
        animOut(rootView);
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mapView != null) mapView.onDestroy();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Identifies this screen by name to the fragment base class.
     */
    @Override
    public String getUmengPageName() {
        return "工地详情地图";
    }

    /**
     * Delivers the location results to the fragment through a WeakReference. Each callback ends
     * early when the fragment is gone.
     */
    static final class CurrentLocationListener extends LocationUtil.LocationListenerAdapter
    {
      private boolean showLoading;
      private final WeakReference<WorkSiteDetailMapFragment> fragmentRef;

      CurrentLocationListener(WorkSiteDetailMapFragment fragment, LocationUtil locationUtil, boolean showLoading)
      {
        // LocationListenerAdapter holds the fragment only weakly.
        super(fragment);
        this.fragmentRef = new WeakReference<WorkSiteDetailMapFragment>(fragment);
        this.showLoading = showLoading;
      }

      /**
       * Returns null when the fragment has been collected, is detached, or has no activity or
       * view. Callbacks use this before touching the map, the dialog or a toast.
       */
      private WorkSiteDetailMapFragment liveFragment()
      {
        WorkSiteDetailMapFragment f = this.fragmentRef.get();
        if (f == null || !f.isAdded() || f.getActivity() == null || f.getView() == null) {
          return null;
        }
        return f;
      }

      /**
       * Stores the fix, which enables showNavigationMenu, and draws the start marker. It completes
       * the loading dialog only if this request showed it.
       */
      public final void onReceiveCoordinate(double latitude, double longitude)
      {
        WorkSiteDetailMapFragment fragment = liveFragment();
        if (fragment == null) {
          return;
        }
        fragment.currentLat = latitude;
        fragment.currentLng = longitude;
        fragment.addMarker();
        if (this.showLoading)
        {
          fragment.loadingDialog.setCompleteText("定位成功");
          fragment.loadingDialog.complete();
        }
      }

      /**
       * Only the weak reference is checked here, not liveFragment, because storing city touches no
       * views.
       */
      public final void onReceiveLocation(CityEntity city, String provinceAndCity)
      {
        WorkSiteDetailMapFragment fragment = this.fragmentRef.get();
        if (fragment == null) {
          return;
        }
        fragment.city = city;
      }

      /**
       * Closes the dialog with failure text when this request showed it, then shows the failure
       * toast in either case.
       */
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
}
