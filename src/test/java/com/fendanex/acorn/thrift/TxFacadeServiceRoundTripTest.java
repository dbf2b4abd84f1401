package com.fendanex.acorn.thrift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.transport.TMemoryBuffer;
import org.junit.Test;

/**
 * A generated TxFacadeService client call goes through the generated processor over a pair of
 * memory buffers, in the wire protocol the app uses (binary): the first commit's TOrder/TPaymentOrder
 * structs with generated enums come back whole, and TxInvalidOperation comes back as itself.
 */
public class TxFacadeServiceRoundTripTest {

    private final Map<String, TOrder> orders = new HashMap<String, TOrder>();

    private final TxFacadeService.Iface handler = (TxFacadeService.Iface) Proxy.newProxyInstance(
            TxFacadeService.Iface.class.getClassLoader(), new Class<?>[] {TxFacadeService.Iface.class},
            new InvocationHandler() {
                @Override
                public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                    if (!method.getName().equals("findOrderByOrderNo")) {
                        throw new UnsupportedOperationException(method.getName());
                    }
                    if (!"token-1".equals(args[0])) {
                        throw new TxInvalidOperation(110, "logged in elsewhere");
                    }
                    TOrder order = orders.get(args[1]);
                    if (order == null) {
                        throw new TxInvalidOperation(404, "no order " + args[1]);
                    }
                    return order;
                }
            });

    private final TMemoryBuffer request = buffer();
    private final TMemoryBuffer response = buffer();
    private final TxFacadeService.Client client =
            new TxFacadeService.Client(new TBinaryProtocol(response), new TBinaryProtocol(request));
    private final TxFacadeService.Processor<TxFacadeService.Iface> processor =
            new TxFacadeService.Processor<TxFacadeService.Iface>(handler);

    private static TMemoryBuffer buffer() {
        try {
            return new TMemoryBuffer(256);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private TOrder call(String token, String orderNo) throws Exception {
        client.send_findOrderByOrderNo(token, orderNo);
        processor.process(new TBinaryProtocol(request), new TBinaryProtocol(response));
        return client.recv_findOrderByOrderNo();
    }

    @Test
    public void structEnumAndExceptionRoundTrip() throws Exception {
        TPaymentOrder payment = new TPaymentOrder();
        payment.setOrderNo("P-7");
        payment.setAmount(19900);
        payment.setStatus(TPaymentStatus.PAYED);
        Map<PaymentOrderOp, Boolean> ops = new HashMap<PaymentOrderOp, Boolean>();
        ops.put(PaymentOrderOp.REFUND, true);
        payment.setOpControl(ops);
        TOrder order = new TOrder();
        order.setOrderNo("P-7");
        order.setOrderType(TOrderType.PAYMENT_ORDER);
        order.setPaymentOrder(payment);
        orders.put("P-7", order);

        TOrder got = call("token-1", "P-7");
        assertEquals(order, got);
        assertEquals(TOrderType.PAYMENT_ORDER, got.getOrderType());
        assertEquals(TPaymentStatus.PAYED, got.getPaymentOrder().getStatus());
        assertEquals(19900, got.getPaymentOrder().getAmount());
        assertTrue(got.getPaymentOrder().getOpControl().get(PaymentOrderOp.REFUND));

        try {
            call("token-1", "P-8");
            fail("unknown order must raise TxInvalidOperation");
        } catch (TxInvalidOperation e) {
            assertEquals(404, e.getCode());
            assertEquals("no order P-8", e.getMessage());
        }
        try {
            call("other", "P-7");
            fail("a foreign token must raise TxInvalidOperation");
        } catch (TxInvalidOperation e) {
            assertEquals(110, e.getCode());
        }
    }
}
