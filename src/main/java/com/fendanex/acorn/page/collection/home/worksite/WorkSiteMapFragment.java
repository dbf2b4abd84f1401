/*
 * Shows work-site groups as markers on a Baidu map for one city and lists the sites of a tapped
 * group below the map. initData supplies the start position, the city and any groups already
 * loaded, and it must run before onActivityCreated. onActivityCreated either draws those groups or
 * requests fresh ones, and handleResult draws the fetched groups. Tapping a marker once highlights
 * it and refills the workSites list behind the adapter; tapping it again offers navigation through
 * an installed Baidu or Gaode map app, and tapping the map clears the selection. Picking a city
 * through the location button runs CitySelectListener, which rewrites cityEntity and the
 * coordinates and then reloads.
 */
package com.fendanex.acorn.page.collection.home.worksite;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMap.OnMarkerClickListener;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.chonwhite.httpoperation.HttpResponse;
import com.fendanex.acorn.R;
import com.fendanex.acorn.action.WorkSiteListAction;
import com.fendanex.acorn.data.WorkSiteLoadCallback;
import com.fendanex.acorn.entity.CityEntity;
import com.fendanex.acorn.entity.WorkSiteEntity;
import com.fendanex.acorn.entity.WorkSiteGroupEntity;
import com.fendanex.acorn.event.UserEventKeyType;
import com.fendanex.acorn.event.UserEventTracker;
import com.fendanex.acorn.event.UserEventType;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.FrontController.LaunchMode;
import com.fendanex.acorn.page.user.info.userperferences.UserRegionSelectorFragment;
import com.fendanex.acorn.page.city.FrontStubRegionSelectorFragment;
import com.fendanex.acorn.util.BaiduMapUtil;
import com.fendanex.acorn.util.SystemUtils;
import com.fendanex.acorn.util.ToastUtils;
import com.fendanex.acorn.widget.FloatingMenu;
import com.fendanex.acorn.MLApplication;
import com.fendanex.gardatra.facade.thrift.TCoordinateType;

import java.util.ArrayList;
import java.util.List;

public class WorkSiteMapFragment extends FrontController.FrontStub {
    /**
     * Set by initData and later changed in place by CitySelectListener; onActivityCreated
     * dereferences it at once, so it must not be null by then.
     */
    CityEntity cityEntity;
    private View rootView;
    protected FloatingMenu sideMenu;
    private MapView mapView;
    private BaiduMap baiduMap;
    /**
     * Each group marker stores its position in this list under "markIndex", and the marker click
     * handler looks groups up by that index, so this list and the markers on the map must stay in
     * step.
     */
    private List<WorkSiteGroupEntity> groupEntities;
    /**
     * Unselected marker icon, built once in onActivityCreated, shared by every group marker and
     * put back on a marker whenever it is deselected.
     */
    private BitmapDescriptor markerIcon;
    private ViewGroup mapContainer;
    private View listContainer;
    private Marker selectedMarker;
    private ListView listView;
    private WorkSiteLoadCallback requestCallback;
    /**
     * Backing list handed to the adapter; it is only cleared and refilled in place, never
     * reassigned, so notifyDataSetChanged is enough for the list to show new contents.
     */
    private List<WorkSiteEntity> workSites;
    WorkSiteAdapter adapter;
    private View markerIconView;
    private View selectedMarkerView;
    private TextView selectedMarkerText;
    /**
     * Start point; later replaced by a geocoded city centre or a chosen city's positions. It goes
     * unconverted into the request and the Gaode intent, and through
     * BaiduMapUtil.convertCoordinate before drawing or building the Baidu intent.
     */
    double latitude;
    double longitude;
    /**
     * Navigation target copied from the group whose marker was selected; the menu that reads it is
     * only shown after such a selection.
     */
    private double destLatitude;
    private double destLongitude;
    private View locateButton;
    TextView addressText;
    private View backButton;
    GeoCoder geoCoder;

