/*
 * Part of the server stand-in (see StubServer): ContentFacadeService (/content_v1) on the Store:
 * cases, designers, favourites, comments, subjects, banners, activities, consult services.
 */
package stubs.server;

import java.nio.ByteBuffer;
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

final class ContentFacade {
    private final Store st;

    ContentFacade(Store st) {
        this.st = st;
    }

    // ---- case listing (ids + versions; the app fetches what its cache lacks) ----

    /** A case was shared (WeChat): its share count goes up. */
    Object addCollectionShare(StubServer.Call c) {
        Store.checkToken(c.s(2));
        Map<String, Object> dc = st.need("cases", c.l(1));
        dc.put("shareCount", l(dc, "shareCount") + 1);
        return null;
    }

    // ---- user centre groups and the topic board (TopicListActivity, TopicSendActivity) ----

    /** Whether the user may manage topics (mark essence): a row in groupAdmins. */
    Object checkGroupAdmin(StubServer.Call c) {
        st.self(c.s(1), c.l(0));
        return !st.where("groupAdmins", "userId", c.l(0)).isEmpty();
    }

    /** A user deletes his own reply (an admin any reply). */
    Object deleteReply(StubServer.Call c) {
        st.self(c.s(2), c.l(0));
        Map<String, Object> r = st.need("topicReplies", c.l(1));
        mayDelete(r, c.l(0));
        st.all("topicReplies").remove(r);
        return null;
    }

    /** A user deletes his own topic (an admin any topic), with its replies. */
    Object deleteTopic(StubServer.Call c) {
        st.self(c.s(2), c.l(0));
        Map<String, Object> t = st.need("topics", c.l(1));
        mayDelete(t, c.l(0));
        st.all("topics").remove(t);
        st.all("topicReplies").removeAll(st.where("topicReplies", "topicId", t.get("id")));
        return null;
    }

    private void mayDelete(Map<String, Object> row, long userId) {
        if (l(row, "userId") != userId && st.where("groupAdmins", "userId", userId).isEmpty()) {
            throw new StubServer.Fail(Store.BAD_REQUEST, "not your post");
        }
    }

    Object findDecoCases(StubServer.Call c) {
        st.userOrNull(c.s(1));
        Map<String, Object> q = c.m(0);
        List<Map<String, Object>> rows = cases(q);
        rows = Store.page(rows, (int) l(q, "pageNo"), (int) l(q, "pageSize"));
        List<Object> ids = new ArrayList<>(), designers = new ArrayList<>(), seen = new ArrayList<>();
        for (Map<String, Object> r : rows) {
            Map<String, Object> e = copy(r);
            e.put("decoCaseId", r.get("id"));
            ids.add(e);
            if (Store.contains(seen, r.get("designerId"))) continue;
            seen.add(r.get("designerId"));
            Map<String, Object> d = st.find("designers", l(r, "designerId"));
            if (d != null) designers.add(map("designerId", d.get("id"), "version", d.get("version")));
        }
        return map("decoCases", ids, "designers", designers);
    }

