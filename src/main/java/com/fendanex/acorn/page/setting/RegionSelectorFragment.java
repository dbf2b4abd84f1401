/*
 * Lets the user pick a city, either the one found by location or a region from a list, and reports
 * that choice to the server. Regions come from setRegionData, else from a disk cache, else from a
 * network fetch whose reply or failure fills the list in handleResult or handleNotOkay. Location
 * runs after the permission request, and each listener writes the found city onto the header text
 * view as its tag. The confirm click reads selectedRegionId and that tag, saves the city in
 * UserSession and sends the device-city update. The reply to that update switches the push topic
 * and broadcasts that the city is set.
 */
package com.fendanex.acorn.page.setting;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.chonwhite.httpoperation.HttpResponse;
import com.fendanex.acorn.BaseStub;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.action.FetchRegionListAction;
import com.fendanex.acorn.action.UpdateDeviceCityAction;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.entity.CityEntity;
import com.fendanex.acorn.entity.RegionEntity;
import com.fendanex.acorn.page.city.CityCacheKeys;
import com.fendanex.acorn.page.city.RegionListAdapter;
import com.fendanex.acorn.page.init.InitActivity;
import com.fendanex.acorn.page.user.info.userperferences.GPSSettingDialogFragment;
import com.fendanex.acorn.util.LocationUtil;
import com.fendanex.acorn.util.MiPushUtils;
import com.fendanex.acorn.util.ObjectCacheManager;
import com.fendanex.acorn.util.SystemUtils;
import com.fendanex.acorn.util.ToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.simple.eventbus.EventBus;

public class RegionSelectorFragment extends BaseStub implements View.OnClickListener {
    private View rootView;
    private ListView listView;

    private View confirmButton;

    private RegionListAdapter adapter;
    /**
     * The list passed to the adapter. It is replaced only before setupAdapter runs and is only
     * appended to afterwards, so indexes already held by the adapter selection and the click
     * handlers stay valid.
     */
    private List<RegionEntity> regions = new ArrayList<>();

    private TextView currentCityText;
    private View selectorIndicator;
    private TextView gpsStatusText;

    private SharedPreferences sp;
    private InitActivity initActivity;
    private View headerView;
    /**
     * Created in onActivityCreated and shown by LocateWithGpsPromptListener when location returns
     * no city.
     */
    private GPSSettingDialogFragment dialog;
    private RxPermissions rxPermissions;

    /**
     * Used only for the slide transition after the header's retry click opens location settings,
     * so it must be set before that click can happen.
     */
    public void setInitFragment(InitActivity activity) {
        initActivity = activity;
    }

    /**
     * Appends the children of the given entity. When this runs before onActivityCreated, the
     * non-empty list skips both the cache and the network load.
     */
    public void setRegionData(RegionEntity regionEntity) {
        regions.addAll(regionEntity.getRegionEntities());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_region_selector_fragment, null);

        listView = (ListView) rootView.findViewById(R.id.list_view);

        confirmButton = rootView.findViewById(R.id.text_confirm);

        confirmButton.setOnClickListener(this);

        headerView = View.inflate(getActivity(), R.layout.ui_header_city_selector, null);

        currentCityText = (TextView) headerView.findViewById(R.id.text_current_city);
        currentCityText.setOnClickListener(this);

        gpsStatusText = (TextView) headerView.findViewById(R.id.text_gps);
        selectorIndicator = headerView.findViewById(R.id.image_selector);

        // The header is added as a non-selectable row with no data. Its row shifts list positions
        // by one, which is why the item click handler indexes regions by id rather than by
        // position.
        listView.addHeaderView(headerView,null,false);

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        dialog = new GPSSettingDialogFragment();

        // Used only to clear KEY_INSTALL_8 once the device-city update succeeds.
        sp = getActivity().getSharedPreferences("shared", Context.MODE_PRIVATE);

