/*
 * Builds one Result from three content-service calls made in turn with the session token: followed
 * designers (offset 0, up to 100), favourite cases and joined groups. The last two are fetched
 * whole, so their sizes give the totals, and only the first PAGE_SIZE entries are wrapped for
 * display, with a flag telling whether more exist. A TException from any call leaves operate
 * before the return, so a partly filled Result is never handed out.
 */
package com.fendanex.acorn.operation;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.ContentFacadeOperation;
import com.dorvolio.gardatra.topicgroup.thrift.TJoinedGroup;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.convert.EntityConverter;
import com.fendanex.acorn.entity.CollectCaseEntity;
import com.fendanex.acorn.entity.DesignerEntity;
import com.fendanex.acorn.entity.FollowedDesignerEntity;
import com.fendanex.acorn.entity.GroupEntity;
import com.fendanex.gardatra.facade.thrift.ContentFacadeService;
import com.fendanex.gardatra.facade.thrift.FavoriteDecoCase;

import org.apache.thrift.TException;

import java.util.ArrayList;
import java.util.List;

/**
 * Everything the user centre shows at once (id 9006): the designers the user follows, the first
 * page of his favourite cases and the first page of the groups he joined, with their totals.
 * The result sits in the object slot.
 */
public class UserCenterDataOperation extends ContentFacadeOperation {
    /**
     * Size of the first page of cases and groups, and the threshold for both hasMore flags.
     */
    public static final int PAGE_SIZE = 20;
    private static final int MAX_DESIGNERS = 100;

    /**
     * Filled field by field in operate; every list field is set to a new list, so none is null
     * once operate returns.
     */
    public static class Result {
        public List<FollowedDesignerEntity> designers;
        public List<CollectCaseEntity> collectCases;
        /**
         * Total favourites from the whole list, not the number held in collectCases.
         */
        public int collectCaseNum;
        public boolean collectCaseHasMore;
        public List<GroupEntity> groups;
        public int groupNum;
        public boolean groupHasMore;
    }

    @Override
    public HttpResponse operate(ContentFacadeService.Iface service, Bundle extra) throws TException {
        Result result = new Result();
        result.designers = new ArrayList<FollowedDesignerEntity>();
        List<DesignerEntity> designers = EntityConverter.VersionedDesigner2Entity(
                service.findDesignerFollowedByMe(0, MAX_DESIGNERS, MLApplication.token).getDesginers());
        for (DesignerEntity designer : designers) {
            result.designers.add(new FollowedDesignerEntity(designer));
        }
        // page size 0 answers all of them: the totals come from the whole lists
        List<FavoriteDecoCase> favs = service.findFavDecoCases(MLApplication.token, 1, 0);
        result.collectCaseNum = favs.size();
        // Example: 25 favourites give collectCaseNum 25, collectCaseHasMore true and 20 entities;
        // exactly 20 give false, since more means over 20.
        result.collectCaseHasMore = favs.size() > PAGE_SIZE;
        result.collectCases = new ArrayList<CollectCaseEntity>();
        // Math.min keeps subList in range when fewer than 20 come back; with none, the range 0 to
        // 0 is empty and the list stays empty.
        for (FavoriteDecoCase fav : favs.subList(0, Math.min(PAGE_SIZE, favs.size()))) {
            result.collectCases.add(new CollectCaseEntity(fav));
        }
        // Joined groups follow the same rule: the whole list is read for the total, then only the
        // first 20 are wrapped.
        List<TJoinedGroup> groups = service.findJoinedGroups(MLApplication.token, 1, 0);
        result.groupNum = groups.size();
        result.groupHasMore = groups.size() > PAGE_SIZE;
        result.groups = new ArrayList<GroupEntity>();
        for (TJoinedGroup group : groups.subList(0, Math.min(PAGE_SIZE, groups.size()))) {
            result.groups.add(new GroupEntity(group));
        }
        // The Result goes in the third argument and the list argument stays null.
        return new HttpResponse(extra, null, result);
    }

    @Override
    public HttpResponse handleNetException(int errorCode, String errorMsg, Bundle bundle) {
        // A network error produces no response object.
        return null;
    }

    @Override
    public int getActionId() {
        return 9006;
    }
}
