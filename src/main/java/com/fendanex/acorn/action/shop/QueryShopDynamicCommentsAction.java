/*
 * Loads one page of comments on a shop dynamic and reports whether another page is likely. The
 * request carries the dynamic id, page number and page size. The reply is converted to
 * ShopDynamicCommentEntity objects and returned with a hasMore flag inferred from how full the
 * page came back.
 */
package com.fendanex.acorn.action.shop;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.ShopFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.convert.EntityConverter;
import com.fendanex.acorn.entity.shop.ShopDynamicCommentEntity;
import com.gardatra.shopfacade.thrift.ShopFacadeService;
import com.gardatra.shopfacade.thrift.WFQueryShopDynamicCommentReq;
import com.gardatra.shopfacade.thrift.WFShopDynamicComment;

import java.util.List;

import org.apache.thrift.TException;

public class QueryShopDynamicCommentsAction extends ShopFacadeOperation {

    private long shopDynamicId;
    /**
     * Page index, passed straight to the server. This class does not interpret it or check its
     * range.
     */
    private int pageNo;
    /**
     * Requested page length, which also serves as the threshold for hasMore.
     */
    private int pageSize;

    public QueryShopDynamicCommentsAction(long shopDynamicId, int pageNo, int pageSize) {
        this.shopDynamicId = shopDynamicId;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }

    @Override
    public HttpResponse operate(ShopFacadeService.Iface client, Bundle requestData) throws TException {

        WFQueryShopDynamicCommentReq queryShopDynamicCommentReq = new WFQueryShopDynamicCommentReq();
        queryShopDynamicCommentReq.setShopDynamicId(shopDynamicId);
        queryShopDynamicCommentReq.setPageNo(pageNo);
        queryShopDynamicCommentReq.setPageSize(pageSize);
        List<WFShopDynamicComment> wfShopDynamicCommentList = client.findShopDynamicComment(MLApplication.token, queryShopDynamicCommentReq);

        // Conversion happens before the size check, so hasMore is measured on the converted list.
        List<ShopDynamicCommentEntity> result = EntityConverter.convertToResultList(wfShopDynamicCommentList,
                WFShopDynamicComment.class, ShopDynamicCommentEntity.class);

        boolean hasMore;

        // A full page implies more may follow: with pageSize 20, 20 comments give true and 7 give
        // false. If the total is an exact multiple of pageSize, the last full page still reports
        // true, and the next request comes back empty with false.
        hasMore = result.size() >= pageSize;

        // The list goes in the second slot and the boolean in the third.
        return new HttpResponse(requestData, result, hasMore);

    }

    @Override
    public HttpResponse handleNetException(int errorCode, String statusMsg, Bundle requestData) {
        return null;
    }

    @Override
    public int getActionId() {
        return 6024;
    }
}
