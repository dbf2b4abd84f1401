/*
 * Drives the stub server's Thrift HTTP endpoints through generated clients: login with a wrong and
 * a right password, case paging, error codes for an empty token, an unknown designer and a guest
 * favourite, and favourite and order changes seen by later calls. The server starts once for the
 * class and stops afterwards only if this class started it.
 */
package stubs.server;

import com.dorvolio.gardatra.userfacade.thrift.UserFacadeService;
import com.dorvolio.gardatra.userfacade.thrift.UserLoginResp;
import com.dorvolio.gardatra.userfacade.thrift.WFUserInvalidOperation;
import com.fendanex.acorn.thrift.CreateOrderReq;
import com.fendanex.acorn.thrift.TFulfillingOrderStatusDto;
import com.fendanex.acorn.thrift.TOrderInfo;
import com.fendanex.acorn.thrift.TxFacadeService;
import com.fendanex.gardatra.facade.thrift.ContentFacadeService;
import com.fendanex.gardatra.facade.thrift.DecoCaseIdAndVersion;
import com.fendanex.gardatra.facade.thrift.ListDecoCasesQuery;
import com.fendanex.gardatra.facade.thrift.WFContentInvalidOperation;

import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.transport.THttpClient;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** The server rules the jobs rest on: login, paging, unknown ids, a change seen on the next list. */
public class StubServerTest {
    // Designer Zhao (123456): an account the app's job tests do not log in with, since a login moves
    // the account's session to this test's device token.
    private static final String MOBILE = "13800000003", MD5_123456 = "e10adc3949ba59abbe56e057f20f883e";
    private static String url;
    private static boolean startedHere;

    @BeforeClass
    public static void start() throws Exception {
        // A non-null url means the server was already running, so stop() leaves it up.
        startedHere = StubServer.url() == null;
        url = StubServer.start(0);
    }

    @AfterClass
    public static void stop() {
        if (startedHere) StubServer.stop();
    }

    private static TBinaryProtocol http(String path) throws Exception {
        return new TBinaryProtocol(new THttpClient(url + path));
    }

    @Test
    public void wrongPasswordIsRefusedAndRightOneLogsIn() throws Exception {
        UserFacadeService.Client user = new UserFacadeService.Client(http("/user_v1"));
        try {
            user.loginByMobile(MOBILE, "0123456789abcdef0123456789abcdef", "device-a");
            fail("wrong password accepted");
        } catch (WFUserInvalidOperation e) {
            assertEquals(Store.BAD_PASSWORD, e.getCode());
        }
        UserLoginResp resp = user.loginByMobile(MOBILE, MD5_123456, "device-a");
        assertEquals(1003, resp.getUser().getId());
    }

    @Test
    public void casesArePagedWithoutOverlap() throws Exception {
        ContentFacadeService.Client content = new ContentFacadeService.Client(http("/content_v1"));
        List<Integer> seen = new ArrayList<>();
        for (int page = 1; page <= 3; page++) {
            ListDecoCasesQuery q = new ListDecoCasesQuery();
            q.setAreaType("single");
            q.setCityId(110100);
            q.setPageNo(page);
            q.setPageSize(2);
            List<DecoCaseIdAndVersion> ids = content.findDecoCases(q, "device-b").getDecoCases();
            // With 2 per page, pages 1, 2 and 3 must hold 2, 1 and 0 cases, so 3 cases match this
            // query.
            assertEquals(page == 1 ? 2 : page == 2 ? 1 : 0, ids.size());
            for (DecoCaseIdAndVersion id : ids) {
                assertTrue("case " + id.getDecoCaseId() + " twice", !seen.contains(id.getDecoCaseId()));
                seen.add(id.getDecoCaseId());
            }
        }
    }

    @Test
    public void unknownIdBadTokenAndGuestFavouriteAreRefused() throws Exception {
        ContentFacadeService.Client content = new ContentFacadeService.Client(http("/content_v1"));
        try {
            content.findHotKeyword("");
            fail("empty token accepted");
        } catch (WFContentInvalidOperation e) {
            assertEquals(Store.BAD_TOKEN, e.getCode());
        }
        try {
            content.retriveDesignerByUserId(424242L, "device-c");
            fail("unknown designer answered");
        } catch (WFContentInvalidOperation e) {
            assertEquals(Store.NOT_FOUND, e.getCode());
        }
        try {
            content.favDecoCase(1003, 9001L, "device-c");
            fail("guest favourite accepted");
        } catch (WFContentInvalidOperation e) {
            assertEquals(Store.NOT_LOGGED_IN, e.getCode());
        }
    }

    @Test
    public void favouriteShowsOnTheNextCall() throws Exception {
        new UserFacadeService.Client(http("/user_v1")).loginByMobile(MOBILE, MD5_123456, "device-d");
        ContentFacadeService.Client content = new ContentFacadeService.Client(http("/content_v1"));
        List<Long> ids = Collections.singletonList(9004L);
        assertTrue(!content.retrieveFavCaseStatus(1003, ids, "device-d").get(0).isHasFav());
        content.favDecoCase(1003, 9004L, "device-d");
        assertTrue(content.retrieveFavCaseStatus(1003, ids, "device-d").get(0).isHasFav());
        try {
            content.favDecoCase(1003, 777L, "device-d");
            fail("unknown case favourited");
        } catch (WFContentInvalidOperation e) {
            assertEquals(Store.NOT_FOUND, e.getCode());
        }
        content.unfavDecoCase(1003, ids, "device-d");
        assertTrue(!content.retrieveFavCaseStatus(1003, ids, "device-d").get(0).isHasFav());
    }

    @Test
    public void orderForASaleUnitIsInHistoryAndFavouriteGoesOnCancel() throws Exception {
        new UserFacadeService.Client(http("/user_v1")).loginByMobile(MOBILE, MD5_123456, "device-e");
        TxFacadeService.Client tx = new TxFacadeService.Client(http("/tx_v1"));
        String orderNo = tx.createOrder(new CreateOrderReq(801L, "", 0L, "Chaoyang Rd 1", "Zhao", MOBILE, 1002L, 1003L, 0L),
                "device-e").getOrderNo();
        List<TOrderInfo> history = tx.findOrderHistory(1, 20, "device-e").getOrders();
        assertEquals(orderNo, history.get(0).getOrderNo());
        TOrderInfo info = tx.findOrderInfo(orderNo, "device-e");
        assertEquals(801L, info.getSaleUnitId());
        assertEquals(TFulfillingOrderStatusDto.UNDO, info.getCurrentFulfillingOrder().getStatus()); // never paid here
        tx.favoriteSaleUnit(801L, "device-e");
        // the sale unit's detail has no favourite field: its record keeps who favoured it
        assertTrue(Store.list(StubServer.store().find("saleUnits", 801L), "collectors").contains(1003L));
        assertEquals(801L, tx.findSaleUnitDetail(801L, "device-e").getDesignServise().getSaleUnit().getId());
        tx.cancelFavoriteSaleUnit(801L, "device-e");
        assertTrue(Store.list(StubServer.store().find("saleUnits", 801L), "collectors").isEmpty());
    }
}
