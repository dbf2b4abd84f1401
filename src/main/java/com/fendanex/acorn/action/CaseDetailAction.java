/*
 * Asks the content service for one case by id, converts it with EntityConverter, and attaches its
 * designer. The designer comes from the local DesignerDao when it is there, or else from a second
 * server call, and is then saved locally. The case is written to a new CaseCache with its designer
 * and returned in the result slot. When the server returns no case the result slot is null, and in
 * both outcomes the caller's bundle comes back unchanged.
 */
package com.fendanex.acorn.action;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.ContentFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.convert.CaseCache;
import com.fendanex.acorn.convert.DesignerDao;
import com.fendanex.acorn.convert.EntityConverter;
import com.fendanex.acorn.entity.CaseEntity;
import com.fendanex.acorn.entity.DesignerEntity;
import com.fendanex.gardatra.facade.thrift.ContentFacadeService;
import com.fendanex.gardatra.facade.thrift.DecoCaseAndDesignerList;
import com.fendanex.gardatra.facade.thrift.DecoCaseIdAndDesignerIds;
import com.fendanex.gardatra.facade.thrift.TVersionedDesigner;
import com.fendanex.gardatra.facade.thrift.WFContentInvalidOperation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.thrift.TException;

/**
 * Loads one case by id, with its designer (from the local store, else from the server), and
 * stores both. The result is the CaseEntity, or null when the server no longer has the case. The
 * caller's bundle comes back with it (KEY_FAVORITE_COUNT / KEY_COMMENT_COUNT tell the case page
 * which counts to refresh).
 */
public class CaseDetailAction extends ContentFacadeOperation {

    /**
     * operate never reads these keys; they only travel back with the bundle.
     */
    public static final String KEY_FAVORITE_COUNT = "KEY_FAVORITE_COUNT";
    public static final String KEY_COMMENT_COUNT = "KEY_COMMENT_COUNT";

    private long caseId;

    public CaseDetailAction(long caseId) {
        this.caseId = caseId;
    }

    @Override
    public HttpResponse operate(ContentFacadeService.Iface client, Bundle bundle) throws WFContentInvalidOperation, TException {
        // The first call asks for the case only, with an empty designer id list, and narrows the
        // case id to int.
        DecoCaseAndDesignerList cases = client.findDecoCaseAndDesignerByIds(
                new DecoCaseIdAndDesignerIds(Collections.singletonList((int) caseId), new ArrayList<Integer>()), MLApplication.token);
        if (cases.getDecoCases() == null || cases.getDecoCases().isEmpty()) {
            return new HttpResponse(bundle, null, null);
        }
        CaseEntity caseEntity = EntityConverter.VersionedDecoCase2Entity(cases.getDecoCases().get(0));

        DesignerDao designerDao = new DesignerDao();
        // Trying the local store first means the second network call happens only when the
        // designer is not known locally.
        DesignerEntity designer = designerDao.getById(caseEntity.getDesignerId());
        if (designer == null) {
            List<Integer> designerIds = Collections.singletonList((int) caseEntity.getDesignerId());
            // The second call swaps the lists of the first: no case ids and one designer id.
            List<TVersionedDesigner> designers = client.findDecoCaseAndDesignerByIds(
                    new DecoCaseIdAndDesignerIds(new ArrayList<Integer>(), designerIds), MLApplication.token).getDesigners();
            if (designers != null && !designers.isEmpty()) {
                designer = EntityConverter.VersionedDesigner2Entity(designers).get(0);
                designerDao.createOrUpdate(designer);
            }
        }
        // If neither the store nor the server has the designer, null is set and the case is still
        // cached and returned.
        caseEntity.setDesigner(designer);
        new CaseCache().createOrUpdate(caseEntity);
        return new HttpResponse(bundle, null, caseEntity);
    }

    @Override
    public HttpResponse handleNetException(int statusCode, String errorMsg, Bundle bundle) {
        return null;
    }

    @Override
    public int getActionId() {
        return 2029;
    }
}
