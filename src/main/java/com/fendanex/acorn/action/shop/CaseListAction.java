/*
 * Fetches one page of the items a shop member recommends through the shop facade, with the token
 * passed first. EntityConverter turns the Thrift rows into ShopItemWithProfessionalRecommendEntity
 * objects, which are returned with a has-more flag.
 */
package com.fendanex.acorn.action.shop;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.ShopFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.convert.EntityConverter;
import com.fendanex.acorn.entity.shop.ShopItemWithProfessionalRecommendEntity;
import com.gardatra.shopfacade.thrift.ShopFacadeService;
import com.gardatra.shopfacade.thrift.WFShopItemWithProfessionalRecommend;

import java.util.List;

import org.apache.thrift.TException;

/**
 * Loads one page of the shop items a pro recommends; the list goes in the second slot and whether
 * more pages may follow (a full page) in the third.
 */
public class CaseListAction extends ShopFacadeOperation {

    private long shopMemberId;
    private int pageNo;
    private int pageSize;

    public CaseListAction(long shopMemberId, int pageNo, int pageSize) {
        this.shopMemberId = shopMemberId;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }

    @Override
    public HttpResponse operate(ShopFacadeService.Iface client, Bundle requestData) throws TException {
        // The source and target classes are passed along with the rows. The returned list must be
        // non-null because its size is read right after.
        List<ShopItemWithProfessionalRecommendEntity> result = EntityConverter.convertToResultList(
                client.findShopItemWithProfessionalRecommendByMember(MLApplication.token, shopMemberId, pageNo, pageSize),
                WFShopItemWithProfessionalRecommend.class, ShopItemWithProfessionalRecommendEntity.class);
        // A full page counts as more to come. With pageSize 20, 20 rows give true and 19 rows give
        // false, so a last page of exactly 20 rows still leads to one more request.
        return new HttpResponse(requestData, result, result.size() >= pageSize);
    }

    @Override
    public HttpResponse handleNetException(int errorCode, String statusMsg, Bundle requestData) {
        return null;
    }

    @Override
    public int getActionId() {
        return 4038;
    }

}
