/*
 * Reads a designer's follower count with findDesignerByIds, then scans the signed-in user's
 * followed designers page by page until the designer turns up or the list ends. Each page's
 * minimum follow time becomes the start of the next request. The result object comes from
 * newStatus, which subclasses can override.
 */
package com.fendanex.acorn.action;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.ContentFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.gardatra.facade.thrift.ContentFacadeService;
import com.fendanex.gardatra.facade.thrift.DesignerIdList;
import com.fendanex.gardatra.facade.thrift.TVersionedDesigner;

import org.apache.thrift.TException;

import java.util.Collections;
import java.util.List;

/**
 * A designer's (studio's) follow state (2032): the object slot holds a StoreFollowStatus with the
 * follower count and whether the signed-in user follows it (looked up in the user's follows, 100
 * at a time, latest first).
 */
public class StoreInfoRequest extends ContentFacadeOperation {

    /** What the chat page reads back. */
    public static class StoreFollowStatus {
        /**
         * Stays 0 when the designer lookup finds nothing.
         */
        public int followerCount;
        public boolean followed;
    }

    /**
     * Narrowed to int for findDesignerByIds, but compared as a long against the followed
     * designers' ids.
     */
    private final long designerId;

    public StoreInfoRequest(long designerId) {
        this.designerId = designerId;
    }

    @Override
    public HttpResponse operate(ContentFacadeService.Iface service, Bundle bundle) throws TException {
        StoreFollowStatus status = newStatus();
        List<TVersionedDesigner> designers = service.findDesignerByIds(
                Collections.singletonList((int) designerId), MLApplication.token);
        // Each guard leaves followerCount at 0, rather than failing, when the designer or its data
        // is missing.
        if (designers != null && !designers.isEmpty() && designers.get(0).getDesigner() != null) {
            status.followerCount = designers.get(0).getDesigner().getFollowerCount();
        }
        // The cursor starts at 0 for the first page. The loop stops after the page in which
        // followed becomes true.
        long from = 0;
        while (!status.followed) {
            DesignerIdList page = service.findDesignerFollowedByMe(from, 100, MLApplication.token);
            // A missing or empty page ends the scan with followed still false.
            if (page == null || page.getDesginers() == null || page.getDesginers().isEmpty()) {
                break;
            }
            // Goes through the whole page even after a match; the while condition then stops any
            // further requests.
            for (TVersionedDesigner followed : page.getDesginers()) {
                if (followed.getDesigner() != null && followed.getDesigner().getId() == designerId) {
                    status.followed = true;
                }
            }
            // A page with fewer than 100 entries is the last. A minimum time of 0 or below also
            // ends the scan, since the loop would otherwise restart from 0. For example, 100
            // entries with a minimum time of 5000 make the next request start from 5000.
            if (page.getDesginers().size() < 100 || page.getMinFollowTime() <= 0) {
                break;
            }
            from = page.getMinFollowTime();
        }
        return new HttpResponse(bundle, null, status);
    }

    /** The result object (subclasses answer their own result type). */
    protected StoreFollowStatus newStatus() {
        return new StoreFollowStatus();
    }

    @Override
    public HttpResponse handleNetException(int status_code, String error_msg, Bundle actionParams) {
        return null;
    }

    @Override
    public int getActionId() {
        return 2032;
    }
}
