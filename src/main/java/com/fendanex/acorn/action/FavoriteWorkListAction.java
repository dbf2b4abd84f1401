package com.fendanex.acorn.action;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.ContentFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.convert.CaseFavoriteDao;
import com.fendanex.acorn.entity.CollectCaseEntity;
import com.fendanex.gardatra.facade.thrift.ContentFacadeService;
import com.fendanex.gardatra.facade.thrift.FavoriteDecoCase;

import java.util.ArrayList;
import java.util.List;

import org.apache.thrift.TException;

/**
 * One page of the user's favourite works (cases), kept in the local favourites table as they come.
 * The list slot holds the CollectCaseEntity page; the request bundle gets "has_more" (a full page)
 * and "total_count" (the entries loaded so far).
 */
public class FavoriteWorkListAction extends ContentFacadeOperation {

    private CaseFavoriteDao dao;
    private int page;
    private int pageSize;

    public FavoriteWorkListAction(CaseFavoriteDao dao, int page, int pageSize) {
        this.dao = dao;
        this.page = page;
        this.pageSize = pageSize;
    }

    @Override
    public HttpResponse operate(ContentFacadeService.Iface service, Bundle extra) throws TException {
        List<FavoriteDecoCase> favs = service.findFavDecoCases(MLApplication.token, page, pageSize);
        List<CollectCaseEntity> result = new ArrayList<>();
        if (favs != null) {
            for (FavoriteDecoCase fav : favs) {
                CollectCaseEntity entity = new CollectCaseEntity(fav);
                if (dao != null) {
                    dao.createOrUpdate(entity);
                }
                result.add(entity);
            }
        }
        extra.putBoolean("has_more", result.size() >= pageSize);
        extra.putInt("total_count", (Math.max(page, 1) - 1) * pageSize + result.size());
        return new HttpResponse(extra, result, result.size() >= pageSize);
    }

    @Override
    public HttpResponse handleNetException(int errorCode, String statusMsg, Bundle requestData) {
        return null;
    }

    @Override
    public int getActionId() {
        return 2601;
    }
}
