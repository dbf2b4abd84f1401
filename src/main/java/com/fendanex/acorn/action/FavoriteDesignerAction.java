/*
 * Follows a store's designer on the content facade, then loads that designer's full record by id
 * and stores it locally as a FollowedDesignerEntity. FavDesignerAction builds its row from a
 * DesignerEntity it already holds; this class has only a StoreEntity, so it needs a second server
 * call. Both classes return id 2007.
 */
package com.fendanex.acorn.action;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.ContentFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.convert.EntityConverter;
import com.fendanex.acorn.convert.FollowedDesignerDao;
import com.fendanex.acorn.entity.DesignerEntity;
import com.fendanex.acorn.entity.FollowedDesignerEntity;
import com.fendanex.acorn.entity.StoreEntity;
import com.fendanex.gardatra.facade.thrift.ContentFacadeService;

import org.apache.thrift.TException;

import java.util.Collections;
import java.util.List;

/**
 * Follows a store (its designer) and records the follow in the local followed-designer table; the
 * new follow state goes in the third slot (2007).
 */
public class FavoriteDesignerAction extends ContentFacadeOperation {
    private final FollowedDesignerDao followedDao;
    private final StoreEntity store;

    public FavoriteDesignerAction(FollowedDesignerDao followedDao, StoreEntity store) {
        this.followedDao = followedDao;
        this.store = store;
    }

    @Override
    public HttpResponse operate(ContentFacadeService.Iface client, Bundle bundle) throws TException {
        boolean followed = client.followDesigner(MLApplication.token, store.getId(), true);
        List<DesignerEntity> designers = EntityConverter.VersionedDesigner2Entity(
                client.findDesignerByIds(Collections.singletonList((int) store.getId()), MLApplication.token));
        // An empty lookup skips the local write, but the follow result is still returned.
        if (!designers.isEmpty()) {
            followedDao.createOrUpdate(new FollowedDesignerEntity(designers.get(0)));
        }
        return new HttpResponse(bundle, null, followed);
    }

    @Override
    public HttpResponse handleNetException(int status_code, String error_msg, Bundle actionParams) {
        return null;
    }

    @Override
    public int getActionId() {
        return 2007;
    }
}
