/*
 * Submits an invitation code to the transaction facade to join a home require and wraps the
 * returned THomeRequireInvitationCodeResult in an entity. The code string is stored as given and
 * sent with the shared token when operate runs. No trimming or validation of the code is done
 * here.
 */
package com.fendanex.acorn.action.homerequire;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.TxFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.entity.home.HomeRequireInvitationCodeResultEntity;
import com.fendanex.acorn.thrift.THomeRequireInvitationCodeResult;
import com.fendanex.acorn.thrift.TxFacadeService;

import org.apache.thrift.TException;

public class JoinHomeRequireByInvitationCode extends TxFacadeOperation {

	private String invitationCode;

	public JoinHomeRequireByInvitationCode(String invitationCode){
		this.invitationCode = invitationCode;
	}

	@Override
	public HttpResponse operate(TxFacadeService.Iface iface, Bundle extraData) throws TException {
		THomeRequireInvitationCodeResult result = iface.joinHomeRequireByInvitationCode(MLApplication.token, invitationCode);
		// The entity is built from whatever the facade returns, and no success check happens in
		// this class.
		HomeRequireInvitationCodeResultEntity entity = new HomeRequireInvitationCodeResultEntity(result);
		return new HttpResponse(extraData, null, entity);
	}

	@Override
	public HttpResponse handleNetException(int exceptionCode, String exceptionMessage, Bundle extraData) {
		return null;
	}

	@Override
	public int getActionId() {
		return 2724;
	}
}
