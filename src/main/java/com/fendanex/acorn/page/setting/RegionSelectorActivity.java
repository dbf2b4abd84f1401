/*
 * Shows a list of regions for picking the user's city, where group entries open a nested copy of
 * this same screen on their children and leaf entries become the chosen city. The list comes from
 * the intent extra when a parent group was passed. Otherwise it comes from the disk cache, and
 * only when the cache is empty from a network fetch whose reply or failure fills the list later.
 * Picking a leaf updates the session, posts a city event, sends the device city and, for logged-on
 * accounts, the user city, then closes the screen.
 */
package com.fendanex.acorn.page.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.chonwhite.httpoperation.HttpResponse;
import com.fendanex.acorn.BaseAct;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.action.FetchRegionListAction;
import com.fendanex.acorn.action.UpdateDeviceCityAction;
import com.fendanex.acorn.action.UpdateUserCityAction;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.entity.CityEntity;
import com.fendanex.acorn.entity.RegionEntity;
import com.fendanex.acorn.page.city.CityCacheKeys;
import com.fendanex.acorn.page.city.RegionListAdapter;
import com.fendanex.acorn.util.MiPushUtils;
import com.fendanex.acorn.util.ObjectCacheManager;
import com.fendanex.acorn.util.SystemUtils;

import org.simple.eventbus.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RegionSelectorActivity extends BaseAct {

    private ListView listView;
    private RegionListAdapter cityAdapter;

    /**
     * Starts empty so the adapter can be built before any data arrives; the cache, the intent
     * extra or the network reply replace it as a whole.
     */
    private List<RegionEntity> regionEntities = new ArrayList<RegionEntity>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View view = LayoutInflater.from(this).inflate(R.layout.layout_region_selector, null);
        setContentView(view);

        inflateParentPadding(view, MLApplication.statusBarHeight);

        Intent intent = getIntent();
        // A nested instance receives its parent group under the key RegionEntity, while the
        // top-level instance has no extra and loads the full list.
        if (intent.getSerializableExtra("RegionEntity") == null) {
            ObjectCacheManager.ObjectFile of = ObjectCacheManager.getInstance().loadFromDisk(CityCacheKeys.REGION_LIST_CACHE_KEY);
            if (of != null) {
                regionEntities = (ArrayList<RegionEntity>) of.obj;
            } else {
                // Nothing is cached, so the list stays empty until handleResult or handleNotOkay
                // fills it.
                doRequest(new FetchRegionListAction());
            }
        } else {
            // Shows only the children of the group tapped on the previous screen.
            regionEntities = ((RegionEntity) intent.getSerializableExtra("RegionEntity")).getRegionEntities();
        }
        listView = (ListView) findViewById(R.id.list_view);

        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        initListView();
    }

    @Override
    public boolean fitsSystemWindows() {
        return true;
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish so the closing screen slides out to the right while the one
        // beneath stays put.
        overridePendingTransition(R.anim.stay, R.anim.slide_right_side_exit);
    }

    /**
     * Marks the row whose id matches the saved city, checking only non-group rows so a group with
     * the same id is never highlighted. A city id of zero or less means none is saved and nothing
     * is marked. With duplicate ids the last match wins, since the loop does not stop.
     */
    private void initListView() {
        cityAdapter = new RegionListAdapter(this, regionEntities);
        long cityId = UserSession.getInstance().getUser().getUserCityId();
        if (cityId > 0) {
            for (int i = 0; i < regionEntities.size(); i++) {
                if (!regionEntities.get(i).isGroup()) {
                    if (regionEntities.get(i).getId() == cityId) {
                        cityAdapter.setSelected(i);
                    }
                }
            }
        }
        listView.setAdapter(cityAdapter);
        listView.setOnItemClickListener(itemClickListener);
    }

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            cityAdapter.notifyDataSetChanged();
            if (regionEntities.get(position).isGroup()) {
                // A group opens another RegionSelectorActivity for its children.
                Intent intent = new Intent(RegionSelectorActivity.this, RegionSelectorActivity.class);
                intent.putExtra("RegionEntity", (Serializable) regionEntities.get(position));
                startActivity(intent);
            } else {
                cityAdapter.setSelected(position);

                int cityId = regionEntities.get(cityAdapter.getSelected()).getId();
                final String cityName = regionEntities.get(cityAdapter.getSelected()).getName();
                // The choice is stored locally first, apart from the server calls that follow.
                UserSession.getInstance().getUser().setUserCityId(cityId);
                UserSession.getInstance().getUser().setUserCityName(cityName);
                UserSession.getInstance().saveToSharedPreference();
                // The tabs reload on the city event the city tab posts for its own picker.
                EventBus.getDefault().post(new CityEntity(cityId, cityName), "tag_update_case_list_by_city");
                // update device city id
                String deviceId = SystemUtils.getDeviceId(getApplicationContext());
                // The device city update is sent for every leaf pick; the user city update, the
                // shared preference entry and the push topic below happen only for logged-on
                // accounts.
                doRequest(new UpdateDeviceCityAction(deviceId, cityId));
                if(UserSession.getInstance().isLoggedOnAccount()){
                    int userId = UserSession.getInstance().getUser().getUserId();
                    doRequest(new UpdateUserCityAction(userId, cityId));
                    // Stored as id and name joined by a semicolon, so id 5 with name X is saved as
                    // 5;X.
                    getSharedPreferences("shared",Context.MODE_PRIVATE).edit().putString("city",cityId+";"+cityName).commit();
                    // update mipush topic
                    MiPushUtils.replaceTopic(RegionSelectorActivity.this, "" + UserSession.getInstance().getUser().getUserCityId());
                }
            }
            // Closes after either branch, so a group tap leaves only the nested screen and going
            // back from it skips this level.
            finish();
        }
    };

    @Override
    protected void handleResult(long reqId, Bundle bd, HttpResponse hr) {
        super.handleResult(reqId, bd, hr);
        // Only the reply tagged 2630 is handled, and its result is read as a region list.
        if (reqId == 2630L) {
            regionEntities = (List<RegionEntity>) hr.result;
            // The adapter is rebuilt only while the list on screen is still empty. A reply landing
            // after cached or intent data was shown leaves the view alone, though regionEntities
            // now points at the new list.
            if (listView.getAdapter().getCount() == 0) {
                cityAdapter = new RegionListAdapter(this, regionEntities);
                listView.setAdapter(cityAdapter);
                cityAdapter.setSelected(1);
                cityAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void handleNotOkay(long reqId, Bundle bd, int errCode, String err) {
        super.handleNotOkay(reqId, bd, errCode, err);
        if (reqId == 2630L) {
            // 城市列表接口请求失败，默认给上海
            RegionEntity shanghaiRegionEntity = new RegionEntity();
            shanghaiRegionEntity.setId(81);
            shanghaiRegionEntity.setName("上海");
            regionEntities.add(shanghaiRegionEntity);
            cityAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Pads only the top, resetting the other three sides to zero, so the layout starts below a bar
     * of height pTop.
     */
    public void inflateParentPadding(View view, int pTop){
        view.setPadding(0, pTop, 0, 0);
    }

    @Override
    public String getUmengPageName() {
        return "城市选择";
    }

}
