/*
 * Searches shop members' pro profiles by keyword within a city and returns a page of
 * ShopMemberProEntity objects with a more-pages flag. Unlike the item search, it sends no
 * coordinates.
 */
package com.fendanex.acorn.action.shop;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.ShopFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.convert.EntityConverter;
import com.fendanex.acorn.entity.shop.ShopMemberProEntity;
import com.gardatra.shopfacade.thrift.ShopFacadeService;
import com.gardatra.shopfacade.thrift.WFC_QueryShopMemberPro;
import com.gardatra.shopfacade.thrift.WFC_ShopMemberPro;

import java.util.List;

import org.apache.thrift.TException;

public class SearchShopMemberProAction extends ShopFacadeOperation {
    private int pageNo;
    private int pageSize;
    /**
     * Sent through setKeyWords on the query object, a setter capitalised differently from the item
     * search request's setKeywords.
     */
    private String keywords;
    private long cityId;

    public SearchShopMemberProAction(int pageNo, int pageSize, String keywords, long cityId) {
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        this.keywords = keywords;
        this.cityId = cityId;
    }

    @Override
    public HttpResponse operate(ShopFacadeService.Iface client, Bundle requestData) throws TException {
        WFC_QueryShopMemberPro query = new WFC_QueryShopMemberPro();
        query.setPageNo(pageNo);
        query.setPageSize(pageSize);
        query.setCityId(cityId);
        query.setKeyWords(keywords);
        // One remote call per operate; a TException from it propagates to whoever called operate.
        List<WFC_ShopMemberPro> wfList = client.searchShopMemberPro(MLApplication.token, query);
        List<ShopMemberProEntity> result = EntityConverter.convertToResultList(wfList, WFC_ShopMemberPro.class,
                ShopMemberProEntity.class);
        // The full-page rule is applied to the raw reply: with pageSize 15, 15 results give true
        // and 14 give false.
        return new HttpResponse(requestData, result, wfList.size() >= pageSize);
    }

    @Override
    public HttpResponse handleNetException(int errorCode, String statusMsg, Bundle requestData) {
        return null;
    }

    @Override
    public int getActionId() {
        // Distinct operation id, one above the item search's 7007.
        return 7008;
    }
}
