/*
 * Looks up the private-message sessions for one chat user name through the PM facade and converts
 * them into MessageSessionEntity objects with EntityConverter. The list is returned with the
 * caller's bundle and a null third argument.
 */
package com.fendanex.acorn.action;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.PmFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.convert.EntityConverter;
import com.fendanex.acorn.entity.MessageSessionEntity;
import com.fendanex.acorn.pm.thrift.PmFacadeService;

import java.util.ArrayList;

import org.apache.thrift.TException;

public class ChatSessionAction extends PmFacadeOperation
{
    private String chatUserName;

    public ChatSessionAction(String userName)
    {
        chatUserName = userName;
    }

    @Override
    public HttpResponse operate(PmFacadeService.Iface iface, Bundle bundle) throws TException
    {
        // Argument order here puts the user name before the token, the reverse of the content
        // facade calls that take a token first.
        ArrayList<MessageSessionEntity> entities = EntityConverter.MessageSession2Entity(iface.findSessionByChatUserName(chatUserName, MLApplication.token));
        return new HttpResponse(bundle, entities, null);
    }

    @Override
    public HttpResponse handleNetException(int errorCode, String errorMsg, Bundle bundle)
    {
        return null;
    }

    @Override
    public int getActionId()
    {
        return 4034;
    }

}
