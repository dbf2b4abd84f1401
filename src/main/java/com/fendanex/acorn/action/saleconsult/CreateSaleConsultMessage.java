/*
 * Posts a new message into a sale consult. It then re-reads that consult by id and returns it as a
 * SaleConsultEntity in the third slot of the HttpResponse, with no list.
 */
package com.fendanex.acorn.action.saleconsult;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.TxFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.entity.service.online.saleconsult.SaleConsultEntity;
import com.fendanex.acorn.thrift.TSaleConsult;
import com.fendanex.acorn.thrift.TSaleConsultMessage;
import com.fendanex.acorn.thrift.TxFacadeService;

import org.apache.thrift.TException;

/**
 * 3049-创建售前咨询消息
 * */
public class CreateSaleConsultMessage extends TxFacadeOperation {
    /**
     * Besides the text to send, its saleConsultId picks which consult is re-read afterwards.
     */
    private TSaleConsultMessage message;

    public CreateSaleConsultMessage(TSaleConsultMessage message) {
        this.message = message;
    }

    @Override
    public HttpResponse operate(TxFacadeService.Iface iface, Bundle bundle) throws TException {
        // 创建售前咨询消息
        iface.createSaleConsultMessage(MLApplication.token, message);
        // 重新拉取并返回服务端数据
        TSaleConsult tsc = iface.findSaleConsultByIdV2(MLApplication.token, message.getSaleConsultId());
        // The re-read runs only after the create call returns; if creating throws a TException, no
        // fetch happens and the exception leaves operate.
        SaleConsultEntity entity = new SaleConsultEntity(tsc);

        return new HttpResponse(bundle, null, entity);
    }

    @Override
    public HttpResponse handleNetException(int code, String message, Bundle bundle) {

        return null;
    }

    @Override
    public int getActionId() {
        // Matches the 3049 in the class comment.
        return 3049;
    }
}
