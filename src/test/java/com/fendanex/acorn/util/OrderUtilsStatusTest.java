/*
 * Builds an OrderEntity from a TOrderInfo whose current fulfilling step has a given type, status
 * and biz state, and checks the title and pay-status strings OrderUtils derives from it.
 */
package com.fendanex.acorn.util;

import static org.junit.Assert.assertEquals;

import com.fendanex.acorn.entity.order.OrderEntity;
import com.fendanex.acorn.thrift.TBizStateDto;
import com.fendanex.acorn.thrift.TFulfillingOrder;
import com.fendanex.acorn.thrift.TFulfillingOrderStatusDto;
import com.fendanex.acorn.thrift.TOrderInfo;

import org.junit.Test;

/** The title and pay status an old-flow order shows for the state of its current step. */
public class OrderUtilsStatusTest {

    /**
     * Only the current step and a fixed order number are set; bizState may be null when the status
     * alone is tested.
     */
    private static OrderEntity order(int fulfillingType, TFulfillingOrderStatusDto status, TBizStateDto bizState) {
        TFulfillingOrder step = new TFulfillingOrder();
        step.setFulFillingType(fulfillingType);
        step.setStatus(status);
        step.setBizState(bizState);
        TOrderInfo info = new TOrderInfo();
        info.setOrderNo("O1");
        info.setCurrentFulfillingOrder(step);
        return new OrderEntity(info);
    }

    @Test
    public void measureAndContractStepsHaveTheirOwnTitles() {
        // Type 0 is the measure step and type 1 the contract step; each gives its own title for
        // its status.
        assertEquals("待支付量房费", OrderUtils.GetStatusTitleByOrder(order(0, TFulfillingOrderStatusDto.UNDO, null)));
        assertEquals("服务进行中", OrderUtils.GetStatusTitleByOrder(order(1, TFulfillingOrderStatusDto.DOING, null)));
        assertEquals("已支付", OrderUtils.GetContractPayStatus(order(1, TFulfillingOrderStatusDto.DOING, null)));
    }

    @Test
    public void cancelledStepTellsItsRefund() {
        // With the same CANCEL status, the biz state alone picks between the refunding text and
        // the cancelled text.
        OrderEntity refunding = order(1, TFulfillingOrderStatusDto.CANCEL, TBizStateDto.REFUNDING);
        assertEquals("退款中", OrderUtils.GetStatusTitleByOrder(refunding));
        assertEquals("退款中", OrderUtils.GetMeasurePayStatus(refunding));
        assertEquals("订单已取消", OrderUtils.GetStatusTitleByOrder(order(1, TFulfillingOrderStatusDto.CANCEL, TBizStateDto.ORDERCANCELED)));
    }
}
