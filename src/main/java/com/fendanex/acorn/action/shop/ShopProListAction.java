/*
 * Fetches one page of the shop pros a member has collected, using the app-wide token. Each server
 * record is wrapped in a ShopMemberProEntity, and the list is returned with a flag that is true
 * when the page came back full.
 */
package com.fendanex.acorn.action.shop;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.ShopFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.entity.shop.ShopMemberProEntity;
import com.gardatra.shopfacade.thrift.ShopFacadeService;
import com.gardatra.shopfacade.thrift.WFC_ShopMemberPro;

import java.util.ArrayList;
import java.util.List;

import org.apache.thrift.TException;

/**
 * One page of the shop pros the member (the user) collected; the result slot holds whether a
 * further page may follow (a full page).
 */
public class ShopProListAction extends ShopFacadeOperation {

    private long memberId;
    private int pageNo;
    private int pageSize;

    public ShopProListAction(long memberId, int pageNo, int pageSize) {
        this.memberId = memberId;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }

    @Override
    public HttpResponse operate(ShopFacadeService.Iface client, Bundle requestData) throws TException {
        // A null reply from the server is treated like an empty page, so the response always
        // carries a non-null list.
        List<WFC_ShopMemberPro> wfList = client.findCollectedShopMemberPros(MLApplication.token, memberId, pageNo, pageSize);
        List<ShopMemberProEntity> result = new ArrayList<>();
        if (wfList != null) {
            for (WFC_ShopMemberPro pro : wfList) {
                result.add(new ShopMemberProEntity(pro));
            }
        }
        // The flag compares the row count with the requested size. With pageSize 20, 20 rows give
        // true and 7 give false; a pageSize of 0 always gives true.
        return new HttpResponse(requestData, result, result.size() >= pageSize);
    }

    @Override
    public HttpResponse handleNetException(int errorCode, String statusMsg, Bundle requestData) {
        return null;
    }

    @Override
    public int getActionId() {
        return 6006;
    }
}
