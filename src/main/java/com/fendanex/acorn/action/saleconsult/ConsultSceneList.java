/*
 * Loads the online-service scenes of one designer through the transaction facade. It converts each
 * Thrift scene into a ConsultSceneEntity with EntityConverter and returns the list with no extra
 * value.
 */
package com.fendanex.acorn.action.saleconsult;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.TxFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.convert.EntityConverter;
import com.fendanex.acorn.entity.service.online.saleconsult.ConsultSceneEntity;
import com.fendanex.acorn.thrift.TConsultScene;
import com.fendanex.acorn.thrift.TxFacadeService;

import java.util.List;

import org.apache.thrift.TException;

/**
 * 3052-设计师线上服务场景列表
 * */
public class ConsultSceneList extends TxFacadeOperation {
    /**
     * The designer is fixed at construction, so each designer needs its own operation object.
     */
    private long designerId;

    public ConsultSceneList(long designerId) {
        this.designerId = designerId;
    }

    @Override
    public HttpResponse operate(TxFacadeService.Iface iface, Bundle bundle) throws TException {
        // 调用服务接口,查询数据
        List<TConsultScene> list = iface.findConsultSceneListByDesigner(MLApplication.token, designerId);
        // 构建返回结果
        List<ConsultSceneEntity> result = EntityConverter.convertToResultList(list, TConsultScene.class,
                ConsultSceneEntity.class);

        // No paging flag is returned because the call asks for the whole list at once.
        return new HttpResponse(bundle, result, null);
    }

    @Override
    public HttpResponse handleNetException(int code, String message, Bundle bundle) {

        // Returns null on a network error; no fallback response is built here.
        return null;
    }

    @Override
    public int getActionId() {
        return 3052;
    }
}
