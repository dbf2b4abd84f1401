package com.fendanex.acorn.thrift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.dorvolio.gardatra.userfacade.thrift.UserFacadeService;

import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.transport.THttpClient;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import stubs.server.StubServer;

/**
 * The generated TxFacadeService client, over the transport the request module uses (binary protocol
 * over HTTP at the facade's path), calls the server replacement: a struct with enum fields comes back
 * whole, and an unknown order comes back as TxInvalidOperation with its code and message.
 */
public class TxFacadeServiceRoundTripTest {

    private String url;

    @Before
    public void startServer() throws Exception {
        url = StubServer.start(0);
    }

    @After
    public void stopServer() {
        StubServer.stop();
    }

    @Test
    public void structEnumAndExceptionRoundTrip() throws Exception {
        UserFacadeService.Client users =
                new UserFacadeService.Client(new TBinaryProtocol(new THttpClient(url + "/user_v1")));
        users.loginByMobile("13800000001", "e10adc3949ba59abbe56e057f20f883e", "token-rt");
        TxFacadeService.Client tx =
                new TxFacadeService.Client(new TBinaryProtocol(new THttpClient(url + "/tx_v1")));

        TOrder order = tx.findOrderByOrderNo("token-rt", "P4001");
        assertEquals("P4001", order.getOrderNo());
        assertEquals(TOrderType.PAYMENT_ORDER, order.getOrderType());
        assertEquals(30000, order.getPaymentOrder().getAmount());
        assertEquals(TPaymentStatus.CREATED, order.getPaymentOrder().getStatus());

        try {
            tx.findOrderByOrderNo("token-rt", "P9999");
            fail("an unknown order must raise TxInvalidOperation");
        } catch (TxInvalidOperation e) {
            assertEquals(104, e.getCode());
            assertEquals("unknown order P9999", e.getMessage());
        }
    }
}
