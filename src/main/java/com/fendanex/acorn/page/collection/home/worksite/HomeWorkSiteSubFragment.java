/*
 * Shows a list of work sites under a header that carries an ad banner, a city button, a location
 * hint and a map. After the activity is created it asks for ads and the device location; the
 * reported coordinates place a marker on the map and trigger refreshData, which sends the list
 * requests. Replies come back through handleResult, which branches on the request id to replace or
 * extend the shared workSites list, show or hide the ad, or keep the site groups for the map page.
 * The city selector and map page set waitingCitySelect, and when this fragment is shown again
 * onHiddenChanged applies the chosen city, either from its own coordinates or by geocoding the
 * city name.
 */
package com.fendanex.acorn.page.collection.home.worksite;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.azu.bitmapworker.core.ImageLoader;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.chonwhite.httpoperation.HttpResponse;
import com.fendanex.acorn.BaseStub;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.action.AdInfoAction;
import com.fendanex.acorn.action.WorkSiteListAction;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.data.WorkSiteLoadCallback;
import com.fendanex.acorn.entity.AdInfoEntity;
import com.fendanex.acorn.entity.CityEntity;
import com.fendanex.acorn.entity.WorkSiteEntity;
import com.fendanex.acorn.entity.WorkSiteGroupEntity;
import com.fendanex.acorn.event.UserEventKeyType;
import com.fendanex.acorn.event.UserEventTracker;
import com.fendanex.acorn.event.UserEventType;
import com.fendanex.acorn.image.ImageConfigs;
import com.fendanex.acorn.page.ad.AdvertisementDetailFragment;
import com.fendanex.acorn.page.city.FrontStubRegionSelectorFragment;
import com.fendanex.acorn.page.collection.PullDownView;
import com.fendanex.acorn.page.collection.home.HomeFragment;
import com.fendanex.acorn.page.user.info.userperferences.UserRegionSelectorFragment;
import com.fendanex.acorn.util.BaiduMapUtil;
import com.fendanex.acorn.util.LocationUtil;
import com.fendanex.acorn.widget.BottomRequestMoreListView;
import com.fendanex.acorn.widget.ProgressView;
import com.fendanex.gardatra.facade.thrift.AdType;
import com.fendanex.gardatra.facade.thrift.TCoordinateType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Implements both list callbacks: a pull-down gesture refreshes from the top, and reaching the
 * bottom fetches the next page.
 */
