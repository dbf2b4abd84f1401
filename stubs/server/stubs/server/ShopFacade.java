/*
 * Part of the server stand-in (see StubServer): ShopFacadeService (/shop_v1) on the Store:
 * shops and their items, members (pros), recommendations, dynamics, videos, coupons.
 */
package stubs.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static stubs.server.Store.copy;
import static stubs.server.Store.l;
import static stubs.server.Store.list;
import static stubs.server.Store.map;
import static stubs.server.Store.s;
import static stubs.server.Store.same;

final class ShopFacade {
    private final Store st;

    ShopFacade(Store st) {
        this.st = st;
    }

    Object findShopById_c(StubServer.Call c) {
        st.userOrNull(c.s(0));
        return shopView(st.need("shops", c.l(1)), st.userOrNull(c.s(0)));
    }

    private Map<String, Object> shopView(Map<String, Object> shop, Map<String, Object> u) {
        Map<String, Object> v = copy(shop);
        v.put("shopId", shop.get("id"));
        v.put("itemCount", st.where("shopItems", "shopId", shop.get("id")).size());
        v.put("simpleCategoryName", s(st.find("shopCategories", l(shop, "categoryId")), "name"));
        v.put("regionName", s(st.find("regions", l(shop, "regionId")), "name"));
        Map<String, Object> mall = st.find("malls", l(shop, "mallId"));
        v.put("mallName", s(mall, "name"));
        int comments = 0;
        double rating = 0;
        for (Map<String, Object> o : st.where("shopOrders", "shopId", shop.get("id"))) {
            if (!(o.get("comment") instanceof Map)) continue;
            comments++;
            @SuppressWarnings("unchecked") Map<String, Object> cm = (Map<String, Object>) o.get("comment");
            rating += l(cm, "rating");
        }
        v.put("commentCount", comments);
        v.put("totalRating", comments == 0 ? 0.0 : rating / comments);
        v.put("isFollow", u != null && Store.contains(list(shop, "followers"), u.get("id")));
        return v;
    }

    Object findShopItemById(StubServer.Call c) {
        st.userOrNull(c.s(0));
        return st.need("shopItems", c.l(1));
    }

    Object findShopItemProfessionalRecommendList(StubServer.Call c) {
        st.userOrNull(c.s(0));
        st.need("shopItems", c.l(1));
        return st.where("shopRecommends", "shopItemId", c.l(1));
    }

    Object findShopVideo(StubServer.Call c) {
        st.userOrNull(c.s(0));
        return st.need("shopVideos", c.l(1));
    }

    // ---- listing and search (shops with their items) ----

