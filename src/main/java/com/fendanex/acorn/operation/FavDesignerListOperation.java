/*
 * Run by the http-operation framework through operate: one call fetches the followed designers,
 * the converter turns them into DesignerEntity objects, and each is wrapped as a
 * FollowedDesignerEntity for the result.
 */
package com.fendanex.acorn.operation;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.ContentFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.convert.EntityConverter;
import com.fendanex.acorn.entity.DesignerEntity;
import com.fendanex.acorn.entity.FollowedDesignerEntity;
import com.fendanex.gardatra.facade.thrift.ContentFacadeService;

import org.apache.thrift.TException;

import java.util.ArrayList;
import java.util.List;

/**
 * The designers the user follows (id 8016), newest follow first, in the list slot.
 */
public class FavDesignerListOperation extends ContentFacadeOperation {
    /**
     * Only offset 0 is asked for, so a user following more than 100 designers gets the first 100
     * the service returns and no further page.
     */
    private static final int MAX_DESIGNERS = 100;

    @Override
    public HttpResponse operate(ContentFacadeService.Iface service, Bundle extra) throws TException {
        List<DesignerEntity> designers = EntityConverter.VersionedDesigner2Entity(
                service.findDesignerFollowedByMe(0, MAX_DESIGNERS, MLApplication.token).getDesginers());
        List<FollowedDesignerEntity> list = new ArrayList<FollowedDesignerEntity>();
        for (DesignerEntity designer : designers) {
            list.add(new FollowedDesignerEntity(designer));
        }
        // The list goes in the second argument; the caller's bundle is handed back with it.
        return new HttpResponse(extra, list, null);
    }

    @Override
    public HttpResponse handleNetException(int errorCode, String errorMsg, Bundle bundle) {
        // A network error produces no response object.
        return null;
    }

    @Override
    public int getActionId() {
        return 8016;
    }
}
