/*
 * A two-column category picker: the left list shows top-level shop categories, the right list the
 * children of the chosen one. The constructor builds views, then adapters, then requests the
 * category tree for the user's city; handleResult caches the tree behind a leading "所有品类" entry
 * and preselects the parent named in selectConditionEntity. Left clicks only refill the right
 * list, except on "所有品类", which, like any right click, posts a new SelectConditionEntity under the
 * "tag_select_condition" EventBus tag. parentShopCategory carries the left choice into right
 * clicks.
 */
package com.fendanex.acorn.widget.popup;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.chonwhite.httpoperation.HttpResponse;
import com.fendanex.acorn.R;
import com.fendanex.acorn.action.shop.ActionGetShopCategory;
import com.fendanex.acorn.adapter.CategoryLeftAdapter;
import com.fendanex.acorn.adapter.CategoryLeftItemClickListener;
import com.fendanex.acorn.adapter.CategoryRightAdapter;
import com.fendanex.acorn.adapter.CategoryRightItemClickListener;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.entity.SelectConditionEntity;
import com.fendanex.acorn.entity.SelectType;
import com.fendanex.acorn.entity.shop.ShopCategoryEntity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.simple.eventbus.EventBus;

public class SelectCategoryPopupWindow extends BasePopup implements CategoryLeftItemClickListener, CategoryRightItemClickListener {

    protected RecyclerView leftRecyclerview;
    private CategoryLeftAdapter leftAdapter;

    protected RecyclerView rightRecyclerview;
    private CategoryRightAdapter rightAdapter;

    protected ProgressBar progressBar;

    private ShopCategoryEntity parentShopCategory;
    private SelectConditionEntity selectConditionEntity;

    private List<Object> leftList = new ArrayList<>();
    private List<Object> rightList = new ArrayList<>();

    /**
     * The full category tree from the last response, kept so setSelectConditionEntity can reselect
     * without a new request.
     */
    private List<ShopCategoryEntity> shopCategoryEntityList = new ArrayList<>();

    public SelectCategoryPopupWindow(Fragment fragment, SelectConditionEntity selectConditionEntity) {
        super(fragment);
        this.selectConditionEntity = selectConditionEntity;
        // Order matters: the adapters need the recycler views, and the response handler needs the
        // adapters.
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
        //设置背景颜色
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        //设置外部不可点击
        setOutsideTouchable(false);
        //设置不可获取焦点
        setFocusable(false);
        //设置弹出窗体动画效果
        setAnimationStyle(0);
    }

    /**
     * Hands the new condition to both adapters, then reruns the match against the cached tree;
     * before any response the cache is empty, so only the adapters change.
     */
    public void setSelectConditionEntity(SelectConditionEntity selectConditionEntity) {
        this.selectConditionEntity = selectConditionEntity;
        leftAdapter.setSelectConditionEntity(selectConditionEntity);
        rightAdapter.setSelectConditionEntity(selectConditionEntity);
        selectCategory(shopCategoryEntityList);
    }

    private void initAdapter() {
        leftRecyclerview.setLayoutManager(new LinearLayoutManager(fragment.getContext()));
        rightRecyclerview.setLayoutManager(new LinearLayoutManager(fragment.getContext()));
        leftAdapter = new CategoryLeftAdapter(fragment.getContext(), selectConditionEntity);
        leftAdapter.setOnItemClickListener(this);
        rightAdapter = new CategoryRightAdapter(fragment.getContext(), selectConditionEntity);
        rightAdapter.setOnItemClickListener(this);
        leftRecyclerview.setAdapter(leftAdapter);
        rightRecyclerview.setAdapter(rightAdapter);
    }


    /**
     * 初始化数据
     */
    public void initData() {
        // The user's city id is narrowed from long to int for the request.
        long cityId = UserSession.getInstance().getUser().getUserCityId();
        int userCity = (int) cityId;
        doRequest(new ActionGetShopCategory(userCity));
    }

    @Override
    protected void handleError(long ID, Bundle bExtra, Exception e) {
        super.handleError(ID, bExtra, e);
    }

    @Override
    protected void handleNotOkay(long ID, Bundle bExtra, int statusCode, String errorMsg) {
        super.handleNotOkay(ID, bExtra, statusCode, errorMsg);
    }

