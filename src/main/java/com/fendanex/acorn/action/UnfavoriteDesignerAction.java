/*
 * Sends an unfollow for the store's id (followDesigner with false), removes that id from the local
 * FollowedDesignerDao, and returns the server's boolean follow state in the object slot with no
 * list.
 */
package com.fendanex.acorn.action;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.ContentFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.convert.FollowedDesignerDao;
import com.fendanex.acorn.entity.StoreEntity;
import com.fendanex.gardatra.facade.thrift.ContentFacadeService;

import org.apache.thrift.TException;

/**
 * Unfollows a store (its designer) and removes it from the local followed-designer table; the new
 * follow state goes in the third slot (2008).
 */
public class UnfavoriteDesignerAction extends ContentFacadeOperation {
    private final FollowedDesignerDao followedDao;
    private final StoreEntity store;

    public UnfavoriteDesignerAction(FollowedDesignerDao followedDao, StoreEntity store) {
        this.followedDao = followedDao;
        this.store = store;
    }

    @Override
    public HttpResponse operate(ContentFacadeService.Iface client, Bundle bundle) throws TException {
        boolean followed = client.followDesigner(MLApplication.token, store.getId(), false);
        // Runs only after followDesigner returns. If it throws a TException, this delete is
        // skipped and the local table keeps the follow.
        followedDao.delete(store.getId());
        return new HttpResponse(bundle, null, followed);
    }

    @Override
    public HttpResponse handleNetException(int status_code, String error_msg, Bundle actionParams) {
        // There is no fallback, so every network error yields null.
        return null;
    }

    @Override
    public int getActionId() {
        return 2008;
    }
}
