/*
 * Builds one TServiseCaseUpdateReq in the constructor from the designer's inputs. When operate
 * runs, that request is sent through the transaction facade's updateServiseCase with the session
 * token. Nothing is read back, and the response carries only the request bundle. Because the
 * request is filled once, each update needs a new action.
 */
package com.fendanex.acorn.action.servicecase;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.TxFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.entity.CategoryStyleEntity;
import com.fendanex.acorn.thrift.TServiseCaseUpdateReq;
import com.fendanex.acorn.thrift.TxFacadeService;

import org.apache.thrift.TException;

import java.util.ArrayList;
import java.util.List;

/**
 * The designer's update of a service case before asking for the next payment: final size, the
 * chosen styles, the design total, four free notes and a designer to invite.
 */
public class UpdateServiceCaseAction extends TxFacadeOperation {
    /**
     * Created per instance and fully filled in the constructor, then sent unchanged by operate.
     */
    private TServiseCaseUpdateReq request = new TServiseCaseUpdateReq();

    public UpdateServiceCaseAction(int finalSize, List<CategoryStyleEntity> styles, int totalDesignAmount, long serviceCaseId,
                                   String extro1, String extro2, String extro3, String extro4, String inviteDesigner) {
        // The service takes style ids as longs, so each entity's id is widened and the order of
        // the styles is kept. For example, styles with ids 3 and 7 become [3L, 7L].
        List<Long> styleIds = new ArrayList<>();
        for (CategoryStyleEntity style : styles) {
            styleIds.add((long) style.getId());
        }
        request.setServiseCaseId(serviceCaseId);
        request.setFinalSize(finalSize);
        request.setFinalStyleIds(styleIds);
        request.setTotalDesignAmount(totalDesignAmount);
        request.setExtro1(extro1);
        request.setExtro2(extro2);
        request.setExtro3(extro3);
        request.setExtro4(extro4);
        request.setInviteDesigner(inviteDesigner);
    }

    @Override
    public HttpResponse operate(TxFacadeService.Iface client, Bundle actionParams) throws TException {
        client.updateServiseCase(request, MLApplication.token);
        // Both slots are null, so success is signalled only by operate returning without a
        // TException.
        return new HttpResponse(actionParams, null, null);
    }

    @Override
    public HttpResponse handleNetException(int statusCode, String message, Bundle actionParams) {
        return null;
    }

    @Override
    public int getActionId() {
        return 3006;
    }
}
