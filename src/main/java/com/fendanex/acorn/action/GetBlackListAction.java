/*
 * Builds a blacklist query from the session user's id and the given page and size, sends it, and
 * converts the users to entities. The same list goes into both the list slot and the object slot.
 */
package com.fendanex.acorn.action;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.PmFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.convert.EntityConverter;
import com.fendanex.acorn.entity.UserEntity;
import com.fendanex.acorn.pm.thrift.PMUser;
import com.fendanex.acorn.pm.thrift.PmFacadeService;
import com.fendanex.acorn.thrift.BlackListQuery;

import org.apache.thrift.TException;

import java.util.List;

/**
 * One page (numbered from 1) of the logged-in user's blacklist: the users as the result, and in
 * extra whether a further page may follow (a full page came back).
 */
public class GetBlackListAction extends PmFacadeOperation {
	private int page;
	private int pageSize;

	public GetBlackListAction(int page, int pageSize) {
		this.page = page;
		this.pageSize = pageSize;
	}

	@Override
	public HttpResponse operate(PmFacadeService.Iface client, Bundle bundle) throws TException {
		BlackListQuery query = new BlackListQuery();
		// Requires a logged-in user, because the id comes from UserSession and not from the
		// caller.
		query.setUserId(UserSession.getInstance().getUser().getUserId());
		query.setStartPage(page);
		query.setPageSize(pageSize);
		List<PMUser> users = client.retrieveUserBlackList(query, MLApplication.token);
		List<UserEntity> entities = EntityConverter.User2Entity(users);
		HttpResponse response = new HttpResponse(bundle, entities, entities);
		// The more-pages flag is judged from the page size: with pageSize 20, 20 users give true
		// and 7 give false, and a null reply also gives false.
		response.extra = users != null && users.size() >= pageSize;
		return response;
	}

	@Override
	public HttpResponse handleNetException(int status_code, String error_msg, Bundle actionParams) {
		return null;
	}

	@Override
	public int getActionId() {
		return 4008;
	}
}
