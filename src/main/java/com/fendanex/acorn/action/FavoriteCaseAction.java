/*
 * Likes or unlikes a showcase case on the server, mirrors the change in the local favorites table,
 * then records a tracking event. The server call always comes first: if it throws, the local table
 * and the trace are left as they were. The response carries the like flag in its third slot, so
 * the caller knows which direction completed.
 */
package com.fendanex.acorn.action;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.ContentFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.convert.CaseFavoriteDao;
import com.fendanex.acorn.entity.CaseEntity;
import com.fendanex.acorn.entity.CollectCaseEntity;
import com.fendanex.acorn.event.sensor.UserEventSensorTrace;
import com.fendanex.acorn.event.sensor.UserEventSensorType;
import com.fendanex.gardatra.facade.thrift.ContentFacadeService;
import com.fendanex.gardatra.facade.thrift.FavoriteDecoCase;
import com.fendanex.gardatra.facade.thrift.WFContentInvalidOperation;

import java.util.ArrayList;
import java.util.List;

import org.apache.thrift.TException;

/**
 * 收藏样板间action
 */
public class FavoriteCaseAction extends ContentFacadeOperation {
    private CaseEntity caseEntity;
    private CaseFavoriteDao favoriteDao;
    private boolean like;

    public FavoriteCaseAction(CaseFavoriteDao favoriteDao, CaseEntity caseEntity, boolean like) {
        this.caseEntity = caseEntity;
        this.like = like;
        this.favoriteDao = favoriteDao;
    }

    @Override
    public HttpResponse operate(ContentFacadeService.Iface client, Bundle bundle)
            throws WFContentInvalidOperation, TException {
        // A one-element id list, used only by the unfavorite call, which takes a list of content
        // ids.
        List<Long> contentIds = new ArrayList<Long>();
        contentIds.add(caseEntity.getId());
        final int userId = UserSession.getInstance().getUser().getUserId();

        if (like) {
            FavoriteDecoCase result = client.favDecoCase(userId, caseEntity.getId(), MLApplication.token);

            // The local row reuses the case id as its own id, which is the same key deleteById
            // removes in the unlike branch. The favorite time comes from the server result, not
            // the device clock.
            CollectCaseEntity entity = new CollectCaseEntity();
            entity.setCaseId(caseEntity.getId());
            entity.setCaseEntity(caseEntity);
            entity.setUserId(userId);
            entity.setId(caseEntity.getId());
            entity.setFavoriteTime(result.getFavoriteTime());

            favoriteDao.createOrUpdate(entity);
        } else {
            client.unfavDecoCase(userId, contentIds, MLApplication.token);

            favoriteDao.deleteById(caseEntity.getId());
        }

        // Runs after either branch succeeds, tagging the event with the case id and the text
        // "Like" or "Unlike".
        UserEventSensorTrace.getInstance().trace(UserEventSensorType.LikeDC, caseEntity.getId(), like ? "Like" : "Unlike");

        return new HttpResponse(null, null, like);
    }

    @Override
    public HttpResponse handleNetException(int status_code, String error_msg, Bundle actionParams) {
        return null;
    }

    @Override
    public int getActionId() {
        return 2024;
    }

}
