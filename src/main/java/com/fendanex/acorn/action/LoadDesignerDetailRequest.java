package com.fendanex.acorn.action;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.ContentFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.convert.EntityConverter;
import com.fendanex.acorn.data.RequestHelper;
import com.fendanex.acorn.entity.CaseEntity;
import com.fendanex.acorn.entity.DesignerEntity;
import com.fendanex.gardatra.facade.thrift.ContentFacadeService;
import com.fendanex.gardatra.facade.thrift.DecoCollection;

import org.apache.thrift.TException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Reloads a designer's details and works for the old designer page: the works go in the second
 * slot, the designer as the server now has it (null when unknown) in the third (2011). The works
 * are kept in the given cache.
 */
public class LoadDesignerDetailRequest extends ContentFacadeOperation {
    private final RequestHelper cache;
    private final DesignerEntity designer;

    public LoadDesignerDetailRequest(RequestHelper cache, DesignerEntity designer) {
        this.cache = cache;
        this.designer = designer;
    }

    @Override
    public HttpResponse operate(ContentFacadeService.Iface client, Bundle bundle) throws TException {
        List<DesignerEntity> designers = EntityConverter.VersionedDesigner2Entity(
                client.findDesignerByIds(Collections.singletonList((int) designer.getId()), MLApplication.token));
        List<CaseEntity> works = new ArrayList<CaseEntity>();
        for (DecoCollection decoCase : client.findDecoCasesByDesignerId(MLApplication.token, designer.getId())) {
            works.add(new CaseEntity(decoCase));
        }
        cache.putWorks(designer.getId(), works);
        return new HttpResponse(bundle, works, designers.isEmpty() ? null : designers.get(0));
    }

    @Override
    public HttpResponse handleNetException(int status_code, String error_msg, Bundle actionParams) {
        return null;
    }

    @Override
    public int getActionId() {
        return 2011;
    }
}