    /**
     * Must run before onActivityCreated; a null groupEntities forces a fresh request there.
     */
    public void initData(double latitude, double longitude, CityEntity cityEntity,
                         List<WorkSiteGroupEntity> groupEntities) {
        this.cityEntity = cityEntity;
        this.latitude = latitude;
        this.longitude = longitude;
        this.groupEntities = groupEntities;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // When the inherited recreateWhenKilledBySystem flag is set, no view is built and
        // onActivityCreated also returns early, which leaves mapView and geoCoder null; the null
        // checks in the lifecycle methods below rely on this.
        if (recreateWhenKilledBySystem) {
            return null;
        }
        rootView = layoutInflater.inflate(R.layout.fragment_work_site_map, null);

        mapContainer = (ViewGroup) rootView.findViewById(R.id.map_container);
        // 初始化地图
        mapView = (MapView) rootView.findViewById(R.id.map_view);
        mapView.showZoomControls(false);
        baiduMap = mapView.getMap();
        backButton = rootView.findViewById(R.id.header_back_btn);
        backButton.setOnClickListener(backClickListener);
        locateButton = rootView.findViewById(R.id.header_location_btn);
        locateButton.setOnClickListener(locateClickListener);
        listContainer = rootView.findViewById(R.id.list_container);
        addressText = (TextView) rootView.findViewById(R.id.text_address);
        // 初始化列表控件
        listView = (ListView) rootView.findViewById(R.id.list_view);

        // The listener is attached here, before onActivityCreated can call geocode; the coder is
        // released in onDestroyView.
        geoCoder = GeoCoder.newInstance();

        geoCoder.setOnGetGeoCodeResultListener(geoCoderListener);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forwarding the fragment lifecycle to MapView keeps the map rendering in step with the
        // screen.
        if (mapView != null) {
            mapView.onResume();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (recreateWhenKilledBySystem) {
            return;
        }
        // 在地图上标注默认位置
        if (cityEntity.getPositions() != null) {
            // With positions the start point is marked at once; without them the city name is
            // geocoded and geoCoderListener later centres the map and starts the request.
            showCenterMarker();
        } else {
            // 在地图上显示默认地址
            geoCoder.geocode(new GeoCodeOption().city(cityEntity.getName())
                    .address(cityEntity.getName()));
        }
        // 地址聚合点marker
        markerIconView = mParentAct.getLayoutInflater().inflate(R.layout.map_inactive_marker, null);
        selectedMarkerView = mParentAct.getLayoutInflater().inflate(R.layout.map_active_marker, null);
        selectedMarkerText = (TextView) selectedMarkerView.findViewById(R.id.textView);
        // Built before addGroupMarkers runs at the end of this method and before any handleResult,
        // since every group marker uses this icon.
        markerIcon = BitmapDescriptorFactory.fromView(markerIconView);
        // Shown as "City-Address". The "-" is what CitySelectListener.setLastChoice checks for,
        // so keep this separator in step with it.
        if (cityEntity.getAddress() != null) {
            addressText.setText(cityEntity.getName() + "-" + cityEntity.getAddress());
        } else {
            // A label without "-" makes setLastChoice report this city as the last choice.
            addressText.setText(cityEntity.getName());
        }
        // Created before the requestWorkSites call further down, which hands this callback to the
        // action.
        requestCallback = new WorkSiteLoadCallback();
        // 初始化列表数据和适配器
        workSites = new ArrayList<WorkSiteEntity>();
        adapter = new WorkSiteAdapter(mParentAct, workSites);
        adapter.setNeedTopItemDivider(false);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                WorkSiteEntity wstEntity = (WorkSiteEntity) view.getTag(R.id.tag_entity);
                // Ignores taps while a detail page is already on top, so quick repeated taps open
                // only one page.
                if (FrontController.getInstance().getTopFrontStub() instanceof WorkSiteDetailFragment) {
                    return;
                }
                WorkSiteDetailFragment fragment = (WorkSiteDetailFragment) FrontController.getInstance().startFragment(WorkSiteDetailFragment.class,
                        null, R.anim.slide_in_right, R.anim.slide_out_left, LaunchMode.Normal);
                fragment.initData(wstEntity);

            }
        });
        // 地图上标记点的点击事件
        baiduMap.setOnMarkerClickListener(new OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(final Marker marker) {
                // Only group markers carry extra info; the start-point marker from
                // showCenterMarker has none, so taps on it fall through and return false.
                if (marker.getExtraInfo() != null) {
                    listContainer.setVisibility(View.INVISIBLE);
                    int markerTag = marker.getExtraInfo().getInt("markIndex");
                    WorkSiteGroupEntity groupEntity = groupEntities.get(markerTag);
                    // First tap on a marker selects it and shows its sites; a tap on the already
                    // selected marker opens the navigation menu and also refreshes the list.
                    boolean isSelected = marker.getExtraInfo().getBoolean("markState");
                    if (!isSelected) {
                        // 未选中的Mark，选中并显示文字
                        String text = groupEntity.getName() + "(" + groupEntity.getCount() + ")";
                        SpannableStringBuilder spStr = new SpannableStringBuilder(text);
                        ForegroundColorSpan fbs = new ForegroundColorSpan(
                                getResources().getColor(R.color.theme));
                        spStr.setSpan(
                                fbs,
                                text.indexOf("("),
                                text.indexOf(")") + 1,
                                Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                        selectedMarkerText.setText(spStr);
                        // The shared selectedMarkerView is rendered to a new bitmap on each
                        // selection, so its text must be set just before this call.
                        marker.setIcon(BitmapDescriptorFactory.fromView(selectedMarkerView));// 加载自定义Item的View,并添加到Mark上
                        marker.getExtraInfo().putBoolean("markState", true);
                        // Raised above the unselected markers, which use z-index 1, so the label
                        // is not hidden by neighbours.
                        marker.setZIndex(5);
                        // 记录导航目的地
                        destLatitude = groupEntity.getLa();// 获取目标地点的经纬度，注意地图导航应用的经纬度是GCJ02类型的
                        destLongitude = groupEntity.getLo();
                    } else {
                        // Each navigation button is only useful if its app's package is installed.
                        boolean isBaidu = SystemUtils.isPackageAvailable(mParentAct, "com.baidu.BaiduMap");
                        boolean isGaode = SystemUtils.isPackageAvailable(mParentAct, "com.autonavi.minimap");
                        if (!isBaidu && !isGaode) {
                            ToastUtils.getCenterLargeToast(mParentAct, "请先安装百度地图或者高德地图", Toast.LENGTH_SHORT).show();
                            // With neither app installed the handler returns early, skipping the
                            // deselect and list refresh below, but still records this marker as
                            // selected.
                            selectedMarker = marker;
                            return false;
                        }
                        if (!isBaidu) {
                            // Ids 100 and 101 are the Baidu and Gaode buttons added in
                            // onActivityCreated and tested in menuClickListener.
                            sideMenu.setMenuButtonVisibility(100, View.GONE);
                        }
                        if (!isGaode) {
                            sideMenu.setMenuButtonVisibility(101, View.GONE);
                        }
                        sideMenu.show();
                    }
                    // 取消已经选择的marker的选中状态
                    if (selectedMarker != null && selectedMarker != marker) {
                        BitmapDescriptor markerIcon = WorkSiteMapFragment.this.markerIcon;
                        selectedMarker.getExtraInfo().putBoolean("markState", false);
                        selectedMarker.setZIndex(1);
                        selectedMarker.setIcon(markerIcon);
                    }
                    workSites.clear();
                    // The adapter list takes the tapped group's sites, replacing those of any
                    // previous group.
                    workSites.addAll(groupEntity.getWorkSiteEntityList());
                    LayoutParams listLP = (LayoutParams) listView.getLayoutParams();
                    LayoutParams mapLP = (LayoutParams) mapView.getLayoutParams();
                    int mapHeight = mapContainer.getMeasuredHeight();
                    int listViewHeight = listView.getMeasuredHeight();
                    int adapterCount = listLP.height;
                    // With more than two sites the map and list share space by weight, for example
                    // about 450 and 550 pixels of a 1000-pixel container; otherwise the list takes
                    // its content height and the map the rest.
                    if (groupEntity.getWorkSiteEntityList().size() > 2) {
                        mapLP.weight = 0.45f;
                        mapLP.height = 0;
                        listLP.weight = 0.55f;
                        listLP.height = 0;
                    } else {
                        mapLP.weight = 1f;
                        mapLP.height = LayoutParams.WRAP_CONTENT;
                        listLP.height = LayoutParams.WRAP_CONTENT;
                        listLP.weight = 0.0f;
                    }
                    adapter.notifyDataSetChanged();
                    listView.requestLayout();
                    // Remembered so the next tap on another marker can deselect it, and so map
                    // taps can reset its icon.
                    selectedMarker = marker;
                }

                return false;
            }
        });

        // Both map callbacks perform the same reset: show list_container, empty the site list,
        // give the map full weight and put back the plain icon on the selected marker.
        baiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                listContainer.setVisibility(View.VISIBLE);
                LayoutParams listLP = (LayoutParams) listView.getLayoutParams();
                LayoutParams mapLP = (LayoutParams) mapView.getLayoutParams();
                workSites.clear();
                mapLP.weight = 1f;
                mapLP.height = LayoutParams.WRAP_CONTENT;
                listLP.height = LayoutParams.WRAP_CONTENT;
                listLP.weight = 0.0f;
                adapter.notifyDataSetChanged();
                // The reference is kept with its state set to false, so tapping it again selects
                // it afresh.
                if (selectedMarker != null) {
                    selectedMarker.setIcon(markerIcon);
                    selectedMarker.getExtraInfo().putBoolean("markState", false);
                }
                mapView.requestLayout();
                return false;
            }

            @Override
            public void onMapClick(LatLng latLng) {
                listContainer.setVisibility(View.VISIBLE);
                LayoutParams listLP = (LayoutParams) listView.getLayoutParams();
                LayoutParams mapLP = (LayoutParams) mapView.getLayoutParams();
                workSites.clear();
                mapLP.weight = 1f;
                mapLP.height = LayoutParams.WRAP_CONTENT;
                listLP.height = LayoutParams.WRAP_CONTENT;
                listLP.weight = 0.0f;
                adapter.notifyDataSetChanged();
                if (selectedMarker != null) {
                    selectedMarker.setIcon(markerIcon);
                    selectedMarker.getExtraInfo().putBoolean("markState", false);
                }
                mapView.requestLayout();
            }
        });
        // 已有当前城市的聚合数据时直接标注，否则重新请求
        if (groupEntities == null
                || groupEntities.size() > 0
                && groupEntities.get(0).getWorkSiteEntityList().size() > 0
                && groupEntities.get(0).getWorkSiteEntityList().get(0).getCityId() != cityEntity
                .getId()) {
            // The test means: null, or a non-empty list whose first group's first site has another
            // city id. So groups loaded for city 5 but opened for city 7 are requested again,
            // while an empty list or one for this city is drawn directly.
            requestWorkSites();
        } else {
            addGroupMarkers();
        }
        // Built after the marker listener is set but before any tap can reach it; the button ids
        // here must match those checked in menuClickListener.
        sideMenu = new FloatingMenu(mParentAct, menuClickListener);
        sideMenu.addMenuButton(100, "百度地图导航", getResources().getColor(R.color.map_button_nornal));
        sideMenu.addMenuButton(101, "高德地图导航", getResources().getColor(R.color.map_button_nornal));
        // The view must hold focus for keyListener to receive the back key.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(keyListener);
    }

    /**
     * 查询请求
     */
    final void requestWorkSites() {
        // Sends the raw start point tagged as GCJ02 together with the current city id.
        doRequest(new WorkSiteListAction(TCoordinateType.GCJ02, cityEntity.getId(), latitude,
                longitude, requestCallback));
    }

    /**
     * 在中心点显示用户位置marker
     */
    final void showCenterMarker() {
        // Clearing removes every overlay, group markers included, so after this the groups must be
        // drawn again; callers request them afterwards.
        baiduMap.clear();
        MapStatus.Builder builder = new MapStatus.Builder();
        LatLng targetLatLng = BaiduMapUtil.convertCoordinate(new LatLng(latitude,
                longitude));
        builder.target(targetLatLng);
        // Same zoom as the geocoder path, so both ways of centring look alike.
        builder.zoom(13.0f);
        MapStatusUpdate mapUpdate = MapStatusUpdateFactory.newMapStatus(builder.build());
        // 设置地图中心点以及缩放比例
        baiduMap.animateMapStatus(mapUpdate);
        new LatLng(latitude, longitude);
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.map_address);
        MarkerOptions option = new MarkerOptions().position(targetLatLng).icon(bitmap);
        Overlay mOverlay = baiduMap.addOverlay(option);
        // Added without extra info, which marks it for the marker click handler as not a group.
        mOverlay.setZIndex(1);
    }

    @Override
    protected final void handleResult(final long requestID, Bundle bundle, HttpResponse response) {
        super.handleResult(requestID, bundle, response);
        // Only request id 2634 with a non-null list is handled; the list replaces groupEntities so
        // marker indexes refer to the new groups.
        if (2634L == requestID && response.list != null) {
            groupEntities = (List<WorkSiteGroupEntity>) response.list;
            addGroupMarkers();
        }
    }

    private void addGroupMarkers() {
        // 把查询到的数据在地图上添加地址聚合点
        for (int i = 0; i < groupEntities.size(); i++) {
            WorkSiteGroupEntity groupEntity = groupEntities.get(i);
            LatLng ll = BaiduMapUtil.convertCoordinate(new LatLng(groupEntity.getLa(),
                    groupEntity.getLo()));
            MarkerOptions option = new MarkerOptions()
                    .position(ll)
                    .icon(markerIcon);
            Bundle bundle = new Bundle();
            bundle.putInt("markIndex", i);
            bundle.putBoolean("markState", false);
            Overlay marker = baiduMap.addOverlay(option);
            marker.setExtraInfo(bundle);
            marker.setZIndex(1);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mapView != null) {
            mapView.onPause();
        }
    }

    @Override
    public boolean finish() {
        // Returns true after handing the root view to animOut.
        animOut(rootView);
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 最后退出地图页面释放MapView
        if (mapView != null) {
            // Releases the map and the geocoder when the view goes, matching their creation in
            // onCreateView.
            mapView.onDestroy();
        }
        if (geoCoder != null) {
            geoCoder.destroy();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public String getUmengPageName() {
        // Also passed as the "from" value of the city-selection tracking event in
        // CitySelectListener.
        return "工地地图";
    }

    /**
     * 菜单按钮点击事件
     */
    private OnClickListener menuClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            try {
                sideMenu.hideMenu();
                // 百度地图导航按钮
                if (id == 100) {
                    // The Baidu intent uses converted coordinates, fixed labels, driving mode and
                    // the city name as region; Intent.getIntent can throw a URISyntaxException and
                    // startActivity an ActivityNotFoundException, and the catch below takes both.
                    LatLng from = new LatLng(latitude, longitude);
                    from = BaiduMapUtil.convertCoordinate(from);
                    LatLng to = new LatLng(destLatitude, destLongitude);
                    to = BaiduMapUtil.convertCoordinate(to);
                    Intent intent = Intent
                            .getIntent("intent://map/direction?" +
                                    "origin=latlng:" + from.latitude + "," + from.longitude + "|name:" + "起点" +
                                    "&destination=latlng:" +
                                    to.latitude + "," + to.longitude + "|name:" + "终点" +
                                    "&mode=driving&region=" + cityEntity.getName()
                                    + "&src=com.fendanex.acorn#Intent;" +
                                    "scheme=bdapp;package=com.baidu.BaiduMap;end");
                    startActivity(intent);
                } else if (id == 101) {
                    // 路径规划，用户所在位置为起点，选中的工地为终点
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    intent.addCategory("android.intent.category.DEFAULT");
                    intent.setData(Uri.parse("androidamap://route?sourceApplication=com.fendanex.acorn" +
                            "&slat=" + latitude +
                            "&slon=" + longitude +
                            "&sname=" + "起点" +
                            "&dlat=" + destLatitude +
                            "&dlon=" + destLongitude +
                            "&dname=" + "终点" +
                            "&dev=0&m=0&t=1"));
                    intent.setPackage("com.autonavi.minimap");
                    startActivity(intent);
                }
            } catch (Exception e) {
                // Failures are only logged; the menu has already been hidden and nothing else is
                // shown.
                e.printStackTrace();
            }
        }
    };
    private OnClickListener locateClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.header_location_btn) {
                // Stops a second selector page from being stacked on repeated taps.
                if (FrontController.getInstance().getTopFrontStub() instanceof UserRegionSelectorFragment) {
                    return;
                }
                UserRegionSelectorFragment fragment = (UserRegionSelectorFragment) FrontController
                        .getInstance().startFragment(UserRegionSelectorFragment.class,
                                null, LaunchMode.Normal);
                fragment.setIsNeedNationwide(false);
                fragment.setIsForceChoice(false);
                fragment.setNeedGPSHeader(true);
                // 选择城市回调
                fragment.setSelectCityCallBack(new CitySelectListener(WorkSiteMapFragment.this), R.string.go_back);
            }
        }
    };

    /**
     * 城市名地理编码结果
     */
    private OnGetGeoCoderResultListener geoCoderListener = new OnGetGeoCoderResultListener() {
        @Override
        public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
            // On failure only a toast is shown; the map, coordinates and markers stay as they were
            // and nothing is requested.
            if (geoCodeResult == null || geoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
                // 详情请查看ERRORNO类
                Toast.makeText(mParentAct, "抱歉，未能找到结果", Toast.LENGTH_LONG).show();
            } else {
                // Drops old markers before the new centre is set and the groups for it are
                // requested.
                baiduMap.clear();
                baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(
                        geoCodeResult.getLocation(), 13.0f));
                // The geocoded centre becomes the start point sent by requestWorkSites.
                latitude = geoCodeResult.getLocation().latitude;
                longitude = geoCodeResult.getLocation().longitude;
                // Distance display is off, as in the city-only branch of CitySelectListener.
                adapter.setNeedDistance(false);
                requestWorkSites();
            }
        }

        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {

        }
    };
    /**
     * 返回按钮点击事件
     */
    private OnClickListener backClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.header_back_btn) {
                back();
            }
        }
    };
    /**
     * Fragment按键事件
     */
    private OnKeyListener keyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(
                View v,
                int keyCode,
                KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                // A back key release while the menu is showing only closes it; returning false
                // otherwise lets normal back handling proceed.
                if (sideMenu.isShowing) {
                    sideMenu.hideMenu();
                    return true;
                }
            }
            return false;
        }
    };

    /**
     * 选择城市后重新请求数据
     */
    static final class CitySelectListener implements FrontStubRegionSelectorFragment.SelectCityListener {
        /**
         * Strong reference to the map page it updates.
         */
        private WorkSiteMapFragment fragment;

        CitySelectListener(WorkSiteMapFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void onSelectCity(CityEntity city, String streetAddress) {
            // The chosen city's fields are copied into the fragment's existing entity rather than
            // swapping the object.
            fragment.cityEntity.setAddress(city.getAddress());
            fragment.cityEntity.setPositions(city.getPositions());
            fragment.cityEntity.setId(city.getId());
            fragment.cityEntity.setName(city.getName());
            // With a street address and positions, the positions become the start point and
            // distances are shown; with a street address but no positions only the fields change;
            // with no street address the city name is geocoded.
            if (streetAddress != null) {
                if (fragment.cityEntity.getPositions() != null) {
                    // Index 0 is read as latitude and index 1 as longitude.
                    fragment.latitude = fragment.cityEntity.getPositions()[0];
                    fragment.longitude = fragment.cityEntity.getPositions()[1];
                    fragment.addressText.setText(city.getName() + "-" + streetAddress);
                    fragment.showCenterMarker();
                    fragment.requestWorkSites();
                    fragment.adapter.setNeedDistance(true);
                }
            } else {
                fragment.addressText.setText(city.getName());
                fragment.geoCoder.geocode(new GeoCodeOption().city(fragment.cityEntity.getName())
                        .address(fragment.cityEntity.getName()));
                fragment.adapter.setNeedDistance(false);
            }
            // Records the selection with this page's name and the new city id.
            UserEventTracker.trace(MLApplication.token, UserEventType.work_site_city_select
                    , UserEventKeyType.from.toString(), fragment.getUmengPageName(), fragment.cityEntity.getId());
        }

        @Override
        public final Object setLastChoice() {
            // Returns the city only while the label lacks "-", that is, when only a city name is
            // shown; a "City-Address" label returns null.
            if (!fragment.addressText.getText().toString().contains("-")) {
                return fragment.cityEntity;
            }
            return null;
        }
    }
}
