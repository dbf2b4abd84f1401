/*
 * Builds a HomeRequireListResult holding the signed-in user's valid home requires or, when there
 * are none, the public requires list. The first call runs only for a logged-on account. The second
 * runs whenever the first left nothing. Each call's exceptions are swallowed, so operate still
 * returns a response when both fail.
 */
package com.fendanex.acorn.action.homerequire;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.TxFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.convert.EntityConverter;
import com.fendanex.acorn.entity.home.HomeRequireEntity;
import com.fendanex.acorn.entity.home.HomeRequirePublicEntity;
import com.fendanex.acorn.thrift.THomeRequire;
import com.fendanex.acorn.thrift.THomeRequirePublic;
import com.fendanex.acorn.thrift.TxFacadeService;

import java.util.List;

import org.apache.thrift.TException;

public class GetHomeRequireList extends TxFacadeOperation {
	
	@Override
	public HttpResponse operate(TxFacadeService.Iface iface, Bundle extraData) throws TException {
		HomeRequireListResult result = new HomeRequireListResult();
		try {
			// An account that is not logged on, or any failure during fetch or conversion, leaves
			// requires null.
			if(UserSession.getInstance().isLoggedOnAccount())
				result.requires = EntityConverter.convertToResultList(iface.findValidHomeRequire(MLApplication.token), 
	                THomeRequire.class, HomeRequireEntity.class);
		} catch (Exception e) {
		}
		
		// Fall back to the public requires when the user has none of their own
		try{
			// Null and empty are treated alike. For example, a logged-on user with zero valid
			// requires still gets the public list, while one with any requires gets publicRequires
			// left null.
			if((result.requires == null) || result.requires.isEmpty() ){
				result.publicRequires= EntityConverter.convertToResultList(iface.findHomeRequirePublicList(MLApplication.token), 
		                 THomeRequirePublic.class, HomeRequirePublicEntity.class);
			}
		}catch(Exception e){
		}
		
		return new HttpResponse(extraData,null, result);
	}

	@Override
	public HttpResponse handleNetException(int exceptionCode, String exceptionMessage, Bundle extraData) {
		return null;
	}

	@Override
	public int getActionId() {
		return 2732;
	}
	
	/**
	 * This is an inner, non-static class, so creating one outside operate needs an enclosing
	 * GetHomeRequireList instance.
	 */
	public class HomeRequireListResult {
		public List<HomeRequireEntity>  requires;
		public List<HomeRequirePublicEntity> publicRequires;
	}
}
