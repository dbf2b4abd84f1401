/*
 * Reads the current user's id from UserSession and either favorites a product together with the
 * case it was seen in, or unfavorites it by product id alone. The object slot gets the requested
 * state, not a server answer.
 */
package com.fendanex.acorn.action;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.ContentFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.gardatra.facade.thrift.ContentFacadeService;

import org.apache.thrift.TException;

/**
 * Adds a product of a case to the user's favorites, or takes it out; the new state goes in the
 * value slot (5003).
 */
public class FavoriteProductRequest extends ContentFacadeOperation {

    private long productId;
    private long caseId;
    private boolean favorite;

    public FavoriteProductRequest(long productId, long caseId, boolean favorite) {
        this.productId = productId;
        this.caseId = caseId;
        this.favorite = favorite;
    }

    @Override
    public HttpResponse operate(ContentFacadeService.Iface service, Bundle bundle) throws TException {
        int userId = UserSession.getInstance().getUser().getUserId();
        // Only the add call takes caseId. On removal, the caseId given to the constructor goes
        // unused.
        if (favorite) {
            service.favProduct(userId, productId, caseId, MLApplication.token);
        } else {
            service.unFavProduct(userId, productId, MLApplication.token);
        }
        // This line is reached only when the chosen call threw nothing, so the flag returned is
        // the state just asked for.
        return new HttpResponse(bundle, null, favorite);
    }

    @Override
    public HttpResponse handleNetException(int statusCode, String errorMsg, Bundle bundle) {
        return null;
    }

    @Override
    public int getActionId() {
        return 5003;
    }
}
