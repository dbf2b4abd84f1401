/*
 * Loads all sale consults of the user behind the current token in one call. It converts them to
 * SaleConsultEntity and returns the list with no paging flag.
 */
package com.fendanex.acorn.action.saleconsult;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.TxFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.convert.EntityConverter;
import com.fendanex.acorn.entity.service.online.saleconsult.SaleConsultEntity;
import com.fendanex.acorn.thrift.TSaleConsult;
import com.fendanex.acorn.thrift.TxFacadeService;

import java.util.List;

import org.apache.thrift.TException;

/**
 * 3037-(提供给登录用户)获取售前咨询信息
 * */
public class UserSaleConsultList extends TxFacadeOperation {

    /**
     * Has no constructor state; the user is identified only through MLApplication.token.
     */
    @Override
    public HttpResponse operate(TxFacadeService.Iface iface, Bundle bundle) throws TException {
        // 调用服务端接口，获取数据
        List<TSaleConsult> list = iface.findSaleConsultListForUserV2(MLApplication.token);

        // 组装数据
        List<SaleConsultEntity> result = EntityConverter.convertToResultList(list, TSaleConsult.class,
                SaleConsultEntity.class);

        // The list goes in the second slot and nothing in the third.
        return new HttpResponse(bundle, result, null);
    }

    @Override
    public HttpResponse handleNetException(int code, String message, Bundle bundle) {

        return null;
    }

    @Override
    public int getActionId() {
        return 3037;
    }

}