    @Override
    protected void handleResult(long ID, Bundle bExtra, HttpResponse response) {
        // Only a response with ID 6000 is handled, and its data is cast to a collection of
        // ShopCategoryEntity.
        if (ID == 6000) {
            shopCategoryEntityList.clear();
            shopCategoryEntityList.addAll((Collection<? extends ShopCategoryEntity>) response.data);
            //左侧列表添加所有品类
            ShopCategoryEntity shopCategoryEntity = new ShopCategoryEntity(0L, "所有品类");
            // Inserted with id 0, so a condition whose parent category is 0 matches this entry.
            shopCategoryEntityList.add(0, shopCategoryEntity);

            leftList.clear();
            leftList.addAll(shopCategoryEntityList);
            leftAdapter.setData(leftList);
            //选中左边品类条件
            selectCategory(shopCategoryEntityList);
        }
    }

    /**
     * Takes the first entry whose id equals the condition's parent category as parentShopCategory;
     * if none matches, parentShopCategory and the right list keep their previous values.
     */
    private void selectCategory(List<ShopCategoryEntity> shopCategoryEntityList) {
        if (shopCategoryEntityList != null && shopCategoryEntityList.size() != 0) {


            for (int i = 0; i < shopCategoryEntityList.size(); i++) {
                if (selectConditionEntity.getParentCategory() == shopCategoryEntityList.get(i).getId()) {
                    parentShopCategory = shopCategoryEntityList.get(i);
                    if (!parentShopCategory.getName().equals("所有品类")) {
                        List<ShopCategoryEntity> childList = parentShopCategory.getChild();
                        // For a parent named X with children A and B, the right list becomes
                        // "所有X", A, B, and the leading entry has id 0.
                        ShopCategoryEntity shopCategoryEntity = new ShopCategoryEntity(0L, "所有" + parentShopCategory.getName());
                        rightList.clear();
                        rightList.addAll(childList);
                        rightList.add(0, shopCategoryEntity);
                        rightAdapter.setSelectConditionEntity(selectConditionEntity);
                        rightAdapter.setData(rightList);
                    } else {
                        // The all-categories entry has no children to list, so the right column is
                        // emptied.
                        rightList.clear();
                        rightAdapter.setData(rightList);

                    }
                    break;
                }
            }
        }

    }

    @Override
    public void onLeftItemClick(Object object, int pposition) {
        if (object instanceof ShopCategoryEntity) {
            parentShopCategory = (ShopCategoryEntity) object;
            //修改右边的列表
            if (parentShopCategory != null) {
                if ("所有品类".equals(parentShopCategory.getName())) {
                    //如果是所有品类，主动触发选项改变
                    rightList.clear();
                    rightAdapter.setData(rightList);
                    // Only the parent id, name and type are set here; the shop category stays at
                    // the SelectConditionEntity default.
                    SelectConditionEntity selectTagEntity = new SelectConditionEntity();
                    selectTagEntity.setParentCategory(parentShopCategory.getId());
                    selectTagEntity.setCategoryName(parentShopCategory.getName());
                    selectTagEntity.setType(SelectType.CATEGORY);
                    //通知更改选中的条件
                    EventBus.getDefault().post(selectTagEntity, "tag_select_condition");
                } else {
                    // Copies the child list so that inserting the leading entry leaves the
                    // parent's own child list unchanged.
                    List<ShopCategoryEntity> oneList = new ArrayList<>(parentShopCategory.getChild());
                    //第一个数据，即上级数据
                    ShopCategoryEntity shopCategoryEntity = new ShopCategoryEntity(0L, "所有" + parentShopCategory.getName());
                    oneList.add(0, shopCategoryEntity);
                    rightList.clear();
                    rightList.addAll(oneList);
                    rightAdapter.setData(rightList);
                }
            }
        }
    }

    @Override
    public void onRightItemClick(Object object) {
        if (object instanceof ShopCategoryEntity) {
            ShopCategoryEntity shopCategoryEntity = (ShopCategoryEntity) object;
            if (shopCategoryEntity != null) {
                SelectConditionEntity selectTagEntity = new SelectConditionEntity();
                selectTagEntity.setParentCategory(parentShopCategory.getId());
                selectTagEntity.setCategoryName(shopCategoryEntity.getName());
                selectTagEntity.setShopCategory(shopCategoryEntity.getId());
                selectTagEntity.setType(SelectType.CATEGORY);
                //通知更改选中的条件
                EventBus.getDefault().post(selectTagEntity, "tag_select_condition");
            }
        }
    }

    @Override
    public void hideProgress() {
        super.hideProgress();
        // Along with the base behaviour, hides the progress bar inside this window.
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showProgress() {
        super.showProgress();
        // Along with the base behaviour, shows the progress bar inside this window.
        progressBar.setVisibility(View.VISIBLE);
    }
}
