/*
 * Contract for the sale-consult order screen: upload images, create a service case and order from
 * them, and fetch the sale unit summary for a preset user id.
 */
package com.fendanex.acorn.page.shop.ordercreate.saleconsult.presenter;

import android.os.Bundle;

import com.fendanex.acorn.entity.SaleUnitSummaryEntity;

import java.util.List;

public interface OrderCreatePresenter {

    //上传图片成功后创建订单
    void requestCreateServiceCaseAndOrder(String title, String description);

    void findSaleUnitSummary();

    void requestUploadImage(List<String> imageUrls, Bundle bundle, String title, String description);

    void setProUserId(long userId);

    void setSaleUnitSummaryEntity(SaleUnitSummaryEntity entity);
}
