/*
 * Fetches one page of users linked to a designer id from the user facade service and converts them
 * to UserEntity objects. The response carries the converted list and a flag saying whether another
 * page may follow.
 */
package com.fendanex.acorn.action;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.UserFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.convert.EntityConverter;
import com.fendanex.acorn.entity.UserEntity;
import com.dorvolio.gardatra.userfacade.thrift.FUsersByDQuery;
import com.dorvolio.gardatra.userfacade.thrift.UserFacadeService;
import com.dorvolio.gardatra.userfacade.thrift.WFUserWithUserInfo;

import java.util.List;

import org.apache.thrift.TException;

public class FindDesignerUsersAction extends UserFacadeOperation {
    
	private long designerId;
	private int offset;
	private int pageSize;
	
	public FindDesignerUsersAction(long userId,long designerId,int offset,int pageSize){
		this.designerId = designerId;
		this.offset = offset;
		this.pageSize = pageSize;
	}
	
    @Override
    public HttpResponse operate(UserFacadeService.Iface service,Bundle bundle)  throws TException{
    	List<WFUserWithUserInfo> wfList = service.findUsers(new FUsersByDQuery(designerId, offset, pageSize), MLApplication.token);
    	// A full page is taken to mean more may follow. With pageSize 20, a reply of 20 users
    	// gives true and a reply of 7 gives false. A last page that holds exactly 20 also gives
    	// true, so the next request may come back empty.
    	boolean hasMore = wfList.size() >= pageSize;  
    
    	List<UserEntity> userlist = EntityConverter.WFUserWithUserInfo2Entity(wfList);
    	return new HttpResponse(null, userlist, hasMore);
    }

    @Override
    public HttpResponse handleNetException(int errorCode, String msg, Bundle bundle){
        return null;
    }

    @Override
    public int getActionId(){
        return 4028;
    }

}
