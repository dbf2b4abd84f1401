/*
 * Lists the public home requires tied to one designer and converts them into
 * HomeRequirePublicEntity objects through EntityConverter. The designer id is fixed at
 * construction, and operate makes one call with the shared token.
 */
package com.fendanex.acorn.action.homerequire;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.TxFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.convert.EntityConverter;
import com.fendanex.acorn.entity.home.HomeRequirePublicEntity;
import com.fendanex.acorn.thrift.TxFacadeService;

import java.util.List;

import org.apache.thrift.TException;

public class GetHomeRequirePublicByDesigner extends TxFacadeOperation {
	
	private long designerId;

	public GetHomeRequirePublicByDesigner(long designerId){
		this.designerId = designerId;
	}
	
	@Override
	public HttpResponse operate(TxFacadeService.Iface iface, Bundle extraData) throws TException {
		List<HomeRequirePublicEntity> entitys = EntityConverter.THomeRequirePublic2Entity(
				iface.findHomeRequirePublicByDesignerId(MLApplication.token, designerId));
		// As with the other list results, the entities go in the second HttpResponse argument and
		// the single-result slot stays null.
		return new HttpResponse(extraData,entitys, null);
	}

	@Override
	public HttpResponse handleNetException(int exceptionCode, String exceptionMessage, Bundle extraData) {
		return null;
	}

	@Override
	public int getActionId() {
		return 2731;
	}
}
