/*
 * Fetches the regions of one city from the user facade service and converts each Thrift region
 * into a BasicRegionEntity. The city id is fixed at construction, and operate makes a single
 * remote call with the shared session token. Network errors are answered with no response object.
 */
package com.fendanex.acorn.action.region;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.UserFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.convert.EntityConverter;
import com.fendanex.acorn.entity.BasicRegionEntity;
import com.dorvolio.gardatra.userfacade.thrift.TBasicRegionV2;
import com.dorvolio.gardatra.userfacade.thrift.UserFacadeService;

import java.util.List;

import org.apache.thrift.TException;

public class FindRegionsByCityAction extends UserFacadeOperation {

	/**
	 * City to query. It stays 0 when the no-argument constructor is used, because nothing else in
	 * the class assigns it.
	 */
	private long cityId;
	
	public FindRegionsByCityAction() {

	}

	public FindRegionsByCityAction(long cityId) {
		this.cityId = cityId;
	}

	@Override
	public HttpResponse operate(UserFacadeService.Iface client, Bundle requestData) throws TException {
		// The token goes first here, before the city id, and MLApplication.token is read at the
		// moment operate runs.
		List<TBasicRegionV2> thriftResults = client.findRegionListByCityId(MLApplication.token, cityId);
		List<BasicRegionEntity> results = EntityConverter.convertToResultList(thriftResults, TBasicRegionV2.class, BasicRegionEntity.class);
		// The request bundle is not echoed back: null takes its place, and the converted list goes
		// in the second slot.
		return new HttpResponse(null, results, null);
	}

	@Override
	public HttpResponse handleNetException(int errorCode, String statusMsg, Bundle requestData) {
		return null;
	}

	@Override
	public int getActionId() {
		// Operation id. Every action class in this set returns a different constant.
		return 2000;
	}
}