    /** A page of the designers with their services (the Q&A tab's designer rows), best rated first. */
    Object findDesignServicePage(StubServer.Call c) {
        st.userOrNull(c.s(0));
        List<Map<String, Object>> all = new ArrayList<>(st.all("designers"));
        all.sort(Comparator.comparingDouble((Map<String, Object> d) -> num(d.get("totalRating"))).reversed());
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> d : Store.page(all, c.i(1), c.i(2))) {
            long minPrice = 0;
            for (Map<String, Object> u : st.all("saleUnits")) {
                if (l(u, "designerId") == l(d, "id") && (minPrice == 0 || l(u, "regularPrice") < minPrice)) minPrice = l(u, "regularPrice");
            }
            out.add(map("designerId", d.get("id"), "designerName", d.get("name"), "pageType", "COMMON", "avatar", d.get("avatar"),
                    "followerCount", d.get("followerCount"), "dealCount", deals(d), "skillTag", d.get("skillTag"),
                    "totalRating", d.get("totalRating"), "workFromDesc", d.get("descript"), "minPrice", minPrice / 100, // whole yuan, as the row prints it
                    "designerUserId", d.get("userId")));
        }
        return out;
    }

    /** A designer's deal count: the service cases the store holds with him as seller. */
    private int deals(Map<String, Object> d) {
        return st.where("serviseCases", "sellerUserId", d.get("userId")).size();
    }

    /** A copy of a designer as the app gets it: with his deal count. */
    private Map<String, Object> withDeals(Map<String, Object> d) {
        Map<String, Object> v = copy(d);
        v.put("dealCount", deals(d));
        return v;
    }

    /** A page of designers, each with his deal count. */
    private List<Object> withDeals(List<Map<String, Object>> designers) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> d : designers) out.add(withDeals(d));
        return out;
    }

    /** Cases matching the query's city and filter, in the order its queryType asks for. */
    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> cases(Map<String, Object> q) {
        Map<String, Object> f = q.get("filter") instanceof Map ? (Map<String, Object>) q.get("filter") : map();
        long city = l(q, "cityId");
        long space = l(f, "roomSpaceTypeId");
        List<Object> houses = list(f, "houseTypeIds"), styles = list(f, "styleIds");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : st.all("cases")) {
            if (city > 0 && !"all".equals(s(q, "areaType")) && l(r, "cityId") != city) continue;
            if (!houses.isEmpty() && !Store.contains(houses, r.get("houseTypeId"))) continue;
            if (!styles.isEmpty() && !Store.contains(styles, r.get("styleId"))) continue;
            if (space > 0 && !hasSpace(r, space)) continue;
            out.add(r);
        }
        String key = "new".equals(s(q, "queryType")) ? "lastUpdateTime" : "hot".equals(s(q, "queryType")) ? "clickCount" : "rankIndex";
        out.sort(Comparator.comparingDouble((Map<String, Object> r) -> num(r.get(key))).reversed());
        return out;
    }

    @SuppressWarnings("unchecked")
    private static boolean hasSpace(Map<String, Object> r, long space) {
        for (Object img : list(r, "images")) if (same(((Map<String, Object>) img).get("spaceTypeId"), space)) return true;
        return false;
    }

    private static double num(Object v) {
        return v instanceof Number ? ((Number) v).doubleValue() : 0;
    }

    @SuppressWarnings("unchecked")
    Object findDecoCaseAndDesignerByIds(StubServer.Call c) {
        st.userOrNull(c.s(1));
        List<Object> lists = new ArrayList<>(c.m(0).values());
        List<Object> caseIds = lists.size() > 0 ? (List<Object>) lists.get(0) : new ArrayList<>();
        List<Object> designerIds = lists.size() > 1 ? (List<Object>) lists.get(1) : new ArrayList<>();
        List<Object> cases = new ArrayList<>();
        for (Object id : caseIds) {
            Map<String, Object> r = st.find("cases", ((Number) id).longValue());
            if (r != null) cases.add(map("decoCase", r, "version", r.get("version")));
        }
        return map("decoCases", cases, "designers", versioned(designerIds));
    }

    Object findDesignerByIds(StubServer.Call c) {
        st.userOrNull(c.s(1));
        return versioned(c.list(0));
    }

    private List<Object> versioned(List<Object> designerIds) {
        List<Object> out = new ArrayList<>();
        for (Object id : designerIds) {
            Map<String, Object> d = st.find("designers", ((Number) id).longValue());
            if (d != null) out.add(map("designer", withDeals(d), "version", d.get("version")));
        }
        return out;
    }

    Object retriveDesignerByUserId(StubServer.Call c) {
        st.userOrNull(c.s(1));
        Map<String, Object> d = st.findBy("designers", "userId", c.l(0));
        if (d == null) st.need("users", c.l(0)); // a known user who is no designer: an empty designer (id 0)
        return d == null ? map() : withDeals(d);
    }

    /** A designer's cases, newest first. */
    Object findDecoCasesByDesignerId(StubServer.Call c) {
        st.userOrNull(c.s(0));
        List<Map<String, Object>> rows = st.where("cases", "designerId", st.need("designers", c.l(1)).get("id"));
        rows.sort(Comparator.comparingLong((Map<String, Object> r) -> l(r, "lastUpdateTime")).reversed());
        return rows;
    }

    /** The expert behind a user id: the designer with that user id, else the industry expert. */
    Object findExpertByUserId(StubServer.Call c) {
        st.userOrNull(c.s(0));
        Map<String, Object> d = st.findBy("designers", "userId", c.l(1));
        if (d != null) return map("expertType", "DESIGNER", "designer", withDeals(d));
        Map<String, Object> e = st.findBy("experts", "userId", c.l(1));
        if (e == null) st.need("users", c.l(1)); // a known user who is no expert: no expert type
        return e == null ? map() : map("expertType", "INDUSTRY_EXPERT", "industryExpert", e);
    }

    Object findDesignerFollowedByMe(StubServer.Call c) {
        Map<String, Object> u = st.userOrNull(c.s(2));
        if (u == null) return map("desginers", new ArrayList<>(), "minFollowTime", 0); // a guest follows none
        long from = c.l(0);
        List<Map<String, Object>> follows = new ArrayList<>();
        for (Map<String, Object> f : st.where("follows", "userId", u.get("id"))) {
            if (f.get("designerId") != null && (from <= 0 || l(f, "followTime") < from)) follows.add(f);
        }
        follows.sort(Comparator.comparingLong((Map<String, Object> f) -> l(f, "followTime")).reversed());
        follows = Store.slice(follows, 0, c.i(1));
        List<Object> ids = new ArrayList<>();
        long min = 0;
        for (Map<String, Object> f : follows) {
            ids.add(f.get("designerId"));
            min = l(f, "followTime");
        }
        return map("desginers", versioned(ids), "minFollowTime", min);
    }

    /** Whether the logged-in designer's store is online. */
    Object findDesignerOnlineStatus(StubServer.Call c) {
        return Store.b(ownDesigner(c.s(0)), "isOnline");
    }

    /** One page of a city's designers (best ranked first), with the city's designer and online counts. */
    Object findDesignerPageByCity(StubServer.Call c) {
        st.userOrNull(c.s(0));
        List<Map<String, Object>> all = new ArrayList<>();
        int online = 0;
        for (Map<String, Object> d : st.all("designers")) {
            if (c.l(1) > 0 && l(d, "cityId") != c.l(1)) continue;
            all.add(d);
            if (Store.b(d, "isOnline")) online++;
        }
        all.sort(Comparator.comparingDouble((Map<String, Object> d) -> num(d.get("totalRating"))).reversed());
        return map("designers", withDeals(Store.page(all, c.i(2), c.i(3))), "totalCount", all.size(), "onlineCount", online);
    }

    /** The designer whose user is logged in on this token. */
    private Map<String, Object> ownDesigner(String token) {
        Map<String, Object> u = st.user(token);
        Map<String, Object> d = st.findBy("designers", "userId", u.get("id"));
        if (d == null) throw new StubServer.Fail(Store.NOT_FOUND, "user " + u.get("id") + " is no designer");
        return d;
    }

    // ---- favourites ----

    Object favDecoCase(StubServer.Call c) {
        Map<String, Object> u = st.self(c.s(2), c.l(0));
        Map<String, Object> r = st.need("cases", c.l(1));
        Map<String, Object> fav = fav(l(u, "id"), c.l(1));
        if (fav == null) {
            fav = st.insert("favorites", map("userId", u.get("id"), "caseId", r.get("id"), "favoriteTime", System.currentTimeMillis()));
            r.put("favoriteCount", l(r, "favoriteCount") + 1);
        }
        Map<String, Object> out = copy(fav);
        out.put("collection", r);
        return out;
    }

    Object unfavDecoCase(StubServer.Call c) {
        Map<String, Object> u = st.self(c.s(2), c.l(0));
        for (Object id : c.list(1)) {
            Map<String, Object> fav = fav(l(u, "id"), ((Number) id).longValue());
            if (fav == null) continue;
            st.all("favorites").remove(fav);
            Map<String, Object> r = st.find("cases", ((Number) id).longValue());
            if (r != null) r.put("favoriteCount", Math.max(0, l(r, "favoriteCount") - 1));
        }
        return null;
    }

    /** Puts the logged-in designer's store online or offline; answers the new state. */
    Object updateDesignerOnlineStatus(StubServer.Call c) {
        Map<String, Object> d = ownDesigner(c.s(0));
        d.put("isOnline", c.raw(1));
        return Store.b(d, "isOnline");
    }

    Object unlikeDcImg(StubServer.Call c) {
        Map<String, Object> u = st.user(c.s(1));
        Map<String, Object> like = imageLike(l(u, "id"), c.l(0));
        if (like != null) st.all("imageLikes").remove(like);
        return null;
    }

    Object retrieveFavCaseStatus(StubServer.Call c) {
        Map<String, Object> u = st.self(c.s(2), c.l(0));
        List<Object> out = new ArrayList<>();
        for (Object id : c.list(1)) out.add(map("caseId", id, "hasFav", fav(l(u, "id"), ((Number) id).longValue()) != null));
        return out;
    }

    /** The user's favourite cases, newest first, each with its case. */
    Object findFavDecoCases(StubServer.Call c) {
        Map<String, Object> u = st.userOrNull(c.s(0));
        if (u == null) return new ArrayList<>(); // a guest has none
        List<Map<String, Object>> favs = new ArrayList<>(st.where("favorites", "userId", u.get("id")));
        favs.sort(Comparator.comparingLong((Map<String, Object> f) -> l(f, "favoriteTime")).reversed());
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> f : favs) {
            Map<String, Object> r = st.find("cases", l(f, "caseId"));
            if (r == null) continue;
            Map<String, Object> v = copy(f);
            v.put("collection", r);
            out.add(v);
        }
        return Store.page(out, c.i(1), c.i(2));
    }

    private Map<String, Object> fav(long userId, long caseId) {
        for (Map<String, Object> f : st.where("favorites", "userId", userId)) if (l(f, "caseId") == caseId) return f;
        return null;
    }

    /** Images of the user's favourite cases, newest favourite first. */
    Object findFavImgs(StubServer.Call c) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> g : favImages(st.user(c.s(0)))) out.addAll(list(g, "images"));
        return Store.page(out, c.i(1), c.i(2));
    }

    Object findFavImagesGroup(StubServer.Call c) {
        return favImages(st.user(c.s(0)));
    }

    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> favImages(Map<String, Object> u) {
        List<Map<String, Object>> favs = new ArrayList<>(st.where("favorites", "userId", u.get("id")));
        favs.sort(Comparator.comparingLong((Map<String, Object> f) -> l(f, "favoriteTime")).reversed());
        Map<String, Map<String, Object>> groups = new LinkedHashMap<>();
        for (Map<String, Object> f : favs) {
            Map<String, Object> r = st.find("cases", l(f, "caseId"));
            if (r == null) continue;
            for (Object o : list(r, "images")) {
                Map<String, Object> img = (Map<String, Object>) o;
                String group = s(img, "spaceTypeName");
                Map<String, Object> g = groups.get(group);
                if (g == null) groups.put(group, g = map("groupName", group, "images", new ArrayList<>()));
                list(g, "images").add(map("imgUrl", img.get("imageUrl"), "type", 0, "caseImgId", img.get("id"),
                        "caseId", r.get("id"), "width", img.get("width"), "height", img.get("height")));
            }
        }
        return new ArrayList<>(groups.values());
    }

    // ---- comments ----

    Object addDcComment(StubServer.Call c) {
        Map<String, Object> u = st.user(c.s(1));
        Map<String, Object> req = c.m(0);
        long reply = l(req, "replyCommentId");
        Map<String, Object> replied = reply > 0 ? st.need("comments", reply) : null;
        long caseId = l(req, "decoCaseId") != 0 ? l(req, "decoCaseId") : l(req, "caseId");
        // a reply sent without its case (ReplyCommentAction) belongs to the replied comment's case
        if (caseId == 0 && replied != null) caseId = l(replied, "decoCaseId");
        Map<String, Object> r = st.need("cases", caseId);
        if (l(req, "userId") != 0 && l(req, "userId") != l(u, "id")) {
            throw new StubServer.Fail(Store.BAD_REQUEST, "user " + req.get("userId") + " is not the logged-in user");
        }
        Map<String, Object> cm = st.insert("comments", map("decoCaseId", caseId, "userId", u.get("id"),
                "userName", u.get("name"), "avatar", u.get("avatar"), "content", req.get("content"),
                "replyCommentId", reply, "selected", false));
        // a reply shows under the comment it answers, with its author
        if (replied != null) replied.put("replyDecoCaseComment", map("content", req.get("content"), "user", u));
        r.put("commentCount", l(r, "commentCount") + 1);
        return cm;
    }

    /** How many users like this case image. */
    Object countFavDcImg(StubServer.Call c) {
        st.userOrNull(c.s(1));
        return st.where("imageLikes", "imgId", c.l(0)).size();
    }

    /** A case's comments, newest first, one page; SELECTED keeps those the designer selected. */
    Object findDcComments(StubServer.Call c) {
        st.userOrNull(c.s(1));
        Map<String, Object> q = c.m(0);
        boolean selectedOnly = "SELECTED".equals(q.get("selectedMode"));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> cm : st.where("comments", "decoCaseId", q.get("decoCaseId"))) {
            if (!selectedOnly || Boolean.TRUE.equals(cm.get("selected"))) rows.add(cm);
        }
        rows.sort(Comparator.comparingLong((Map<String, Object> cm) -> l(cm, "createTime")).reversed());
        return Store.page(rows, (int) l(q, "pageNo"), (int) l(q, "pageSize"));
    }

    Object removeDcComment(StubServer.Call c) {
        Map<String, Object> cm = myComment(c.s(1), c.l(0), true);
        st.all("comments").remove(cm);
        Map<String, Object> r = st.find("cases", l(cm, "decoCaseId"));
        if (r != null) r.put("commentCount", Math.max(0, l(r, "commentCount") - 1));
        return null;
    }

    Object selectedDcComment(StubServer.Call c) {
        myComment(c.s(1), c.l(0), false).put("selected", true);
        return null;
    }

    Object unSelectedDcComment(StubServer.Call c) {
        myComment(c.s(1), c.l(0), false).put("selected", false);
        return null;
    }

    /** A comment the user may moderate: on a case of theirs (or, when author counts, written by them). */
    private Map<String, Object> myComment(String token, long id, boolean authorToo) {
        Map<String, Object> u = st.user(token);
        Map<String, Object> cm = st.need("comments", id);
        Map<String, Object> r = st.find("cases", l(cm, "decoCaseId"));
        Map<String, Object> d = r == null ? null : st.find("designers", l(r, "designerId"));
        boolean caseOwner = d != null && same(d.get("userId"), u.get("id"));
        if (!caseOwner && !(authorToo && same(cm.get("userId"), u.get("id")))) {
            throw new StubServer.Fail(Store.BAD_REQUEST, "not allowed on comment " + id);
        }
        return cm;
    }

    // ---- work sites ----

    /** A provider's (user id) construction sites, with the provider's avatar and name. */
    Object findWorkSitesByUserId(StubServer.Call c) {
        st.userOrNull(c.s(1));
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> ws : st.where("workSites", "userId", c.l(0))) {
            Map<String, Object> v = copy(ws);
            Map<String, Object> d = st.findBy("designers", "userId", ws.get("userId"));
            if (d != null) {
                v.put("designerId", d.get("id"));
                v.put("avatar", d.get("avatar"));
                v.put("providerName", d.get("title"));
            }
            out.add(v);
        }
        return out;
    }

    /**
     * Books a visit to a work site. A mobile the user has confirmed before needs no code; any other
     * needs the SMS code (the smsCode of config).
     */
    Object orderWorkSite(StubServer.Call c) {
        Map<String, Object> u = st.user(c.s(0));
        Map<String, Object> site = st.findBy("workSites", "workSiteNo", c.i(1));
        if (site == null) throw new StubServer.Fail(Store.NOT_FOUND, "unknown work site " + c.i(1));
        String code = c.s(3), mobile = c.s(4);
        boolean known = mobile != null && mobile.equals(s(u, "mobile"));
        for (Map<String, Object> o : st.where("workSiteOrders", "userId", u.get("id"))) {
            if (mobile != null && mobile.equals(s(o, "mobile"))) known = true;
        }
        if (code == null || code.isEmpty() ? !known : !code.equals(s(st.find("config", 1), "smsCode"))) {
            throw new StubServer.Fail(Store.BAD_CODE, "wrong verification code");
        }
        st.insert("workSiteOrders", map("workSiteNo", c.i(1), "userId", u.get("id"), "name", c.s(2),
                "mobile", mobile, "sex", c.i(5)));
        return null;
    }

    // ---- inspirations ("sparks": a designer's photos with a memo and image tags) ----

    /** A designer's (owner user id) inspirations, newest first. */
    Object retrieveUserSparks(StubServer.Call c) {
        Map<String, Object> u = st.userOrNull(c.s(3));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> sp : st.where("sparks", "ownerId", c.l(0))) rows.add(sparkView(sp, u));
        rows.sort((a, b) -> Long.compare(l(b, "createTime"), l(a, "createTime")));
        return Store.page(rows, c.i(1), c.i(2));
    }

    /** The inspirations picked for the home page, newest first. */
    Object retrieveSelectedSparks(StubServer.Call c) {
        Map<String, Object> u = st.userOrNull(c.s(2));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> sp : st.all("sparks")) if (Store.b(sp, "selected")) rows.add(sparkView(sp, u));
        rows.sort((a, b) -> Long.compare(l(b, "createTime"), l(a, "createTime")));
        return Store.page(rows, c.i(0), c.i(1));
    }

    Object retrieveSparkById(StubServer.Call c) {
        return sparkView(st.need("sparks", c.l(0)), st.userOrNull(c.s(1)));
    }

    /** Whether the user likes each of the given inspirations, in the order asked. */
    Object islikedSparks(StubServer.Call c) {
        Map<String, Object> u = st.userOrNull(c.s(1));
        List<Object> out = new ArrayList<>();
        for (Object id : c.list(0)) {
            Map<String, Object> sp = st.need("sparks", ((Number) id).longValue());
            out.add(map("isLike", u != null && Store.contains(list(sp, "likers"), u.get("id"))));
        }
        return out;
    }

    Object likeSpark(StubServer.Call c) {
        Map<String, Object> u = st.user(c.s(1));
        List<Object> likers = list(st.need("sparks", c.l(0)), "likers");
        if (!Store.contains(likers, u.get("id"))) likers.add(u.get("id"));
        return null;
    }

    Object unlikeSpark(StubServer.Call c) {
        Map<String, Object> u = st.user(c.s(1));
        list(st.need("sparks", c.l(0)), "likers").removeIf(x -> same(x, u.get("id")));
        return null;
    }

    /** Only the owner may delete an inspiration. */
    Object deleteSpark(StubServer.Call c) {
        Map<String, Object> u = st.user(c.s(1));
        Map<String, Object> sp = st.need("sparks", c.l(0));
        if (!same(sp.get("ownerId"), u.get("id"))) throw new StubServer.Fail(Store.BAD_REQUEST, "not the owner of spark " + c.l(0));
        st.all("sparks").remove(sp);
        return null;
    }

    /** Files a report (guests too) for review. */
    Object reportSpark(StubServer.Call c) {
        Map<String, Object> u = st.userOrNull(c.s(1));
        st.need("sparks", c.l(0));
        st.insert("sparkReports", map("sparkId", c.l(0), "userId", u == null ? 0 : u.get("id")));
        return null;
    }

    /** The tags an inspiration may carry. */
    Object retrieveImgTags(StubServer.Call c) {
        return st.all("imgTags");
    }

    /** Stores the uploaded photo and a new inspiration of the logged-in user with the chosen tags. */
    Object postSpark(StubServer.Call c) {
        Map<String, Object> u = st.user(c.s(3));
        if (!(c.raw(0) instanceof ByteBuffer)) throw new StubServer.Fail(Store.BAD_REQUEST, "no image");
        String url = st.upload((ByteBuffer) c.raw(0));
        Map<String, Object> sp = st.insert("sparks", map("ownerId", u.get("id"), "imgUrl", url,
                "content", c.s(1), "tagIds", c.list(2), "likers", new ArrayList<Object>()));
        return sparkView(sp, u);
    }

    /** Case images and inspirations carrying a tag of this name: case images (type 1) first, then inspirations (type 2). */
    Object searchImageByTagName(StubServer.Call c) {
        st.userOrNull(c.s(3));
        String name = c.s(0);
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> dc : st.all("cases")) {
            for (Object o : list(dc, "images")) {
                @SuppressWarnings("unchecked") Map<String, Object> img = (Map<String, Object>) o;
                for (Object t : list(img, "tags")) {
                    @SuppressWarnings("unchecked") Map<String, Object> tag = (Map<String, Object>) t;
                    if (!String.valueOf(name).equals(s(tag, "tagName"))) continue;
                    out.add(map("imgUrl", img.get("imageUrl"), "type", 1, "caseImgId", img.get("id"), "caseId", dc.get("id"),
                            "width", img.get("width"), "height", img.get("height")));
                    break;
                }
            }
        }
        for (Map<String, Object> sp : st.all("sparks")) {
            for (Object id : list(sp, "tagIds")) {
                Map<String, Object> tag = st.find("imgTags", ((Number) id).longValue());
                if (tag == null || !String.valueOf(name).equals(s(tag, "tagName"))) continue;
                out.add(map("imgUrl", sp.get("imgUrl"), "type", 2, "sparkId", sp.get("id")));
                break;
            }
        }
        return Store.page(out, c.i(1), c.i(2));
    }

    /** An inspiration as the app reads it: like count, the user's like, its tags and its designer's store. */
    private Map<String, Object> sparkView(Map<String, Object> sp, Map<String, Object> u) {
        Map<String, Object> v = copy(sp);
        v.put("likeCount", list(sp, "likers").size());
        v.put("hasLike", u != null && Store.contains(list(sp, "likers"), u.get("id")));
        List<Object> tags = new ArrayList<>();
        for (Object id : list(sp, "tagIds")) {
            Map<String, Object> tag = st.find("imgTags", ((Number) id).longValue());
            if (tag != null) tags.add(tag);
        }
        v.put("tags", tags);
        Map<String, Object> d = st.findBy("designers", "userId", sp.get("ownerId"));
        if (d != null) {
            v.put("storeId", d.get("id"));
            v.put("storeTitle", d.get("title"));
            v.put("storeLogo", d.get("avatar"));
        }
        return v;
    }

    // ---- subjects, banners, keywords, notices ----
    /** Column articles (ads), newest first. */
    Object findAdInfos(StubServer.Call c) {
        st.userOrNull(c.s(0));
        List<Map<String, Object>> ads = new ArrayList<>(st.all("adInfos"));
        ads.sort(Comparator.comparingLong((Map<String, Object> a) -> l(a, "startTime")).reversed());
        return Store.page(ads, c.i(1), c.i(2));
    }


    @SuppressWarnings("unchecked")
    Object findSubjectsV2(StubServer.Call c) {
        st.userOrNull(c.s(1));
        List<Object> subjects = new ArrayList<>();
        StringBuilder positions = new StringBuilder();
        for (Map<String, Object> sj : st.all("subjects")) {
            if (c.l(0) > 0 && l(sj, "cityId") != c.l(0)) continue;
            subjects.add(subject(sj));
            if (sj.get("position") != null) positions.append(positions.length() == 0 ? "" : ",").append(sj.get("position"));
        }
        return map("subject", subjects, "positions", positions.toString());
    }

    /** Of these case images, the ones the user likes. */
    Object findlikedDcImgs(StubServer.Call c) {
        Map<String, Object> u = st.userOrNull(c.s(1));
        List<Object> out = new ArrayList<>();
        if (u == null) return out; // a guest likes none
        for (Object id : c.list(0)) if (imageLike(l(u, "id"), ((Number) id).longValue()) != null) out.add(id);
        return out;
    }

    Object likeDcImg(StubServer.Call c) {
        Map<String, Object> u = st.user(c.s(1));
        caseOfImage(c.l(0));
        if (imageLike(l(u, "id"), c.l(0)) == null) st.insert("imageLikes", map("userId", u.get("id"), "imgId", c.l(0)));
        return null;
    }

    private Map<String, Object> imageLike(long userId, long imgId) {
        for (Map<String, Object> f : st.where("imageLikes", "userId", userId)) if (l(f, "imgId") == imgId) return f;
        return null;
    }

    Object findSubjectV2ById(StubServer.Call c) {
        st.userOrNull(c.s(0));
        return subject(st.need("subjects", c.l(1)));
    }

    /** A reply to a topic, by the logged-in user. */
    Object postReply(StubServer.Call c) {
        Map<String, Object> u = st.user(c.s(3));
        st.need("topics", c.l(0));
        Map<String, Object> r = st.insert("topicReplies", map("topicId", c.l(0), "userId", u.get("id"),
                "content", c.s(1), "imgs", c.list(2)));
        return reply(r);
    }

    /** A new topic on the board, by the logged-in user. */
    Object postTopic(StubServer.Call c) {
        Map<String, Object> u = st.user(c.s(2));
        Map<String, Object> t = st.insert("topics", map("userId", u.get("id"), "content", c.s(0),
                "imgs", c.list(1), "essence", false));
        return topic(t);
    }

    /** The board's topics, newest first (only the essence ones when asked), each with its replies. */
    Object queryTopics(StubServer.Call c) {
        st.userOrNull(c.s(3));
        boolean essenceOnly = Boolean.TRUE.equals(c.raw(0));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> t : st.all("topics")) if (!essenceOnly || Store.b(t, "essence")) rows.add(t);
        rows.sort(Comparator.comparingLong((Map<String, Object> t) -> l(t, "createTime")).reversed());
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> t : Store.page(rows, c.i(1), c.i(2))) out.add(topic(t));
        return out;
    }

    private Map<String, Object> topic(Map<String, Object> t) {
        Map<String, Object> v = post(t);
        List<Object> replies = new ArrayList<>();
        for (Map<String, Object> r : st.where("topicReplies", "topicId", t.get("id"))) replies.add(reply(r));
        v.put("replies", replies);
        return v;
    }

    /** A topic or reply with its author's name and avatar. */
    private Map<String, Object> post(Map<String, Object> r) {
        Map<String, Object> v = copy(r);
        Map<String, Object> u = st.find("users", l(r, "userId"));
        if (u != null) {
            v.put("nickname", u.get("name"));
            v.put("avatar", u.get("avatar"));
        }
        return v;
    }

    /** A reply as the app's TTopicReply holds it: author name and avatar, images as TTopicImg. */
    private Map<String, Object> reply(Map<String, Object> r) {
        Map<String, Object> v = copy(r);
        Map<String, Object> u = st.find("users", l(r, "userId"));
        if (u != null) {
            v.put("userName", u.get("name"));
            v.put("userAvatar", u.get("avatar"));
        }
        List<Object> imgs = new ArrayList<>();
        for (Object img : Store.list(r, "imgs")) imgs.add(map("imgUrl", img));
        v.put("topicImgs", imgs);
        return v;
    }

    /** The cases of a subject (those still stored), in the subject's order. */
    Object findDecoCasesBySubject(StubServer.Call c) {
        st.userOrNull(c.s(0));
        return subject(st.need("subjects", c.l(1))).get("decoCases");
    }

    /** A subject with its cases (those still stored) and their count. */
    private Map<String, Object> subject(Map<String, Object> sj) {
        Map<String, Object> out = copy(sj);
        List<Object> cases = new ArrayList<>();
        for (Object id : list(sj, "caseIds")) {
            Map<String, Object> r = st.find("cases", ((Number) id).longValue());
            if (r != null) cases.add(r);
        }
        out.put("decoCases", cases);
        out.put("decoCaseCount", cases.size());
        return out;
    }

    Object findDcIndexChannelChatGroupBanner(StubServer.Call c) {
        st.userOrNull(c.s(0));
        Map<String, Map<String, Object>> byType = new LinkedHashMap<>();
        for (Map<String, Object> b : st.all("banners")) {
            String type = s(b, "bannerType");
            Map<String, Object> g = byType.get(type);
            if (g == null) byType.put(type, g = map("bannerType", type, "bannerList", new ArrayList<>()));
            list(g, "bannerList").add(b);
        }
        return new ArrayList<>(byType.values());
    }

    Object findDesignerChannelChatGroupBanner(StubServer.Call c) {
        st.userOrNull(c.s(0));
        Map<String, Object> q = c.m(1);
        for (Map<String, Object> b : st.all("banners")) {
            if (!same(b.get("bannerType"), q.get("bannerType"))) continue;
            if (l(b, "designerUserId") == 0 || same(b.get("designerUserId"), q.get("designerUserId"))) return b;
        }
        return map("bannerType", q.get("bannerType")); // none of that type: an empty banner, id 0
    }

    @SuppressWarnings("unchecked")
    Object findHotKeyword(StubServer.Call c) {
        st.userOrNull(c.s(0));
        return map("keywords", list(st.find("config", 1), "hotKeywords"));
    }

    Object findGardatraNotice(StubServer.Call c) {
        st.userOrNull(c.s(0));
        List<Map<String, Object>> n = st.all("notices");
        if (n.isEmpty()) throw new StubServer.Fail(Store.NOT_FOUND, "no notice");
        return n.get(n.size() - 1);
    }

    Object retriveDescriptionConfig(StubServer.Call c) {
        st.userOrNull(c.s(0));
        return st.where("descriptionConfigs", "type", Store.plain(c.raw(1)));
    }

    /**
     * The server's settings, which the app writes into its "shared" prefs: only the ones a job reads,
     * the goods item page's two web pages that StubServer serves (the SKU page with the app's
     * "{skuId}" placeholder, the purchase notes).
     */
    Object retrieveServerConfig(StubServer.Call c) {
        return map("SSLItemSkuUrl", StubServer.url() + StubServer.ITEM_SKU_PAGE + "{skuId}",
                "SSLItemOrderSayUrl", StubServer.url() + StubServer.ITEM_ORDER_SAY_PAGE);
    }

    // ---- activities ----

    Object findActivityCategoryList(StubServer.Call c) {
        st.userOrNull(c.s(0));
        return st.all("activityCategories");
    }

    Object findActivityPage(StubServer.Call c) {
        Map<String, Object> u = st.userOrNull(c.s(0));
        Map<String, Object> q = c.m(1);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> a : st.all("activities")) {
            if (l(q, "activityCategoryId") > 0 && l(a, "activityCategoryId") != l(q, "activityCategoryId")) continue;
            if (l(q, "cityId") > 0 && l(a, "cityId") != l(q, "cityId")) continue;
            Map<String, Object> r = copy(a);
            r.put("hasFollow", u != null && Store.contains(list(a, "followers"), u.get("id")));
            out.add(r);
        }
        return Store.page(out, (int) l(q, "pageNo"), (int) l(q, "pageSize"));
    }

    Object userFollowActivity(StubServer.Call c) {
        Map<String, Object> u = st.user(c.s(0));
        List<Object> followers = list(st.need("activities", c.l(1)), "followers");
        if (!Store.contains(followers, u.get("id"))) followers.add(u.get("id"));
        return null;
    }

    // ---- clicks, views, uploads ----

    Object uploadBizOneClick(StubServer.Call c) {
        st.userOrNull(c.s(0));
        if ("VIEW_DC".equals(Store.plain(c.raw(2)))) click(c.l(1));
        return null;
    }

    @SuppressWarnings("unchecked")
    Object uploadViewCountsWithDcQuery(StubServer.Call c) {
        st.userOrNull(c.s(2));
        for (Object v : c.list(1)) if (v instanceof Map && ((Map<String, Object>) v).get("id") != null) click(l((Map<String, Object>) v, "id"));
        return null;
    }

    private void click(long caseId) {
        Map<String, Object> r = st.find("cases", caseId);
        if (r != null) r.put("clickCount", l(r, "clickCount") + 1);
    }

    Object uploadImage(StubServer.Call c) {
        st.user(c.s(1));
        if (!(c.raw(0) instanceof ByteBuffer)) throw new StubServer.Fail(Store.BAD_REQUEST, "no image");
        return st.upload((ByteBuffer) c.raw(0));
    }

    // ---- consult services, experts ----

    Object findAllConsultCategory(StubServer.Call c) {
        st.userOrNull(c.s(0));
        return st.all("consultCategories");
    }

    /** The decoration styles (id, name) the cases' styleId refers to. */
    Object findCategoryStyles(StubServer.Call c) {
        return st.all("categoryStyles");
    }

    /** The case that holds this image, as a listing entry (id + version) with its designer's version. */
    Object findDCByDcImgId(StubServer.Call c) {
        st.userOrNull(c.s(1));
        Map<String, Object> r = caseOfImage(c.l(0));
        Map<String, Object> e = copy(r);
        e.put("decoCaseId", r.get("id"));
        List<Object> designers = new ArrayList<>();
        Map<String, Object> d = st.find("designers", l(r, "designerId"));
        if (d != null) designers.add(map("designerId", d.get("id"), "version", d.get("version")));
        List<Object> ids = new ArrayList<>();
        ids.add(e);
        return map("decoCases", ids, "designers", designers);
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> caseOfImage(long imgId) {
        for (Map<String, Object> r : st.all("cases")) {
            for (Object img : list(r, "images")) if (same(((Map<String, Object>) img).get("id"), imgId)) return r;
        }
        throw new StubServer.Fail(Store.NOT_FOUND, "unknown case image id " + imgId);
    }

    Object findSaleConsultServiceListByParamV2(StubServer.Call c) {
        Map<String, Object> u = st.userOrNull(c.s(1));
        // the caller's unused new-expert coupons are the ones a consult can use (ShopFacade.getUserCoupons)
        boolean coupon = false;
        for (Map<String, Object> cp : u == null ? new ArrayList<Map<String, Object>>() : st.where("coupons", "userId", u.get("id"))) {
            coupon |= "CONSULT_NEW_EXPERT".equals(cp.get("kind")) && "UN_USE".equals(cp.get("status"));
        }
        Map<String, Object> q = c.m(0);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> d : st.all("designers")) {
            if (l(q, "cityId") > 0 && l(d, "cityId") != l(q, "cityId")) continue;
            for (Map<String, Object> su : st.where("saleUnits", "designerId", d.get("id"))) {
                if (!"CONSULT_SERVISE".equals(su.get("type"))) continue;
                out.add(map("userId", d.get("userId"), "name", d.get("name"), "avatar", d.get("avatar"),
                        "skillTag", d.get("skillTag"), "followerCount", d.get("followerCount"), "dealCount", deals(d),
                        "totalRating", d.get("totalRating"), "price", su.get("regularPrice"), "saleUnitId", su.get("id"),
                        "expertType", "DESIGNER", "canUseCoupon", coupon));
            }
        }
        return Store.page(out, (int) l(q, "startPage"), (int) l(q, "pageSize"));
    }

    Object searchIndustryExpert(StubServer.Call c) {
        st.userOrNull(c.s(1));
        Map<String, Object> q = c.m(0);
        String kw = s(q, "keyword") == null ? "" : s(q, "keyword");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> e : st.all("experts")) {
            if (String.valueOf(e.get("name")).contains(kw) || String.valueOf(e.get("industry")).contains(kw)) out.add(e);
        }
        return map("results", Store.page(out, (int) l(q, "pageNo"), (int) l(q, "pageSize")));
    }

    Object findFollowIndustryExpertPage(StubServer.Call c) {
        Map<String, Object> u = st.user(c.s(0));
        Map<String, Object> q = c.m(1);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> f : st.where("follows", "userId", u.get("id"))) {
            Map<String, Object> e = f.get("expertUserId") == null ? null : st.findBy("experts", "userId", f.get("expertUserId"));
            if (e != null) out.add(e);
        }
        return Store.page(out, (int) l(q, "pageNo"), (int) l(q, "pageSize"));
    }

    private Map<String, Object> expertFollow(Map<String, Object> u, long expertUserId) {
        for (Map<String, Object> f : st.where("follows", "userId", u.get("id"))) {
            if (same(f.get("expertUserId"), expertUserId)) return f;
        }
        return null;
    }

    /** Whether the user follows the industry expert (false for a guest). */
    Object findIndustryExpertFollowStatus(StubServer.Call c) {
        Map<String, Object> u = st.userOrNull(c.s(0));
        return u != null && expertFollow(u, c.l(1)) != null;
    }

    /** The groups the user joined (groupMembers rows), with his unread topic count in each. */
    Object findJoinedGroups(StubServer.Call c) {
        Map<String, Object> u = st.userOrNull(c.s(0));
        if (u == null) return new ArrayList<>(); // a guest has none
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> m : st.where("groupMembers", "userId", u.get("id"))) {
            Map<String, Object> g = st.find("groups", l(m, "groupId"));
            if (g == null) continue;
            out.add(map("group", g, "groupType", l(g, "groupType"), "unreadCount", l(m, "unreadCount")));
        }
        return Store.page(out, c.i(1), c.i(2));
    }

    /** Follows (follow = true) or unfollows a designer (a store); answers the new state. */
    Object followDesigner(StubServer.Call c) {
        Map<String, Object> u = st.user(c.s(0));
        Map<String, Object> d = st.need("designers", c.l(1));
        Map<String, Object> f = null;
        for (Map<String, Object> r : st.where("follows", "userId", u.get("id"))) if (same(r.get("designerId"), d.get("id"))) f = r;
        boolean follow = (Boolean) c.raw(2);
        if (follow && f == null) {
            st.insert("follows", map("userId", u.get("id"), "designerId", d.get("id"), "followTime", System.currentTimeMillis()));
            d.put("followerCount", l(d, "followerCount") + 1);
        }
        if (!follow && f != null) {
            st.all("follows").remove(f);
            d.put("followerCount", Math.max(0, l(d, "followerCount") - 1));
        }
        return follow;
    }

    /** Follows (follow = true) or unfollows the industry expert; answers the new state. */
    Object followIndustryExpert(StubServer.Call c) {
        Map<String, Object> u = st.user(c.s(0));
        if (st.findBy("experts", "userId", c.l(1)) == null) throw new StubServer.Fail(Store.NOT_FOUND, "no expert for user id " + c.l(1));
        Map<String, Object> f = expertFollow(u, c.l(1));
        boolean follow = (Boolean) c.raw(2);
        if (follow && f == null) st.insert("follows", map("userId", u.get("id"), "expertUserId", c.l(1), "followTime", System.currentTimeMillis()));
        if (!follow && f != null) st.all("follows").remove(f);
        return follow;
    }

    // ---- designer agents (chat) ----

    Object findAgentSessionByDesignerId(StubServer.Call c) {
        st.userOrNull(c.s(0));
        Map<String, Object> d = st.need("designers", c.l(1));
        Map<String, Object> agent = d.get("agentDesignerId") == null ? d : st.need("designers", l(d, "agentDesignerId"));
        return map("originalDesigner", d, "agentDesigner", agent, "needSaveSession", agent != d);
    }

    Object saveAgentPrivateMessageSession(StubServer.Call c) {
        Map<String, Object> u = st.user(c.s(0));
        Map<String, Object> session = c.m(1);
        session.put("userId", u.get("id"));
        st.insert("agentSessions", session);
        return null;
    }

    /** Cases whose title holds the keyword (any case), in the city when one is given, best ranked first. */
    Object searchDecoCaseByTitle(StubServer.Call c) {
        st.userOrNull(c.s(4));
        String keyword = c.s(1) == null ? "" : c.s(1).toLowerCase();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> r : st.all("cases")) {
            if (c.i(0) > 0 && l(r, "cityId") != c.i(0)) continue;
            if (s(r, "title") != null && s(r, "title").toLowerCase().contains(keyword)) rows.add(r);
        }
        rows.sort(Comparator.comparingDouble((Map<String, Object> r) -> num(r.get("rankIndex"))).reversed());
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> r : Store.page(rows, c.i(2), c.i(3))) {
            out.add(map("id", r.get("id"), "version", r.get("version"), "designerId", r.get("designerId")));
        }
        return out;
    }

    // ---- old search tabs: designers' stores, cities ----

    /** Designers' stores whose title or name holds the keyword, best rated first, as search rows. */
    Object searchDesigner(StubServer.Call c) {
        st.userOrNull(c.s(1));
        Map<String, Object> q = c.m(0);
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> d : Store.page(designersByKeyword(s(q, "keyword")), (int) l(q, "pageNo"), (int) l(q, "pageSize"))) {
            Map<String, Object> city = st.find("cities", l(d, "cityId"));
            out.add(map("storeId", d.get("id"), "title", d.get("title"), "city", city == null ? null : city.get("name"),
                    "storeLogoUrl", d.get("avatar")));
        }
        return out;
    }

    /** Cities whose name holds the keyword, each with its count of cases. */
    Object searchCity(StubServer.Call c) {
        st.userOrNull(c.s(1));
        Map<String, Object> q = c.m(0);
        String kw = s(q, "keyword") == null ? "" : s(q, "keyword");
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> city : st.all("cities")) {
            if (!String.valueOf(city.get("name")).contains(kw)) continue;
            out.add(map("cityId", city.get("id"), "cityName", city.get("name"),
                    "dcCount", st.where("cases", "cityId", city.get("id")).size()));
        }
        return Store.page(out, (int) l(q, "pageNo"), (int) l(q, "pageSize"));
    }

    /** Designers' stores whose title or name holds the keyword, best rated first. */
    Object searchStoreByName(StubServer.Call c) {
        st.userOrNull(c.s(3));
        return withDeals(Store.page(designersByKeyword(c.s(0)), c.i(1), c.i(2)));
    }

    private List<Map<String, Object>> designersByKeyword(String keyword) {
        String kw = keyword == null ? "" : keyword.toLowerCase();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> d : st.all("designers")) {
            if (String.valueOf(d.get("title")).toLowerCase().contains(kw) || String.valueOf(d.get("name")).toLowerCase().contains(kw)) rows.add(d);
        }
        rows.sort(Comparator.comparingDouble((Map<String, Object> d) -> num(d.get("totalRating"))).reversed());
        return rows;
    }

    /** The cases shown with a sale unit: its designer's cases, newest first. */
    Object findDecoCasesBySaleUnitId(StubServer.Call c) {
        st.userOrNull(c.s(0));
        Map<String, Object> unit = st.need("saleUnits", c.l(1));
        List<Map<String, Object>> rows = st.where("cases", "designerId", unit.get("designerId"));
        rows.sort(Comparator.comparingLong((Map<String, Object> r) -> l(r, "lastUpdateTime")).reversed());
        return rows;
    }

    // ---- work sites near a position; ads of one page ----

    /**
     * The work sites of a city (all cities for 0), nearest the given position first, each with its
     * distance from there ("850m", "3.2km"). Positions are GCJ-02, the one coordinate type there is.
     */
    Object findWorkSitesByCity(StubServer.Call c) {
        st.userOrNull(c.s(0));
        double la = ((Number) c.raw(3)).doubleValue(), lo = ((Number) c.raw(4)).doubleValue();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> ws : st.all("workSites")) {
            if (c.i(2) != 0 && l(ws, "cityId") != c.i(2)) continue;
            Map<String, Object> v = copy(ws);
            Map<String, Object> d = st.findBy("designers", "userId", ws.get("userId"));
            if (d != null) {
                v.put("designerId", d.get("id"));
                v.put("avatar", d.get("avatar"));
                v.put("providerName", d.get("title"));
            }
            double metres = metres(la, lo, ((Number) ws.get("lat")).doubleValue(), ((Number) ws.get("lng")).doubleValue());
            v.put("metres", metres);
            v.put("distance", metres < 1000 ? Math.round(metres) + "m" : String.format("%.1fkm", metres / 1000));
            rows.add(v);
        }
        rows.sort(Comparator.comparingDouble((Map<String, Object> r) -> (Double) r.get("metres")));
        return Store.page(rows, c.i(5), c.i(6));
    }

    /** Great-circle distance in metres. */
    private static double metres(double la1, double lo1, double la2, double lo2) {
        double p1 = Math.toRadians(la1), p2 = Math.toRadians(la2);
        double a = Math.pow(Math.sin((p2 - p1) / 2), 2)
                + Math.cos(p1) * Math.cos(p2) * Math.pow(Math.sin(Math.toRadians(lo2 - lo1) / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }

    /** The ads placed on one page of the app (their adType), newest first. */
    Object findAdInfosByType(StubServer.Call c) {
        st.userOrNull(c.s(0));
        List<Map<String, Object>> ads = new ArrayList<>(st.where("adInfos", "adType", Store.plain(c.raw(1))));
        ads.sort(Comparator.comparingLong((Map<String, Object> a) -> l(a, "startTime")).reversed());
        return ads;
    }

    /** The products shown in a case, each marked whether the given user keeps it among their favorites. */
    Object findProductsByDcId(StubServer.Call c) {
        st.userOrNull(c.s(2));
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> p : st.where("products", "dcId", c.l(0))) {
            Map<String, Object> row = copy(p);
            row.put("fav", productFav(c.l(1), l(p, "id")) != null);
            out.add(row);
        }
        return out;
    }

    Object favProduct(StubServer.Call c) {
        Map<String, Object> u = st.self(c.s(3), c.l(0));
        Map<String, Object> p = st.need("products", c.l(1));
        if (productFav(l(u, "id"), c.l(1)) == null) {
            st.insert("productFavorites", map("userId", u.get("id"), "productId", p.get("id"), "dcId", c.l(2)));
        }
        return null;
    }

    Object unFavProduct(StubServer.Call c) {
        Map<String, Object> u = st.self(c.s(2), c.l(0));
        Map<String, Object> fav = productFav(l(u, "id"), c.l(1));
        if (fav != null) st.all("productFavorites").remove(fav);
        return null;
    }

    /** One page of the user's favorite products, the latest kept first. */
    Object findProductByUserId(StubServer.Call c) {
        Map<String, Object> u = st.self(c.s(3), c.l(0));
        List<Map<String, Object>> favs = new ArrayList<>(st.where("productFavorites", "userId", u.get("id")));
        favs.sort(Comparator.comparingLong((Map<String, Object> f) -> l(f, "id")).reversed());
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> f : Store.page(favs, c.i(1), c.i(2))) {
            Map<String, Object> p = st.find("products", l(f, "productId"));
            if (p == null) continue;
            Map<String, Object> row = copy(p);
            row.put("fav", true);
            out.add(row);
        }
        return out;
    }

    /** A comment on a product of a case, written by the logged-in user. */
    Object addProductComment(StubServer.Call c) {
        Map<String, Object> u = st.user(c.s(1));
        Map<String, Object> req = c.m(0);
        Map<String, Object> p = st.need("products", l(req, "productId"));
        return st.insert("productComments", map("productId", p.get("id"), "dcId", req.get("dcId"),
                "imageId", req.get("imageId"), "userId", u.get("id"), "userName", u.get("name"),
                "content", req.get("content")));
    }

    private Map<String, Object> productFav(long userId, long productId) {
        for (Map<String, Object> f : st.where("productFavorites", "userId", userId)) {
            if (l(f, "productId") == productId) return f;
        }
        return null;
    }

    /** The products of a case, each with those of its sellers that sell in the city (a seller without a city sells everywhere). */
    Object findDecoCaseProducts(StubServer.Call c) {
        st.userOrNull(c.s(2));
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> p : st.where("products", "dcId", c.l(0))) {
            List<Object> sellers = new ArrayList<>();
            for (Object o : list(p, "sellerProducts")) {
                @SuppressWarnings("unchecked")
                Map<String, Object> seller = (Map<String, Object>) o;
                if (c.i(1) == 0 || l(seller, "cityId") == 0 || l(seller, "cityId") == c.i(1)) sellers.add(seller);
            }
            out.add(map("product", p, "sellerProducts", sellers));
        }
        return out;
    }

    /** Every comment on a product, newest first. */
    Object findProductComments(StubServer.Call c) {
        st.userOrNull(c.s(1));
        return newestFirst(st.where("productComments", "productId", c.l(0)));
    }

    /** One page of the comments on a product written in one case, newest first. */
    Object findCaseProductComments(StubServer.Call c) {
        st.userOrNull(c.s(4));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> cm : st.where("productComments", "productId", c.l(1))) {
            if (l(cm, "dcId") == c.l(0)) rows.add(cm);
        }
        return Store.page(newestFirst(rows), c.i(2), c.i(3));
    }

    private static List<Map<String, Object>> newestFirst(List<Map<String, Object>> rows) {
        List<Map<String, Object>> sorted = new ArrayList<>(rows);
        sorted.sort(Comparator.comparingLong((Map<String, Object> r) -> l(r, "createTime")).thenComparingLong(r -> l(r, "id")).reversed());
        return sorted;
    }

    // ---- the community pages (page.community): groups, tags, topics and replies ----

    /** A topic group with its live topic and member counts and the members' avatars. */
    Object findTopicGroup(StubServer.Call c) {
        st.userOrNull(c.s(1));
        return topicGroup(st.need("groups", c.l(0)));
    }

    private Map<String, Object> topicGroup(Map<String, Object> g) {
        Map<String, Object> v = copy(g);
        List<Map<String, Object>> members = st.where("groupMembers", "groupId", g.get("id"));
        List<Object> avatars = new ArrayList<>();
        for (Map<String, Object> m : members) {
            Map<String, Object> u = st.find("users", l(m, "userId"));
            if (u != null && u.get("avatar") != null) avatars.add(u.get("avatar"));
        }
        v.put("userCount", members.size());
        v.put("topicCount", st.where("topics", "groupId", g.get("id")).size());
        v.put("userAvatars", avatars);
        return v;
    }

    /** A page of one group's topics, newest first. */
    Object findGroupTopics(StubServer.Call c) {
        st.userOrNull(c.s(3));
        st.need("groups", c.l(0));
        return communityTopics(newestFirst(st.where("topics", "groupId", c.l(0))), c.i(1), c.i(2));
    }

    /** A page of the topics carrying a tag, newest first. */
    Object findTopicsByTag(StubServer.Call c) {
        st.userOrNull(c.s(3));
        return communityTopics(newestFirst(taggedTopics(c.l(0))), c.i(1), c.i(2));
    }

    Object countTopicsByTag(StubServer.Call c) {
        st.userOrNull(c.s(1));
        return taggedTopics(c.l(0)).size();
    }

    private List<Map<String, Object>> taggedTopics(long tagId) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> t : st.all("topics")) if (Store.contains(list(t, "tagIds"), tagId)) rows.add(t);
        return rows;
    }

    /** A page of the user's topics, newest first: those he started (launched) or those he replied to. */
    Object findMyTopics(StubServer.Call c) {
        Map<String, Object> u = st.user(c.s(3));
        boolean launched = Boolean.TRUE.equals(c.raw(0));
        List<Map<String, Object>> rows = new ArrayList<>();
        if (launched) {
            rows.addAll(st.where("topics", "userId", u.get("id")));
        } else {
            for (Map<String, Object> r : st.where("topicReplies", "userId", u.get("id"))) {
                Map<String, Object> t = st.find("topics", l(r, "topicId"));
                if (t != null && !rows.contains(t)) rows.add(t);
            }
        }
        return communityTopics(newestFirst(rows), c.i(1), c.i(2));
    }

    /** A page of a topic's replies, oldest first. */
    Object findTopicReplies(StubServer.Call c) {
        st.userOrNull(c.s(3));
        st.need("topics", c.l(0));
        List<Map<String, Object>> rows = new ArrayList<>(st.where("topicReplies", "topicId", c.l(0)));
        rows.sort(Comparator.comparingLong((Map<String, Object> r) -> l(r, "createTime")));
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> r : Store.page(rows, c.i(1), c.i(2))) out.add(reply(r));
        return out;
    }

    /** The tags a topic can carry: one root group whose child groups (topicTagGroups) hold the tags. */
    Object findTopicTagGroups(StubServer.Call c) {
        st.userOrNull(c.s(0));
        List<Object> groups = new ArrayList<>();
        for (Map<String, Object> g : st.all("topicTagGroups")) {
            List<Object> tags = new ArrayList<>();
            for (Object id : list(g, "tagIds")) {
                Map<String, Object> tag = st.find("topicTags", ((Number) id).longValue());
                if (tag != null) tags.add(tag);
            }
            groups.add(map("name", g.get("name"), "topicTags", tags, "topicTagGroups", new ArrayList<>()));
        }
        return map("name", "", "topicTags", new ArrayList<>(), "topicTagGroups", groups);
    }

    /** A new topic in a group, by the logged-in user: text, uploaded pictures and tag ids. */
    Object createTopic(StubServer.Call c) {
        Map<String, Object> u = st.user(c.s(1));
        Map<String, Object> req = c.m(0);
        st.need("groups", l(req, "groupId"));
        Map<String, Object> t = st.insert("topics", map("userId", u.get("id"), "groupId", l(req, "groupId"),
                "content", s(req, "desc"), "imgs", list(req, "topicImgs"), "tagIds", list(req, "topicTags"), "essence", false));
        return communityTopic(t);
    }

    /** A user reports a topic to the operators. */
    Object reportTopic(StubServer.Call c) {
        Map<String, Object> u = st.user(c.s(1));
        st.need("topics", c.l(0));
        st.insert("reports", map("userId", u.get("id"), "topicId", c.l(0)));
        return null;
    }

    /** A user reports a reply to the operators. */
    Object reportReply(StubServer.Call c) {
        Map<String, Object> u = st.user(c.s(1));
        st.need("topicReplies", c.l(0));
        st.insert("reports", map("userId", u.get("id"), "replyId", c.l(0)));
        return null;
    }

    private List<Object> communityTopics(List<Map<String, Object>> rows, int pageNo, int pageSize) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> t : Store.page(rows, pageNo, pageSize)) out.add(communityTopic(t));
        return out;
    }

    /** A topic as the community pages read it: the board's topic plus its group, tags and reply count. */
    private Map<String, Object> communityTopic(Map<String, Object> t) {
        Map<String, Object> v = topic(t);
        Map<String, Object> g = st.find("groups", l(t, "groupId"));
        if (g != null) v.put("groupName", g.get("name"));
        List<Object> tags = new ArrayList<>();
        for (Object id : list(t, "tagIds")) {
            Map<String, Object> tag = st.find("topicTags", ((Number) id).longValue());
            if (tag != null) tags.add(tag);
        }
        v.put("topicTags", tags);
        v.put("replyCount", list(v, "replies").size());
        return v;
    }

    // ---- the old group info page (page.group.info) ----

    /** A group's info page: its leaders, the users who manage topics (groupAdmins). */
    Object findGroupInfo(StubServer.Call c) {
        st.userOrNull(c.s(1));
        st.need("groups", c.l(0));
        List<Object> leaders = new ArrayList<>();
        for (Map<String, Object> a : st.all("groupAdmins")) {
            Map<String, Object> u = st.find("users", l(a, "userId"));
            if (u != null) leaders.add(map("user", map("id", u.get("id"), "avatar", u.get("avatar"), "name", u.get("name"))));
        }
        return map("groupId", c.l(0), "leaders", leaders);
    }

    /** The user leaves a group he joined (his groupMembers row goes). */
    Object quitGroup(StubServer.Call c) {
        st.self(c.s(2), c.l(0));
        for (Map<String, Object> m : st.where("groupMembers", "userId", c.l(0))) {
            if (l(m, "groupId") == c.l(1)) {
                st.all("groupMembers").remove(m);
                return null;
            }
        }
        throw new StubServer.Fail(Store.NOT_FOUND, "user " + c.l(0) + " is not in group " + c.l(1));
    }
}
