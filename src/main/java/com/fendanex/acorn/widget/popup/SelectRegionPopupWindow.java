/*
 * Shows a two-column picker. The left column lists the regions of the user's city and the right
 * column lists the malls of the chosen region. Each pick is posted on EventBus under
 * tag_select_condition as a SelectConditionEntity of type BUSINESS. The constructor builds the
 * views, then the adapters, then starts the region request, and responses come back through
 * handleResult, told apart by request id. Mall lists are cached per region id in the shared
 * RegionCacheManager. A mall request needs a location fix; without one, the code checks the
 * location permission, asks LocationControl for coordinates and retries once a fix is reported.
 */
package com.fendanex.acorn.widget.popup;

import android.Manifest;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.PermissionChecker;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.chonwhite.httpoperation.HttpResponse;
import com.fendanex.acorn.R;
import com.fendanex.acorn.action.region.FindRegionsByCityAction;
import com.fendanex.acorn.action.shop.QueryMallAction;
import com.fendanex.acorn.adapter.CategoryLeftAdapter;
import com.fendanex.acorn.adapter.CategoryLeftItemClickListener;
import com.fendanex.acorn.adapter.CategoryRightItemClickListener;
import com.fendanex.acorn.adapter.CategoryRightAdapter;
import com.fendanex.acorn.cache.RegionCacheManager;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.entity.BasicRegionEntity;
import com.fendanex.acorn.entity.SelectConditionEntity;
import com.fendanex.acorn.entity.SelectType;
import com.fendanex.acorn.entity.shop.HeadEntity;
import com.fendanex.acorn.entity.shop.MallEntity;
import com.fendanex.acorn.util.LocationControl;
import com.fendanex.acorn.util.ToastUtils;
import com.gardatra.shopfacade.thrift.WFQueryMallReq;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class SelectRegionPopupWindow extends BasePopup implements CategoryLeftItemClickListener, CategoryRightItemClickListener {
    protected RecyclerView          leftRecyclerview;
    protected RecyclerView          rightRecyclerview;
    protected ProgressBar progressBar;

    private CategoryLeftAdapter      leftAdapter;
    private CategoryRightAdapter     rightAdapter;
    /**
     * Left-column rows. After a region response, index 0 is the synthetic id-0 row and the rest
     * come from the response. All rows must be BasicRegionEntity, because setSelectRegion casts
     * each one.
     */
    private List<Object>             leftList  = new ArrayList<>();
    /**
     * Right-column rows: either empty, or a HeadEntity at index 0 followed by the malls. Some
     * paths replace this field with a new list, so the adapter is always handed the current
     * reference through setData.
     */
    private List<Object>             rightList = new ArrayList<>();
    /**
     * Last location fix. Together with mLongitude it starts at 0, and requestFindMallList treats 0
     * in either one as no fix.
     */
    private double                   mLatitude;
    /**
     * Region whose malls are shown or being fetched. requestFindMallList reads its id and the mall
     * response is cached under it, so it must be set before either runs.
     */
    private BasicRegionEntity        basicRegionEntity;
    private double                   mLongitude;
    /**
     * True after a left-row click. An empty mall response then posts the bare region as the
     * selection and clears the flag.
     */
    private boolean                  isClick   = false;
    private SelectConditionEntity selectConditionEntity;

    /**
     * Order matters: initAdapter reads the content view set by initView, and the response to
     * initData's request fills the adapters.
     */
    public SelectRegionPopupWindow(Fragment fragment, SelectConditionEntity selectConditionEntity) {
        super(fragment);
        this.selectConditionEntity = selectConditionEntity;
        initView();
        initAdapter();
        initData();
    }

    private void initView() {
        View contentView = LayoutInflater.from(fragment.getContext()).inflate(R.layout.layout_select_popupwindow, null);
        leftRecyclerview = (RecyclerView) contentView.findViewById(R.id.main_left);
        rightRecyclerview = (RecyclerView) contentView.findViewById(R.id.main_right);
        progressBar = (ProgressBar) contentView.findViewById(R.id.progress_bar);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        ColorDrawable dw = new ColorDrawable(Color.WHITE);
        setBackgroundDrawable(dw);
        // No dismissal on an outside touch and no focus. Animation style 0 turns off the show and
        // hide animations.
        setOutsideTouchable(false);
        setFocusable(false);
        setAnimationStyle(0);
    }

    /**
     * Re-applies an outside selection. The left adapter gets the new condition, and the right
     * column is rebuilt for its region from the current leftList. The right adapter receives the
     * condition only when that region's malls are already cached.
     */
    public void setSelectConditionEntity(SelectConditionEntity selectConditionEntity) {
        this.selectConditionEntity = selectConditionEntity;
        leftAdapter.setSelectConditionEntity(selectConditionEntity);
        setSelectRegion(leftList);

    }

    /**
     * 初始化适配器;
     */
    private void initAdapter(){
        // Both adapters start with the same condition and report clicks back to onLeftItemClick
        // and onRightItemClick.
        leftRecyclerview.setLayoutManager(new LinearLayoutManager(getContentView().getContext()));
        rightRecyclerview.setLayoutManager(new LinearLayoutManager(getContentView().getContext()));
        leftAdapter = new CategoryLeftAdapter(getContentView().getContext(), selectConditionEntity);
        leftAdapter.setOnItemClickListener(this);
        rightAdapter = new CategoryRightAdapter(getContentView().getContext(),selectConditionEntity);
        rightAdapter.setOnItemClickListener(this);
        leftRecyclerview.setAdapter(leftAdapter);
        rightRecyclerview.setAdapter(rightAdapter);
    }

    /**
     * 清空商区缓存并请求当前用户城市的商区列表;
     */
    public void initData(){
        // The cache is a shared singleton, so this drops mall lists cached by any earlier load,
        // and every region is fetched again when next selected.
        RegionCacheManager.getInstance().clear();
        long userCityId = UserSession.getInstance().getUser().getUserCityId();
        FindRegionsByCityAction action = new FindRegionsByCityAction(userCityId);
        doRequest(action);
    }

    /**
     * Only registers a listener. When it reports a fix, the coordinates are stored and the mall
     * request is tried again.
     */
    private void requestLocation(){
        LocationControl locationControl=new LocationControl();
        locationControl.setLocationListener(new LocationControl.LocationListener() {
            @Override
            public void onSuccess(double latitude, double longitude) {
                mLatitude = latitude;
                mLongitude = longitude;
                requestFindMallList();
            }
        });

    }

    private void requestFindMallList() {
        WFQueryMallReq wfQueryMallReq = new WFQueryMallReq();
        // Before any fix both values are 0.0, so the first call always goes through
        // requestPermission. A fix with either coordinate exactly 0.0 takes the same path.
        if (mLatitude != 0 && mLongitude != 0) {
            wfQueryMallReq.setLat(String.valueOf(mLatitude));
            wfQueryMallReq.setLng(String.valueOf(mLongitude));
            wfQueryMallReq.setRegionId(basicRegionEntity.getId());
            QueryMallAction action = new QueryMallAction(wfQueryMallReq);
            doRequest(action);

        } else {//尚未获取到定位
           requestPermission();

        }
    }

    /**
     * 判断6.0定位权限
     */
    private void requestPermission() {
        // Below API 23 the permission is granted at install, so location is requested directly. On
        // 23 and up without coarse location, only a toast is shown and no mall request is made.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
            boolean permission = PermissionChecker.checkSelfPermission(fragment.getContext(),
                    Manifest.permission.ACCESS_COARSE_LOCATION)==PermissionChecker.PERMISSION_GRANTED;
            if (permission){
                requestLocation();
            }else{
                ToastUtils.showToast("请在手机设置中打开定位权限");
                return;
            }
        }else{
            requestLocation();
        }
    }

    /**
     * Only the base handling. The lists and isClick keep the values they had before the request.
     */
    @Override
    protected void handleError(long id, Bundle arg, Exception e) {
        super.handleError(id, arg, e);


    }

    @Override
    protected void handleNotOkay(long id, Bundle arg, int statusCode, String message) {
        super.handleNotOkay(id, arg, statusCode, message);
    }

    @Override
    protected void handleResult(long id, Bundle arg, HttpResponse result) {
        // Response 2000 is handled as the region list. Response 2001 is handled as the malls of
        // the current basicRegionEntity.
        super.handleResult(id, arg, result);
        if (id == 2000L) {
            List<Object> objects = result.list;
            // This local shadows the field. The id-0 row is inserted at the front of result.list
            // itself, and setSelectRegion and onLeftItemClick recognise it by its name.
            BasicRegionEntity basicRegionEntity = new BasicRegionEntity();
            basicRegionEntity.setId(0);
            basicRegionEntity.setRegionName("所有商区");
            objects.add(0,basicRegionEntity);
            leftList.clear();
            leftList.addAll(objects);
            leftAdapter.setData(leftList);
            // Selects the row matching the current condition, which may start a mall request.
            setSelectRegion(leftList);

        } else if (id == 2001L) {
            List<Object> data = result.list;
            // An empty or missing mall list clears the right column. Only after a click is the
            // bare region posted, with mall id 0, since there is no mall to pick.
            if (data == null || data.size() == 0) {
                rightList.clear();
                if (data != null) {
                    rightList.addAll(data);
                }
                rightAdapter.setData(rightList);

                if (isClick){
                    SelectConditionEntity conditionEntity = new SelectConditionEntity();
                    conditionEntity.setRegionName(basicRegionEntity.getRegionName());
                    conditionEntity.setRegionId(basicRegionEntity.getId());
                    conditionEntity.setType(SelectType.BUSINESS);
                    conditionEntity.setMallId(0);
                    EventBus.getDefault().post(conditionEntity, "tag_select_condition");
                    isClick =false;
                }

            } else {
                // A non-empty list gets a head row at index 0, with id 0 and the region's id, so
                // picking it selects the whole region. Example: region 12 with 3 malls gives 4
                // rows, and the first has id 0 and region 12.
                HeadEntity headEntity = new HeadEntity(0, "所有" + basicRegionEntity.getRegionName(), basicRegionEntity.getId());
                rightList.clear();
                rightList.addAll(data);
                rightList.add(0,headEntity);
                rightAdapter.setData(rightList);
            }

            // A copy is cached, including the head row and empty results, so later clicks on this
            // region skip the request. An empty cached list makes onLeftItemClick post the region
            // at once.
            ArrayList<Object>objects = new ArrayList<>(rightList);
            RegionCacheManager.getInstance().put(basicRegionEntity.getId(), objects);

        }

    }

    /**
     * 填充右边分类数据;
     */
    private void setSelectRegion(List<Object> data) {
        // Only the first row whose id equals the condition's region id is used. With no match,
        // nothing changes.
        for (int i = 0; i < data.size(); i++) {
            BasicRegionEntity candidate = (BasicRegionEntity) data.get(i);
            if (selectConditionEntity.getRegionId() == candidate.getId()) {
                basicRegionEntity = candidate;
                // The row named 所有商区 has no malls, so the right column is emptied instead.
                if (!basicRegionEntity.getRegionName().equals("所有商区")) {
                    if (RegionCacheManager.getInstance().isContainKey(basicRegionEntity.getId())) {
                        rightList = new ArrayList<>();
                        rightList.addAll(RegionCacheManager.getInstance().get(basicRegionEntity.getId()));
                        rightAdapter.setSelectConditionEntity(selectConditionEntity);
                        rightAdapter.setData(rightList);
                    } else {
                        // Cleared so that the response to this non-click request posts no
                        // selection.
                        isClick = false;
                        requestFindMallList();
                    }

                } else {
                    rightList.clear();
                    rightAdapter.setData(rightList);
                }
                break;
            }

        }
    }

    /**
     * 左边item点击回调;
     */
    @Override
    public void onLeftItemClick(Object data, int position) {
        // Set before any branch, so it also stays true through the cached path. Only an empty mall
        // response or setSelectRegion clears it.
        isClick = true;
        if (data instanceof BasicRegionEntity) {
            basicRegionEntity = (BasicRegionEntity) data;
            // The name, not id 0, identifies this row. It posts the selection at once with mall id
            // 0 and empties the right column.
            if ("所有商区".equals(basicRegionEntity.getRegionName())) {
                SelectConditionEntity conditionEntity = new SelectConditionEntity();
                conditionEntity.setRegionName(basicRegionEntity.getRegionName());
                conditionEntity.setRegionId(basicRegionEntity.getId());
                conditionEntity.setType(SelectType.BUSINESS);
                conditionEntity.setMallId(0);
                EventBus.getDefault().post(conditionEntity, "tag_select_condition");
                rightList.clear();
                rightAdapter.setData(rightList);
            } else {
                if (RegionCacheManager.getInstance().isContainKey(basicRegionEntity.getId())) {
                    RegionCacheManager.getInstance().print();
                    // rightList becomes a new list, so later clear calls on it leave the cached
                    // entry as it was.
                    rightList = new ArrayList<>(RegionCacheManager.getInstance().get(basicRegionEntity.getId()));
                    rightAdapter.setData(rightList);
                    // A region cached with no malls is posted straight away, as the empty-response
                    // path in handleResult does.
                    if (rightList==null||rightList.size()==0){
                        SelectConditionEntity conditionEntity = new SelectConditionEntity();
                        conditionEntity.setRegionName(basicRegionEntity.getRegionName());
                        conditionEntity.setRegionId(basicRegionEntity.getId());
                        conditionEntity.setType(SelectType.BUSINESS);
                        conditionEntity.setMallId(0);
                        EventBus.getDefault().post(conditionEntity, "tag_select_condition");
                    }
                } else {
                    // The response arrives in handleResult while isClick is still true.
                    requestFindMallList();
                }

            }
        }

    }

    @Override
    public void onRightItemClick(Object data) {
        // A mall pick posts the mall's name, region id and id. A head row posts its own name and
        // region id, and its id as the mall id; heads built in handleResult have id 0.
        if (data instanceof MallEntity) {
            MallEntity mallEntity = (MallEntity) data;
            if (mallEntity != null) {
                SelectConditionEntity conditionEntity = new SelectConditionEntity();
                conditionEntity.setRegionName(mallEntity.getName());
                conditionEntity.setRegionId(mallEntity.getRegionId());
                conditionEntity.setType(SelectType.BUSINESS);
                conditionEntity.setMallId(mallEntity.getId());
                EventBus.getDefault().post(conditionEntity, "tag_select_condition");
            }
        } else if (data instanceof HeadEntity) {

            HeadEntity headEntity = (HeadEntity) data;
            if (headEntity != null) {
                SelectConditionEntity conditionEntity = new SelectConditionEntity();
                conditionEntity.setRegionName(headEntity.getName());
                conditionEntity.setRegionId(headEntity.getRegionId());
                conditionEntity.setType(SelectType.BUSINESS);
                conditionEntity.setMallId(headEntity.getId());
                EventBus.getDefault().post(conditionEntity, "tag_select_condition");
            }
        }
    }

    @Override
    public void hideProgress() {
        super.hideProgress();
        // Also toggles this popup's own progress bar, alongside the base handling; showProgress
        // does the same in reverse.
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showProgress() {
        super.showProgress();
        progressBar.setVisibility(View.VISIBLE);
    }
}
