/*
 * Runs a paged item SKU search through the goods facade and returns the page wrapped in an
 * ItemSkuPageEntity. Callers either pass a ready WFQuerySkuParams or let the second constructor
 * build one from paging values and a keyword. Operate then sends those params with the shared
 * token and hands back the caller's Bundle.
 */
package com.fendanex.acorn.action.goods;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.GoodsFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.entity.goods.ItemSkuPageEntity;
import com.dorvolio.gardatra.goodsfacade.thrift.GoodsFacadeService;
import com.dorvolio.gardatra.goodsfacade.thrift.WFItemSkuPage;
import com.dorvolio.gardatra.goodsfacade.thrift.WFQuerySkuParams;

import org.apache.thrift.TException;

public class SearchItemSkuPage extends GoodsFacadeOperation {

	private WFQuerySkuParams querySkuParams;

	public SearchItemSkuPage(WFQuerySkuParams params) {
		this.querySkuParams = params;
	}

	/**
	 * Fills the public Thrift fields directly, leaving every other field at its default. For
	 * example, (1, 20, "lamp") gives current 1, size 20 and query "lamp".
	 */
	public SearchItemSkuPage(int current, int size, String keyword) {
		this.querySkuParams = new WFQuerySkuParams();
		querySkuParams.current = current;
		querySkuParams.size = size;
		querySkuParams.query = keyword;
	}

	@Override
	public HttpResponse operate(GoodsFacadeService.Iface iface, Bundle extraData) throws TException {
		WFItemSkuPage result = iface.searchItemSkuPage(MLApplication.token, querySkuParams);
		ItemSkuPageEntity page = new ItemSkuPageEntity(result);
		return new HttpResponse(extraData, null, page);
	}

	@Override
	public HttpResponse handleNetException(int exceptionCode, String exceptionMessage, Bundle extraData) {
		return null;
	}

	@Override
	public int getActionId() {
		return 5051;

	}
}
