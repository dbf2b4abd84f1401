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
 * Fetches one page of goods sparks for a designer id from findGoodsSparkForUserByDesignerId,
 * converts them with GoodsSparkResult2Entity and returns them with a next-page flag.
 */
public class GoodsSparkForUser extends GoodsFacadeOperation {

    private long designerId;
    private int page;
    private int pageSize;

    public GoodsSparkForUser(long designerId, int page, int pageSize) {
        this.designerId = designerId;
        this.page = page;
        this.pageSize = pageSize;
    }

    @Override
    public HttpResponse operate(GoodsFacadeService.Iface service, Bundle extra) throws TException {
        List<GoodsSparkEntity> list = EntityConverter.GoodsSparkResult2Entity(
                service.findGoodsSparkForUserByDesignerId(MLApplication.token, this.designerId, page, pageSize));
        // Here the converted list's size decides the flag: pageSize 10 with 10 entities gives
        // true, and the list must not be null.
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
        return 5015;
    }
}
