/*
 * Fetches the full house type list, converts it to RoomAreaTypeEntity objects, and returns it
 * together with an int supplied at construction and the caller's Bundle.
 */
package com.fendanex.acorn.action.homerequire;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.TxFacadeOperation;
import com.fendanex.acorn.convert.EntityConverter;
import com.fendanex.acorn.entity.RoomAreaTypeEntity;
import com.fendanex.acorn.thrift.TxFacadeService;

import java.util.List;

import org.apache.thrift.TException;

public class GetHomeRequireHouseType extends TxFacadeOperation {
	
	private int value;

	public GetHomeRequireHouseType(int houseTypeValue){
		this.value = houseTypeValue;
	}
	
	@Override
	public HttpResponse operate(TxFacadeService.Iface iface, Bundle extraData) throws TException {
		// This facade call takes no token or filter, so the list is the same whatever value was
		// given.
		List<RoomAreaTypeEntity> results = EntityConverter.THomeRequireHouseType2Entity(iface.findHomeRequireHouseTypeList());
		// The stored value is passed back unchanged in the result slot beside the list.
		return new HttpResponse(extraData,results, value);
	}

	@Override
	public HttpResponse handleNetException(int exceptionCode, String exceptionMessage, Bundle extraData) {
		return null;
	}

	@Override
	public int getActionId() {
		return 2717;
	}
}