    private List<Object> withItems(List<Map<String, Object>> shops, Map<String, Object> u, String keywords) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> shop : shops) {
            List<Object> items = new ArrayList<>();
            for (Map<String, Object> it : st.where("shopItems", "shopId", shop.get("id"))) {
                if (keywords == null || String.valueOf(it.get("name")).contains(keywords)
                        || String.valueOf(it.get("shopItemDesc")).contains(keywords)) items.add(it);
            }
            if (keywords != null && items.isEmpty() && !String.valueOf(shop.get("name")).contains(keywords)) continue;
            out.add(map("shop", shopView(shop, u), "itemList", items));
        }
        return out;
    }

    Object findShopWithMoreItemByCategory(StubServer.Call c) {
        Map<String, Object> u = st.userOrNull(c.s(0));
        Map<String, Object> q = c.m(1);
        List<Map<String, Object>> shops = new ArrayList<>();
        for (Map<String, Object> shop : st.all("shops")) {
            if (l(q, "cityId") > 0 && l(shop, "cityId") != l(q, "cityId")) continue;
            if (l(q, "category") > 0 && l(shop, "categoryId") != l(q, "category")) continue;
            if (l(q, "parentCategory") > 0 && l(shop, "parentCategoryId") != l(q, "parentCategory")) continue;
            shops.add(shop);
        }
        return Store.page(withItems(shops, u, null), (int) l(q, "pageNo"), (int) l(q, "pageSize"));
    }

    /**
     * The shops of the city that match the filter (region, mall, category, parent category; 0 = any),
     * each with its newest dynamic (none when it has posted none), newest posts first.
     */
    Object findShopDynamicList(StubServer.Call c) {
        Map<String, Object> u = st.userOrNull(c.s(0));
        Map<String, Object> q = c.m(1);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> shop : st.all("shops")) {
            if (l(q, "cityId") > 0 && l(shop, "cityId") != l(q, "cityId")) continue;
            if (l(q, "regionId") > 0 && l(shop, "regionId") != l(q, "regionId")) continue;
            if (l(q, "mallId") > 0 && l(shop, "mallId") != l(q, "mallId")) continue;
            if (l(q, "shopCategory") > 0 && l(shop, "categoryId") != l(q, "shopCategory")) continue;
            if (l(q, "parentCategory") > 0 && l(shop, "parentCategoryId") != l(q, "parentCategory")) continue;
            Map<String, Object> newest = null;
            for (Map<String, Object> d : st.where("shopDynamics", "shopId", shop.get("id"))) {
                if (newest == null || l(d, "createTime") > l(newest, "createTime")) newest = d;
            }
            rows.add(map("shop", shopView(shop, u), "shopDynamic", newest == null ? null : dynamicView(newest, u)));
        }
        rows.sort((a, b) -> Long.compare(time(b), time(a)));
        return Store.page(rows, (int) l(q, "pageNo"), (int) l(q, "pageSize"));
    }

    /**
     * The posts of the city's shops filed under the categories the user follows (one category when
     * categoryId > 0, else all followed ones), newest first; nothing for a guest.
     */
    Object findFollowedShopDynamicList(StubServer.Call c) {
        Map<String, Object> u = st.userOrNull(c.s(0));
        List<Object> followed = new ArrayList<>();
        if (u != null) {
            for (Map<String, Object> f : st.where("follows", "userId", u.get("id"))) {
                if (f.get("shopCategoryId") != null && (c.l(2) <= 0 || same(f.get("shopCategoryId"), c.l(2)))) followed.add(f.get("shopCategoryId"));
            }
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> shop : st.all("shops")) {
            if (c.l(1) > 0 && l(shop, "cityId") != c.l(1)) continue;
            if (!Store.contains(followed, shop.get("categoryId")) && !Store.contains(followed, shop.get("parentCategoryId"))) continue;
            for (Map<String, Object> d : st.where("shopDynamics", "shopId", shop.get("id"))) {
                rows.add(map("shop", shopView(shop, u), "shopDynamic", dynamicView(d, u)));
            }
        }
        rows.sort((a, b) -> Long.compare(time(b), time(a)));
        return Store.page(rows, c.i(3), c.i(4));
    }

    // ---- malls ----

    /** One mall with its activities and the number of shops in it. */
    Object findMallById(StubServer.Call c) {
        st.userOrNull(c.s(0));
        return mallView(st.need("malls", c.l(1)));
    }

    /** The malls of the request's region, nearest to its coordinates first (stored order without them). */
    Object findMallsByRegion(StubServer.Call c) {
        st.userOrNull(c.s(0));
        Map<String, Object> q = c.m(1);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> m : st.where("malls", "regionId", l(q, "regionId"))) rows.add(mallView(m));
        String lat = s(q, "lat"), lng = s(q, "lng");
        if (lat != null && lng != null && !lat.isEmpty() && !lng.isEmpty()) {
            double la = Double.parseDouble(lat), lo = Double.parseDouble(lng);
            rows.sort((a, b) -> Double.compare(dist(a, la, lo), dist(b, la, lo)));
        }
        return rows;
    }

    private Map<String, Object> mallView(Map<String, Object> mall) {
        Map<String, Object> v = copy(mall);
        v.put("shopNum", st.where("shops", "mallId", mall.get("id")).size());
        return v;
    }

    private static double dist(Map<String, Object> mall, double lat, double lng) {
        double dl = Double.parseDouble(s(mall, "lat")) - lat, dn = Double.parseDouble(s(mall, "lng")) - lng;
        return dl * dl + dn * dn;
    }

    /** A shop's posts, newest first. */
    Object findShopDynamicsByShopId(StubServer.Call c) {
        Map<String, Object> u = st.userOrNull(c.s(0));
        st.need("shops", c.l(1));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> d : st.where("shopDynamics", "shopId", c.l(1))) rows.add(dynamicView(d, u));
        rows.sort((a, b) -> Long.compare(l(b, "createTime"), l(a, "createTime")));
        return Store.page(rows, c.i(2), c.i(3));
    }

    /** A shop's items, in stored order. */
    Object findShopItemsByShopId(StubServer.Call c) {
        st.userOrNull(c.s(0));
        st.need("shops", c.l(1));
        return Store.page(st.where("shopItems", "shopId", c.l(1)), c.i(2), c.i(3));
    }

    @SuppressWarnings("unchecked")
    private static long time(Map<String, Object> row) {
        Object d = row.get("shopDynamic");
        return d instanceof Map ? l((Map<String, Object>) d, "createTime") : 0;
    }

    private Map<String, Object> dynamicView(Map<String, Object> d, Map<String, Object> u) {
        Map<String, Object> v = copy(d);
        v.put("images", list(d, "images"));
        List<Object> likers = list(d, "likers");
        v.put("likeCount", likers.size());
        v.put("commentCount", st.where("shopDynamicComments", "shopDynamicId", d.get("id")).size());
        v.put("hasLike", u != null && Store.contains(likers, u.get("id")));
        return v;
    }

    /** The categories (both levels) that shops of the city are filed under (all when no city), isFollow for the user's follows. */
    Object findShopCategoryByCity(StubServer.Call c) {
        Map<String, Object> u = st.userOrNull(c.s(0));
        List<Object> used = new ArrayList<>();
        for (Map<String, Object> shop : st.all("shops")) {
            if (c.l(1) > 0 && l(shop, "cityId") != c.l(1)) continue;
            used.add(shop.get("categoryId"));
            used.add(shop.get("parentCategoryId"));
        }
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> cat : st.all("shopCategories")) {
            if (!Store.contains(used, cat.get("id"))) continue;
            Map<String, Object> r = copy(cat);
            boolean follow = false;
            if (u != null) {
                for (Map<String, Object> f : st.where("follows", "userId", u.get("id"))) {
                    if (same(f.get("shopCategoryId"), cat.get("id"))) follow = true;
                }
            }
            r.put("isFollow", follow);
            out.add(r);
        }
        return out;
    }

    Object searchShopItem(StubServer.Call c) {
        Map<String, Object> u = st.userOrNull(c.s(0));
        Map<String, Object> q = c.m(1);
        List<Map<String, Object>> shops = new ArrayList<>();
        for (Map<String, Object> shop : st.all("shops")) if (l(q, "cityId") <= 0 || l(shop, "cityId") == l(q, "cityId")) shops.add(shop);
        String kw = s(q, "keywords") == null ? "" : s(q, "keywords");
        return Store.page(withItems(shops, u, kw), (int) l(q, "pageNo"), (int) l(q, "pageSize"));
    }

    // ---- shop members (pros) ----

    private Map<String, Object> memberView(Map<String, Object> m) {
        Map<String, Object> v = copy(m);
        Map<String, Object> d = st.findBy("designers", "userId", m.get("userId"));
        int consults = 0, deals = 0, caseFavs = 0;
        List<Map<String, Object>> cases = d == null ? new ArrayList<>() : st.where("cases", "designerId", d.get("id"));
        for (Map<String, Object> r : cases) caseFavs += l(r, "favoriteCount");
        if (d != null) consults = st.where("saleConsults", "designerId", d.get("id")).size();
        deals = st.where("serviseCases", "sellerUserId", m.get("userId")).size();
        v.putAll(map("caseCount", cases.size(), "saleConsultCount", consults, "dealCount", deals,
                "collecterCount", list(m, "collectors").size(), "collectCount", list(m, "collectors").size(), "caseCollectCount", caseFavs));
        return v;
    }

    Object findShopMemberPro(StubServer.Call c) {
        st.userOrNull(c.s(0));
        return memberView(member(c.l(1)));
    }

    Object findShopMemberProSummary(StubServer.Call c) {
        st.userOrNull(c.s(0));
        return memberView(member(c.l(1)));
    }

    /**
     * A pro by the id the profile screens send: a designer's contact user id (a designer without a
     * shop is a pro of no shop) or a shop member's own id; anyone else (an industry expert) is no pro: an empty one.
     */
    private Map<String, Object> member(long id) {
        Map<String, Object> m = st.findBy("shopMembers", "userId", id);
        if (m != null) return m;
        Map<String, Object> d = st.findBy("designers", "userId", id);
        if (d != null) {
            Map<String, Object> u = st.find("users", id);
            return map("userId", id, "shopId", 0, "name", d.get("name"), "avatar", d.get("avatar"), "mobile", d.get("mobile"),
                    "isOnline", d.get("isOnline"), "cityId", d.get("cityId"), "weixin", s(u, "weixin"), "collectors", d.get("collectors"));
        }
        Map<String, Object> own = st.find("shopMembers", id);
        return own != null ? own : map("userId", id, "shopId", 0);
    }

    /** Who collected the pro: kept on the shop member row, or on the designer's row for a pro of no shop. */
    private List<Object> collectors(long id) {
        Map<String, Object> m = st.findBy("shopMembers", "userId", id);
        if (m == null) m = st.findBy("designers", "userId", id);
        if (m == null) m = st.need("shopMembers", id);
        return list(m, "collectors");
    }

    /** Whether the user has collected the pro (false for a guest). */
    Object findShopMemberProCollectStatus(StubServer.Call c) {
        Map<String, Object> u = st.userOrNull(c.s(0));
        return u != null && Store.contains(collectors(c.l(1)), u.get("id"));
    }

    Object collectShopMemberPro(StubServer.Call c) {
        Map<String, Object> u = st.user(c.s(0));
        List<Object> collectors = collectors(c.l(1));
        if (!Store.contains(collectors, u.get("id"))) collectors.add(u.get("id"));
        return null;
    }

    Object cancelCollectShopMemberPro(StubServer.Call c) {
        Map<String, Object> u = st.user(c.s(0));
        collectors(c.l(1)).removeIf(id -> same(id, u.get("id")));
        return null;
    }

    /** The shop items the pro recommends, each with the recommendation, one page. */
    Object findShopItemWithProfessionalRecommendByMember(StubServer.Call c) {
        st.userOrNull(c.s(0));
        Map<String, Object> m = member(c.l(1));
        List<Object> out = new ArrayList<>();
        if (m.get("id") != null) {
            for (Map<String, Object> r : st.where("shopRecommends", "shopMemberId", m.get("id"))) {
                Map<String, Object> item = st.find("shopItems", l(r, "shopItemId"));
                if (item != null) out.add(map("shopItem", item, "professionalRecommend", r));
            }
        }
        return Store.page(out, c.i(2), c.i(3));
    }

    Object searchShopMemberPro(StubServer.Call c) {
        st.userOrNull(c.s(0));
        Map<String, Object> q = c.m(1);
        String kw = s(q, "keyWords") == null ? "" : s(q, "keyWords");
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> m : st.all("shopMembers")) {
            if (l(q, "cityId") > 0 && l(m, "cityId") != l(q, "cityId")) continue;
            if (l(q, "shopId") > 0 && l(m, "shopId") != l(q, "shopId")) continue;
            if (String.valueOf(m.get("name")).contains(kw)) out.add(memberView(m));
        }
        return Store.page(out, (int) l(q, "pageNo"), (int) l(q, "pageSize"));
    }

    // ---- the user's collected shops, items and pros (records whose "collectors" hold the user) ----

    private List<Map<String, Object>> collectedBy(String table, Map<String, Object> u) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : st.all(table)) if (Store.contains(list(r, "collectors"), u.get("id"))) out.add(r);
        return out;
    }

    Object findCollectedShops(StubServer.Call c) {
        Map<String, Object> u = st.self(c.s(0), c.l(1));
        return Store.page(withItems(collectedBy("shops", u), u, null), c.i(2), c.i(3));
    }

    Object findCollectedShopItems(StubServer.Call c) {
        Map<String, Object> u = st.self(c.s(0), c.l(1));
        return Store.page(collectedBy("shopItems", u), c.i(2), c.i(3));
    }

    Object findCollectedShopMemberPros(StubServer.Call c) {
        Map<String, Object> u = st.self(c.s(0), c.l(1));
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> m : collectedBy("shopMembers", u)) out.add(memberView(m));
        return Store.page(out, c.i(2), c.i(3));
    }

    // ---- follows, likes, comments ----

    Object followShopCategory(StubServer.Call c) {
        Map<String, Object> u = st.user(c.s(0));
        st.need("shopCategories", c.l(1));
        Map<String, Object> f = null;
        for (Map<String, Object> r : st.where("follows", "userId", u.get("id"))) {
            if (same(r.get("shopCategoryId"), c.l(1)) && same(r.get("shopId"), c.l(2))) f = r;
        }
        if (f != null) st.all("follows").remove(f);
        else st.insert("follows", map("userId", u.get("id"), "shopCategoryId", c.l(1), "shopId", c.l(2), "followTime", System.currentTimeMillis()));
        return map("categoryId", c.l(1), "isFollow", f == null);
    }

    Object giveLikeToShopDynamic(StubServer.Call c) {
        Map<String, Object> u = st.user(c.s(0));
        List<Object> likers = list(st.need("shopDynamics", c.l(1)), "likers");
        boolean liked = Store.contains(likers, u.get("id"));
        if (liked) likers.removeIf(id -> same(id, u.get("id")));
        else likers.add(u.get("id"));
        return map("isLike", !liked, "likeCount", likers.size());
    }

    Object addShopDynamicComment(StubServer.Call c) {
        Map<String, Object> u = st.user(c.s(0));
        Map<String, Object> req = c.m(1);
        st.need("shopDynamics", l(req, "shopDynamicId"));
        if (s(req, "content") == null || s(req, "content").trim().isEmpty()) throw new StubServer.Fail(Store.BAD_REQUEST, "empty comment");
        st.insert("shopDynamicComments", map("shopDynamicId", req.get("shopDynamicId"), "content", req.get("content"),
                "userId", u.get("id"), "username", u.get("name"), "avatar", u.get("avatar")));
        return null;
    }

    Object findShopDynamicComment(StubServer.Call c) {
        st.userOrNull(c.s(0));
        Map<String, Object> q = c.m(1);
        st.need("shopDynamics", l(q, "shopDynamicId"));
        return Store.page(st.where("shopDynamicComments", "shopDynamicId", q.get("shopDynamicId")), (int) l(q, "pageNo"), (int) l(q, "pageSize"));
    }

    /** One post, with its like and comment counts. */
    Object findShopDynamicById(StubServer.Call c) {
        return dynamicView(st.need("shopDynamics", c.l(1)), st.userOrNull(c.s(0)));
    }

    /** Deletes one of the user's own comments. */
    Object deleteShopDynamicComment(StubServer.Call c) {
        Map<String, Object> u = st.user(c.s(0));
        Map<String, Object> cm = st.need("shopDynamicComments", c.l(1));
        if (!same(cm.get("userId"), u.get("id"))) throw new StubServer.Fail(Store.BAD_REQUEST, "not your comment");
        st.all("shopDynamicComments").remove(cm);
        return null;
    }

    /** Whether the user has the shop item among the collected ones (false for a guest). */
    Object findShopItemFavoriteStatus(StubServer.Call c) {
        Map<String, Object> u = st.userOrNull(c.s(0));
        return u != null && Store.contains(list(st.need("shopItems", c.l(1)), "collectors"), u.get("id"));
    }

    Object favoriteShopItem(StubServer.Call c) {
        Map<String, Object> u = st.user(c.s(0));
        List<Object> collectors = list(st.need("shopItems", c.l(1)), "collectors");
        if (!Store.contains(collectors, u.get("id"))) collectors.add(u.get("id"));
        return null;
    }

    Object cancelShopItemFavorite(StubServer.Call c) {
        Map<String, Object> u = st.user(c.s(0));
        list(st.need("shopItems", c.l(1)), "collectors").removeIf(id -> same(id, u.get("id")));
        return null;
    }

    /**
     * The item ads shown under a case: the shops of the case's city, each with its items as ads
     * (first image, collected flag for the user). The banner id (0 = all) names no stored banner here.
     */
    Object findShopItemAds(StubServer.Call c) {
        Map<String, Object> u = st.userOrNull(c.s(0));
        Map<String, Object> dc = st.need("cases", c.l(1));
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> shop : st.all("shops")) {
            if (l(shop, "cityId") != l(dc, "cityId")) continue;
            List<Object> ads = new ArrayList<>();
            for (Map<String, Object> it : st.where("shopItems", "shopId", shop.get("id"))) {
                List<Object> images = list(it, "images");
                @SuppressWarnings("unchecked") Map<String, Object> first = images.isEmpty() ? null : (Map<String, Object>) images.get(0);
                ads.add(map("id", it.get("id"), "title", it.get("name"), "price", it.get("price"), "unit", it.get("unit"),
                        "image", s(first, "image"), "ifCollected", u != null && Store.contains(list(it, "collectors"), u.get("id"))));
            }
            if (!ads.isEmpty()) out.add(map("shop", shopView(shop, u), "itemList", ads));
        }
        return Store.page(out, c.i(5), c.i(6));
    }

    // ---- coupons ----

    Object findUserCouponList(StubServer.Call c) {
        Map<String, Object> u = st.user(c.s(0));
        Object status = Store.plain(c.raw(1));
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> cp : st.where("coupons", "userId", u.get("id"))) {
            if (status == null || status.equals(cp.get("status"))) out.add(couponView(cp));
        }
        return out;
    }

    private Map<String, Object> couponView(Map<String, Object> cp) {
        Map<String, Object> v = copy(cp);
        v.put("shopItemRecommendCoupon", map("userRebatePercent", cp.get("userRebatePercent"), "userRebateMoney", cp.get("userRebateMoney")));
        return v;
    }

    Object findShopItemRecommendCouponV2(StubServer.Call c) {
        Map<String, Object> u = st.userOrNull(c.s(0));
        Map<String, Object> q = c.m(1);
        st.need("shopItems", l(q, "shopItemId"));
        for (Map<String, Object> cp : u == null ? new ArrayList<Map<String, Object>>() : st.where("coupons", "userId", u.get("id"))) {
            if (same(cp.get("shopItemId"), q.get("shopItemId")) && "UN_USE".equals(cp.get("status"))) return couponView(cp);
        }
        return map(); // a guest's or no coupon: an empty one (no number), which the item page does not show
    }

    Object takeConsultNewExpertCoupon(StubServer.Call c) {
        Map<String, Object> u = st.user(c.s(0));
        for (Map<String, Object> cp : st.where("coupons", "userId", u.get("id"))) {
            if ("CONSULT_NEW_EXPERT".equals(cp.get("kind"))) throw new StubServer.Fail(Store.BAD_REQUEST, "coupon already taken");
        }
        Map<String, Object> template = st.findBy("couponTemplates", "kind", "CONSULT_NEW_EXPERT");
        if (template == null) throw new StubServer.Fail(Store.NOT_FOUND, "no new-expert coupon on offer");
        Map<String, Object> cp = copy(template);
        cp.remove("id");
        cp.putAll(map("userId", u.get("id"), "status", "UN_USE"));
        st.insert("coupons", cp);
        cp.put("couponNo", "C" + cp.get("id"));
        cp.put("consultNewExpertCoupon", map("amount", cp.get("userRebateMoney"), "couponNo", cp.get("couponNo")));
        return null;
    }

    /** The caller's unused new-expert coupons, which a paid consult with this expert can use. */
    Object getUserCoupons(StubServer.Call c) {
        Map<String, Object> u = st.user(c.s(0));
        st.need("users", c.l(1));
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> cp : st.where("coupons", "userId", u.get("id"))) {
            if ("CONSULT_NEW_EXPERT".equals(cp.get("kind")) && "UN_USE".equals(cp.get("status"))) out.add(couponView(cp));
        }
        return out;
    }
}
