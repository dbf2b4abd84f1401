package com.fendanex.acorn.action;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.ContentFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.convert.EntityConverter;
import com.fendanex.acorn.entity.DesignerEntity;
import com.fendanex.acorn.entity.StoreEntity;
import com.fendanex.gardatra.facade.thrift.ContentFacadeService;

import org.apache.thrift.TException;

import java.util.Collections;
import java.util.List;

/**
 * Loads a store by id: the store is its designer's shop, so it is built from the designer with that
 * id. The StoreEntity (null when the server knows none) is the result (2031).
 */
public class StoreDetailAction extends ContentFacadeOperation {
    private final long storeId;

    public StoreDetailAction(long storeId) {
        this.storeId = storeId;
    }

    @Override
    public HttpResponse operate(ContentFacadeService.Iface client, Bundle bundle) throws TException {
        List<DesignerEntity> designers = EntityConverter.VersionedDesigner2Entity(
                client.findDesignerByIds(Collections.singletonList((int) storeId), MLApplication.token));
        return new HttpResponse(bundle, null, designers.isEmpty() ? null : new StoreEntity(designers.get(0)));
    }

    @Override
    public HttpResponse handleNetException(int status_code, String error_msg, Bundle actionParams) {
        return null;
    }

    @Override
    public int getActionId() {
        return 2031;
    }
}
