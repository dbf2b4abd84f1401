package com.fendanex.acorn.action;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.PmFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.entity.FavMessageEntity;
import com.fendanex.acorn.pm.thrift.FavMessagePM;
import com.fendanex.acorn.pm.thrift.PmFacadeService;

import org.apache.thrift.TException;

import java.util.ArrayList;
import java.util.List;

/**
 * One page (from 1) of the user's favourite messages, latest first (4020). The list slot holds
 * the FavMessageEntity page; the request bundle gets "has_more" (a full page) and "total_count"
 * (the entries loaded so far), as FavoriteWorkListAction does.
 */
public class FavMessageListAction extends PmFacadeOperation {

    private final int page;
    private final int pageSize;

    public FavMessageListAction(int page, int pageSize) {
        this.page = page;
        this.pageSize = pageSize;
    }

    @Override
    public HttpResponse operate(PmFacadeService.Iface service, Bundle bundle) throws TException {
        List<FavMessagePM> favs = service.findFavMessages(page, pageSize, MLApplication.token);
        List<FavMessageEntity> result = new ArrayList<>();
        if (favs != null) {
            for (FavMessagePM fav : favs) {
                result.add(new FavMessageEntity(fav));
            }
        }
        boolean hasMore = result.size() >= pageSize;
        if (bundle != null) {
            bundle.putBoolean("has_more", hasMore);
            bundle.putInt("total_count", (Math.max(page, 1) - 1) * pageSize + result.size());
        }
        return new HttpResponse(bundle, result, hasMore);
    }

    @Override
    public HttpResponse handleNetException(int status_code, String error_msg, Bundle actionParams) {
        return null;
    }

    @Override
    public int getActionId() {
        return 4020;
    }
}
