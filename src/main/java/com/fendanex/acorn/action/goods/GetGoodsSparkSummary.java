/*
 * Fetches the goods spark summary for one designer and wraps the Thrift result in a
 * GoodsSparkSummaryEntity for the caller. The designer id is captured at construction, and operate
 * makes one facade call with the shared token and converts the reply. A TException from that call
 * escapes to whoever called operate.
 */
package com.fendanex.acorn.action.goods;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.GoodsFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.entity.goods.GoodsSparkSummaryEntity;
import com.dorvolio.gardatra.goodsfacade.thrift.GoodsFacadeService;
import com.dorvolio.gardatra.goodsfacade.thrift.GoodsSparkSummary;

import org.apache.thrift.TException;

public class GetGoodsSparkSummary extends GoodsFacadeOperation {

	private long designerId;
	
    public GetGoodsSparkSummary(long designerId) {
		super();
		this.designerId = designerId;
	}

	@Override
    public HttpResponse operate(GoodsFacadeService.Iface iface, Bundle extra) throws TException {
        GoodsSparkSummary result = iface.findGoodsSparkSummaryByDesignerId(MLApplication.token, designerId);
        // Callers receive the entity, never the raw Thrift struct.
        GoodsSparkSummaryEntity entity = new GoodsSparkSummaryEntity(result);
        // Passes extra back, so the caller's Bundle returns with the response.
        return new HttpResponse(extra,null, entity);
    }

    @Override
    public HttpResponse handleNetException(int exceptionCode, String exceptionMessage, Bundle extra) {
        return null;
    }

    @Override
    public int getActionId() {
        return 5001;
    }

}
