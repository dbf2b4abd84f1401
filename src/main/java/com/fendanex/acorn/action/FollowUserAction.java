/*
 * Toggles the follow on an industry expert by inverting the state given to the constructor and
 * sending it; the server's answer becomes the result.
 */
package com.fendanex.acorn.action;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.ContentFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.gardatra.facade.thrift.ContentFacadeService;

import org.apache.thrift.TException;

/**
 * Follows an industry expert, or unfollows one the user already follows (followed = true); the new
 * follow state goes in the third slot.
 */
public class FollowUserAction extends ContentFacadeOperation {
    private long userId;
    private boolean followed;

    public FollowUserAction(long userId, boolean followed) {
        this.userId = userId;
        this.followed = followed;
    }

    @Override
    public HttpResponse operate(ContentFacadeService.Iface client, Bundle bundle) throws TException {
        // For example, followed = true sends false, which is an unfollow; whatever boolean the
        // server returns goes into the response as is.
        boolean isFollowed = client.followIndustryExpert(MLApplication.token, userId, !followed);
        return new HttpResponse(bundle, null, isFollowed);
    }

    @Override
    public HttpResponse handleNetException(int status_code, String error_msg, Bundle actionParams) {
        return null;
    }

    @Override
    public int getActionId() {
        return 6027;
    }

}
