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
 * Fetches one page of goods sparks for a designer id from findGoodsSparkForDesignerByDesignerId,
 * converts them and returns them with a next-page flag. The designer id, page and page size are
 * fixed by the constructor.
 */
public class GoodsSparkForDesigner extends GoodsFacadeOperation {

    private long designerId;
    private int page;
    private int pageSize;

    public GoodsSparkForDesigner(long designerId, int page, int pageSize) {
        this.designerId = designerId;
        this.page = page;
        this.pageSize = pageSize;
    }

    @Override
    public HttpResponse operate(GoodsFacadeService.Iface service, Bundle extra) throws TException {
        List<GoodsSpark> goodsSparks = service.findGoodsSparkForDesignerByDesignerId(
                MLApplication.token, this.designerId, page, pageSize);
        List<GoodsSparkEntity> list = EntityConverter.GoodsSparkResult2Entity(
                goodsSparks);
        // As in GoodsSparkCollection, the flag uses the raw thrift list's size: pageSize 12 with
        // 12 items gives true, 11 gives false.
        boolean hasNextPage = goodsSparks.size() >= pageSize;
        // The converted list is the second response argument and the flag the third, with extra
        // passed back unchanged.
        return new HttpResponse(extra, list, hasNextPage);
    }

    @Override
    public HttpResponse handleNetException(int errorCode, String errorMessage, Bundle extra) {
        // Returns null for any network error instead of building a response.
        return null;
    }

    @Override
    public int getActionId() {
        return 5002;
    }
}