        if (regions.isEmpty()) {
            // With no injected regions, a cached list is tried first. Only a cache miss costs a
            // network fetch.
            ObjectCacheManager.ObjectFile objFile = ObjectCacheManager.getInstance().loadFromDisk(CityCacheKeys.REGION_LIST);
            if (objFile != null) {
                regions = (ArrayList<RegionEntity>) objFile.obj;
            } else {
                // Its reply arrives as request 2630 in handleResult, or in handleNotOkay on
                // failure, after the adapter below has been built.
                doRequest(new FetchRegionListAction());
            }
        }

        setupAdapter();

        rxPermissions = new RxPermissions(this);

        // The subscriber ignores the granted flag, so locateUserCity runs whichever answer the
        // user gives. Without the permission it ends in one of the failure texts.
        if (!rxPermissions.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
            rxPermissions
                    .request(Manifest.permission.ACCESS_FINE_LOCATION)
                    .subscribe((granted) -> locateUserCity());
        } else {
            locateUserCity();
        }
    }

    /**
     * 定位当前城市
     */
    private void locateUserCity() {
        // Uses the prompting listener, which can open the GPS settings dialog. relocateUserCity
        // below is the silent variant used after returning from settings.
        LocationUtil.getInstance().location(new LocateWithGpsPromptListener<RegionSelectorFragment>(this),
                LocationUtil.LocationListenerType.TYPE_USER_CITY,
                "gcj02");
    }

    /**
     * 定位当前城市(无提示)
     */
    private void relocateUserCity() {
        LocationUtil.getInstance().location(new LocateListener<RegionSelectorFragment>(this),
                LocationUtil.LocationListenerType.TYPE_USER_CITY,
                "gcj02");
    }

    private void setupAdapter() {
        adapter = new RegionListAdapter(MLApplication.getInstance(), regions);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);
    }

    private int selectedRegionId;
    private String selectedRegionName;

    /**
     * Silent location callback. The fragment passed to the constructor is read back through
     * mContextWeakReference only after checkOuterContext passes.
     */
    static class LocateListener<T> extends LocationUtil.LocationListenerAdapter {

        LocateListener(Object context) {
            super(context);
        }

        @Override
        public void onReceiveLocation(CityEntity cityEntity, String address) {
            if (!checkOuterContext()) {
                return;
            }
            RegionSelectorFragment context = (RegionSelectorFragment) mContextWeakReference
                    .get();
            // This failure text must match the literal compared in onClick, or tapping the header
            // will not open location settings.
            if (null == cityEntity) {
                context.currentCityText.setText(
                        "定位失败，请点击重试");
                context.selectorIndicator.setVisibility(View.INVISIBLE);
            } else {
                // A located city clears the stored user city, so the saved choice stays empty
                // until the confirm click stores a new one.
                UserSession.getInstance().getUser().setUserCityId(-1);
                UserSession.getInstance().getUser().setUserCityName(null);
                UserSession.getInstance().saveToSharedPreference();
                String cityName = cityEntity.getName();
                context.currentCityText.setText(cityName);
                // The tag is the located city that onClick falls back to when no list region has
                // been picked.
                context.currentCityText.setTag(cityEntity);
                context.selectorIndicator.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onLocationFailed(String errorInfo) {
            if (!checkOuterContext()) {
                return;
            }

            RegionSelectorFragment context = (RegionSelectorFragment) mContextWeakReference
                    .get();
            context.currentCityText.setText(errorInfo + "，请手动选择");
            context.selectorIndicator.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Same as LocateListener, except that a null city also shows the GPS settings dialog.
     */
    static class LocateWithGpsPromptListener<T> extends LocationUtil.LocationListenerAdapter {

        LocateWithGpsPromptListener(Object context) {
            super(context);
        }

        @Override
        public void onReceiveLocation(CityEntity cityEntity, String address) {
            if (!checkOuterContext()) {
                return;
            }
            RegionSelectorFragment context = (RegionSelectorFragment) mContextWeakReference
                    .get();
            if (null == cityEntity) {
                context.currentCityText.setText(
                       "定位失败，请点击重试");
                context.selectorIndicator.setVisibility(View.INVISIBLE);
                // The visibility check keeps a second failed fix from showing the dialog again
                // while it is open.
                if (!context.dialog.isVisible()) {
                    context.dialog.show(context.getChildFragmentManager(), GPSSettingDialogFragment.class.getName());
                    context.dialog.setOnDefineClickListener(new GPSSettingDialogFragment.OnDefineClickListener() {
                        @Override
                        public void onClick(View v) {
                            context.dialog.dismiss();
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            // Request code 0. Any return from settings reaches onActivityResult,
                            // which relocates without a prompt.
                            context.startActivityForResult(intent, 0);
                            if (context.mParentAct != null && !context.mParentAct.isFinishing()) {
                                context.mParentAct.overridePendingTransition(R.anim.slide_right_side_enter, R.anim.stay);
                            }
                        }
                    });
                }
            } else {
                UserSession.getInstance().getUser().setUserCityId(-1);
                UserSession.getInstance().getUser().setUserCityName(null);
                UserSession.getInstance().saveToSharedPreference();
                String cityName = cityEntity.getName();
                context.currentCityText.setText(cityName);
                context.currentCityText.setTag(cityEntity);
                context.selectorIndicator.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onLocationFailed(String errorInfo) {
            if (!checkOuterContext()) {
                return;
            }

            RegionSelectorFragment context = (RegionSelectorFragment) mContextWeakReference
                    .get();
            context.currentCityText.setText(errorInfo + "，请手动选择");
            context.selectorIndicator.setVisibility(View.INVISIBLE);

        }

    }

    @Override
    protected void handleResult(long requestId, Bundle bundle, HttpResponse response) {
        super.handleResult(requestId, bundle, response);

        // 2630: region list fetched, 2606: device city updated
        if (requestId == 2630L) {
            // The fetched regions are appended to the same list the adapter shows, then the
            // adapter is told to redraw.
            regions.addAll((Collection<? extends RegionEntity>) response.data);
            adapter.notifyDataSetChanged();

        } else if (requestId == 2606L) {
            // The reply carries the city id as a Long. The push topic is its decimal string, so id
            // 81 becomes topic "81".
            long cityId = ((Long) response.data).longValue();
            MiPushUtils.replaceTopic(MLApplication.getInstance(), cityId+"");
            // Clearing this flag, broadcasting close and hot-region updates and posting
            // tag_init_city tell the rest of the app that city setup is done.
            sp.edit().putBoolean("KEY_INSTALL_8", false).commit();
            MLApplication.getInstance().getApplicationContext()
                    .sendBroadcast(new Intent("com.fendanex.acorn.init.close"));
            MLApplication.getInstance().getApplicationContext()
                    .sendBroadcast(new Intent("ACTION_UPDATE_HOT_REGION"));
            EventBus.getDefault().post("", "tag_init_city");
        }
    }

    @Override
    protected void handleNotOkay(long requestId, Bundle bundle, int errCode, String errDesc) {
        super.handleNotOkay(requestId, bundle, errCode, errDesc);
        // Region list request failed: fall back to a single default city
        if (requestId == 2630L) {
            // The fallback row is pre-selected at index 0. If the user confirms with no tap and no
            // located city, onClick takes this row, so selectedRegionId becomes 81.
            RegionEntity region = new RegionEntity();
            region.setId(81);
            region.setName("上海");
            regions.add(region);
            adapter.setSelected(0);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Plays the exit animation on the root view. The fragment is removed only when the animation
     * ends, so it stays attached while the animation runs.
     */
    public void finish() {
        Animator animator = AnimatorInflater.loadAnimator(MLApplication.getInstance(),
                R.animator.right_side_exit);
        animator.setTarget(rootView);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                removeSelf();
            }
        });

        animator.start();
    }

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The header's id is -1 and is skipped. Other ids are used directly as indexes into
            // regions, so the adapter's item ids must equal positions in that list.
            if(id!=-1){
                // A group region opens its children in a nested fragment and leaves the current
                // selection unchanged.
                if (regions.get((int)id).isGroup()) {
                    RegionEntity newRegion = regions.get((int)id);
                    openChildRegion(newRegion);
                } else {
                    // A leaf tap records the id and name and clears the located-city tag. After
                    // this, confirm uses the list choice.
                    adapter.setSelected((int)id);
                    selectedRegionId = regions.get(adapter.getSelected()).getId();
                    selectedRegionName = regions.get(adapter.getSelected()).getName();
                    currentCityText.setTag(null);
                    selectorIndicator.setVisibility(View.INVISIBLE);
                }
                adapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * Stacks a child selector into stub_init through the child manager with a back stack entry, so
     * Back returns to this list. A null entity does nothing.
     */
    private void openChildRegion(RegionEntity entity) {
        if(entity!=null){
            RegionSelectorChildFragment fragment = new RegionSelectorChildFragment();
            fragment.setRegionData(entity);
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            ft.setCustomAnimations(R.anim.slide_right_side_enter,R.anim.slide_right_side_exit);
            ft.add(R.id.stub_init, fragment, RegionSelectorChildFragment.class.getSimpleName());
            ft.addToBackStack(null);
            ft.commitAllowingStateLoss();

        }
    }

    /**
     * Removes this fragment from the parent manager. State loss is allowed because this runs from
     * an animation callback.
     */
    private void removeSelf() {
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.remove(this);
        ft.commitAllowingStateLoss();
    }

    /**
     * Page name reported for analytics.
     */
    @Override
    public String getUmengPageName() {
        return "城市选择";
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.text_confirm) {
            CityEntity city = (CityEntity) currentCityText.getTag();
            // With no region tapped and no located city, the fallback row highlighted after a
            // failed region list counts as the choice.
            if (selectedRegionId <= 0 && city == null && adapter.getSelected() >= 0) {
                selectedRegionId = regions.get(adapter.getSelected()).getId();
                selectedRegionName = regions.get(adapter.getSelected()).getName();
            }
            // selectedRegionId stays 0 until a list region is tapped or the fallback is taken
            // above, so a value of 0 or less means nothing has been picked from the list.
            if (selectedRegionId <= 0 && city == null) {
                ToastUtils.getCenterLargeToast(getActivity(), "请选择所在城市", Toast.LENGTH_SHORT).show();
                return;
            } else {

                // A list choice wins over a located city, even if a later relocation set a new
                // tag, because selectedRegionId is never reset here.
                if (selectedRegionId > 0) {
                    UserSession.getInstance().getUser().setUserCityId(selectedRegionId);
                    UserSession.getInstance().getUser().setUserCityName(selectedRegionName);
                    UserSession.getInstance().saveToSharedPreference();
                    doRequest(new UpdateDeviceCityAction(SystemUtils.getDeviceId(getActivity()), selectedRegionId));
                } else if (city != null) {
                    // With no list choice, the located city's id and name are saved and sent. The
                    // reply is handled as request 2606.
                    UserSession.getInstance().getUser().setUserCityId(city.getId());
                    UserSession.getInstance().getUser().setUserCityName(city.getName());
                    UserSession.getInstance().saveToSharedPreference();
                    doRequest(new UpdateDeviceCityAction(SystemUtils.getDeviceId(getActivity()), city.getId()));
                } else {
                    ToastUtils.getCenterLargeToast(getActivity(), "请选择所在城市", Toast.LENGTH_SHORT).show();
                }

            }
        } else if (v.getId() == R.id.text_current_city) {
            String cityName = currentCityText.getText().toString();
            // Only the exact failure text set by the listeners triggers the retry. Other header
            // texts are ignored.
            if ("定位失败，请点击重试".equals(cityName)) {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivityForResult(intent, 0);
                initActivity.overridePendingTransition(R.anim.slide_right_side_enter, R.anim.stay);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Relocates after any activity result, whatever the request or result code. This uses the
        // listener that shows no dialog, so returning from settings cannot reopen it.
        relocateUserCity();
    }
}