public class HomeWorkSiteSubFragment extends BaseStub implements PullDownView.OnLoadListener,
        BottomRequestMoreListView.OnScrollBottomListener {

    private BaiduMap baiduMap;
    private TextureMapView mapView;
    private GeoCoder geoCoder;
    TextView emptyText;
    View emptyView;
    TextView locationHintText;
    private View cityButton;
    TextView cityText;
    /**
     * Current city, first taken from the user session, then replaced by the location callback or
     * updated field by field by the city selector.
     */
    CityEntity cityEntity;

    private View rootView;
    private BottomRequestMoreListView listView;
    private PullDownView pullDownView;
    private ProgressView footProgress;

    private View listHeaderView;
    WorkSiteAdapter workSiteAdapter;
    /**
     * The same list instance is handed to the adapter, so replies are applied with clear and
     * addAll rather than by assigning a new list.
     */
    private List<WorkSiteEntity> workSites;
    private List<WorkSiteGroupEntity> workSiteGroups;
    private List<AdInfoEntity> adInfos;

    /**
     * A value of -1 means no pull-down is pending; load and refreshData set it, and hideProgress
     * completes that pull-down and resets it.
     */
    private int pendingLoadType = -1;

    private WorkSiteListLoader dataLoader;
    /**
     * Shared between the paging loader and the WorkSiteListAction built in refreshData.
     */
    private WorkSiteLoadCallback dataHolder;

    private ImageLoader bitmapWorker;

    /**
     * Coordinates in the gcj02 system requested by locate, or taken from a chosen city or a
     * geocode result; they are sent with list requests and converted only for drawing on the map.
     */
    double latitude;
    double longitude;

    private HomeFragment parentFragment;
    private View adView;
    private ImageView adImage;

    /**
     * Set just before the city selector or map page opens, and cleared in onHiddenChanged once the
     * returned city has been applied.
     */
    private boolean waitingCitySelect;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are built only when the fragment is not being recreated after the system killed
        // it; in that case null is returned and no view is set up.
        if (!recreateWhenKilledBySystem) {
            rootView = inflater.inflate(R.layout.layout_pull_refresh_listview, null);
            listView = (BottomRequestMoreListView) rootView.findViewById(R.id.list_view);

            listView.setOnScrollBottomListener(this);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    // The row's entity is read from its view tag, and a click on a view whose tag
                    // is null does nothing.
                    WorkSiteEntity entity = (WorkSiteEntity) view.getTag(R.id.tag_entity);
                    if (entity != null) {
                        // Checking the top of the page stack keeps repeated taps from pushing a
                        // second detail page.
                        if (!(com.fendanex.acorn.page.FrontController.getInstance().getTopFrontStub() instanceof WorkSiteDetailFragment)) {
                            WorkSiteDetailFragment fragment = (WorkSiteDetailFragment) com.fendanex.acorn.page.FrontController.getInstance().startFragment(
                                    WorkSiteDetailFragment.class, null, R.anim.slide_fragment_horizontal_enter_from_right,
                                    R.anim.slide_fragment_horizontal_exit_to_left, com.fendanex.acorn.page.FrontController.LaunchMode.Normal);
                            fragment.initData(entity);
                            UserEventTracker.trace(MLApplication.token, UserEventType.work_site_detail,
                                                   UserEventKeyType.from.toString(),
                                                   "工地详情页",
                                                   entity.getWorkSiteNo());
                        }
                    }
                }
            });

            this.listView.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                     int totalItemCount) {
                    // Scroll events can arrive before the header is inflated or before the parent
                    // fragment is attached, so they are ignored until both exist.
                    if (null == listHeaderView || null == parentFragment) {
                        return;
                    }
                    int top = listHeaderView.getTop();
                    int offset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 125,
                                                                getResources().getDisplayMetrics());
                    int scrollOffset = Math.abs(top);
                    // The header's top goes negative as it scrolls up; on a density of 2.0 the 125
                    // dip limit is 250 px, so a top of -300 shows the parent's map button, but
                    // only while the parent reports page index 1.
                    if (scrollOffset > offset && parentFragment.getPageIndex() == 1) {
                        parentFragment.mapBtnControl(View.VISIBLE);
                    } else {
                        parentFragment.mapBtnControl(View.INVISIBLE);
                    }
                }
            });

            listView.hideFootProgress();
            pullDownView = (PullDownView) rootView.findViewById(R.id.pull_down_view);
            // Pulling from the bottom is turned off because the list's footer handles paging.
            pullDownView.setEnablePullBottom(false);
            pullDownView.setOnLoadListener(this);

            footProgress = listView.getFootProgress();

            listHeaderView = inflater.inflate(R.layout.list_fragment_header_work_site, null);
            emptyView = listHeaderView.findViewById(R.id.empty_view);
            emptyText = (TextView) listHeaderView.findViewById(R.id.empty_text);
            locationHintText = (TextView) listHeaderView.findViewById(R.id.location_hint_text);
            locationHintText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intentGPS = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    // Request code 0 is not checked later: onActivityResult runs locate again for
                    // any result.
                    startActivityForResult(intentGPS, 0);
                    getActivity().overridePendingTransition(R.anim.slide_fragment_horizontal_enter_from_right,
                                                            R.anim.activity_place_not_move);
                }
            });

            adView = listHeaderView.findViewById(R.id.adInfo);
            // The same listener also serves the city button and tells the two apart by view id.
            adView.setOnClickListener(clickListener);
            adImage = (ImageView) listHeaderView.findViewById(R.id.imageView);
            return rootView;
        }
        return null;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The lists, loader and adapter are created here rather than in onCreateView, so they
        // exist only once the activity has been created.
        workSites = new ArrayList<WorkSiteEntity>();
        adInfos = new ArrayList<AdInfoEntity>();
        bitmapWorker = ImageConfigs.initBitmapWorker();
        dataHolder = new WorkSiteLoadCallback();
        dataLoader = new WorkSiteListLoader(dataHolder, getOperationListener());
        workSiteAdapter = new WorkSiteAdapter(mParentAct, workSites);
        workSiteAdapter.setNeedTopItemDivider(true);
        cityText = (TextView) listHeaderView.findViewById(R.id.city_text);
        cityButton = listHeaderView.findViewById(R.id.city_button);
        cityButton.setOnClickListener(clickListener);
        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(geoCoderListener);

        mapView = (TextureMapView) listHeaderView.findViewById(R.id.map_view);
        mapView.showZoomControls(false);
        baiduMap = mapView.getMap();

        // Tapping anywhere on the small map, or on one of its points of interest, opens the full
        // map page.
        baiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                jumpToMap();
            }

            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                jumpToMap();
                return false;
            }
        });

        // The header is added before the adapter is set, which older ListView versions require.
        listView.addHeaderView(listHeaderView);
        listView.setAdapter(workSiteAdapter);
        mParentAct.getLayoutInflater().inflate(R.layout.include_list_item_bottom_view, null);

        cityEntity = new CityEntity(UserSession.getInstance().getUser().getUserCityId(),
                UserSession.getInstance().getUser().getUserCityName());
        // This label is only provisional; a successful location lookup replaces it with the city
        // and a street address.
        cityText.setText(cityEntity.getName());

        // Ads and location are requested together; the work-site list is first loaded only after
        // coordinates arrive, in locate's callbacks or in the geocode fallback.
        loadAds();
        locate();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Acts only when coming back from a page that set waitingCitySelect, so showing the tab
        // again in any other way changes nothing.
        if (!hidden && cityEntity != null && waitingCitySelect) {
            // A non-null address means a precise point: positions holds the latitude at index 0
            // and the longitude at index 1, and the list reloads at once. A bare city is geocoded
            // by name, and geoCoderListener does the reload.
            if (cityEntity.getAddress() != null) {
                cityText.setText(cityEntity.getName() + "-" + cityEntity.getAddress());
                latitude = cityEntity.getPositions()[0];
                longitude = cityEntity.getPositions()[1];
                showLocationMarker();
                refreshData();
            } else {
                cityText.setText(cityEntity.getName());
                geoCoder.geocode(new GeoCodeOption().city(cityEntity.getName()).address(cityEntity.getName()));
            }
            waitingCitySelect = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The map view follows the fragment's lifecycle through onResume, onPause and onDestroy.
        mapView.onResume();
    }

    public void setParentFragment(HomeFragment parentFragment) {
        this.parentFragment = parentFragment;
    }

    @Override
    protected final void handleResult(long requestId, Bundle reqArgs, HttpResponse response) {
        super.handleResult(requestId, reqArgs, response);
        // The 9000 branch replaces the whole list; a null list leaves the rows already shown
        // untouched.
        if (requestId == 9000L) {
            if (response.list == null) {
                return;
            }
            workSites.clear();
            workSites.addAll((Collection<? extends WorkSiteEntity>) response.list);
            if (!response.list.isEmpty()) {
                listView.getFootView().setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                // Whether more pages exist is read from the request arguments, not from the
                // response.
                boolean hasMore = reqArgs.getBoolean("has_more");
                listView.enableFootProgress(hasMore);
            } else {
                showEmptyState();
            }

            // The list was replaced rather than extended, so the adapter is told its data is
            // invalid instead of merely changed.
            workSiteAdapter.notifyDataSetInvalidated();
        } else if (requestId == 9001L) {
            // The 9001 branch appends a page; an empty or null page adds nothing, but the footer
            // still follows has_more, so a false value stops further paging.
            boolean hasMore = reqArgs.getBoolean("has_more");
            if (response.list != null && (!response.list.isEmpty())) {
                workSites.addAll((Collection<? extends WorkSiteEntity>) response.list);
            }
            workSiteAdapter.notifyDataSetChanged();
            listView.enableFootProgress(hasMore);
        } else if (2018L == requestId) {
            // Only the first ad is used, and it shows only while the current time lies inside its
            // start and end times, both ends included: with start 1000 and end 2000, a time of
            // 2000 shows the ad and 2001 hides it.
            adInfos = (List<AdInfoEntity>) response.list;
            boolean isShow;
            if (adInfos != null && adInfos.size() > 0) {
                AdInfoEntity entity = adInfos.get(0);
                long time = System.currentTimeMillis();
                if (time >= entity.getStartTime() && entity.getEndTime() >= time) {
                    isShow = true;
                } else {
                    isShow = false;
                }

                if (isShow) {
                    adView.setVisibility(View.VISIBLE);
                    bitmapWorker.loadImage(adImage, adInfos.get(0).getImgUrl(), null);
                } else {
                    adView.setVisibility(View.GONE);
                }
            } else {
                adView.setVisibility(View.GONE);
            }
        } else if (2634L == requestId) {
            if (response.list != null) {
                // The groups are kept only to pass to the map page; a null list keeps the groups
                // from an earlier reply.
                workSiteGroups = (List<WorkSiteGroupEntity>) response.list;
            }
        }
    }

    /**
     * Stretches the empty view to fill the space under the header: with a 1600 px root view, a
     * density of 2.0 (165 dip is 330 px) and a 200 px ad, the height is 1600 - 330 - 200 = 1070
     * px.
     */
    private void showEmptyState() {
        listView.getFootView().setVisibility(View.INVISIBLE);
        int height = rootView.getHeight();
        int headerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 165,
                                                           getActivity().getResources().getDisplayMetrics());
        int adHeight = adView.getMeasuredHeight();
        int targetHeight = height - headerHeight - adHeight;
        emptyView.getLayoutParams().height = targetHeight;
        emptyView.setVisibility(View.VISIBLE);
        emptyText.setText("工地积极筹备中\n敬请期待");
        locationHintText.setVisibility(View.GONE);
    }

    @Override
    protected final void handleError(long requestId, Bundle reqArgs, Exception e) {
        super.handleError(requestId, reqArgs, e);
        showEmptyState();
    }

    @Override
    protected final void handleNotOkay(long requestId, Bundle reqArgs, int errorStatusCode, String errorMsg) {
        super.handleNotOkay(requestId, reqArgs, errorStatusCode, errorMsg);
        showEmptyState();
    }

    @Override
    public void hideProgress() {
        // Only a positive pending load type is completed and then reset, while the footer spinner
        // is always stopped.
        if (pendingLoadType > 0) {
            pullDownView.complete(pendingLoadType);
            pendingLoadType = -1;
        }
        footProgress.loadingComplete(false);
    }

    @Override
    public void onScrollBottom(BottomRequestMoreListView listView, View footView) {
        // While the footer is loading, further bottom events are dropped so the next page is not
        // requested twice.
        if (footProgress.isLoading()) {
            return;
        }
        footProgress.startLoading();
        dataLoader.getNextDataFromNet();
    }

    @Override
    public void load(PullDownView view, int loadType) {
        // Only the pull-down type starts a refresh, which reloads both the ads and the list; other
        // load types are ignored.
        if (loadType == PullDownView.LOAD_PULL_DOWN) {
            pendingLoadType = loadType;
            loadAds();
            refreshData();
        }
    }

    /**
     * Pushes the current coordinates and city into the loader before fetching, then starts the
     * pull-down animation itself and scrolls to the top, so a refresh started by code looks the
     * same as one the user pulled.
     */
    final void refreshData() {
        if (dataLoader != null) {
            dataLoader.setLa(latitude);
            dataLoader.setLo(longitude);
            if (cityEntity != null)
                dataLoader.setCityId(cityEntity.getId());
            dataLoader.getDataFromNet();
        }
        // Recording the pending type lets hideProgress close the pull-down animation opened on the
        // next line.
        pendingLoadType = PullDownView.LOAD_PULL_DOWN;
        pullDownView.load(PullDownView.LOAD_PULL_DOWN);
        listView.setSelection(0);

        // The separate list action is sent only once a city is known, and it uses the dataHolder
        // that the loader also uses.
        if (cityEntity != null)
            doRequest(new WorkSiteListAction(TCoordinateType.GCJ02, cityEntity.getId(), latitude, longitude,
                                             dataHolder));
    }

    private void loadAds() {
        // The ad image width is sent in pixels: 100 dip at a density of 3.0 is 300 px.
        int w = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100,
                                                getResources().getDisplayMetrics());
        doRequest(new AdInfoAction(MLApplication.token, AdType.WORKSITEPAGE, w, MLApplication.token));
    }

    private void locate() {
        // Asks for coordinates in gcj02. Coordinates place the marker and reload the list, and a
        // resolved city replaces cityEntity and its label. On failure the location hint appears
        // and the current city's name is geocoded instead.
        LocationUtil.getInstance().location(new LocationUtil.LocationListenerAdapter<HomeWorkSiteSubFragment>(this) {
            @Override
            public void onReceiveCoordinate(double latitude, double longitude) {
                HomeWorkSiteSubFragment.this.latitude = latitude;
                HomeWorkSiteSubFragment.this.longitude = longitude;
                showLocationMarker();
                refreshData();
            }

            @Override
            public void onReceiveLocation(CityEntity cityEntity, String makeupAddress) {
                cityText.setText(cityEntity.getName() + "-" + makeupAddress);
                HomeWorkSiteSubFragment.this.cityEntity = cityEntity;
            }

            @Override
            public void onLocationFailed(String msg) {
                emptyView.setVisibility(View.VISIBLE);
                emptyText.setText("查看工地需要您在设置中开启定位");
                locationHintText.setVisibility(View.VISIBLE);
                geoCoder.geocode(new GeoCodeOption().city(cityEntity.getName()).address(cityEntity.getName()));
            }
        }, LocationUtil.LocationListenerType.TYPE_SEARCH_COORDINATE, "gcj02");
    }

    final void showLocationMarker() {
        // Clearing first keeps a single marker on the map.
        baiduMap.clear();
        MapStatus.Builder builder = new MapStatus.Builder();
        LatLng target = new LatLng(latitude, longitude);
        // Only the map gets the converted point; latitude and longitude keep their original values
        // for requests.
        LatLng bdLatLng = BaiduMapUtil.convertCoordinate(target);

        builder.target(bdLatLng);
        builder.zoom(13.0f);

        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(builder.build());
        baiduMap.animateMapStatus(mapStatusUpdate);
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.icon_location);
        MarkerOptions option = new MarkerOptions().position(bdLatLng).icon(bitmap);
        baiduMap.addOverlay(option);
    }

    public void jumpToMap() {
        if (!(com.fendanex.acorn.page.FrontController.getInstance().getTopFrontStub() instanceof WorkSiteMapFragment)) {
            // Set before the map page opens so that onHiddenChanged reapplies cityEntity when this
            // fragment is shown again.
            waitingCitySelect = true;
            WorkSiteMapFragment fragment = (WorkSiteMapFragment) com.fendanex.acorn.page.FrontController.getInstance().startFragment(
                    WorkSiteMapFragment.class, null, R.anim.slide_fragment_horizontal_enter_from_right,
                    R.anim.slide_fragment_horizontal_exit_to_left, com.fendanex.acorn.page.FrontController.LaunchMode.Normal);
            // The group list is null here until a reply to request 2634 has arrived.
            fragment.initData(latitude, longitude, cityEntity, workSiteGroups);
            UserEventTracker.trace(MLApplication.token, UserEventType.work_site_map);
        }
    }

    public void jumpToAdDetailPage(AdInfoEntity entity) {
        // Click types 1 and 4 open the in-app detail page, type 3 opens the link in an outside
        // viewer, and any other type does nothing.
        if (entity.getClickType() == 1 || entity.getClickType() == 4) {

            if (!(com.fendanex.acorn.page.FrontController.getInstance().getTopFrontStub() instanceof AdvertisementDetailFragment)) {
                AdvertisementDetailFragment fragment = (AdvertisementDetailFragment) com.fendanex.acorn.page.FrontController.getInstance().startFragment(
                        AdvertisementDetailFragment.class, null, R.anim.slide_fragment_horizontal_enter_from_right,
                        R.anim.slide_fragment_horizontal_exit_to_left, com.fendanex.acorn.page.FrontController.LaunchMode.Normal);
                fragment.initData(entity);
            }
        } else if (entity.getClickType() == 3) {
            // open the ad's link outside the app
            Uri uri = Uri.parse(entity.getClickUrl());
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(it);
        }
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.city_button) {
                if (!(com.fendanex.acorn.page.FrontController.getInstance().getTopFrontStub() instanceof UserRegionSelectorFragment)) {

                    waitingCitySelect = true;
                    UserRegionSelectorFragment regionSelectorFragment = (UserRegionSelectorFragment) com.fendanex.acorn.page.FrontController.getInstance()
                            .startFragment(UserRegionSelectorFragment.class, null,
                                           com.fendanex.acorn.page.FrontController.LaunchMode.Normal);

                    regionSelectorFragment.setIsNeedNationwide(false);
                    regionSelectorFragment.setIsForceChoice(false);
                    regionSelectorFragment.setNeedGPSHeader(true);

                    regionSelectorFragment
                            .setSelectCityCallBack(new FrontStubRegionSelectorFragment.SelectCityListener() {
                                @Override
                                public void onSelectCity(CityEntity cityEntity, String address) {
                                    // The chosen values are copied into this fragment's own city
                                    // entity, which is created first if none exists yet.
                                    if (HomeWorkSiteSubFragment.this.cityEntity == null) {
                                        HomeWorkSiteSubFragment.this.cityEntity = new CityEntity();
                                    }
                                    HomeWorkSiteSubFragment.this.cityEntity.setAddress(cityEntity.getAddress());
                                    HomeWorkSiteSubFragment.this.cityEntity.setPositions(cityEntity.getPositions());
                                    HomeWorkSiteSubFragment.this.cityEntity.setId(cityEntity.getId());
                                    HomeWorkSiteSubFragment.this.cityEntity.setName(cityEntity.getName());
                                    // A non-null address means a precise point was picked: take
                                    // its coordinates and show distances. A bare city takes its
                                    // geocoded coordinates and hides distances. The reload itself
                                    // happens in onHiddenChanged.
                                    if (address != null) {
                                        latitude = HomeWorkSiteSubFragment.this.cityEntity.getPositions()[0];
                                        longitude = HomeWorkSiteSubFragment.this.cityEntity.getPositions()[1];
                                        cityText.setText(cityEntity.getName() + "-" + address);
                                        workSiteAdapter.setNeedDistance(true);
                                    } else {
                                        cityText.setText(cityEntity.getName());
                                        workSiteAdapter.setNeedDistance(false);
                                    }

                                    UserEventTracker.trace(MLApplication.token,
                                                           UserEventType.work_site_city_select,
                                                           UserEventKeyType.from.toString(),
                                                           getUmengPageName(),
                                                           HomeWorkSiteSubFragment.this.cityEntity.getId()
                                                          );
                                }

                                @Override
                                public Object setLastChoice() {
                                    // A label with "-" means a precise address is shown, so the
                                    // selector gets no preselected city; otherwise it gets the
                                    // current city.
                                    return cityText.getText().toString().contains("-") ? null : cityEntity;
                                }
                            }, R.animator.bottom_side_exit);
                }
            } else if (v.getId() == R.id.adInfo) {
                // A tap before any ad has loaded is ignored.
                if (adInfos == null || adInfos.size() <= 0) {
                    return;
                }
                jumpToAdDetailPage(adInfos.get(0));
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Whatever the result code, location is retried on return from the settings screen.
        locate();
    }

    private OnGetGeoCoderResultListener geoCoderListener = new OnGetGeoCoderResultListener() {
        @Override
        public void onGetGeoCodeResult(GeoCodeResult result) {
            // A missing result or one with an error only shows a toast; a success centers the map
            // at zoom 13 without a marker, stores the point, hides distances and reloads the list.
            if (result == null
                    || result.error != SearchResult.ERRORNO.NO_ERROR) {
                Toast.makeText(mParentAct, "抱歉，未能找到结果", Toast.LENGTH_LONG)
                        .show();

            } else {
                baiduMap.clear();
                baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(result.getLocation(), 13.0f));
                latitude = result.getLocation().latitude;
                longitude = result.getLocation().longitude;
                workSiteAdapter.setNeedDistance(false);
                refreshData();
            }
        }

        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both the map view and the geocoder are released when the fragment is destroyed.
        mapView.onDestroy();
        geoCoder.destroy();
    }

    @Override
    public String getUmengPageName() {
        // The page name is used for event tracking, including as the source value of the
        // city-select event.
        return "首页工地列表";
    }

}
