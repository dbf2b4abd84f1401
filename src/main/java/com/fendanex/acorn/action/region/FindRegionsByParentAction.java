/*
 * Fetches the child regions under a parent region id and converts them to RegionNewEntity objects.
 * Like the city lookup, it makes one remote call per operate with the shared token and returns the
 * converted list without the request bundle.
 */
package com.fendanex.acorn.action.region;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.UserFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.convert.EntityConverter;
import com.fendanex.acorn.entity.RegionNewEntity;
import com.dorvolio.gardatra.userfacade.thrift.TBasicRegion;
import com.dorvolio.gardatra.userfacade.thrift.UserFacadeService;

import java.util.List;

import org.apache.thrift.TException;

public class FindRegionsByParentAction extends UserFacadeOperation {

	/**
	 * Parent region whose children are listed. It is 0 when the object is built with the
	 * no-argument constructor.
	 */
	private long parentId;
	
	public FindRegionsByParentAction() {

	}

	public FindRegionsByParentAction(long parentId) {
		this.parentId = parentId;
	}

	@Override
	public HttpResponse operate(UserFacadeService.Iface client, Bundle requestData) throws TException {
		// The argument order differs from the city lookup: here the parent id comes before the
		// token.
		List<TBasicRegion> thriftResults = client.findRegionListByPid(parentId, MLApplication.token);
		List<RegionNewEntity> results = EntityConverter.convertToResultList(thriftResults, TBasicRegion.class,
				RegionNewEntity.class);
		return new HttpResponse(null, results, null);
	}

	@Override
	public HttpResponse handleNetException(int errorCode, String statusMsg, Bundle requestData) {
		// A network failure yields null rather than a fallback response.
		return null;
	}

	@Override
	public int getActionId() {
		return 2633;
	}
}
