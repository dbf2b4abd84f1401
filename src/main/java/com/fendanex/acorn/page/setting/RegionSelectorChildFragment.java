/*
 * Embedded city picker hosted by InitActivity, which this fragment registers with as the current
 * fragment. Its list comes from setRegionData when a parent region was given, else from the disk
 * cache, else from a network fetch appended on reply. Tapping a row only records the selected id
 * and name, and the confirm button saves them to the session and sends the device city.
 * handleResult then chains on reply ids: a reply carrying a city id replaces the push topic and
 * either sends the user city for logged-on non-designers or closes the selector flow, and reply
 * 2021 closes it the same way.
 */
package com.fendanex.acorn.page.setting;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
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
import com.fendanex.acorn.action.UpdateUserCityAction;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.entity.RegionEntity;
import com.fendanex.acorn.page.city.CityCacheKeys;
import com.fendanex.acorn.page.city.RegionListAdapter;
import com.fendanex.acorn.page.init.InitActivity;
import com.fendanex.acorn.util.MiPushUtils;
import com.fendanex.acorn.util.ObjectCacheManager;
import com.fendanex.acorn.util.SystemUtils;
import com.fendanex.acorn.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class RegionSelectorChildFragment extends BaseStub implements View.OnClickListener {
    private View rootView;

    private View backButton;
    private TextView titleText;
    private ListView listView;

    private View confirmButton;

    private RegionListAdapter cityAdapter;

    private RegionEntity parentRegion;
    /**
     * Filled by setRegionData before the fragment is attached, or in onActivityCreated when it is
     * still empty.
     */
    private List<RegionEntity> regionEntities = new ArrayList<RegionEntity>();
    private SharedPreferences prefs;
    /**
     * Stays zero until a row is tapped, which is how onClick tells that nothing was chosen.
     */
    private int selectedCityId;
    private String selectedCityName;

    /**
     * Must be called before onActivityCreated for the title and children to show. A null or empty
     * child list leaves regionEntities empty, so the full list is loaded instead. Calling it twice
     * appends the children again.
     */
    public void setRegionData(RegionEntity regionEntity) {
        parentRegion = regionEntity;
        if (regionEntity.getRegionEntities() != null && !regionEntity.getRegionEntities().isEmpty()) {
            regionEntities.addAll(regionEntity.getRegionEntities());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_region_selector_child_fragment, null);

        backButton = rootView.findViewById(R.id.btn_back);
        backButton.setOnClickListener(this);
        titleText = (TextView) rootView.findViewById(R.id.text_title);
        listView = (ListView) rootView.findViewById(R.id.list_view);

        confirmButton = rootView.findViewById(R.id.text_confirm);
        confirmButton.setOnClickListener(this);

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        ((InitActivity) mParentAct).setCurrentFragment(this);

        prefs = MLApplication.getInstance().getSharedPreferences("shared", Context.MODE_PRIVATE);

        // The cache or the network is used only when no parent region supplied children.
        if (regionEntities.isEmpty()) {
            ObjectCacheManager.ObjectFile of = ObjectCacheManager.getInstance().loadFromDisk(CityCacheKeys.REGION_LIST_CACHE_KEY);
            if (of != null) {
                // Replaces the list object, whereas the network path appends into the existing
                // one.
                regionEntities = (ArrayList<RegionEntity>) of.obj;
            } else {
                doRequest(new FetchRegionListAction());
            }
        }
        if (parentRegion != null) {
            titleText.setText(parentRegion.getName());
        }

        initListView();
    }

    private void initListView() {
        cityAdapter = new RegionListAdapter(MLApplication.getInstance(), regionEntities);
        listView.setAdapter(cityAdapter);
        listView.setOnItemClickListener(itemClickListener);
    }

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            cityAdapter.notifyDataSetChanged();

            cityAdapter.setSelected(position);

            // The selection is only held in fields here and nothing is saved until confirm is
            // pressed. A group row can be picked like any other row.
            selectedCityId = regionEntities.get(cityAdapter.getSelected()).getId();
            selectedCityName = regionEntities.get(cityAdapter.getSelected()).getName();
        }
    };

    @Override
    protected void handleResult(long reqId, Bundle bd, HttpResponse hr) {
        super.handleResult(reqId, bd, hr);
        if (reqId == 2630L) {
            // Appends instead of replacing, keeping the same list object that initListView passed
            // to the adapter.
            regionEntities.addAll((List<RegionEntity>) hr.result);
            cityAdapter.notifyDataSetChanged();
        }else if(reqId ==2606){
            // The result of this reply is a boxed Long city id, narrowed to int for the user
            // update.
            long cityId = (Long)hr.result;
            // update mipush topic
            MiPushUtils.replaceTopic(MLApplication.getInstance(), "" + cityId);
            // 已登录且不是设计师，则要更新用户城市
            if(UserSession.getInstance().isLoggedOnAccount() && !UserSession.getInstance().isDesigner()){
                int userId = UserSession.getInstance().getUser().getUserId();
                doRequest(new UpdateUserCityAction(userId,(int)cityId));
            }else{
                // Clearing is_show_city_selector and broadcasting the close action ends the
                // selector flow when no user city update is sent.
                prefs.edit().putBoolean("is_show_city_selector", false).commit();
                MLApplication.getInstance().sendBroadcast(new Intent("com.fendanex.acorn.init.close"));
            }
        } else if (reqId == 2021L) {
            // Reply 2021 ends the flow the same way as the branch above.
            prefs.edit().putBoolean("is_show_city_selector", false).commit();
            MLApplication.getInstance().sendBroadcast(new Intent("com.fendanex.acorn.init.close"));
        }
    }

    @Override
    public String getUmengPageName() {
        return "";
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.text_confirm) {
            // An id of zero or less means no row was tapped, so the user is prompted instead.
            if (selectedCityId <= 0) {
                ToastUtils.getCenterLargeToast(getActivity(), "请选择所在城市", Toast.LENGTH_SHORT).show();
            } else if (selectedCityId > 0) {
                UserSession.getInstance().getUser().setUserCityId(selectedCityId);
                UserSession.getInstance().getUser().setUserCityName(selectedCityName);
                UserSession.getInstance().saveToSharedPreference();
                // update device city id
                String deviceId = SystemUtils.getDeviceId(getActivity());
                // The steps that follow run in handleResult as replies arrive.
                doRequest(new UpdateDeviceCityAction(deviceId, selectedCityId));
            } else {
                ToastUtils.getCenterLargeToast(getActivity(), "请选择所在城市", Toast.LENGTH_SHORT).show();
            }
        } else if (v.getId() == R.id.btn_back) {
            finish();
        }
    }

    /**
     * Plays the slide-out animator on the root view and removes the fragment only when it ends, so
     * the view stays attached while it animates.
     */
    public void finish() {
        Animator anim = AnimatorInflater.loadAnimator(MLApplication.getInstance(), R.animator.right_side_exit);
        anim.setTarget(rootView);
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                removeFragment();
            }
        });
        anim.start();
    }

    private void removeFragment() {
        FragmentManager fm = getFragmentManager();
        // Falls back to the host activity's manager when this fragment has none but is still
        // added.
        if (fm == null && isAdded()) {
            fm = mParentAct.getSupportFragmentManager();
        }
        if (fm != null) {
            FragmentTransaction ft = fm.beginTransaction();
            ft.remove(this);
            // Allows the commit after the host has saved its state, which can happen because the
            // animation may end late. The removal may then be lost on restore.
            ft.commitAllowingStateLoss();
        }
    }
}
