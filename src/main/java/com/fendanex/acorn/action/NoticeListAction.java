/*
 * Wraps the notice-page call of the private-message service as action 4019. The operate method
 * fetches one page under the signed-in user's token and converts it to MessageEntity rows. It also
 * reports whether the page came back full, which callers can take as a sign that another page may
 * follow.
 */
package com.fendanex.acorn.action;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.PmFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.convert.EntityConverter;
import com.fendanex.acorn.entity.MessageEntity;
import com.fendanex.acorn.pm.thrift.MessagePM;
import com.fendanex.acorn.pm.thrift.PmFacadeService;

import org.apache.thrift.TException;

import java.util.ArrayList;
import java.util.List;

/**
 * One page (from 1) of the notices of a notice session (4019), newest first: the list slot holds
 * the notices, the object slot whether a full page came back.
 */
public class NoticeListAction extends PmFacadeOperation {

    private final long sessionId;
    private final int page;
    private final int pageSize;

    public NoticeListAction(long sessionId, int page, int pageSize) {
        this.sessionId = sessionId;
        this.page = page;
        this.pageSize = pageSize;
    }

    @Override
    public HttpResponse operate(PmFacadeService.Iface service, Bundle bundle) throws TException {
        // The token is read from MLApplication when operate runs, so the call goes out for whoever
        // is signed in at that moment, not when the action was built.
        List<MessagePM> notices = service.findNoticeMessages(sessionId, page, pageSize, MLApplication.token);
        // A null answer becomes an empty list instead of reaching the converter.
        ArrayList<MessageEntity> messages = notices == null ? new ArrayList<MessageEntity>() : EntityConverter.Message2Entity(notices);
        // Full-page test: with pageSize 20, 20 notices give true and 19 give false. A pageSize of
        // 0 or below always gives true.
        return new HttpResponse(bundle, messages, messages.size() >= pageSize);
    }

    @Override
    public HttpResponse handleNetException(int status_code, String error_msg, Bundle actionParams) {
        return null;
    }

    @Override
    public int getActionId() {
        return 4019;
    }
}
