/*
 * Searches the shop facade for the professionals of one shop and turns each into a
 * ShopMemberEntity for the list slot; the data slot is null.
 */
package com.fendanex.acorn.action.shop;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.ShopFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.entity.shop.ShopMemberEntity;
import com.gardatra.shopfacade.thrift.ShopFacadeService;
import com.gardatra.shopfacade.thrift.WFC_QueryShopMemberPro;
import com.gardatra.shopfacade.thrift.WFC_ShopMemberPro;

import java.util.ArrayList;
import java.util.List;

import org.apache.thrift.TException;

/**
 * The professionals of one shop, for the shop item page's panel to chat with them (2015); the
 * members are in the list slot.
 */
public class ShopDetailAction extends ShopFacadeOperation {

    private long shopId;

    public ShopDetailAction(long shopId) {
        this.shopId = shopId;
    }

    @Override
    public HttpResponse operate(ShopFacadeService.Iface client, Bundle requestData) throws TException {
        // Only the shop id is set on the query; every other filter stays at its thrift default.
        WFC_QueryShopMemberPro query = new WFC_QueryShopMemberPro();
        query.setShopId(shopId);
        List<ShopMemberEntity> members = new ArrayList<>();
        // The search result is iterated directly, so members keep the order the facade returns.
        for (WFC_ShopMemberPro pro : client.searchShopMemberPro(MLApplication.token, query)) {
            // Only user id, name, avatar and online flag are copied from each record, and every
            // member is marked a shop professional since all come from this pro search.
            ShopMemberEntity member = new ShopMemberEntity();
            member.setUserId(pro.getUserId());
            member.setName(pro.getName());
            member.setAvatar(pro.getAvatar());
            member.setIsOnline(pro.isIsOnline());
            member.setIsShopProfessional(true);
            members.add(member);
        }
        return new HttpResponse(requestData, members, null);
    }

    @Override
    public HttpResponse handleNetException(int errorCode, String statusMsg, Bundle requestData) {
        return null;
    }

    @Override
    public int getActionId() {
        return 2015;
    }
}
