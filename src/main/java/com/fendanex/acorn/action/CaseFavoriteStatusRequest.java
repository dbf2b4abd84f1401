/*
 * Answers whether the signed-in user has favourited one case. operate first checks UserSession,
 * then asks the content facade for favourite statuses with a one-element list of case ids and the
 * app token. The Result goes in the third HttpResponse argument, and the second is null.
 */
package com.fendanex.acorn.action;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.ContentFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.gardatra.facade.thrift.ContentFacadeService;
import com.fendanex.gardatra.facade.thrift.FavCaseStatus;
import com.fendanex.gardatra.facade.thrift.WFContentInvalidOperation;

import java.util.Collections;

import org.apache.thrift.TException;

/**
 * Whether the signed-in user keeps a case among the favourites (request 2002, Result in the
 * object slot); without a signed-in user the answer is "no" and nothing is asked.
 */
public class CaseFavoriteStatusRequest extends ContentFacadeOperation {

    /**
     * Holds the answer. favorite stays false unless a returned status for this case sets it.
     */
    public static class Result {
        public boolean favorite;
    }

    private long caseId;

    public CaseFavoriteStatusRequest(long caseId) {
        this.caseId = caseId;
    }

    @Override
    public HttpResponse operate(ContentFacadeService.Iface client, Bundle bundle) throws WFContentInvalidOperation, TException {
        Result result = new Result();
        // Without a logged-on account no call is made, and the default Result with favorite false
        // is returned.
        if (UserSession.getInstance().isLoggedOnAccount()) {
            int userId = UserSession.getInstance().getUser().getUserId();
            // The server's list is scanned instead of taking its first entry, and only entries
            // whose case id matches count. If several match, the last one wins. An empty list
            // leaves favorite false.
            for (FavCaseStatus status : client.retrieveFavCaseStatus(userId, Collections.singletonList(caseId), MLApplication.token)) {
                if (status.getCaseId() == caseId) {
                    result.favorite = status.isHasFav();
                }
            }
        }
        return new HttpResponse(bundle, null, result);
    }

    @Override
    public HttpResponse handleNetException(int statusCode, String errorMsg, Bundle bundle) {
        return null;
    }

    @Override
    public int getActionId() {
        return 2002;
    }
}
