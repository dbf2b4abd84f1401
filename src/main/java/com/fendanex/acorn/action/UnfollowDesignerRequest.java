/*
 * Sends an unfollow for the designer's id through followDesigner with false, then deletes that id
 * through followHelper. It returns the boolean the server gives back in the object slot, with no
 * list.
 */
package com.fendanex.acorn.action;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.ContentFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.convert.FollowedDesignerDao;
import com.fendanex.acorn.entity.DesignerEntity;
import com.fendanex.gardatra.facade.thrift.ContentFacadeService;

import org.apache.thrift.TException;

/**
 * Unfollows a designer and removes the follow from the local followed-designer table through
 * followHelper (followedIds reads that same table); the new follow state goes in the third slot
 * (2008).
 */
public class UnfollowDesignerRequest extends ContentFacadeOperation {
    private final FollowedDesignerDao followHelper;
    private final DesignerEntity designer;

    public UnfollowDesignerRequest(FollowedDesignerDao followedIds, FollowedDesignerDao followHelper, DesignerEntity designer) {
        this.followHelper = followHelper;
        this.designer = designer;
    }

    @Override
    public HttpResponse operate(ContentFacadeService.Iface client, Bundle bundle) throws TException {
        boolean followed = client.followDesigner(MLApplication.token, designer.getId(), false);
        // Reached only when followDesigner returns without throwing, so a failed request never
        // removes the local follow.
        followHelper.delete(designer.getId());
        return new HttpResponse(bundle, null, followed);
    }

    @Override
    public HttpResponse handleNetException(int status_code, String error_msg, Bundle actionParams) {
        // Network errors produce no fallback response; the result is null.
        return null;
    }

    @Override
    public int getActionId() {
        return 2008;
    }
}
