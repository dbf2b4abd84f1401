package com.fendanex.acorn.action.goods;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.GoodsFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.convert.EntityConverter;
import com.fendanex.acorn.entity.goods.GoodsSparkEntity;
import com.dorvolio.gardatra.goodsfacade.thrift.GoodsFacadeService;
import com.dorvolio.gardatra.goodsfacade.thrift.GoodsSpark;

import java.util.List;

import org.apache.thrift.TException;

/**
 * Fetches one page of the goods sparks in the user's collection, converts them with
 * GoodsSparkResult2Entity and returns them with a next-page flag.
 */
public class GoodsSparkCollection extends GoodsFacadeOperation {
    
    private int page;
    private int pageSize;

    public GoodsSparkCollection(int page, int pageSize) {
        this.page = page;
        this.pageSize = pageSize;
    }

    @Override
    public HttpResponse operate(GoodsFacadeService.Iface service, Bundle extra) throws TException {
        List<GoodsSpark> goodsSparks = service.findGoodsSparkForUserCollection(
                MLApplication.token, page, pageSize);
        List<GoodsSparkEntity> result = EntityConverter
                .GoodsSparkResult2Entity(goodsSparks);
        // The flag is taken from the raw thrift list, not the converted one, so it depends only on
        // how many items the server sent: pageSize 15 with 15 items gives true.
        boolean hasNextPage = pageSize <= goodsSparks.size();
        // The converted list is the second response argument and the flag the third, with extra
        // passed back unchanged.
        return new HttpResponse(extra, result, hasNextPage);
    }

    @Override
    public HttpResponse handleNetException(int errorCode, String errorMessage, Bundle extra) {
        // Returns null for any network error instead of building a response.
        return null;
    }

    @Override
    public int getActionId() {
        return 5019;
    }

}
