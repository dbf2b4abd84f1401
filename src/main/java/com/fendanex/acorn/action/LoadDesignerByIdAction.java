/*
 * Looks up a single designer by putting its id into a one-element id list, converts the reply and
 * keeps only the first entry.
 */
package com.fendanex.acorn.action;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.ContentFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.convert.EntityConverter;
import com.fendanex.acorn.entity.DesignerEntity;
import com.fendanex.gardatra.facade.thrift.ContentFacadeService;

import org.apache.thrift.TException;

import java.util.Collections;
import java.util.List;

/**
 * Loads one designer by id; the DesignerEntity (null when the server knows none) is the result (2608).
 */
public class LoadDesignerByIdAction extends ContentFacadeOperation {
    private final long designerId;

    public LoadDesignerByIdAction(long designerId) {
        this.designerId = designerId;
    }

    @Override
    public HttpResponse operate(ContentFacadeService.Iface service, Bundle bundle) throws TException {
        // The long id is cast to int because the lookup takes a list of int ids.
        List<DesignerEntity> designers = EntityConverter.VersionedDesigner2Entity(
                service.findDesignerByIds(Collections.singletonList((int) designerId), MLApplication.token));
        // An empty converted list gives null; for example, an id the server does not know yields
        // no entry and so a null object.
        return new HttpResponse(bundle, null, designers.isEmpty() ? null : designers.get(0));
    }

    @Override
    public HttpResponse handleNetException(int status_code, String error_msg, Bundle actionParams) {
        return null;
    }

    @Override
    public int getActionId() {
        return 2608;
    }
}
