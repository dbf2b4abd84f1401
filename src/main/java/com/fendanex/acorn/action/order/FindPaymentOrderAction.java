/*
 * Fetches a payment order by its order number. When the order refers to a service case, it also
 * fetches that case and copies many of its fields onto the payment order entity. The response
 * carries the caller's bundle, the converted service case list as the list, and the enriched
 * PaymentOrderEntity as the data. The second remote call is made only when the case id is
 * positive; otherwise only the payment order is fetched and the list stays empty.
 */
package com.fendanex.acorn.action.order;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.TxFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.convert.CategoryStyleCache;
import com.fendanex.acorn.convert.EntityConverter;
import com.fendanex.acorn.entity.ServiceCaseComplainInfoEntity;
import com.fendanex.acorn.entity.ServiceCaseEntity;
import com.fendanex.acorn.entity.order.PaymentOrderCommentEntity;
import com.fendanex.acorn.entity.order.PaymentOrderEntity;
import com.fendanex.acorn.entity.order.RequireStatusFlowResultEntity;
import com.fendanex.acorn.entity.service.online.ServiceCaseSalePackageEntity;
import com.fendanex.acorn.entity.service.online.saleconsult.SaleConsultEntity;
import com.fendanex.acorn.thrift.TPaymentOrder;
import com.fendanex.acorn.thrift.TServiseCase;
import com.fendanex.acorn.thrift.TxFacadeService;

import java.util.ArrayList;
import java.util.List;

import org.apache.thrift.TException;

/**
 * ******************************************
 * 类名: FindPaymentOrderAction <BR>
 * <p>
 * 功能: 查询支付单ACTION<BR>
 * <p>
 * ******************************************
 **/
public class FindPaymentOrderAction extends TxFacadeOperation {

    private String orderNo;

    public FindPaymentOrderAction(String orderNo) {
        this.orderNo = orderNo;
    }

    @Override
    public HttpResponse operate(TxFacadeService.Iface client, Bundle bundle) throws TException {
        TPaymentOrder tPaymentOrder = client.findPaymentOrderByOrderNo(orderNo, MLApplication.token);
        PaymentOrderEntity paymentOrderEntity = new PaymentOrderEntity(tPaymentOrder);

        // 获取ServiceCaseEntity
        List<ServiceCaseEntity> serviceCaseEntities = new ArrayList<ServiceCaseEntity>();
        // A case id of 0 or below is treated as having no linked case: the second call is skipped,
        // and the list stays empty rather than null.
        if (paymentOrderEntity.getServiceCaseId() > 0) {
            List<Long> serviceCaseIds = new ArrayList<Long>();
            serviceCaseIds.add(paymentOrderEntity.getServiceCaseId());
            // The batch lookup is given a one-element id list.
            List<TServiseCase> serviceCases = client.findServiseCaseListByIds(serviceCaseIds, MLApplication.token);
            // The converted list becomes the response list; it is built from the whole result,
            // independently of the id match below.
            serviceCaseEntities = EntityConverter.TServiceCase2Entity(serviceCases);

            // Only a case whose id equals the payment order's case id is copied; any other cases
            // in the result are ignored.
            if (serviceCases != null && !serviceCases.isEmpty()) {
                for (TServiseCase tServiseCase : serviceCases) {
                    if (paymentOrderEntity.getServiceCaseId() == tServiseCase.getId()) {
                        paymentOrderEntity.setDcId(tServiseCase.getDcId());
                        // Nested Thrift values such as the flow result, sale package, complain
                        // info and sale consult are wrapped in new app entities before they are
                        // set.
                        paymentOrderEntity.setRequireStatusFlowResult(
                                new RequireStatusFlowResultEntity(tServiseCase.getRequireStatusFlowResult()));
                        paymentOrderEntity.setWnOnlineDesignStatus(tServiseCase.getWnOnlineDesignStatus());
                        paymentOrderEntity.setServiceCaseType(tServiseCase.getType());
                        paymentOrderEntity.setHasHomeRequire(tServiseCase.isHasHomeRequire());
                        paymentOrderEntity.setHomeRequireId(tServiseCase.getHomeRequireId());
                        paymentOrderEntity.setSalePackage(new ServiceCaseSalePackageEntity(tServiseCase.getSalePackage()));
                        paymentOrderEntity.setSaleCategoryList(
                                EntityConverter.TServiseCaseSaleCategory2Entity(tServiseCase.getSaleCategoryList()));
                        // Reads the case's public couldComplain field directly rather than through
                        // a getter.
                        paymentOrderEntity.setCouldComplain(tServiseCase.couldComplain);
                        paymentOrderEntity.setComplainInfo(new ServiceCaseComplainInfoEntity(
                                tServiseCase.getTServiseCaseComplainInfo()));
                        paymentOrderEntity.setSaleConsult(new SaleConsultEntity(tServiseCase.getFSaleConsult()));

                        // Comment details are filled only when the payment order already has a
                        // comment; the amount and size come from the case's design total and final
                        // size.
                        PaymentOrderCommentEntity paymentOrderComment = paymentOrderEntity.getPaymentOrderComment();
                        if (paymentOrderComment != null) {
                            paymentOrderComment.setAmount(tServiseCase.getTotalDesignAmount());
                            paymentOrderComment.setFinalSize(tServiseCase.getFinalSize());
                            List<Long> fianlStyles = tServiseCase.getFinalStyleIds();
                            // Only the first final style id is looked up in CategoryStyleCache.
                            // For ids [12, 4], the style for 12 is set and 4 is ignored; a null or
                            // empty list leaves the style untouched.
                            if (fianlStyles != null && !fianlStyles.isEmpty()) {
                                paymentOrderComment.setStyle(CategoryStyleCache.findById(fianlStyles.get(0)));
                            }
                        }
                    }
                }
            }
        }
        // The list is empty unless a case was fetched, and the payment order entity is always the
        // data.
        return new HttpResponse(bundle, serviceCaseEntities, paymentOrderEntity);
    }

    @Override
    public HttpResponse handleNetException(int errorCode, String message, Bundle bundle) {
        return null;
    }

    @Override
    public int getActionId() {
        // Fixed id for this action, distinct from the other actions in this package.
        return 3004;
    }
}
