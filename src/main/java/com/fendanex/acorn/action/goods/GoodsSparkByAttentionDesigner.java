package com.fendanex.acorn.action.goods;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.GoodsFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.convert.EntityConverter;
import com.fendanex.acorn.entity.goods.GoodsSparkEntity;
import com.dorvolio.gardatra.goodsfacade.thrift.GoodsFacadeService;

import java.util.List;

import org.apache.thrift.TException;

/**
 * Fetches one page from findGoodsSparkByAttentionDesigner for the current token, converts it with
 * GoodsSparkResult2Entity and returns the entities with a next-page flag.
 */
public class GoodsSparkByAttentionDesigner extends GoodsFacadeOperation {

    private int page;
    private int pageSize;

    public GoodsSparkByAttentionDesigner(int page, int pageSize) {
        this.page = page;
        this.pageSize = pageSize;
    }

    @Override
    public HttpResponse operate(GoodsFacadeService.Iface service, Bundle extra) throws TException {
        List<GoodsSparkEntity> list = EntityConverter.GoodsSparkResult2Entity(
                service.findGoodsSparkByAttentionDesigner(MLApplication.token, page,
                        pageSize));
        // The flag compares the converted list's size with pageSize: pageSize 10 with 10 entities
        // gives true, 9 gives false, and the list must not be null.
        boolean hasNextPage = list.size() >= pageSize;
        // The list is the second response argument and the flag the third, with extra passed back
        // unchanged.
        return new HttpResponse(extra, list, hasNextPage);
    }

    @Override
    public HttpResponse handleNetException(int errorCode, String errorMessage, Bundle extra) {
        // Returns null for any network error instead of building a response.
        return null;
    }

    @Override
    public int getActionId() {
        return 5020;
    }

}
