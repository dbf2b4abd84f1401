/*
 * Follows a studio on the server, then looks the designer up by the same id and stores it locally
 * as followed. The follow call runs first, so if the lookup throws, the server follow has been
 * sent but nothing is written to the dao.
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
 * Follows a studio (its designer: a store has the designer's id) (2007) and records the designer
 * in the local followed-designer table; the object slot holds the server's follow state.
 */
public class FollowStoreAction extends ContentFacadeOperation {

    private final FollowedDesignerDao dao;
    private final StoreEntity store;

    public FollowStoreAction(FollowedDesignerDao dao, StoreEntity store) {
        this.dao = dao;
        this.store = store;
    }

    @Override
    public HttpResponse operate(ContentFacadeService.Iface service, Bundle bundle) throws TException {
        // True requests the follow, and the store id serves as the designer id.
        boolean followed = service.followDesigner(MLApplication.token, store.getId(), true);
        // The lookup takes a one-element list of int ids, so the long store id is cast; only the
        // first converted designer is stored.
        List<DesignerEntity> designers = EntityConverter.VersionedDesigner2Entity(
                service.findDesignerByIds(Collections.singletonList((int) store.getId()), MLApplication.token));
        // With no dao or an empty lookup result the local write is skipped, but the server's
        // follow state is still returned.
        if (dao != null && !designers.isEmpty()) {
            dao.createOrUpdate(new FollowedDesignerEntity(designers.get(0)));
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
