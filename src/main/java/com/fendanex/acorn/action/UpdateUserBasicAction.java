/*
 * Updates a user's name and, optionally, avatar on the server, then refreshes the local session
 * from the user record the server sends back. The avatar bitmap is compressed to JPEG bytes before
 * sending. The response itself carries no data.
 */
package com.fendanex.acorn.action;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.UserFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.util.ImageUtils;
import com.dorvolio.gardatra.userfacade.thrift.UserFacadeService;
import com.dorvolio.gardatra.userfacade.thrift.UserInfoReq;
import com.dorvolio.gardatra.userfacade.thrift.WFUser;
import com.dorvolio.gardatra.userfacade.thrift.WFUserInvalidOperation;

import org.apache.thrift.TException;

public class UpdateUserBasicAction extends UserFacadeOperation {
	private int userId;
	private String name;
	private Bitmap avatar;

	public UpdateUserBasicAction(int userId, String nickName, Bitmap avatar) {
		this.userId = userId;
		this.name = nickName;
		this.avatar = avatar;
	}

	@Override
	public HttpResponse operate(UserFacadeService.Iface client, Bundle bundle)
			throws WFUserInvalidOperation, TException {
		UserInfoReq info = new UserInfoReq();

		// With a null avatar the avatar field stays unset, so only the name changes. The name is
		// always set, even when it is null.
		if (avatar != null) {
			info.setAvatar(ImageUtils.compressJPEG(avatar));
		}

		info.setName(name);
		info.setUserId(userId);
		WFUser wfUser = client.modifyUserBasic(info, MLApplication.token);
		// The session is refreshed and saved only when the server returns a user. Otherwise the
		// local copy stays as it was.
		if (wfUser != null) {
			UserSession userSession = UserSession.getInstance();
			userSession.initFromNet(wfUser);
			userSession.saveToSharedPreference();
		}
		return new HttpResponse();
	}

	@Override
	public HttpResponse handleNetException(int status_code, String error_msg, Bundle actionParams) {
		return null;
	}

	@Override
	public int getActionId() {
		return 1008;
	}
}
