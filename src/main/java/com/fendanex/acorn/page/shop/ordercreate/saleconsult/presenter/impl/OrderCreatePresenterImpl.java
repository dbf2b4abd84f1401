/*
 * Drives sale-consult order creation as a chain of requests sent through the DataLoader base.
 * requestUploadImage saves the title and description and uploads the images. The upload result
 * fills imageUrls and calls requestCreateServiceCaseAndOrder, whose result gives an order number
 * that is used to load the order, and the loaded order is handed to the view to open. Result steps
 * run only while the view reports it is available, and failures of the three chain steps hide the
 * loading state. A sale unit summary, injected with setSaleUnitSummaryEntity or fetched by
 * findSaleUnitSummary, must be present before creation or the chain stops there.
 */
package com.fendanex.acorn.page.shop.ordercreate.saleconsult.presenter.impl;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpCallback;
import com.chonwhite.httpoperation.HttpResponse;
import com.fendanex.acorn.action.ImageUploadAction;
import com.fendanex.acorn.action.SaleUnitSummaryAction;
import com.fendanex.acorn.action.mini.CreateServiseCaseAndPayAction;
import com.fendanex.acorn.action.order.FindOrderAction;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.entity.SaleUnitSummaryEntity;
import com.fendanex.acorn.entity.UserEntity;
import com.fendanex.acorn.entity.order.OrderEntity;
import com.fendanex.acorn.entity.service.online.CreateServiseAndPayResultEntity;
import com.fendanex.acorn.page.shop.ordercreate.saleconsult.presenter.OrderCreatePresenter;
import com.fendanex.acorn.page.shop.ordercreate.saleconsult.view.OrderCreateView;
import com.fendanex.acorn.page.user.DataLoader;
import com.fendanex.acorn.thrift.TCreateSaleConsult;
import com.fendanex.acorn.thrift.THouseType;
import com.fendanex.acorn.util.ToastUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class OrderCreatePresenterImpl extends DataLoader implements OrderCreatePresenter {

    private OrderCreateView view;
    /**
     * Required by requestCreateServiceCaseAndOrder; set directly by setSaleUnitSummaryEntity or
     * from the id 2650 result, which overwrites an injected one.
     */
    private SaleUnitSummaryEntity saleUnitSummary;
    /**
     * Stays 0 until setProUserId is called, and findSaleUnitSummary refuses any value of 0 or
     * below.
     */
    private long proUserId;
    //创建消息参数
    private String title;
    /**
     * Title and description are kept from requestUploadImage because the upload result arrives
     * later in handleResult, which passes them on to order creation.
     */
    private String description;
    /**
     * Replaced, not appended, by each upload result; order creation reads this field instead of
     * taking images as a parameter, so it is empty until the first upload returns.
     */
    private List<String> imageUrls = new ArrayList<>();


    public OrderCreatePresenterImpl(HttpCallback httpCallback,OrderCreateView view) {
        super(httpCallback);
        this.view = view;
    }

    @Override
    public void setProUserId(long userId) {
        this.proUserId = userId;
    }

    @Override
    public void setSaleUnitSummaryEntity(SaleUnitSummaryEntity entity) {
        saleUnitSummary = entity;
    }

    @Override
    public void findSaleUnitSummary() {
        // Covers the default of 0 as well as negative ids: no request is sent and only a toast is
        // shown.
        if (proUserId <= 0) {
            ToastUtils.showToast("用户信息丢失，你退出重试");
        } else {
            doRequest(new SaleUnitSummaryAction(proUserId));
        }
    }

    /**
     * The DataLoader load hooks are left empty; this presenter sends its requests from the
     * interface methods instead.
     */
    @Override
    public void getDataFromDb() {

    }

    @Override
    public void getDataFromNet() {

    }

    @Override
    public void getNextDataFromNet() {

    }

    @Override
    protected void handleResult(long id, Bundle args, HttpResponse res) {
        // The base handling runs first whatever the view state; the branches below run only while
        // the view is available, so a result arriving after the screen is gone is dropped and the
        // chain stops there.
        super.handleResult(id, args, res);
        if (view.isAvailable()) {
            if (id == 2601L) {
                //图片上传成功回调
                imageUrls.clear();
                // The returned list replaces earlier URLs, then creation uses the title and
                // description saved by requestUploadImage.
                imageUrls.addAll((Collection<? extends String>) res.dataList);
                requestCreateServiceCaseAndOrder(title,description);
            } else if (id == 2614L){
                //创建订单结果
                CreateServiseAndPayResultEntity entity = (CreateServiseAndPayResultEntity) res.data;
                // Creation yields only an order number, so the full order is fetched before the
                // view can navigate.
                loadOrder(entity.getOrderNo());
            } else if (id == 3017L) {
                //订单加载成功
                OrderEntity order = (OrderEntity) res.data;
                view.hideLoading();
                view.onJumpToOrderDetail(order);
            } else if(id == 2650L) {
                SaleUnitSummaryEntity entity = (SaleUnitSummaryEntity) res.data;
                // The fetched summary replaces any injected one before the view receives it.
                saleUnitSummary = entity;
                view.handleSaleUnitResult(saleUnitSummary);
            }
        }
    }

    @Override
    protected void handleNotOkay(long id, Bundle args, int code, String msg) {
        super.handleNotOkay(id, args, code, msg);
        // Only the three create-chain steps hide loading here; a failed summary request (2650)
        // leaves the view as it is.
        if (id == 2601L || id == 2614L || id == 3017L) {
            view.hideLoading();
        }
    }

    @Override
    protected void handleError(long id, Bundle args, Exception e) {
        super.handleError(id, args, e);
        if (id == 2601L || id == 2614L || id == 3017L) {
            view.hideLoading();
        }
    }

    @Override
    public int getId2DB() {
        return -1;
    }

    @Override
    public int getId2Net() {
        return 2650;
    }

    @Override
    public void requestUploadImage(List<String> images, Bundle bundle, String title, String description) {
        this.title = title;
        this.description = description;
        // Loading is shown here and again at creation; it is hidden when the loaded order reaches
        // the view, when creation finds no summary, or when a chain step fails.
        view.shopLoading();
        ImageUploadAction action = new ImageUploadAction(images, 1);
        action.setCancel(false);
        doRequest(action, bundle);
    }

    //请求创建消息和订单
    @Override
    public void requestCreateServiceCaseAndOrder(String title, String description) {
        // Without a summary no order is built; loading is hidden and a toast is shown.
        if (saleUnitSummary != null) {
            // Also reached from the upload result, with the title and description saved by
            // requestUploadImage.
            view.shopLoading();
            // Contact details, city and user id come from the current session user, while price,
            // title and id come from the summary.
            UserEntity user = UserSession.getInstance().getUser();
            CreateServiseCaseAndPayAction action = new CreateServiseCaseAndPayAction(user.getNickname(), 0, user.getUserMobile(), user.getUserCityId(), saleUnitSummary.getRegularPrice()/100, saleUnitSummary.getTitle(), saleUnitSummary.getId(),THouseType.HOUSE,user.getUserId());
            // Images come from the imageUrls field, filled by the last upload result.
            TCreateSaleConsult consult = new TCreateSaleConsult(description,imageUrls);
            consult.setTitle(title);
            action.setTCreateSaleConsult(consult);
            doRequest(action);
        } else {
            view.hideLoading();
            ToastUtils.showToast("创建订单获取必要信息失败");
        }
    }

    //加载订单
    private void loadOrder(String orderNo) {
        doRequest(new FindOrderAction(orderNo));
    }
}
