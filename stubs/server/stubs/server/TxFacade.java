/*
 * Part of the server stand-in (see StubServer): TxFacadeService (/tx_v1) on the Store: service cases,
 * payment/item/shop orders (created unpaid; nothing here marks an order paid), order comments,
 * paid consults, home requirements, sale units, scenes and packages.
 */
package stubs.server;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;

import static stubs.server.Store.copy;
import static stubs.server.Store.l;
import static stubs.server.Store.list;
import static stubs.server.Store.map;
import static stubs.server.Store.s;
import static stubs.server.Store.same;

final class TxFacade {
    private final Store st;
    private final Random random = new Random();

    TxFacade(Store st) {
        this.st = st;
    }

    private static StubServer.Fail bad(String message) {
        return new StubServer.Fail(Store.BAD_REQUEST, message);
    }

    // ---- service cases ----

    Object createServiseCase(StubServer.Call c) {
        return l(serviseCase(st.user(c.s(1)), c.m(0)), "id");
    }

    /** For the buyer named by userId: the buyer themself or the sale unit's designer (a service offered in chat). */
    Object createServiseCaseAndOrder(StubServer.Call c) {
        Map<String, Object> me = st.user(c.s(1));
        Map<String, Object> u = st.need("users", c.l(2));
        Map<String, Object> su = st.need("saleUnits", l(c.m(0), "serviseId"));
        Map<String, Object> seller = st.need("designers", l(su, "designerId"));
        if (me != u && !same(seller.get("userId"), me.get("id"))) throw bad("only the buyer or the designer creates this order");
        if (same(seller.get("userId"), u.get("id"))) throw bad("a designer cannot buy their own service");
        Map<String, Object> sc = serviseCase(u, c.m(0));
        Map<String, Object> po = paymentOrder(u, sc, l(sc, "totalAmount"), s(sc, "saleUnitName"));
        // the buyer's needs form for this order (StubServer serves it; its submit link opens the payment)
        return map("serviseCaseId", sc.get("id"), "orderNo", po.get("orderNo"),
                "wnXDesignRequireUrl", StubServer.url() + StubServer.NEEDS_FORM + po.get("orderNo"));
    }

