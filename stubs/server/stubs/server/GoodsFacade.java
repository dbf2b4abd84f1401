/*
 * Part of the server stand-in (see StubServer): GoodsFacadeService (/goods_v1) on the Store:
 * goods SKUs and categories, the shopping cart, designers' goods sparks and their collections.
 */
package stubs.server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubs.server.Store.copy;
import static stubs.server.Store.l;
import static stubs.server.Store.list;
import static stubs.server.Store.map;
import static stubs.server.Store.s;
import static stubs.server.Store.same;

final class GoodsFacade {
    private final Store st;

    GoodsFacade(Store st) {
        this.st = st;
    }

    // ---- SKUs, categories, customer service ----

    Object findAllItemCategory(StubServer.Call c) {
        st.userOrNull(c.s(0));
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> cat : st.all("itemCategories")) {
            Map<String, Object> v = copy(cat);
            v.put("cateId", cat.get("id"));
            out.add(v);
        }
        return out;
    }

    Object findItemSkuListBySkuIds(StubServer.Call c) {
        st.userOrNull(c.s(0));
        List<Object> out = new ArrayList<>();
        for (Object id : c.list(1)) out.add(skuView(st.need("skus", ((Number) id).longValue())));
        return out;
    }

    /** A SKU as the app reads it: its id as skuId, its image list, whether it is in stock. */
    static Map<String, Object> skuView(Map<String, Object> sku) {
        Map<String, Object> v = copy(sku);
        v.putAll(map("skuId", sku.get("id"), "subName", sku.get("skuName"), "propertiesName", sku.get("skuName"),
                "description", sku.get("skuName"), "images", java.util.Collections.singletonList(sku.get("skuImg")),
                "canBuy", l(sku, "stock") > 0, "defaultBuyCount", 1));
        return v;
    }

    /**
     * The app asks for "*" (all goods) until the user types a keyword or picks a catalog entry
     * (whose name is the keyword): a SKU matches when its name, SKU name or the name of its
     * category or a parent category holds the keyword, in any case.
     */
    Object searchItemSkuPage(StubServer.Call c) {
        st.userOrNull(c.s(0));
        Map<String, Object> q = c.m(1);
        String kw = s(q, "query") == null || "*".equals(s(q, "query")) ? "" : s(q, "query").toLowerCase();
        List<Map<String, Object>> hits = new ArrayList<>();
        for (Map<String, Object> sku : st.all("skus")) {
            StringBuilder names = new StringBuilder(sku.get("name") + "\n" + sku.get("skuName"));
            for (Map<String, Object> cat = st.find("itemCategories", l(sku, "categoryId")); cat != null; cat = st.find("itemCategories", l(cat, "pid"))) {
                names.append('\n').append(cat.get("name"));
            }
            if (names.toString().toLowerCase().contains(kw)) hits.add(sku);
        }
        int size = (int) l(q, "size");
        List<Object> records = new ArrayList<>();
        for (Map<String, Object> sku : Store.page(hits, (int) l(q, "current"), size)) records.add(skuView(sku));
        return map("records", records, "total", hits.size(), "current", l(q, "current"), "size", size,
                "pages", size <= 0 ? 1 : (hits.size() + size - 1) / size);
    }

    Object findItemKefuByProviderId(StubServer.Call c) {
        st.userOrNull(c.s(0));
        Map<String, Object> p = st.need("providers", c.l(1));
        Map<String, Object> kefu = st.find("users", l(p, "kefuUserId"));
        Map<String, Object> designer = st.findBy("designers", "userId", p.get("kefuUserId"));
        if (designer == null) throw new StubServer.Fail(Store.NOT_FOUND, "provider " + c.l(1) + " has no customer service");
        Map<String, Object> out = copy(p);
        out.putAll(map("providerId", p.get("id"), "userId", p.get("kefuUserId"), "designerId", designer.get("id"),
                "name", p.get("kefuName"), "avatar", s(kefu, "avatar"), "providerName", p.get("name")));
        return out;
    }

    // ---- cart ----

    Object addItemCart(StubServer.Call c) {
        Map<String, Object> u = st.user(c.s(0));
        Map<String, Object> req = c.m(1);
        Map<String, Object> sku = st.need("skus", l(req, "skuId"));
        long count = Math.max(1, l(req, "count"));
        Map<String, Object> line = null;
        for (Map<String, Object> r : st.where("cart", "userId", u.get("id"))) if (same(r.get("skuId"), sku.get("id"))) line = r;
        long total = count + (line == null ? 0 : l(line, "count"));
        if (total > l(sku, "stock")) throw new StubServer.Fail(200, sku.get("name") + " (" + sku.get("skuName") + ") is sold out");
        if (line == null) line = st.insert("cart", map("userId", u.get("id"), "skuId", sku.get("id")));
        line.put("count", total);
        return cartCount(u);
    }

    Object deleteItemCart(StubServer.Call c) {
        Map<String, Object> u = st.user(c.s(0));
        for (Object id : c.list(1)) st.all("cart").remove(myLine(u, ((Number) id).longValue()));
        return null;
    }

    /** The call names the cart line by its id (the cart screens hold line ids). */
    Object updateItemCartCount(StubServer.Call c) {
        Map<String, Object> u = st.user(c.s(0));
        Map<String, Object> line = myLine(u, c.l(1));
        if (c.i(2) <= 0) throw new StubServer.Fail(Store.BAD_REQUEST, "count must be positive");
        if (c.i(2) > l(st.need("skus", l(line, "skuId")), "stock")) throw new StubServer.Fail(201, "not enough in stock");
        line.put("count", c.i(2));
        return null;
    }

    private Map<String, Object> myLine(Map<String, Object> u, long id) {
        Map<String, Object> line = st.find("cart", id);
        if (line == null || !same(line.get("userId"), u.get("id"))) throw new StubServer.Fail(Store.NOT_FOUND, "unknown cart id " + id);
        return line;
    }

    Object findItemCartCount(StubServer.Call c) {
        return cartCount(st.user(c.s(0)));
    }

    private int cartCount(Map<String, Object> u) {
        int n = 0;
        for (Map<String, Object> r : st.where("cart", "userId", u.get("id"))) n += l(r, "count");
        return n;
    }

    Object findItemCartList(StubServer.Call c) {
        Map<String, Object> u = st.user(c.s(0));
        Map<Object, Map<String, Object>> groups = new LinkedHashMap<>();
        for (Map<String, Object> line : st.where("cart", "userId", u.get("id"))) {
            Map<String, Object> sku = st.find("skus", l(line, "skuId"));
            if (sku == null) continue;
            Map<String, Object> g = groups.get(sku.get("providerId"));
            if (g == null) {
                Map<String, Object> p = st.find("providers", l(sku, "providerId"));
                groups.put(sku.get("providerId"), g = map("provider", p, "itemCartList", new ArrayList<>()));
            }
            list(g, "itemCartList").add(map("id", line.get("id"), "count", line.get("count"), "sku", skuView(sku)));
        }
        return new ArrayList<>(groups.values());
    }

    // ---- goods sparks (a designer's picks) ----

    private List<Map<String, Object>> sparks(Long designerId, boolean reviewedOnly) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> g : st.all("goodsSparks")) {
            if (designerId != null && !same(g.get("designerId"), designerId)) continue;
            if (reviewedOnly && !"REVIEW_SUCCESS".equals(g.get("status"))) continue;
            out.add(g);
        }
        out.sort(Comparator.comparingLong((Map<String, Object> g) -> l(g, "createTime")).reversed());
        return out;
    }

    private List<Object> views(List<Map<String, Object>> rows, Map<String, Object> u) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> g : rows) {
            Map<String, Object> v = copy(g);
            Map<String, Object> d = st.find("designers", l(g, "designerId"));
            v.putAll(map("loginLike", u != null && Store.contains(list(g, "collectors"), u.get("id")),
                    "likerCount", list(g, "collectors").size(), "designerName", s(d, "name"), "designerAvatar", s(d, "avatar")));
            out.add(v);
        }
        return out;
    }

    Object findGoodsSparkForUserByDesignerId(StubServer.Call c) {
        Map<String, Object> u = st.userOrNull(c.s(0));
        st.need("designers", c.l(1));
        return Store.page(views(sparks(c.l(1), true), u), c.i(2), c.i(3));
    }

    Object findGoodsSparkForDesignerByDesignerId(StubServer.Call c) {
        Map<String, Object> u = st.user(c.s(0));
        Map<String, Object> d = st.need("designers", c.l(1));
        if (!same(d.get("userId"), u.get("id"))) throw new StubServer.Fail(Store.BAD_REQUEST, "not this designer's account");
        return Store.page(views(sparks(c.l(1), false), u), c.i(2), c.i(3));
    }

    Object findGoodsSparkForUserCollection(StubServer.Call c) {
        Map<String, Object> u = st.user(c.s(0));
        List<Map<String, Object>> mine = new ArrayList<>();
        for (Map<String, Object> g : sparks(null, true)) if (Store.contains(list(g, "collectors"), u.get("id"))) mine.add(g);
        return Store.page(views(mine, u), c.i(1), c.i(2));
    }

    Object findGoodsSparkByAttentionDesigner(StubServer.Call c) {
        Map<String, Object> u = st.user(c.s(0));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> f : st.where("follows", "userId", u.get("id"))) {
            if (f.get("designerId") != null) out.addAll(sparks(l(f, "designerId"), true));
        }
        out.sort(Comparator.comparingLong((Map<String, Object> g) -> l(g, "createTime")).reversed());
        return Store.page(views(out, u), c.i(1), c.i(2));
    }

    Object findGoodsSparkSummaryByDesignerId(StubServer.Call c) {
        st.userOrNull(c.s(0));
        st.need("designers", c.l(1));
        List<Map<String, Object>> all = sparks(c.l(1), true);
        int likes = 0;
        for (Map<String, Object> g : all) likes += list(g, "collectors").size();
        return map("designerId", c.l(1), "count", all.size(), "collectCount", likes,
                "firstSparkCoverImgUrl", all.isEmpty() ? null : all.get(0).get("sparkCoverImgUrl"));
    }

    Object doCollect(StubServer.Call c) {
        Map<String, Object> u = st.user(c.s(0));
        List<Object> collectors = list(st.need("goodsSparks", c.l(1)), "collectors");
        if (Store.contains(collectors, u.get("id"))) {
            collectors.removeIf(id -> same(id, u.get("id")));
            return false;
        }
        collectors.add(u.get("id"));
        return true;
    }

    Object saveGoodsSpark(StubServer.Call c) {
        Map<String, Object> u = st.user(c.s(0));
        Map<String, Object> d = st.findBy("designers", "userId", u.get("id"));
        if (d == null) throw new StubServer.Fail(Store.BAD_REQUEST, "only designers post goods sparks");
        Map<String, Object> g = c.m(1);
        Map<String, Object> old = l(g, "id") > 0 ? st.need("goodsSparks", l(g, "id")) : null;
        if (old != null && !same(old.get("designerId"), d.get("id"))) throw new StubServer.Fail(Store.BAD_REQUEST, "not your spark");
        g.put("designerId", d.get("id"));
        if (old != null) {
            old.putAll(g);
        } else {
            g.remove("id");
            g.putAll(map("status", "REVIEW_SUCCESS", "collectors", new ArrayList<>()));
            st.insert("goodsSparks", g);
        }
        return true;
    }

    Object deleteGoodsSpark(StubServer.Call c) {
        Map<String, Object> u = st.user(c.s(0));
        Map<String, Object> g = st.need("goodsSparks", c.l(1));
        Map<String, Object> d = st.find("designers", l(g, "designerId"));
        if (d == null || !same(d.get("userId"), u.get("id"))) throw new StubServer.Fail(Store.BAD_REQUEST, "not your spark");
        return st.all("goodsSparks").remove(g);
    }
}
