/*
 * Asks the server for the case that contains one case image and passes the answer to
 * VersionedDataOperator with a fresh CaseCache and DesignerDao, which yields CaseEntity rows. The
 * whole list goes into the list slot and its first entry, or null, into the result slot; network
 * errors give a null response.
 */
package com.fendanex.acorn.action;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.ContentFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.convert.CaseCache;
import com.fendanex.acorn.convert.DesignerDao;
import com.fendanex.acorn.entity.CaseEntity;
import com.fendanex.acorn.util.VersionedDataOperator;
import com.fendanex.gardatra.facade.thrift.ContentFacadeService;

import org.apache.thrift.TException;

import java.util.List;

/**
 * 取出包含这张作品图片的作品（有本地缓存且版本相同时用缓存）；结果为 CaseEntity，取不到时为 null。
 */
public class ActionRetrieveCase extends ContentFacadeOperation {

    private long imageId;

    public ActionRetrieveCase(long imageId) {
        this.imageId = imageId;
    }

    @Override
    public HttpResponse operate(ContentFacadeService.Iface service, Bundle bundle) throws TException {
        List<CaseEntity> cases = VersionedDataOperator.operate(service.findDCByDcImgId(imageId, MLApplication.token),
                new CaseCache(), new DesignerDao(), service);
        // Only the first case counts as the answer; an empty list leaves the result slot null
        // rather than failing.
        return new HttpResponse(bundle, cases, cases.isEmpty() ? null : cases.get(0));
    }

    @Override
    public HttpResponse handleNetException(int code, String message, Bundle bundle) {
        return null;
    }

    @Override
    public int getActionId() {
        return 2652;
    }
}
