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
import java.util.List;

import org.apache.thrift.TException;

/**
 * The signed-in user's marks on a case for the case page: whether the user keeps it among the
 * favourites (the follow button of the page). Without a signed-in user nothing is asked and the
 * answer is "not kept".
 */
public class RetrieveCaseTagsAction extends ContentFacadeOperation {

    public static class Result {
        public boolean favoriteDesigner;
    }

    private long caseId;

    public RetrieveCaseTagsAction(long caseId) {
        this.caseId = caseId;
    }

    @Override
    public HttpResponse operate(ContentFacadeService.Iface client, Bundle bundle) throws WFContentInvalidOperation, TException {
        Result result = new Result();
        if (UserSession.getInstance().isLoggedOnAccount()) {
            int userId = UserSession.getInstance().getUser().getUserId();
            List<FavCaseStatus> statuses = client.retrieveFavCaseStatus(userId, Collections.singletonList(caseId), MLApplication.token);
            for (FavCaseStatus status : statuses) {
                if (status.getCaseId() == caseId) {
                    result.favoriteDesigner = status.isHasFav();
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