    @SuppressWarnings("unchecked")
    Object createServiseCaseAndOrderForPackage(StubServer.Call c) {
        Map<String, Object> u = st.user(c.s(0));
        Map<String, Object> req = c.m(1);
        Map<String, Object> pkg = st.need("salePackages", l(req, "salePackageId"));
        long total = 0;
        List<Object> units = new ArrayList<>();
        for (Object o : list(req, "saleUnitIds")) {
            Map<String, Object> line = (Map<String, Object>) o;
            Map<String, Object> su = st.need("saleUnits", l(line, "saleUnitId"));
            if (!Store.contains(list(pkg, "saleUnitIds"), su.get("id"))) throw bad("sale unit " + su.get("id") + " is not in the package");
            long num = Math.max(1, l(line, "num"));
            total += l(su, "regularPrice") * num;
            units.add(map("saleUnitId", su.get("id"), "name", su.get("title"), "num", num));
        }
        if (units.isEmpty()) throw bad("no sale unit chosen");
        Map<String, Object> d = st.need("designers", l(pkg, "designerId"));
        Map<String, Object> sc = st.insert("serviseCases", map("userId", u.get("id"), "sellerUserId", d.get("userId"),
                "salePackageId", pkg.get("id"), "saleUnitName", pkg.get("title"), "saleUnitType", "DESIGN_PACKAGE",
                "type", "PACKAGE_MODEL", "units", units, "totalAmount", total, "contactorName", u.get("name"), "mobile", u.get("mobile")));
        Map<String, Object> po = paymentOrder(u, sc, total, s(pkg, "title"));
        return map("serviseCaseId", sc.get("id"), "orderNo", po.get("orderNo"));
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> serviseCase(Map<String, Object> u, Map<String, Object> req) {
        Map<String, Object> su = st.need("saleUnits", l(req, "serviseId"));
        Map<String, Object> d = st.need("designers", l(su, "designerId"));
        Map<String, Object> sc = copy(req);
        sc.remove("createSaleConsult");
        sc.putAll(map("userId", u.get("id"), "sellerUserId", d.get("userId"), "saleUnitId", su.get("id"),
                "saleUnitName", su.get("title"), "saleUnitType", su.get("type"), "totalAmount", su.get("regularPrice"),
                "contactorName", req.get("name"), "styleIds", req.get("stylePreferences")));
        st.insert("serviseCases", sc);
        if (req.get("createSaleConsult") instanceof Map) {
            Map<String, Object> cc = (Map<String, Object>) req.get("createSaleConsult");
            st.insert("saleConsults", map("userId", u.get("id"), "designerId", d.get("id"), "saleUnitId", su.get("id"),
                    "serviseCaseId", sc.get("id"), "cityId", req.get("cityId"), "status", "WAITING", "title", cc.get("title"),
                    "content", cc.get("content"), "images", cc.get("images"), "designerUnread", true, "messages", new ArrayList<>()));
        }
        return sc;
    }

    private Map<String, Object> caseOf(String token, long id) {
        Map<String, Object> u = st.user(token);
        Map<String, Object> sc = st.need("serviseCases", id);
        if (!same(sc.get("userId"), u.get("id")) && !same(sc.get("sellerUserId"), u.get("id"))) {
            throw new StubServer.Fail(Store.NOT_FOUND, "unknown serviseCases id " + id);
        }
        return sc;
    }

    Object findServiseCaseById(StubServer.Call c) {
        return caseView(caseOf(c.s(1), c.l(0)));
    }

    Object findServiseCaseListByIds(StubServer.Call c) {
        List<Object> out = new ArrayList<>();
        for (Object id : c.list(0)) out.add(caseView(caseOf(c.s(1), ((Number) id).longValue())));
        return out;
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> caseView(Map<String, Object> sc) {
        Map<String, Object> v = copy(sc);
        v.put("user", st.find("users", l(sc, "userId")));
        v.put("userLogo", s(st.find("users", l(sc, "userId")), "avatar"));
        List<Object> orders = new ArrayList<>();
        for (Map<String, Object> po : st.where("paymentOrders", "serviseCaseId", sc.get("id"))) orders.add(orderView(po));
        v.put("paymentOrders", map("orders", orders));
        v.put("tServiseCaseComplainInfo", st.findBy("complains", "serviseCaseId", sc.get("id")));
        v.put("couldComplain", st.findBy("complains", "serviseCaseId", sc.get("id")) == null);
        // a consult bought with the case (createSaleConsult): the consult order page shows it
        v.put("fSaleConsult", st.findBy("saleConsults", "serviseCaseId", sc.get("id")));
        if (sc.get("salePackageId") != null) {
            Map<String, Object> pkg = packageView(st.need("salePackages", l(sc, "salePackageId")));
            // the charges page: what the buyer pays for the package's category, in whole yuan as it prints it
            for (Object cat : list(pkg, "saleCategoryList")) ((Map<String, Object>) cat).put("totalPrice", l(sc, "totalAmount") / 100);
            v.put("salePackage", pkg);
            v.put("saleCategoryList", pkg.get("saleCategoryList"));
        }
        return v;
    }

    Object complainServiseCase(StubServer.Call c) {
        Map<String, Object> sc = st.need("serviseCases", c.l(0));
        if (c.s(1) == null || c.s(1).isEmpty()) throw bad("no reason");
        Map<String, Object> old = st.findBy("complains", "serviseCaseId", sc.get("id"));
        if (old != null && "OPEN".equals(old.get("complainStatus"))) throw bad("already complained");
        Map<String, Object> cp = st.insert("complains", map("serviseCaseId", sc.get("id"), "reason", c.s(1),
                "detail", c.s(2), "complainStatus", "OPEN"));
        cp.put("complainId", cp.get("id"));
        return cp.get("id");
    }

    /** How many comments a designer's paid orders have. */
    Object countPaymentOrderCommentsByDesignerId(StubServer.Call c) {
        st.userOrNull(c.s(1));
        Map<String, Object> d = st.need("designers", c.l(0));
        return st.where("paymentOrderComments", "sellerId", d.get("userId")).size();
    }

    Object updateServiseCaseFinalInfo(StubServer.Call c) {
        Map<String, Object> info = c.m(1);
        Map<String, Object> sc = caseOf(c.s(0), l(info, "serviseCaseId"));
        if (!same(sc.get("userId"), st.user(c.s(0)).get("id"))) throw bad("only the buyer sets the final info"); // with the comment (OrderServiceCommentFragment)
        List<Object> styles = new ArrayList<>();
        if (s(info, "finalStyleIds") != null) {
            for (String p : s(info, "finalStyleIds").split(",")) if (!p.trim().isEmpty()) styles.add(Long.valueOf(p.trim()));
        }
        sc.put("finalSize", info.get("finalSize"));
        sc.put("finalStyleIds", styles);
        sc.put("totalDesignAmount", info.get("designTotalAmount"));
        return null;
    }

    Object updateServiseCaseUserInfo(StubServer.Call c) {
        Map<String, Object> req = c.m(1);
        Map<String, Object> sc = caseOf(c.s(0), l(req, "serviseCaseId"));
        for (String k : new String[]{"mobile", "area", "email"}) if (req.get(k) != null) sc.put(k, req.get(k));
        return null;
    }

    Object findCustomerListBySellerUserId(StubServer.Call c) {
        st.userOrNull(c.s(1));
        LinkedHashSet<Object> ids = new LinkedHashSet<>();
        for (Map<String, Object> sc : st.where("serviseCases", "sellerUserId", c.l(0))) ids.add(l(sc, "userId"));
        return new ArrayList<>(ids);
    }

    // ---- payment orders (created unpaid; payment itself is the payment SDK's, which answers unpaid) ----

    private Map<String, Object> paymentOrder(Map<String, Object> buyer, Map<String, Object> sc, long amount, String title) {
        Map<String, Object> po = st.insert("paymentOrders", map("serviseCaseId", sc.get("id"), "buyerId", buyer.get("id"),
                "sellerId", sc.get("sellerUserId"), "saleUnitId", sc.get("saleUnitId"), "saleUnitType", sc.get("saleUnitType"),
                "saleUnitName", sc.get("saleUnitName"), "feeTitle", title, "amount", amount, "payableAmount", amount,
                "payAmount", 0, "status", "CREATED", "contactName", sc.get("contactorName"), "contactMobile", sc.get("mobile"),
                "area", sc.get("area"), "unread", true));
        po.put("orderNo", "P" + po.get("id"));
        return po;
    }

    private Map<String, Object> myOrder(String table, String token, String orderNo) {
        Map<String, Object> u = st.user(token);
        Map<String, Object> o = st.findBy(table, "orderNo", orderNo);
        if (o == null || !same(o.get("buyerId"), u.get("id")) && !same(o.get("sellerId"), u.get("id"))) {
            throw new StubServer.Fail(Store.NOT_FOUND, "unknown order " + orderNo);
        }
        return o;
    }

    private Map<String, Object> orderView(Map<String, Object> po) {
        Map<String, Object> v = copy(po);
        v.put("buyer", st.find("users", l(po, "buyerId")));
        v.put("seller", st.find("users", l(po, "sellerId")));
        boolean paid = "PAYED".equals(po.get("status"));
        v.put("opControl", map("CANCEL", "CREATED".equals(po.get("status")), "REFUND", paid,
                "APPLYREFUND", paid && po.get("applyRefundStatus") == null, "COMMENT", paid && po.get("commentId") == null));
        if (po.get("commentId") != null) v.put("paymentOrderComment", st.find("paymentOrderComments", l(po, "commentId")));
        return v;
    }

    Object createCollectionOrder(StubServer.Call c) {
        Map<String, Object> u = st.user(c.s(4));
        Map<String, Object> su = st.need("saleUnits", c.l(3));
        Map<String, Object> d = st.need("designers", l(su, "designerId"));
        Map<String, Object> sc = st.insert("serviseCases", map("userId", u.get("id"), "sellerUserId", d.get("userId"),
                "saleUnitId", su.get("id"), "saleUnitName", su.get("title"), "saleUnitType", su.get("type"),
                "totalAmount", su.get("regularPrice"), "contactorName", c.s(1), "mobile", c.s(2), "collectionType", c.i(0)));
        paymentOrder(u, sc, l(su, "regularPrice"), s(su, "title"));
        return null;
    }

    /** For a service case of the caller, or (as the mini-service screen sends) a sale unit to buy. */
    Object createPaymentOrderAndPay(StubServer.Call c) {
        Map<String, Object> u = st.user(c.s(3));
        Map<String, Object> sc = st.find("serviseCases", c.l(0));
        if (sc == null && st.find("saleUnits", c.l(0)) != null) {
            sc = serviseCase(u, map("serviseId", c.l(0), "name", u.get("name"), "mobile", u.get("mobile"), "cityId", u.get("cityId")));
        } else {
            sc = caseOf(c.s(3), c.l(0));
        }
        if (!same(sc.get("userId"), u.get("id"))) throw bad("only the buyer pays");
        Map<String, Object> po = null;
        for (Map<String, Object> o : st.where("paymentOrders", "serviseCaseId", sc.get("id"))) if ("CREATED".equals(o.get("status"))) po = o;
        if (po == null) po = paymentOrder(u, sc, l(sc, "totalAmount"), s(sc, "saleUnitName"));
        po.put("memo", c.s(2));
        return map("orderNo", po.get("orderNo"), "paymentSign", waitForPayment(po, c.raw(1)));
    }

    /** A service order ("P…") or a goods order ("I…", the goods order page's 立即支付). */
    Object payCollectionOrder(StubServer.Call c) {
        return waitForPayment(myOrder(c.s(0) != null && c.s(0).startsWith("I") ? "itemOrders" : "paymentOrders", c.s(2), c.s(0)), c.raw(1));
    }

    Object payCollectionOrderWithParam(StubServer.Call c) {
        Map<String, Object> req = c.m(0);
        Map<String, Object> po = myOrder(s(req, "orderNo").startsWith("S") ? "shopOrders" : "paymentOrders", c.s(1), s(req, "orderNo"));
        if (req.get("couponNo") != null && !s(req, "couponNo").isEmpty()) {
            Map<String, Object> cp = st.findBy("coupons", "couponNo", req.get("couponNo"));
            if (cp == null || !"UN_USE".equals(cp.get("status"))) throw bad("coupon " + req.get("couponNo") + " cannot be used");
            po.put("couponNo", cp.get("couponNo"));
            po.put("payableAmount", Math.max(0, l(po, "amount") - l(cp, "userRebateMoney")));
        }
        String sign = waitForPayment(po, Store.plain(req.get("paymentMethod")));
        return map("isPaid", "PAYED".equals(po.get("status")), "orderNo", po.get("orderNo"), "paymentSign", sign);
    }

    /**
     * Hands the order to the payment channel: it waits for the buyer's payment (never paid here). Until
     * paid the order keeps its unpaid status, so the buyer can pay again or cancel it.
     */
    private static String waitForPayment(Map<String, Object> po, Object method) {
        if (!"CREATED".equals(po.get("status")) && !"UNPAY".equals(po.get("status"))) {
            throw bad("order " + po.get("orderNo") + " is " + po.get("status"));
        }
        po.put("paymentMethod", Store.plain(method));
        Object amount = po.get("payableAmount") != null ? po.get("payableAmount") : po.get("amount") != null ? po.get("amount") : po.get("totalAmount");
        if (!"WECHAT_PAY".equals(Store.plain(method))) {
            return "orderNo=" + po.get("orderNo") + "&amount=" + amount + "&method=" + Store.plain(method);
        }
        // WeChat's app-pay parameters, as JSON text in "parameterMap"
        String prepay = new Gson().toJson(map("appid", "YOUR_WECHAT_PAY_APP_ID", "partnerid", "stub", "prepayid", "wx" + po.get("orderNo"),
                "package", "Sign=WXPay", "noncestr", String.valueOf(po.get("orderNo")), "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", "unsigned"));
        return new Gson().toJson(map("parameterMap", prepay));
    }

    Object findPaymentOrderByOrderNo(StubServer.Call c) {
        return orderView(myOrder("paymentOrders", c.s(1), c.s(0)));
    }

    /** The payment orders between the two users of a chat (its security session id), newest first. */
    Object findPaymentOrdersBySessionSid(StubServer.Call c) {
        Map<String, Object> u = st.user(c.s(1));
        Map<String, Object> session = null;
        for (Map<String, Object> s : st.all("messageSessions")) if (String.valueOf(s.get("id")).equals(c.s(0))) session = s;
        if (session == null || !Store.contains(list(session, "userIds"), u.get("id"))) {
            throw new StubServer.Fail(Store.NOT_FOUND, "unknown chat " + c.s(0));
        }
        List<Object> ids = list(session, "userIds");
        List<Map<String, Object>> trades = new ArrayList<>();
        for (Map<String, Object> po : st.all("paymentOrders")) {
            if (Store.contains(ids, po.get("buyerId")) && Store.contains(ids, po.get("sellerId"))) trades.add(po);
        }
        trades.sort(Comparator.comparingLong((Map<String, Object> o) -> l(o, "createTime")).reversed());
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> po : trades) {
            Map<String, Object> v = orderView(po);
            v.put("sessionSid", c.s(0));
            out.add(v);
        }
        return out;
    }

    Object findHistoryPaymentOrders(StubServer.Call c) {
        Map<String, Object> u = st.user(c.s(1));
        Map<String, Object> q = c.m(0);
        List<Map<String, Object>> mine = new ArrayList<>();
        for (Map<String, Object> po : st.all("paymentOrders")) {
            if (same(po.get("buyerId"), u.get("id")) || same(po.get("sellerId"), u.get("id"))) mine.add(po);
        }
        mine.sort(Comparator.comparingLong((Map<String, Object> o) -> l(o, "createTime")).reversed());
        mine = Store.page(mine, (int) l(q, "page"), (int) l(q, "pageSize"));
        List<Object> orders = new ArrayList<>(), complains = new ArrayList<>();
        for (Map<String, Object> po : mine) {
            orders.add(orderView(po));
            Map<String, Object> cp = st.findBy("complains", "serviseCaseId", po.get("serviseCaseId"));
            if (cp != null && !complains.contains(cp)) complains.add(cp);
        }
        return map("orders", orders, "complains", complains);
    }

    /** Only an order still waiting for payment can be cancelled; the reason is kept with it. */
    Object cancelPaymentOrder(StubServer.Call c) {
        Map<String, Object> po = myOrder("paymentOrders", c.s(2), c.s(0));
        Object status = po.get("status");
        if (!"CREATED".equals(status)) {
            throw bad("order " + po.get("orderNo") + " can no longer be cancelled");
        }
        po.put("status", "CANCELLED");
        po.put("cancelReason", c.s(1));
        return null;
    }

    Object refundPaymentOrder(StubServer.Call c) {
        Map<String, Object> po = myOrder("paymentOrders", c.s(2), c.s(0));
        if (!"PAYED".equals(po.get("status"))) throw bad("order " + po.get("orderNo") + " is not paid");
        po.put("status", "REFUNDING");
        po.put("refundReason", c.s(1));
        return null;
    }

    Object saveApplyRefund(StubServer.Call c) {
        Map<String, Object> form = c.m(1);
        Map<String, Object> po = myOrder("paymentOrders", c.s(0), s(form, "orderNo"));
        if (!"PAYED".equals(po.get("status"))) throw bad("order " + po.get("orderNo") + " is not paid");
        po.put("applyRefundStatus", "IN_APPLY");
        po.put("refundReason", form.get("reason"));
        return null;
    }

    Object findApplyRefundPageText(StubServer.Call c) {
        return refundText(myOrder("paymentOrders", c.s(0), c.s(1)));
    }

    Object findPayPageRefundText(StubServer.Call c) {
        Map<String, Object> t = refundText(myOrder("paymentOrders", c.s(0), c.s(1)));
        t.put("ifShow", true); // the pay page asks the buyer to accept the refund terms before paying
        return t;
    }

    /** What the refund screens show: the order's fee and what a refund would return (only a paid order has any). */
    private static Map<String, Object> refundText(Map<String, Object> po) {
        boolean paid = "PAYED".equals(po.get("status"));
        String desc = po.get("feeTitle") + ": " + yuan(l(po, "payAmount")) + "元 paid of " + yuan(l(po, "amount")) + "元"
                + (paid ? "; a refund returns what was paid." : "; nothing is paid yet.");
        return map("orderNo", po.get("orderNo"), "title", po.get("feeTitle"), "desc", desc, "ifShow", paid);
    }

    /** An amount in fen as the user reads it in yuan: 30000 is "300", 9950 is "99.5". */
    private static String yuan(long fen) {
        return java.math.BigDecimal.valueOf(fen, 2).stripTrailingZeros().toPlainString();
    }

    Object postPaymentOrderComment(StubServer.Call c) {
        Map<String, Object> po = st.findBy("paymentOrders", "orderNo", c.s(0));
        if (po == null) throw new StubServer.Fail(Store.NOT_FOUND, "unknown order " + c.s(0));
        if (po.get("commentId") != null) throw bad("order " + c.s(0) + " already has a comment");
        for (int i = 2; i <= 4; i++) if (c.i(i) < 1 || c.i(i) > 5) throw bad("scores run from 1 to 5");
        // the comment pages send the comment's text second (the "title" of this call) and their client/user id last
        Map<String, Object> cm = st.insert("paymentOrderComments", map("orderNum", c.s(0), "userId", po.get("buyerId"),
                "sellerId", po.get("sellerId"), "overAllRating", (double) c.i(2), "attitudeRating", c.i(3),
                "qualityRating", c.i(4), "timeRating", c.i(2), "images", c.raw(5), "comment", c.s(1),
                "saleUnitId", po.get("saleUnitId"), "saleUnitName", po.get("saleUnitName"), "saleUnitType", po.get("saleUnitType")));
        po.put("commentId", cm.get("id"));
        return cm;
    }

    Object findPaymentOrderCommentsByDesignerId(StubServer.Call c) {
        st.userOrNull(c.s(3));
        Map<String, Object> d = st.need("designers", c.l(0));
        return commentViews(Store.page(newest(st.where("paymentOrderComments", "sellerId", d.get("userId"))), c.i(1), c.i(2)));
    }

    Object findPaymentOrderCommentsByServiseId(StubServer.Call c) {
        st.userOrNull(c.s(3));
        st.need("saleUnits", c.l(0));
        return commentViews(Store.page(newest(st.where("paymentOrderComments", "saleUnitId", c.l(0))), c.i(1), c.i(2)));
    }

    /** Comments with the abstract of the service case their order belongs to (the pages group comments by case; its amount in yuan, as they print it). */
    private List<Map<String, Object>> commentViews(List<Map<String, Object>> comments) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> cm : comments) {
            Map<String, Object> v = copy(cm);
            Map<String, Object> po = st.findBy("paymentOrders", "orderNo", cm.get("orderNum"));
            Map<String, Object> sc = po == null ? null : st.find("serviseCases", l(po, "serviseCaseId"));
            if (sc != null) {
                v.put("tServiseCaseAbstract", map("serviseCaseId", sc.get("id"), "contactorName", sc.get("contactorName"),
                        "sex", sc.get("sex"), "cityId", sc.get("cityId"), "size", sc.get("size"),
                        "totalAmount", l(sc, "totalAmount") / 100, "user", st.find("users", l(sc, "userId"))));
            }
            out.add(v);
        }
        return out;
    }

    private static List<Map<String, Object>> newest(List<Map<String, Object>> rows) {
        rows.sort(Comparator.comparingLong((Map<String, Object> r) -> l(r, "createTime")).reversed());
        return rows;
    }

    // ---- all orders of a user (payment, item and shop orders) ----
    // (the "offset" these list calls take is a page number: the screens send 1, 2, 3, ...)

    Object findOrderListForUserV2(StubServer.Call c) {
        Map<String, Object> u = st.user(c.s(0));
        List<Map<String, Object>> out = new ArrayList<>();
        for (String t : new String[]{"paymentOrders", "itemOrders", "shopOrders"}) {
            for (Map<String, Object> o : st.all(t)) if (same(o.get("buyerId"), u.get("id"))) out.add(o);
        }
        List<Object> views = new ArrayList<>();
        for (Map<String, Object> o : Store.page(newest(out), c.i(1), c.i(2))) views.add(wrap(o));
        return views;
    }

    Object findOrderByOrderNo(StubServer.Call c) {
        String no = c.s(1);
        String table = no != null && no.startsWith("I") ? "itemOrders" : no != null && no.startsWith("S") ? "shopOrders" : "paymentOrders";
        return wrap(myOrder(table, c.s(0), no));
    }

    private Map<String, Object> wrap(Map<String, Object> o) {
        String no = s(o, "orderNo");
        if (no.startsWith("I")) return map("orderNo", no, "itemOrder", o);
        if (no.startsWith("S")) return map("orderNo", no, "orderType", "SHOP_ORDER", "shopOrder", o);
        return map("orderNo", no, "orderType", "PAYMENT_ORDER", "paymentOrder", orderView(o),
                "serviseCase", caseView(st.need("serviseCases", l(o, "serviseCaseId"))));
    }

    Object findOrderUnreadRecordNum(StubServer.Call c) {
        Map<String, Object> u = st.user(c.s(0));
        int n = 0;
        for (String t : new String[]{"paymentOrders", "itemOrders", "shopOrders"}) {
            for (Map<String, Object> o : st.where(t, "buyerId", u.get("id"))) if (Boolean.TRUE.equals(o.get("unread"))) n++;
        }
        return n;
    }

    Object clearOrderUnreadRecord(StubServer.Call c) {
        Map<String, Object> u = st.user(c.s(0));
        for (String t : new String[]{"paymentOrders", "itemOrders", "shopOrders"}) {
            for (Map<String, Object> o : st.where(t, "buyerId", u.get("id"))) o.put("unread", false);
        }
        return null;
    }

    // ---- item orders (goods) and shop orders ----

    @SuppressWarnings("unchecked")
    Object createItemOrder(StubServer.Call c) {
        Map<String, Object> u = st.user(c.s(0));
        Map<String, Object> req = c.m(1);
        List<Object[]> lines = new ArrayList<>();
        for (Object o : list(req, "orderItems")) {
            Map<String, Object> it = (Map<String, Object>) o;
            lines.add(new Object[]{st.need("skus", l(it, "itemSkuId")), l(it, "num")});
        }
        return itemOrder(u, req, lines);
    }

    Object createItemOrderByItemCart(StubServer.Call c) {
        Map<String, Object> u = st.user(c.s(0));
        Map<String, Object> req = c.m(1);
        List<Object[]> lines = new ArrayList<>();
        List<Map<String, Object>> used = new ArrayList<>();
        for (Object id : list(req, "itemCartIds")) {
            Map<String, Object> line = st.need("cart", ((Number) id).longValue());
            if (!same(line.get("userId"), u.get("id"))) throw new StubServer.Fail(Store.NOT_FOUND, "unknown cart id " + id);
            lines.add(new Object[]{st.need("skus", l(line, "skuId")), l(line, "count")});
            used.add(line);
        }
        Object order = itemOrder(u, req, lines);
        st.all("cart").removeAll(used);
        return order;
    }

    private Map<String, Object> itemOrder(Map<String, Object> u, Map<String, Object> req, List<Object[]> lines) {
        if (lines.isEmpty()) throw new StubServer.Fail(300, "no goods in the order");
        long total = 0, num = 0;
        List<Object> skus = new ArrayList<>();
        for (Object[] line : lines) {
            @SuppressWarnings("unchecked") Map<String, Object> sku = (Map<String, Object>) line[0];
            long n = (Long) line[1];
            if (n <= 0) throw new StubServer.Fail(300, "bad count for " + sku.get("name"));
            if (l(sku, "stock") < n) throw new StubServer.Fail(200, sku.get("name") + " (" + sku.get("skuName") + ") is sold out");
        }
        for (Object[] line : lines) {
            @SuppressWarnings("unchecked") Map<String, Object> sku = (Map<String, Object>) line[0];
            long n = (Long) line[1];
            sku.put("stock", l(sku, "stock") - n);
            total += l(sku, "price") * n;
            num += n;
            skus.add(map("skuId", sku.get("id"), "skuName", sku.get("name"), "skuDesc", sku.get("skuName"),
                    "propertiesName", sku.get("skuName"), "image", sku.get("skuImg"), "num", n, "amount", l(sku, "price") * n));
        }
        Map<String, Object> o = copy(req);
        o.remove("orderItems");
        o.remove("itemCartIds");
        o.putAll(map("buyerId", u.get("id"), "status", "UNPAY", "totalAmount", total, "itemAmount", total, "payAmount", 0,
                "itemNum", num, "itemSkuList", skus, "otherFeeList", new ArrayList<>(), "unread", true,
                "validPayTime", System.currentTimeMillis() + 24 * 3600 * 1000L, // a day to pay
                "providerId", ((Map<?, ?>) lines.get(0)[0]).get("providerId")));
        st.insert("itemOrders", o);
        o.put("orderNo", "I" + o.get("id"));
        return o;
    }

    Object createShopOrderByUser(StubServer.Call c) {
        Map<String, Object> u = st.user(c.s(0));
        Map<String, Object> req = c.m(1);
        Map<String, Object> item = st.need("shopItems", l(req, "shopItemId"));
        Map<String, Object> shop = st.need("shops", l(item, "shopId"));
        long num = Math.max(1, l(req, "num"));
        long amount = l(item, "price") * num;
        Map<String, Object> o = copy(req);
        o.putAll(map("shopId", shop.get("id"), "shopItemId", item.get("id"), "title", item.get("name"), "buyerId", u.get("id"),
                "buyerName", u.get("name"), "buyerAvatar", u.get("avatar"), "sellerName", shop.get("name"), "shopMobile", shop.get("mobile"),
                "amount", amount, "payAmount", 0, "status", "CREATED", "feeTitle", item.get("name"), "unread", true,
                "opControl", map("CANCEL", true, "COMMENT", false),
                "details", java.util.Collections.singletonList(map("feeTitle", item.get("name"), "amount", amount))));
        st.insert("shopOrders", o);
        o.put("orderNo", "S" + o.get("id"));
        o.put("shopOrderId", o.get("id"));
        return o;
    }

    Object postOrderComment(StubServer.Call c) {
        Map<String, Object> o = myOrder("shopOrders", c.s(4), c.s(0));
        if (o.get("comment") != null) throw bad("order " + c.s(0) + " already has a comment");
        if (c.i(2) < 1 || c.i(2) > 5) throw bad("scores run from 1 to 5");
        Map<String, Object> u = st.user(c.s(4));
        Map<String, Object> cm = st.insert("orderComments", map("orderNo", c.s(0), "shopItemId", o.get("shopItemId"),
                "title", o.get("title"), "userId", u.get("id"), "userName", u.get("name"), "userAvatar", u.get("avatar"),
                "content", c.s(1), "rating", c.i(2), "pictures", c.raw(3)));
        o.put("comment", cm);
        return cm;
    }

    Object findShopItemComment(StubServer.Call c) {
        st.userOrNull(c.s(0));
        st.need("shopItems", c.l(1));
        List<Map<String, Object>> all = newest(st.where("orderComments", "shopItemId", c.l(1)));
        return map("totalCommentCount", all.size(), "orderCommentList", Store.page(all, c.i(2), c.i(3)));
    }

    /**
     * One week of a store's report (weekId = year * 100 + week of year, weeks from Monday): its
     * paid orders ("in") and refunds ("out") by sale unit, the followers it gained, its visits, the
     * previous week's net income and the net income up to the week's end.
     */
    Object findStoreWeekStat(StubServer.Call c) {
        Map<String, Object> u = st.user(c.s(0));
        Map<String, Object> store = st.need("designers", c.l(1));
        if (l(store, "userId") != l(u, "id")) throw new StubServer.Fail(Store.BAD_REQUEST, "not your store");
        long start = weekStart(c.l(2)), end = start + 7L * 24 * 3600 * 1000;
        Map<String, Map<String, Object>> items = new java.util.LinkedHashMap<>();
        for (Map<String, Object> o : st.where("paymentOrders", "sellerId", store.get("userId"))) {
            long t = l(o, "createTime");
            if (t < start || t >= end || l(o, "payAmount") <= 0) continue;
            String dir = "REFUNDED".equals(s(o, "status")) ? "out" : "in";
            String key = dir + "/" + s(o, "saleUnitName");
            Map<String, Object> item = items.get(key);
            if (item == null) items.put(key, item = map("category", s(o, "saleUnitName"), "direction", dir, "amount", 0L, "totalCount", 0L));
            item.put("amount", l(item, "amount") + l(o, "payAmount"));
            item.put("totalCount", l(item, "totalCount") + 1);
        }
        for (Map<String, Object> item : items.values()) item.put("amount", l(item, "amount") / 100); // yuan
        int followers = 0;
        for (Map<String, Object> f : st.where("follows", "designerId", store.get("id"))) {
            if (l(f, "followTime") >= start && l(f, "followTime") < end) followers++;
        }
        return map("weekId", c.l(2), "clickCount", l(store, "clickCount"), "newFollowers", followers,
                "preWeekIncome", income(store, start - 7L * 24 * 3600 * 1000, start) / 100.0,
                "totalIncome", income(store, 0, end) / 100.0, "items", new ArrayList<Object>(items.values()));
    }

    /** Paid minus refunded money of a store's orders created in [from, to). */
    private long income(Map<String, Object> store, long from, long to) {
        long sum = 0;
        for (Map<String, Object> o : st.where("paymentOrders", "sellerId", store.get("userId"))) {
            long t = l(o, "createTime");
            if (t < from || t >= to) continue;
            sum += "REFUNDED".equals(s(o, "status")) ? -l(o, "payAmount") : l(o, "payAmount");
        }
        return sum;
    }

    private static long weekStart(long weekId) {
        java.util.Calendar cal = java.util.Calendar.getInstance();
        cal.clear();
        cal.setFirstDayOfWeek(java.util.Calendar.MONDAY);
        cal.set(java.util.Calendar.YEAR, (int) (weekId / 100));
        cal.set(java.util.Calendar.WEEK_OF_YEAR, (int) (weekId % 100));
        cal.set(java.util.Calendar.DAY_OF_WEEK, java.util.Calendar.MONDAY);
        return cal.getTimeInMillis();
    }

    /** The comments on the orders of a shop's items, newest first. */
    Object findShopComment(StubServer.Call c) {
        st.userOrNull(c.s(0));
        st.need("shops", c.l(1));
        List<Map<String, Object>> all = new ArrayList<>();
        for (Map<String, Object> it : st.where("shopItems", "shopId", c.l(1))) all.addAll(st.where("orderComments", "shopItemId", it.get("id")));
        return Store.page(newest(all), c.i(2), c.i(3));
    }

    // ---- sale units, scenes, packages ----

    Object findServiseListByDesignerId(StubServer.Call c) {
        st.userOrNull(c.s(3));
        st.need("designers", c.l(0));
        List<Map<String, Object>> all = st.where("saleUnits", "designerId", c.l(0));
        return map("saleUnits", Store.page(all, c.i(1), c.i(2)), "totalCount", all.size());
    }

    /** One page of the services of the designer with this user id, with their total. */
    Object findServiseListByDesignerUserId(StubServer.Call c) {
        st.userOrNull(c.s(3));
        Map<String, Object> d = st.findBy("designers", "userId", c.l(0));
        if (d == null) throw new StubServer.Fail(Store.NOT_FOUND, "no designer for user id " + c.l(0));
        List<Map<String, Object>> all = st.where("saleUnits", "designerId", d.get("id"));
        return map("saleUnits", Store.page(all, c.i(1), c.i(2)), "totalCount", all.size());
    }

    /** One service with its comment count and average ratings (the provider's service page). */
    Object findSaleUnitSummaryById(StubServer.Call c) {
        st.userOrNull(c.s(1));
        Map<String, Object> v = copy(st.need("saleUnits", c.l(0)));
        List<Map<String, Object>> comments = st.where("paymentOrderComments", "saleUnitId", c.l(0));
        double time = 0, quality = 0, attitude = 0, all = 0;
        for (Map<String, Object> cm : comments) {
            time += dbl(cm, "timeRating");
            quality += dbl(cm, "qualityRating");
            attitude += dbl(cm, "attitudeRating");
            all += dbl(cm, "overAllRating");
        }
        int n = comments.size();
        v.put("totalCommentCount", n);
        v.put("timeRating", n == 0 ? 0.0 : time / n);
        v.put("qualityRating", n == 0 ? 0.0 : quality / n);
        v.put("attitudeRating", n == 0 ? 0.0 : attitude / n);
        v.put("overAllRating", n == 0 ? 0.0 : all / n);
        return v;
    }

    private static double dbl(Map<String, Object> r, String k) {
        Object v = r.get(k);
        return v instanceof Number ? ((Number) v).doubleValue() : 0;
    }

    /** The service's orders (service cases) summed up per house type and area: count and average amount. */
    Object findDesignServiceOrderSummary(StubServer.Call c) {
        return orderSummary(c.l(0), c.s(1));
    }

    Object findConstructionServiceOrderSummary(StubServer.Call c) {
        return orderSummary(c.l(0), c.s(1));
    }

    private List<Object> orderSummary(long saleUnitId, String token) {
        st.userOrNull(token);
        st.need("saleUnits", saleUnitId);
        Map<String, Map<String, Object>> groups = new java.util.LinkedHashMap<>();
        for (Map<String, Object> sc : st.where("serviseCases", "saleUnitId", saleUnitId)) {
            String key = l(sc, "houseTypeId") + "/" + s(sc, "area");
            Map<String, Object> g = groups.get(key);
            if (g == null) {
                groups.put(key, g = map("houseTypeId", l(sc, "houseTypeId"), "areaDescript", s(sc, "area") + "m²",
                        "orderCount", 0, "total", 0L));
            }
            g.put("orderCount", l(g, "orderCount") + 1);
            g.put("total", l(g, "total") + l(sc, "totalAmount"));
        }
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> g : groups.values()) {
            g.put("priceSummaryAvg", l(g, "total") / l(g, "orderCount") / 100); // yuan
            g.remove("total");
            out.add(g);
        }
        return out;
    }

    /** Open complaints on the service cases sold by a designer. */
    Object countOpenComplainsByDesignerId(StubServer.Call c) {
        st.userOrNull(c.s(1));
        Map<String, Object> d = st.need("designers", c.l(0));
        int n = 0;
        for (Map<String, Object> sc : st.where("serviseCases", "sellerUserId", d.get("userId"))) {
            for (Map<String, Object> cp : st.where("complains", "serviseCaseId", sc.get("id"))) {
                if ("OPEN".equals(cp.get("complainStatus"))) n++;
            }
        }
        return n;
    }

    Object findSaleUnitSummaryForSaleConsultByProUserId(StubServer.Call c) {
        st.userOrNull(c.s(0));
        Map<String, Object> d = st.findBy("designers", "userId", c.l(1));
        if (d != null) {
            for (Map<String, Object> su : st.where("saleUnits", "designerId", d.get("id"))) {
                if ("CONSULT_SERVISE".equals(su.get("type"))) return su;
            }
        }
        return map(); // no consult service: an empty summary (id 0)
    }

    Object findSaleUnitSummaryForWnSmallDesign(StubServer.Call c) {
        st.userOrNull(c.s(0));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> su : st.all("saleUnits")) {
            String t = s(su, "type");
            if ("ONLINE_DESIGN".equals(t) || t != null && t.startsWith("WN_") || "DESIGN_XIAOGUOTU".equals(t)) out.add(su);
        }
        return out;
    }

    Object findConsultSceneListByDesigner(StubServer.Call c) {
        st.userOrNull(c.s(0));
        st.need("designers", c.l(1));
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> sc : st.where("consultScenes", "designerId", c.l(1))) {
            Map<String, Object> v = copy(sc);
            v.put("saleUnitSummary", st.find("saleUnits", l(sc, "saleUnitId")));
            int deals = 0;
            for (Map<String, Object> cs : st.where("saleConsults", "designerId", c.l(1))) if (!"REJECT".equals(cs.get("status"))) deals++;
            v.put("dealNum", deals);
            out.add(v);
        }
        return out;
    }

    Object findSaleSceneByDesignerId(StubServer.Call c) {
        st.userOrNull(c.s(0));
        st.need("designers", c.l(1));
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> sc : st.where("saleScenes", "designerId", c.l(1))) {
            long min = Long.MAX_VALUE, max = 0;
            for (Map<String, Object> p : st.where("salePackages", "sceneId", sc.get("id"))) {
                for (Object id : list(p, "saleUnitIds")) {
                    long price = l(st.find("saleUnits", ((Number) id).longValue()), "regularPrice");
                    min = Math.min(min, price);
                    max = Math.max(max, price);
                }
            }
            Map<String, Object> v = copy(sc);
            // in whole yuan, as the designer's online services page prints them (the sale units' prices are in fen)
            v.putAll(map("minPrice", min == Long.MAX_VALUE ? 0 : min / 100, "maxPrice", max / 100, "originalMinPrice", min == Long.MAX_VALUE ? 0 : min / 100,
                    "originalMaxPrice", max / 100, "dealNum", st.where("serviseCases", "saleSceneId", sc.get("id")).size()));
            out.add(v);
        }
        return out;
    }

    Object findSalePackageBySceneId(StubServer.Call c) {
        st.userOrNull(c.s(0));
        st.need("saleScenes", c.l(1));
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> p : st.where("salePackages", "sceneId", c.l(1))) out.add(packageView(p));
        return out;
    }

    Object findSalePackageBySalePackageId(StubServer.Call c) {
        st.userOrNull(c.s(0));
        return packageView(st.need("salePackages", c.l(1)));
    }

    private Map<String, Object> packageView(Map<String, Object> p) {
        Map<String, Object> v = copy(p);
        v.put("name", p.get("title"));
        List<Object> units = new ArrayList<>();
        for (Object id : list(p, "saleUnitIds")) {
            Map<String, Object> su = st.find("saleUnits", ((Number) id).longValue());
            if (su != null) units.add(map("id", su.get("id"), "type", su.get("type"), "name", su.get("title"), "summary", su.get("summary"),
                    "originalPrice", su.get("regularPrice"), "promotionPrice", su.get("regularPrice"), "unit", su.get("priceUnit"),
                    "regularTitle", su.get("regularTitle"), "isDefault", true, "defaultNum", 1));
        }
        v.put("saleCategoryList", java.util.Collections.singletonList(map("typeName", p.get("title"), "saleUnits", units)));
        return v;
    }

    // ---- paid consults ----

    private Map<String, Object> consultView(Map<String, Object> cs, Map<String, Object> viewer) {
        Map<String, Object> v = copy(cs);
        Map<String, Object> d = st.find("designers", l(cs, "designerId"));
        boolean asker = viewer != null && same(cs.get("userId"), viewer.get("id"));
        boolean designer = viewer != null && d != null && same(d.get("userId"), viewer.get("id"));
        Map<String, Object> owner = st.find("users", l(cs, "userId"));
        v.put("consultMessage", cs.get("messages"));
        v.put("avatar", s(owner, "avatar"));
        v.put("userName", s(owner, "name"));
        v.put("expertUserName", s(d, "name"));
        v.put("expertUserAvatar", s(d, "avatar"));
        v.put("proUserId", d == null ? null : d.get("userId"));
        v.put("categoryName", s(st.find("consultCategories", l(cs, "categoryId")), "name"));
        v.put("consultTitle", cs.get("title"));
        v.put("ifCanReply", (asker || designer) && !"REJECT".equals(cs.get("status")) && !"CANCEL".equals(cs.get("status")));
        v.put("ifCanScore", asker && l(cs, "score") == 0 && "CONSULTING".equals(cs.get("status")));
        v.put("ifUnRead", asker ? Boolean.TRUE.equals(cs.get("userUnread")) : designer && Boolean.TRUE.equals(cs.get("designerUnread")));
        return v;
    }

    private List<Object> consultViews(List<Map<String, Object>> rows, Map<String, Object> viewer) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> cs : newest(rows)) out.add(consultView(cs, viewer));
        return out;
    }

    /** Consults anyone may read: answered (consulting) ones. */
    private List<Map<String, Object>> publicConsults() {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> cs : st.all("saleConsults")) if ("CONSULTING".equals(cs.get("status"))) out.add(cs);
        return out;
    }

    Object findSaleConsultByIdV2(StubServer.Call c) {
        return consultView(st.need("saleConsults", c.l(1)), st.userOrNull(c.s(0)));
    }

    Object findSaleConsultListForUserV2(StubServer.Call c) {
        Map<String, Object> u = st.user(c.s(0));
        return consultViews(st.where("saleConsults", "userId", u.get("id")), u);
    }

    Object findSaleConsultListForDesignerV2(StubServer.Call c) {
        Map<String, Object> u = st.userOrNull(c.s(0));
        st.need("designers", c.l(1));
        return consultViews(st.where("saleConsults", "designerId", c.l(1)), u);
    }

    Object findSaleConsultListForPublicV2(StubServer.Call c) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> cs : publicConsults()) if (c.l(1) <= 0 || l(cs, "cityId") == c.l(1)) rows.add(cs);
        return Store.page(consultViews(rows, st.userOrNull(c.s(0))), c.i(2), c.i(3));
    }

    Object findSaleConsultListForPublicV4(StubServer.Call c) {
        Map<String, Object> q = c.m(1);
        List<Map<String, Object>> rows = new ArrayList<>();
        Map<String, Object> expert = l(q, "expertUserId") > 0 ? st.findBy("designers", "userId", q.get("expertUserId")) : null;
        for (Map<String, Object> cs : publicConsults()) {
            Map<String, Object> category = st.find("consultCategories", l(cs, "categoryId"));
            // a parent category holds the consults of its sub-categories
            if (l(q, "categoryId") > 0 && l(cs, "categoryId") != l(q, "categoryId")
                    && (category == null || l(category, "pid") != l(q, "categoryId"))) continue;
            if (l(q, "expertUserId") > 0 && (expert == null || !same(cs.get("designerId"), expert.get("id")))) continue;
            rows.add(cs);
        }
        return Store.page(consultViews(rows, st.userOrNull(c.s(0))), (int) l(q, "pageNo"), (int) l(q, "pageSize"));
    }

    Object findSelectiveSaleConsultList(StubServer.Call c) {
        List<Map<String, Object>> rows = publicConsults();
        rows.sort(Comparator.comparingLong((Map<String, Object> r) -> l(r, "score")).reversed());
        List<Object> out = new ArrayList<>();
        Map<String, Object> u = st.userOrNull(c.s(0));
        for (Map<String, Object> cs : rows) out.add(consultView(cs, u));
        return Store.page(out, c.i(1), c.i(2));
    }

    Object searchSaleConsult(StubServer.Call c) {
        Map<String, Object> q = c.m(1);
        String kw = s(q, "keywords") == null ? "" : s(q, "keywords");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> cs : publicConsults()) {
            if (l(q, "cityId") > 0 && l(cs, "cityId") != l(q, "cityId")) continue;
            if (String.valueOf(cs.get("title")).contains(kw) || String.valueOf(cs.get("content")).contains(kw)) rows.add(cs);
        }
        return Store.page(consultViews(rows, st.userOrNull(c.s(0))), (int) l(q, "pageNo"), (int) l(q, "pageSize"));
    }

    Object findUserUnReadSaleConsultCount(StubServer.Call c) {
        Map<String, Object> u = st.user(c.s(0));
        int n = 0;
        for (Map<String, Object> cs : st.where("saleConsults", "userId", u.get("id"))) if (Boolean.TRUE.equals(cs.get("userUnread"))) n++;
        return n;
    }

    Object findDesignerUnReadSaleConsultCount(StubServer.Call c) {
        st.user(c.s(0));
        st.need("designers", c.l(1));
        int n = 0;
        for (Map<String, Object> cs : st.where("saleConsults", "designerId", c.l(1))) if (Boolean.TRUE.equals(cs.get("designerUnread"))) n++;
        return n;
    }

    /** A consult the caller takes part in, and whether they are its designer. */
    private Map<String, Object> myConsult(Map<String, Object> u, long id, boolean[] designer) {
        Map<String, Object> cs = st.need("saleConsults", id);
        Map<String, Object> d = st.find("designers", l(cs, "designerId"));
        designer[0] = d != null && same(d.get("userId"), u.get("id"));
        if (!designer[0] && !same(cs.get("userId"), u.get("id"))) throw bad("not a party to consult " + id);
        return cs;
    }

    Object createSaleConsultMessage(StubServer.Call c) {
        Map<String, Object> u = st.user(c.s(0));
        Map<String, Object> m = c.m(1);
        boolean[] designer = new boolean[1];
        Map<String, Object> cs = myConsult(u, l(m, "saleConsultId"), designer);
        if ("REJECT".equals(cs.get("status")) || "CANCEL".equals(cs.get("status"))) throw bad("consult is closed");
        m.putAll(map("userId", u.get("id"), "userName", u.get("name"), "avatar", u.get("avatar"), "createTime", System.currentTimeMillis()));
        list(cs, "messages").add(m);
        if (designer[0] && "WAITING".equals(cs.get("status"))) cs.put("status", "CONSULTING");
        cs.put(designer[0] ? "userUnread" : "designerUnread", true);
        return null;
    }

    Object readSaleConsult(StubServer.Call c) {
        boolean[] designer = new boolean[1];
        Map<String, Object> cs = myConsult(st.user(c.s(0)), c.l(1), designer);
        cs.put(designer[0] ? "designerUnread" : "userUnread", false);
        return null;
    }

    Object rejectSaleConsultWithReason(StubServer.Call c) {
        boolean[] designer = new boolean[1];
        Map<String, Object> cs = myConsult(st.user(c.s(0)), c.l(1), designer);
        if (!designer[0]) throw bad("only the designer rejects a consult");
        if (!"WAITING".equals(cs.get("status"))) throw bad("consult is " + cs.get("status"));
        cs.put("status", "REJECT");
        cs.put("rejectReason", c.s(2));
        cs.put("userUnread", true);
        return true;
    }

    Object updateSaleConsultScore(StubServer.Call c) {
        boolean[] designer = new boolean[1];
        Map<String, Object> cs = myConsult(st.user(c.s(0)), c.l(1), designer);
        if (designer[0]) throw bad("only the asker scores a consult");
        if (c.i(2) < 1 || c.i(2) > 5) throw bad("scores run from 1 to 5");
        cs.put("score", c.i(2));
        return null;
    }

    Object findSaleConsultTypeList(StubServer.Call c) {
        st.userOrNull(c.s(0));
        return st.all("consultTypes");
    }

    Object findSaleConsultRejectReasonTypeList(StubServer.Call c) {
        st.userOrNull(c.s(0));
        return st.all("rejectReasons");
    }

    // ---- home requirements ----

    /** A requirement the caller takes part in (owner or joined designer/user). */
    private Map<String, Object> myRequire(Map<String, Object> u, long id) {
        Map<String, Object> r = st.need("homeRequires", id);
        if (!member(r, u)) throw bad("not a member of requirement " + id);
        return r;
    }

    private boolean member(Map<String, Object> r, Map<String, Object> u) {
        Map<String, Object> d = st.findBy("designers", "userId", u.get("id"));
        return same(r.get("userId"), u.get("id")) || Store.contains(list(r, "joinerUserIds"), u.get("id"))
                || d != null && Store.contains(list(r, "designerIds"), d.get("id"));
    }

    private Map<String, Object> owned(String token, long id) {
        Map<String, Object> u = st.user(token);
        Map<String, Object> r = myRequire(u, id);
        if (!same(r.get("userId"), u.get("id"))) throw bad("only the owner changes requirement " + id);
        return r;
    }

    Object findHomeRequire(StubServer.Call c) {
        Map<String, Object> u = st.user(c.s(0));
        return requireView(myRequire(u, c.l(1)), u);
    }

    Object findValidHomeRequire(StubServer.Call c) {
        Map<String, Object> u = st.user(c.s(0));
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> r : st.all("homeRequires")) if (member(r, u)) out.add(requireView(r, u));
        return out;
    }

    private Map<String, Object> requireView(Map<String, Object> r, Map<String, Object> u) {
        Map<String, Object> v = copy(r);
        v.putAll(map("requireId", r.get("id"), "name", r.get("title"), "unReaded", list(r, "unreadFor").contains(side(r, u))));
        return v;
    }

    private static String side(Map<String, Object> r, Map<String, Object> u) {
        return same(r.get("userId"), u.get("id")) ? "owner" : "designers";
    }

    /** The requirement's messages filed under one classify (0: all). */
    private List<Object> messages(Map<String, Object> r, long classifyId) {
        List<Object> out = new ArrayList<>();
        for (Object id : list(r, "messages")) {
            Map<String, Object> m = st.find("homeRequireMessages", ((Number) id).longValue());
            if (m != null && (classifyId == 0 || l(m, "userClassifyId") == classifyId)) out.add(m);
        }
        return out;
    }

    Object findHomeRequireHouseTypeList(StubServer.Call c) {
        return st.all("homeRequireHouseTypes");
    }

    /** The classify tree (top level, each with its sub-classifies), marked with the requirement's choice. */
    Object findHomeRequireClassify(StubServer.Call c) {
        return classifies(myRequire(st.user(c.s(0)), c.l(1)), 0);
    }

    private List<Object> classifies(Map<String, Object> r, long pid) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> cl : st.where("homeRequireClassifies", "pid", pid)) {
            Map<String, Object> v = copy(cl);
            v.putAll(map("classifyId", cl.get("id"), "classifyCode", cl.get("code"), "classifyName", cl.get("name"),
                    "isSelected", Store.contains(list(r, "classifyIds"), cl.get("id")), "subClassifyList", classifies(r, l(cl, "id"))));
            out.add(v);
        }
        return out;
    }

    /** Takes the first list off the requirement's classifies and adds the second (the screens send unselected, selected). */
    Object editHomeRequireClassify(StubServer.Call c) {
        Map<String, Object> r = owned(c.s(0), c.l(1));
        LinkedHashSet<Object> ids = new LinkedHashSet<>();
        for (Object id : list(r, "classifyIds")) ids.add(((Number) id).longValue());
        for (Object id : c.list(2)) ids.remove(l(st.need("homeRequireClassifies", ((Number) id).longValue()), "id"));
        for (Object id : c.list(3)) ids.add(l(st.need("homeRequireClassifies", ((Number) id).longValue()), "id"));
        r.put("classifyIds", new ArrayList<>(ids));
        return null;
    }

    @SuppressWarnings("unchecked")
    Object saveHomeRequireBasicInfo(StubServer.Call c) {
        Map<String, Object> u = st.user(c.s(0));
        Map<String, Object> info = c.m(1);
        Map<String, Object> r = null;
        Object requireId = info.remove("requireId");
        if (requireId != null && ((Number) requireId).longValue() != 0) r = myRequire(u, ((Number) requireId).longValue());
        else for (Map<String, Object> x : st.where("homeRequires", "userId", u.get("id"))) r = x;
        if (r == null) r = st.insert("homeRequires", map("userId", u.get("id"), "title", u.get("name"), "isPublic", false,
                "cityId", u.get("cityId"), "designerIds", new ArrayList<>(), "classifyIds", new ArrayList<>(), "messages", new ArrayList<>()));
        List<Object> images = list(r, "images");
        for (Object o : list(info, "images")) {
            Map<String, Object> img = (Map<String, Object>) o;
            if (l(img, "id") == 0) {
                img.put("id", st.insert("homeRequireImages", copy(img)).get("id"));
                img.put("requireId", r.get("id"));
                images.add(img);
            }
        }
        info.remove("images");
        r.putAll(info);
        Map<String, Object> out = copy(r);
        out.put("images", images);
        out.put("requireId", r.get("id"));
        return out;
    }

    @SuppressWarnings("unchecked")
    Object deleteHomeRequireImage(StubServer.Call c) {
        Map<String, Object> r = owned(c.s(0), c.l(1));
        for (Object o : list(r, "images")) {
            if (l((Map<String, Object>) o, "id") == c.l(2)) {
                list(r, "images").remove(o);
                return null;
            }
        }
        throw new StubServer.Fail(Store.NOT_FOUND, "unknown image id " + c.l(2));
    }

    @SuppressWarnings("unchecked")
    Object saveHomeRequireMessageContent(StubServer.Call c) {
        Map<String, Object> u = st.user(c.s(0));
        Map<String, Object> m = c.m(1);
        Map<String, Object> r = myRequire(u, l(m, "requireId"));
        m.remove("id");
        m.putAll(map("userId", u.get("id"), "avatar", u.get("avatar"), "opStatus", "CAN_EDIT", "showStatus", "NORMAL"));
        m = st.insert("homeRequireMessages", m);
        if (l(m, "pid") > 0) {
            Map<String, Object> parent = st.need("homeRequireMessages", l(m, "pid"));
            list(parent, "replyMessageContent").add(m);
        } else {
            list(r, "messages").add(m.get("id"));
        }
        r.put("unreadFor", new ArrayList<>(java.util.Collections.singletonList("owner".equals(side(r, u)) ? "designers" : "owner")));
        return m;
    }

    Object deleteHomeRequireMessageContent2(StubServer.Call c) {
        Map<String, Object> u = st.user(c.s(0));
        Map<String, Object> r = myRequire(u, c.l(1));
        Map<String, Object> m = st.need("homeRequireMessages", c.l(2));
        if (!same(m.get("requireId"), r.get("id"))) throw new StubServer.Fail(Store.NOT_FOUND, "unknown message id " + c.l(2));
        if (!same(m.get("userId"), u.get("id"))) throw bad("only the author deletes message " + c.l(2));
        st.all("homeRequireMessages").remove(m);
        Store.list(r, "messages").removeIf(id -> same(id, m.get("id")));
        return null;
    }

    Object readHomeRequireMessageContent(StubServer.Call c) {
        Map<String, Object> u = st.user(c.s(0));
        Map<String, Object> r = myRequire(u, c.l(1));
        boolean unread = list(r, "unreadFor").remove(side(r, u));
        return map("requireUnRead", unread);
    }

    /** The seed's name for a role in a requirement. */
    @SuppressWarnings("unchecked")
    private String role(String key) {
        Object names = st.find("config", 1).get("joinerTypeNames");
        return names instanceof Map ? s((Map<String, Object>) names, key) : null;
    }

    private List<Object> joiners(Map<String, Object> r) {
        List<Object> out = new ArrayList<>();
        Map<String, Object> owner = st.find("users", l(r, "userId"));
        if (owner != null) out.add(map("joinerType", "USER", "joinerTypeName", role("owner"), "userId", owner.get("id"),
                "name", owner.get("name"), "avatar", owner.get("avatar"), "joinTime", r.get("createTime")));
        for (Object id : list(r, "designerIds")) {
            Map<String, Object> d = st.find("designers", ((Number) id).longValue());
            if (d != null) out.add(map("joinerType", "DESIGNER", "joinerTypeName", role("designer"), "userId", d.get("userId"),
                    "name", d.get("name"), "avatar", d.get("avatar")));
        }
        for (Object id : list(r, "joinerUserIds")) {
            Map<String, Object> j = st.find("users", ((Number) id).longValue());
            if (j != null) out.add(map("joinerType", "USER", "joinerTypeName", role("member"), "userId", j.get("id"), "name", j.get("name"), "avatar", j.get("avatar")));
        }
        return out;
    }

    Object findHomeRequireNewSummaryV3(StubServer.Call c) {
        Map<String, Object> r = myRequire(st.user(c.s(0)), c.l(1));
        Map<Object, Map<String, Object>> byType = new java.util.LinkedHashMap<>();
        // the sheet reads the requirement type first and the drawing type second, both always present
        for (String type : new String[]{"REQUIRE", "DRAWING"}) byType.put(type, map("classifyType", type, "userClassifyList", new ArrayList<>()));
        for (Map<String, Object> cl : st.all("homeRequireClassifies")) {
            if (!Store.contains(list(r, "classifyIds"), cl.get("id"))) continue;
            Map<String, Object> t = byType.get(cl.get("type"));
            if (t == null) byType.put(cl.get("type"), t = map("classifyType", cl.get("type"), "userClassifyList", new ArrayList<>()));
            List<Object> content = messages(r, l(cl, "id"));
            list(t, "userClassifyList").add(map("userClassifyId", cl.get("id"), "classifyId", cl.get("id"), "classifyCode", cl.get("code"),
                    "classifyName", cl.get("name"), "contentList", content, "contentNum", content.size()));
        }
        List<Object> types = new ArrayList<>(byType.values());
        List<Object> statuses = new ArrayList<>();
        for (Map<String, Object> stt : st.all("homeRequireStatuses")) {
            Map<String, Object> v = copy(stt);
            v.put("selected", same(stt.get("statusId"), r.get("statusId")));
            statuses.add(v);
        }
        Map<String, Object> basicInfo = copy(r);
        basicInfo.put("requireId", r.get("id"));
        return map("requireId", r.get("id"), "basicInfo", basicInfo, "joinerList", joiners(r), "classifyTypeEntityList", types, "statusList", statuses);
    }

    private Map<String, Object> publicView(Map<String, Object> r) {
        Map<String, Object> v = copy(r);
        Map<String, Object> owner = st.find("users", l(r, "userId"));
        v.put("userName", s(owner, "name"));
        v.put("expectation", r.get("expection"));
        List<Object> ds = list(r, "designerIds");
        Map<String, Object> d = ds.isEmpty() ? null : st.find("designers", ((Number) ds.get(0)).longValue());
        if (d != null) v.putAll(map("designerId", d.get("id"), "designerAvatar", d.get("avatar"), "showDesignerName", d.get("name")));
        return v;
    }

    private List<Object> publicRequires(Long designerId) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> r : st.all("homeRequires")) {
            if (!Boolean.TRUE.equals(r.get("isPublic"))) continue;
            if (designerId != null && !Store.contains(list(r, "designerIds"), designerId)) continue;
            out.add(publicView(r));
        }
        return out;
    }

    Object findHomeRequirePublicList(StubServer.Call c) {
        st.userOrNull(c.s(0));
        return publicRequires(null);
    }

    Object findHomeRequirePublicPage(StubServer.Call c) {
        st.userOrNull(c.s(0));
        return Store.page(publicRequires(null), c.i(1), c.i(2));
    }

    Object findHomeRequirePublicByDesignerId(StubServer.Call c) {
        st.userOrNull(c.s(0));
        st.need("designers", c.l(1));
        return publicRequires(c.l(1));
    }

    Object findOnlyHomeRequirePublic(StubServer.Call c) {
        st.userOrNull(c.s(0));
        List<Object> all = publicRequires(null);
        return all.isEmpty() ? map() : all.get(0); // none: an empty one (id 0), which the home feed does not show
    }

    Object findHomeRequirePublicSummaryV3(StubServer.Call c) {
        st.userOrNull(c.s(0));
        Map<String, Object> r = st.need("homeRequires", c.l(1));
        if (!Boolean.TRUE.equals(r.get("isPublic"))) throw new StubServer.Fail(Store.NOT_FOUND, "unknown public requirement " + c.l(1));
        r.put("showCount", l(r, "showCount") + 1);
        List<Object> classifies = new ArrayList<>();
        for (Map<String, Object> cl : st.all("homeRequireClassifies")) {
            if (!Store.contains(list(r, "classifyIds"), cl.get("id"))) continue;
            List<Object> content = messages(r, l(cl, "id"));
            classifies.add(map("userClassifyId", cl.get("id"), "classifyName", cl.get("name"), "level", cl.get("level"),
                    "contentList", content, "contentNum", content.size()));
        }
        return map("homeRequirePublic", publicView(r), "joinerList", joiners(r), "userClassifyList", classifies);
    }

    Object genHomeRequireInvitationCode(StubServer.Call c) {
        Map<String, Object> r = owned(c.s(0), c.l(1));
        String code = String.format("%06d", random.nextInt(1000000));
        r.put("invitationCode", code);
        return code;
    }

    Object validateHomeRequireInvitationCode(StubServer.Call c) {
        st.user(c.s(0));
        return invitation(c.s(1), false, null);
    }

    Object joinHomeRequireByInvitationCode(StubServer.Call c) {
        return invitation(c.s(1), true, st.user(c.s(0)));
    }

    private Map<String, Object> invitation(String code, boolean join, Map<String, Object> u) {
        Map<String, Object> r = code == null ? null : st.findBy("homeRequires", "invitationCode", code);
        if (r == null) throw new StubServer.Fail(Store.NOT_FOUND, "unknown invitation code " + code);
        if (join && !member(r, u)) {
            Map<String, Object> d = st.findBy("designers", "userId", u.get("id"));
            if (d != null) list(r, "designerIds").add(d.get("id"));
            else list(r, "joinerUserIds").add(u.get("id"));
        }
        Map<String, Object> owner = st.find("users", l(r, "userId"));
        return map("homeRequireId", r.get("id"), "isValid", true, "title", r.get("title"), "userName", s(owner, "name"));
    }

    /** The seller's reply to a comment on one of their paid orders. */
    Object replyPaymentOrderComment(StubServer.Call c) {
        Map<String, Object> u = st.user(c.s(3));
        Map<String, Object> cm = st.need("paymentOrderComments", c.l(0));
        if (!same(cm.get("sellerId"), u.get("id"))) throw bad("only the seller replies");
        if (c.s(1) == null || c.s(1).trim().isEmpty()) throw bad("no reply");
        cm.put("replyContent", c.s(1));
        return null;
    }

    /** An after-sale complaint by the buyer about a payment order, filed on its service case. */
    Object complainOrder(StubServer.Call c) {
        Map<String, Object> u = st.user(c.s(2));
        Map<String, Object> po = myOrder("paymentOrders", c.s(2), c.s(0));
        if (!same(po.get("buyerId"), u.get("id"))) throw bad("only the buyer complains");
        Map<String, Object> old = st.findBy("complains", "serviseCaseId", po.get("serviseCaseId"));
        if (old != null && "OPEN".equals(old.get("complainStatus"))) throw bad("already complained");
        Map<String, Object> cp = st.insert("complains", map("serviseCaseId", po.get("serviseCaseId"), "orderNo", po.get("orderNo"),
                "reason", "售后", "detail", c.s(1), "complainStatus", "OPEN"));
        cp.put("complainId", cp.get("id"));
        return cp.get("id");
    }

    /**
     * The seller of a service case asks its buyer for a further payment: a new unpaid payment order
     * of the case, for the amount (in hundredths), under the given item name, with the memo.
     */
    Object createConstructionOrder(StubServer.Call c) {
        Map<String, Object> sc = caseOf(c.s(4), c.l(0));
        if (!same(sc.get("sellerUserId"), st.user(c.s(4)).get("id"))) throw bad("only the seller asks for a payment");
        if (c.i(1) <= 0) throw bad("the amount must be positive");
        Map<String, Object> po = paymentOrder(st.need("users", l(sc, "userId")), sc, c.i(1), c.s(2));
        po.put("memo", c.s(3));
        return null;
    }

    /**
     * The logged-in seller's payment orders, newest first: the finished ones (paid, refunded or
     * cancelled) or the others (waiting for payment, refunding).
     */
    Object findSellerPaymentOrders(StubServer.Call c) {
        Map<String, Object> u = st.user(c.s(0));
        boolean finished = Boolean.TRUE.equals(c.raw(1));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> po : st.where("paymentOrders", "sellerId", u.get("id"))) {
            Object status = po.get("status");
            boolean done = "PAYED".equals(status) || "REFUNDED".equals(status) || "CANCELLED".equals(status);
            if (done == finished) rows.add(po);
        }
        rows.sort(Comparator.comparingLong((Map<String, Object> o) -> l(o, "createTime")).reversed());
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> po : Store.page(rows, c.i(2), c.i(3))) out.add(orderView(po));
        return out;
    }

    // ---- orders of the old design/construction flow (table orderInfos): a measuring step, then a
    // contract step; each step a fulfilling order (id, fulFillingType 0 measure / 1 contract, status,
    // amounts in yuan) ----

    /** The logged-in seller's order of this number. */
    private Map<String, Object> sellerOrderInfo(String token, String orderNo) {
        Map<String, Object> u = st.user(token);
        Map<String, Object> o = st.findBy("orderInfos", "orderNo", orderNo);
        if (o == null || !same(o.get("sellerId"), u.get("id"))) {
            throw new StubServer.Fail(Store.NOT_FOUND, "unknown order " + orderNo);
        }
        return o;
    }

    /** The seller's order holding this fulfilling order, and the step itself. */
    @SuppressWarnings("unchecked")
    private Map<String, Object>[] stepOf(String token, long fulfillingOrderId) {
        Map<String, Object> u = st.user(token);
        for (Map<String, Object> o : st.where("orderInfos", "sellerId", u.get("id"))) {
            for (Object f : list(o, "fulfillingOrders")) {
                if (same(((Map<String, Object>) f).get("id"), fulfillingOrderId)) return new Map[]{o, (Map<String, Object>) f};
            }
        }
        throw new StubServer.Fail(Store.NOT_FOUND, "unknown fulfilling order " + fulfillingOrderId);
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> currentStep(Map<String, Object> o) {
        List<Object> steps = list(o, "fulfillingOrders");
        if (steps.isEmpty()) throw bad("the order has no step");
        return (Map<String, Object>) steps.get(steps.size() - 1);
    }

    /** The measuring time agreed with the customer, on a measuring step still in progress. */
    @SuppressWarnings("unchecked")
    Object confirmMeasureTime(StubServer.Call c) {
        Map<String, Object> step = stepOf(c.s(2), c.l(0))[1];
        if (l(step, "fulFillingType") != 0 || !"DOING".equals(step.get("status"))) throw bad("not a measuring step in progress");
        Map<String, Object> info = (Map<String, Object>) step.get("tMeasureFulfillingInfo");
        if (info == null) step.put("tMeasureFulfillingInfo", info = map());
        info.put("confirmMeasureTime", c.l(1));
        return null;
    }

    /** Ends the order after measuring: the measuring step is done and settled, no contract follows. */
    @SuppressWarnings("unchecked")
    Object completeMeasureNoDesign(StubServer.Call c) {
        Map<String, Object>[] found = stepOf(c.s(1), c.l(0));
        Map<String, Object> step = found[1];
        if (l(step, "fulFillingType") != 0 || !"DOING".equals(step.get("status"))) throw bad("not a measuring step in progress");
        Map<String, Object> info = (Map<String, Object>) step.get("tMeasureFulfillingInfo");
        if (info == null || l(info, "confirmMeasureTime") == 0) throw bad("no measuring time confirmed");
        step.put("status", "DONE");
        return null;
    }

    /** Closes the measuring step and opens the contract step: measured area, total, remark. */
    Object createDesignOrder(StubServer.Call c) {
        Map<String, Object> o = sellerOrderInfo(c.s(4), c.s(0));
        Map<String, Object> step = currentStep(o);
        if (l(step, "fulFillingType") != 0 || !"DOING".equals(step.get("status"))) throw bad("not a measuring step in progress");
        if (c.i(1) <= 0 || c.i(2) <= 0) throw bad("area and total must be positive");
        step.put("status", "DONE");
        list(o, "fulfillingOrders").add(map("id", st.insert("fulfillingOrders", map("orderNo", o.get("orderNo"))).get("id"),
                "fundsName", "合约款", "amount", c.i(2), "actualAmount", c.i(2), "fulFillingType", 1, "status", "DOING",
                "tContractFulfillingInfo", map("area", c.i(1), "remark", c.s(3))));
        return null;
    }

    /** Completes the step in progress (the service is done and goes to settlement). */
    Object completeService(StubServer.Call c) {
        Map<String, Object> step = currentStep(sellerOrderInfo(c.s(1), c.s(0)));
        if (!"DOING".equals(step.get("status"))) throw bad("no step in progress");
        step.put("status", "DONE");
        return null;
    }

    /**
     * An order of the old flow, for its buyer or its seller: the step in progress (the last one),
     * the measuring step, and what the buyer may do now: cancel (or ask a refund) any step not
     * cancelled, complain about a contract step under way or done, comment on a finished contract
     * without a comment.
     */
    Object findOrderInfo(StubServer.Call c) {
        Map<String, Object> u = st.user(c.s(1));
        Map<String, Object> o = st.findBy("orderInfos", "orderNo", c.s(0));
        if (o == null || !same(o.get("buyerId"), u.get("id")) && !same(o.get("sellerId"), u.get("id"))) {
            throw new StubServer.Fail(Store.NOT_FOUND, "unknown order " + c.s(0));
        }
        return orderInfoView(o);
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> orderInfoView(Map<String, Object> o) {
        Map<String, Object> v = copy(o);
        Map<String, Object> current = currentStep(o);
        v.put("currentFulfillingOrder", current);
        for (Object f : list(o, "fulfillingOrders")) {
            if (l((Map<String, Object>) f, "fulFillingType") == 0) {
                v.put("measureFulfillingOrder", f);
                break;
            }
        }
        boolean contract = l(current, "fulFillingType") != 0;
        Object status = current.get("status");
        v.put("orderOpControl", map("CANCEL", !"CANCEL".equals(status),
                "COMPLAINT", contract && ("DOING".equals(status) || "DONE".equals(status)),
                "COMMENT", contract && "DONE".equals(status) && o.get("saleUnitComment") == null));
        return v;
    }

    /** The team leader's quotation for a case; a leader without one gets a new one (id 0) to price, grouped as the templates are. */
    Object findLeaderQuotation(StubServer.Call c) {
        st.self(c.s(3), c.l(0));
        Map<String, Object> leader = teamLeaderOf(c.l(0));
        for (Map<String, Object> q : st.where("quotations", "caseId", c.l(1))) {
            if (l(q, "teamLeaderId") == l(leader, "id")) return withLeader(q, leader);
        }
        List<Object> groups = new ArrayList<>();
        for (Map<String, Object> template : st.all("quotationTemplates")) groups.add(copy(template));
        return withLeader(map("id", 0, "caseId", c.l(1), "cityId", c.l(2), "title", "施工报价", "totalPrice", 0.0,
                "remark", "", "groups", groups), leader);
    }

    /** Stores the leader's priced quotation: a new one, or the update of one of theirs. */
    Object submitQuotation(StubServer.Call c) {
        st.self(c.s(2), c.l(1));
        Map<String, Object> leader = teamLeaderOf(c.l(1));
        Map<String, Object> req = c.m(0);
        Map<String, Object> q = l(req, "quotationId") > 0 ? st.need("quotations", l(req, "quotationId")) : null;
        if (q != null && l(q, "teamLeaderId") != l(leader, "id")) {
            throw new StubServer.Fail(Store.BAD_REQUEST, "quotation " + q.get("id") + " is another team's");
        }
        if (q == null) q = st.insert("quotations", map("teamLeaderId", leader.get("id"), "caseId", req.get("caseId")));
        for (String k : new String[]{"title", "totalPrice", "remark", "groups", "cityId"}) q.put(k, req.get(k));
        return null;
    }

    /** Deletes a quotation of the user's team. */
    Object deleteQuotation(StubServer.Call c) {
        st.self(c.s(2), c.l(0));
        Map<String, Object> q = st.need("quotations", c.l(1));
        if (l(q, "teamLeaderId") != l(teamLeaderOf(c.l(0)), "id")) {
            throw new StubServer.Fail(Store.BAD_REQUEST, "quotation " + q.get("id") + " is another team's");
        }
        st.all("quotations").remove(q);
        return null;
    }

    /** No SMS goes out here: the code answered is the smsCode of config, the one the register page checks. */
    Object sendTeamVerifyCode(StubServer.Call c) {
        Store.checkToken(c.s(1));
        if (c.s(0) == null || c.s(0).length() < 11) throw new StubServer.Fail(Store.BAD_REQUEST, "wrong mobile number");
        return s(st.find("config", 1), "smsCode");
    }

    /** Registers a construction team: its leader is the logged-in user, else the account of the mobile (made when there is none). */
    Object applyTeamLeader(StubServer.Call c) {
        Map<String, Object> u = st.userOrNull(c.s(5));
        if (u == null) u = st.findBy("users", "mobile", c.s(0));
        if (u == null) u = st.insert("users", map("mobile", c.s(0), "name", c.s(2), "cityId", c.l(1)));
        if (st.findBy("teamLeaders", "userId", u.get("id")) != null) {
            throw new StubServer.Fail(Store.BAD_REQUEST, "user " + u.get("id") + " already leads a team");
        }
        return st.insert("teamLeaders", map("userId", u.get("id"), "name", c.s(2), "title", c.s(2), "mobile", c.s(0),
                "cityId", c.l(1), "idPic", st.upload((java.nio.ByteBuffer) c.raw(3)),
                "avatarPic", st.upload((java.nio.ByteBuffer) c.raw(4)), "isCertified", false, "serviceAverageRate", 0.0));
    }

    private Map<String, Object> teamLeaderOf(long userId) {
        Map<String, Object> leader = st.findBy("teamLeaders", "userId", userId);
        if (leader == null) throw new StubServer.Fail(Store.BAD_REQUEST, "user " + userId + " leads no team");
        return leader;
    }

    private static Map<String, Object> withLeader(Map<String, Object> q, Map<String, Object> leader) {
        Map<String, Object> out = copy(q);
        out.put("teamLeader", leader);
        return out;
    }

    // ---- the old flow from the buyer's side: an order for a sale unit (its measuring step to pay
    // first, amounts in hundredths), its history, paying a step; sale units in full, favoured ----

    /**
     * A new order of the buyer for a sale unit: its first step is the measuring visit, priced at the
     * sale unit's deposit and waiting for payment; answers the payment sign of that step.
     */
    Object createOrder(StubServer.Call c) {
        Map<String, Object> u = st.user(c.s(1));
        Map<String, Object> req = c.m(0);
        Map<String, Object> su = st.need("saleUnits", l(req, "saleUnitId"));
        Map<String, Object> d = st.need("designers", l(su, "designerId"));
        if (same(d.get("userId"), u.get("id"))) throw bad("a designer cannot buy their own service");
        Map<String, Object> seller = st.find("users", l(d, "userId"));
        Map<String, Object> detail = map("服务", su.get("title"));
        if (s(req, "propertyKey") != null && !s(req, "propertyKey").isEmpty()) detail.put("规格", req.get("propertyKey"));
        Map<String, Object> o = st.insert("orderInfos", map("buyerId", u.get("id"), "buyerName", u.get("name"),
                "buyerAvatar", u.get("avatar"), "sellerId", d.get("userId"), "sellerMobile", s(seller, "mobile"), "storeId", d.get("id"),
                "saleUnitId", su.get("id"), "saleUnitTitle", su.get("title"), "saleUnitType", su.get("type"),
                "saleUnitIcon", su.get("logoUrl"), "saleUnitPrice", su.get("regularPrice"), "propertyKey", req.get("propertyKey"),
                "serviceAddress", req.get("serviseAddress"), "contactName", req.get("contacter"), "contactMobile", req.get("contactPhone"),
                "serviseTime", req.get("serviseTime"), "caseId", req.get("caseId"), "orderDetail", detail));
        o.put("orderNo", "O" + o.get("id"));
        Map<String, Object> step = map("id", st.insert("fulfillingOrders", map("orderNo", o.get("orderNo"))).get("id"),
                "fundsName", "量房费", "amount", l(su, "deposit"), "actualAmount", l(su, "deposit"), "fulFillingType", 0,
                "status", "UNDO", "tMeasureFulfillingInfo", map());
        list(o, "fulfillingOrders").add(step);
        return stepPayment(o, step);
    }

    /** One page of the user's orders of the old flow (bought or sold), newest first, and whether more follow. */
    Object findOrderHistory(StubServer.Call c) {
        Map<String, Object> u = st.user(c.s(2));
        List<Map<String, Object>> mine = new ArrayList<>();
        for (Map<String, Object> o : st.all("orderInfos")) {
            if (same(o.get("buyerId"), u.get("id")) || same(o.get("sellerId"), u.get("id"))) mine.add(o);
        }
        newest(mine);
        List<Object> orders = new ArrayList<>();
        for (Map<String, Object> o : Store.page(mine, c.i(0), c.i(1))) orders.add(orderInfoView(o));
        boolean more = c.i(1) > 0 && (long) Math.max(c.i(0), 1) * c.i(1) < mine.size();
        return map("orders", orders, "hasMore", more);
    }

    /** Hands the buyer's step waiting for payment to the payment channel (never paid here). */
    @SuppressWarnings("unchecked")
    Object payFulfillingOrder(StubServer.Call c) {
        Map<String, Object> u = st.user(c.s(1));
        for (Map<String, Object> o : st.where("orderInfos", "buyerId", u.get("id"))) {
            for (Object f : list(o, "fulfillingOrders")) {
                if (same(((Map<String, Object>) f).get("id"), c.l(0))) return stepPayment(o, (Map<String, Object>) f);
            }
        }
        throw new StubServer.Fail(Store.NOT_FOUND, "unknown fulfilling order " + c.l(0));
    }

    private static Map<String, Object> stepPayment(Map<String, Object> o, Map<String, Object> step) {
        if (!"UNDO".equals(step.get("status"))) throw bad("step " + step.get("id") + " of order " + o.get("orderNo") + " is " + step.get("status"));
        return map("orderNo", o.get("orderNo"), "sign", "orderNo=" + o.get("orderNo") + "&fulfillingOrderId=" + step.get("id")
                + "&amount=" + step.get("actualAmount"));
    }

    /** A sale unit in full: as a design service (with its quotes), a construction service (with its tags), else as it is. */
    Object findSaleUnitDetail(StubServer.Call c) {
        st.userOrNull(c.s(1));
        Map<String, Object> su = st.need("saleUnits", c.l(0));
        Map<String, Object> v = map("saleUnit", su);
        if ("DESIGNSERVISE".equals(su.get("type"))) {
            v.put("designServise", map("saleUnit", su, "tagMetaJson", su.get("tagMetaJson"), "quoteJson", su.get("quoteJson")));
        } else if ("CONSTRUCTSERVISE".equals(su.get("type"))) {
            v.put("constructServise", map("saleUnit", su, "tagMetaJson", su.get("tagMetaJson")));
        }
        return v;
    }

    Object favoriteSaleUnit(StubServer.Call c) {
        Map<String, Object> u = st.user(c.s(1));
        List<Object> collectors = list(st.need("saleUnits", c.l(0)), "collectors");
        if (!Store.contains(collectors, u.get("id"))) collectors.add(u.get("id"));
        return null;
    }

    Object cancelFavoriteSaleUnit(StubServer.Call c) {
        Map<String, Object> u = st.user(c.s(1));
        list(st.need("saleUnits", c.l(0)), "collectors").removeIf(id -> same(id, u.get("id")));
        return null;
    }

    /** The designer's update of a service case before the next payment: final size, styles, design total, notes, a designer to invite. */
    Object updateServiseCase(StubServer.Call c) {
        Map<String, Object> req = c.m(0);
        Map<String, Object> sc = caseOf(c.s(1), l(req, "serviseCaseId"));
        if (!same(sc.get("sellerUserId"), st.user(c.s(1)).get("id"))) throw bad("only the designer updates the case");
        for (String k : new String[]{"finalSize", "finalStyleIds", "totalDesignAmount", "extro1", "extro2", "extro3", "extro4", "inviteDesigner"}) {
            if (req.get(k) != null) sc.put(k, req.get(k));
        }
        return null;
    }
}
