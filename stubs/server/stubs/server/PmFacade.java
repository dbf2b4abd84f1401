/*
 * Part of the server stand-in (see StubServer): PmFacadeService (/pm_v1) on the Store:
 * private messages between two users (one session per pair), favourite messages.
 */
package stubs.server;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static stubs.server.Store.copy;
import static stubs.server.Store.l;
import static stubs.server.Store.list;
import static stubs.server.Store.map;
import static stubs.server.Store.s;
import static stubs.server.Store.same;

final class PmFacade {
    private final Store st;

    PmFacade(Store st) {
        this.st = st;
    }

    /** The user's message settings: messages are pushed unless the user turned it off. */
    Object retrievePmServerConfig(StubServer.Call c) {
        Map<String, Object> u = st.self(c.s(1), c.l(0));
        return map("requireMessagePush", u.get("requireMessagePush") == null || Store.b(u, "requireMessagePush"),
                "couldConnected", true);
    }

    Object makeMessageOn(StubServer.Call c) {
        st.self(c.s(1), c.l(0)).put("requireMessagePush", true);
        return null;
    }

    Object makeMessageOff(StubServer.Call c) {
        st.self(c.s(1), c.l(0)).put("requireMessagePush", false);
        return null;
    }

    // ---- blacklist: one "blacklist" record per (userId, targetId) ----

    Object addUserToBlackList(StubServer.Call c) {
        st.self(c.s(2), c.l(0));
        st.need("users", c.l(1));
        if (blocked(c.l(0), c.l(1)) == null) st.insert("blacklist", map("userId", c.l(0), "targetId", c.l(1)));
        return null;
    }

    /** The receiver opened the message (a voice message played through): hasClickForView turns true. */
    Object clickViewMessage(StubServer.Call c) {
        Map<String, Object> u = st.user(c.s(1));
        Map<String, Object> m = st.need("messages", c.l(0));
        if (!same(m.get("toUserId"), u.get("id")) && !same(m.get("fromUserId"), u.get("id"))) {
            throw new StubServer.Fail(Store.NOT_FOUND, "unknown messages id " + c.l(0));
        }
        m.put("hasClickForView", true);
        return null;
    }

    /** The caller's unread messages over all their sessions. */
    Object countUnreadMessages(StubServer.Call c) {
        Map<String, Object> u = st.user(c.s(0));
        long n = 0;
        for (Map<String, Object> s : st.all("messageSessions")) {
            if (Store.contains(list(s, "userIds"), u.get("id"))) n += l(unread(s), String.valueOf(u.get("id")));
        }
        return (int) n;
    }

    /** The receiver saw one message: it gets a read time and the session's unread count drops by one. */
    Object readPrivateMessage(StubServer.Call c) {
        Map<String, Object> u = st.self(c.s(2), c.l(1));
        Map<String, Object> m = st.need("messages", c.l(0));
        if (!same(m.get("toUserId"), u.get("id"))) throw new StubServer.Fail(Store.NOT_FOUND, "unknown messages id " + c.l(0));
        if (l(m, "readTime") == 0) {
            m.put("readTime", System.currentTimeMillis());
            Map<String, Object> unread = unread(st.need("messageSessions", l(m, "sessionId")));
            String k = String.valueOf(u.get("id"));
            unread.put(k, Math.max(0, l(unread, k) - 1));
        }
        return null;
    }

    /** Every message of the session to the user is read: read times set, the user's unread count 0. */
    Object markSessionRead(StubServer.Call c) {
        Map<String, Object> u = st.self(c.s(2), c.l(1));
        Map<String, Object> s = member(c.l(0), u);
        long now = System.currentTimeMillis();
        for (Map<String, Object> m : st.where("messages", "sessionId", s.get("id"))) {
            if (same(m.get("toUserId"), u.get("id")) && l(m, "readTime") == 0) m.put("readTime", now);
        }
        unread(s).put(String.valueOf(u.get("id")), 0L);
        return null;
    }

    /** The session, which the user must be part of. */
    private Map<String, Object> member(long sessionId, Map<String, Object> u) {
        Map<String, Object> s = st.find("messageSessions", sessionId);
        if (s == null || !Store.contains(list(s, "userIds"), u.get("id"))) {
            throw new StubServer.Fail(Store.NOT_FOUND, "unknown session " + sessionId);
        }
        return s;
    }

    /** A session's messages, newest first. */
    private List<Map<String, Object>> newestFirst(Object sessionId) {
        List<Map<String, Object>> ms = new ArrayList<>(st.where("messages", "sessionId", sessionId));
        ms.sort((a, b) -> l(b, "createTime") != l(a, "createTime") ? Long.compare(l(b, "createTime"), l(a, "createTime"))
                : Long.compare(l(b, "id"), l(a, "id")));
        return ms;
    }

    /** One page of a chat, newest first: created at or before beforeTime (below 0: any), minus the excluded ids. */
    Object findMessagesBySession(StubServer.Call c) {
        Map<String, Object> u = st.user(c.s(4));
        Map<String, Object> s = member(c.l(0), u);
        long before = c.l(1);
        List<Object> exclude = c.list(2);
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> m : newestFirst(s.get("id"))) {
            if (before >= 0 && l(m, "createTime") > before) continue;
            if (Store.contains(exclude, m.get("id"))) continue;
            if (out.size() >= c.i(3)) break;
            out.add(view(m));
        }
        return out;
    }

    /** One page (from 1) of a notice session's messages, newest first. */
    Object findNoticeMessages(StubServer.Call c) {
        Map<String, Object> u = st.user(c.s(3));
        Map<String, Object> s = member(c.l(0), u);
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> m : Store.page(newestFirst(s.get("id")), c.i(1), c.i(2))) out.add(view(m));
        return out;
    }

    Object findSessionById(StubServer.Call c) {
        return sessionView(member(c.l(0), st.user(c.s(1))));
    }

    /** One page (from 1) of the caller's sessions (only those with the given users, when any), latest message first. */
    Object findSessions(StubServer.Call c) {
        Map<String, Object> u = st.user(c.s(3));
        List<Object> with = c.list(2);
        List<Map<String, Object>> mine = new ArrayList<>();
        for (Map<String, Object> s : st.all("messageSessions")) {
            List<Object> ids = list(s, "userIds");
            if (!Store.contains(ids, u.get("id"))) continue;
            Object other = same(ids.get(0), u.get("id")) ? ids.get(1) : ids.get(0);
            if (with.isEmpty() || Store.contains(with, other)) mine.add(s);
        }
        mine.sort((a, b) -> Long.compare(lastTime(b), lastTime(a)));
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> s : Store.page(mine, c.i(0), c.i(1))) out.add(sessionView(s));
        return out;
    }

    private long lastTime(Map<String, Object> s) {
        long t = l(s, "createTime");
        for (Map<String, Object> m : st.where("messages", "sessionId", s.get("id"))) t = Math.max(t, l(m, "createTime"));
        return t;
    }

    /** One page (from 1) of the caller's favourite messages, latest favourite first. */
    Object findFavMessages(StubServer.Call c) {
        Map<String, Object> u = st.user(c.s(2));
        List<Map<String, Object>> favs = new ArrayList<>(st.where("favMessages", "userId", u.get("id")));
        favs.sort((a, b) -> Long.compare(l(b, "favTime"), l(a, "favTime")));
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> f : Store.page(favs, c.i(0), c.i(1))) {
            Map<String, Object> m = st.find("messages", l(f, "messageId"));
            if (m != null) out.add(map("messagePM", view(m), "favTime", f.get("favTime")));
        }
        return out;
    }

    Object removeUserFromBlackList(StubServer.Call c) {
        st.self(c.s(2), c.l(0));
        Map<String, Object> r = blocked(c.l(0), c.l(1));
        if (r == null) throw new StubServer.Fail(Store.NOT_FOUND, "user " + c.l(1) + " is not on the blacklist");
        st.all("blacklist").remove(r);
        return null;
    }

    /** The blocked users, latest first, one page (page numbers from 1). */
    Object retrieveUserBlackList(StubServer.Call c) {
        Map<String, Object> q = c.m(0);
        st.self(c.s(1), l(q, "userId"));
        List<Object> users = new ArrayList<>();
        for (Map<String, Object> r : st.where("blacklist", "userId", q.get("userId"))) users.add(0, st.find("users", l(r, "targetId")));
        return Store.page(users, (int) l(q, "startPage"), (int) l(q, "pageSize"));
    }

    private Map<String, Object> blocked(long userId, long targetId) {
        for (Map<String, Object> r : st.where("blacklist", "userId", userId)) if (l(r, "targetId") == targetId) return r;
        return null;
    }

    Object sendMessagePM(StubServer.Call c) {
        Map<String, Object> req = c.m(0);
        boolean image = req.get("mediaContent") instanceof ByteBuffer;
        String text = image ? st.upload((ByteBuffer) req.get("mediaContent")) : s(req, "textContent");
        if (text == null || text.isEmpty()) throw new StubServer.Fail(Store.BAD_REQUEST, "empty message");
        return send(c.s(1), req, "SIMPLE", map("mediaTypePM", image ? "IMAGE" : "TEXT", "content", text,
                "width", req.get("width"), "height", req.get("height")), null, null);
    }

    Object sendAudioMessagePM(StubServer.Call c) {
        Map<String, Object> req = c.m(0);
        if (!(req.get("mediaContent") instanceof ByteBuffer)) throw new StubServer.Fail(Store.BAD_REQUEST, "no audio");
        return send(c.s(1), req, "SIMPLE", map("mediaTypePM", "AUDIO", "content", st.upload((ByteBuffer) req.get("mediaContent")),
                "audioLength", req.get("audioLength")), null, null);
    }

    Object sendDecoCaseMessagePM(StubServer.Call c) {
        Map<String, Object> req = c.m(0);
        Map<String, Object> r = st.need("cases", l(req, "decoCaseId"));
        return send(c.s(1), req, "DECOCASE", map("mediaTypePM", "TEXT", "content", r.get("title")), "decoCaseMessageInfo",
                map("decoCaseId", r.get("id"), "title", r.get("title"), "pic", r.get("coverImageUrl"), "desc", r.get("characterization")));
    }

    @SuppressWarnings("unchecked")
    Object sendFavMessagePM(StubServer.Call c) {
        Map<String, Object> req = c.m(0);
        Map<String, Object> u = st.user(c.s(1));
        Map<String, Object> fav = null;
        for (Map<String, Object> f : st.where("favMessages", "userId", u.get("id"))) if (same(f.get("messageId"), req.get("messageId"))) fav = f;
        if (fav == null) throw new StubServer.Fail(Store.NOT_FOUND, "unknown favourite message " + req.get("messageId"));
        Map<String, Object> m = st.need("messages", l(req, "messageId"));
        Map<String, Object> body = copy(m);
        for (String k : new String[]{"id", "sessionId", "fromUserId", "toUserId", "createTime", "readTime"}) body.remove(k);
        String infoKey = null;
        Object info = null;
        for (String k : body.keySet()) if (k.endsWith("Info")) { infoKey = k; info = body.get(k); }
        if (infoKey != null) body.remove(infoKey);
        return send(c.s(1), req, s(m, "privateMessageType"), body, infoKey, (Map<String, Object>) info);
    }

    Object sendItemSkuMessagePM(StubServer.Call c) {
        Map<String, Object> req = c.m(0);
        Map<String, Object> sku = st.need("skus", l(req, "skuId"));
        return send(c.s(1), req, "ITEM_SKU", map("mediaTypePM", "TEXT", "content", sku.get("name")), "itemSkuMessageInfo",
                map("skuId", sku.get("id"), "name", sku.get("name"), "descript", sku.get("skuName"), "skuImg", sku.get("skuImg"),
                        "price", String.valueOf(sku.get("price"))));
    }

    Object sendShopItemMessagePM(StubServer.Call c) {
        Map<String, Object> req = c.m(0);
        Map<String, Object> it = st.need("shopItems", l(req, "shopItemId"));
        return send(c.s(1), req, "SHOP_ITEM", map("mediaTypePM", "TEXT", "content", it.get("name")), "shopItemMessageInfo",
                map("shopItemId", it.get("id"), "name", it.get("name"), "price", String.valueOf(it.get("price")),
                        "image", list(it, "images").isEmpty() ? null : ((Map<?, ?>) list(it, "images").get(0)).get("image")));
    }

    Object sendNewDesignServiseMessagePM(StubServer.Call c) {
        Map<String, Object> req = c.m(0);
        Map<String, Object> su = st.need("saleUnits", l(req, "serviseId"));
        return send(c.s(1), req, "NEWDESIGNSERVISE", map("mediaTypePM", "TEXT", "content", req.get("title")), "newDesignServiseMessageInfo",
                map("serviseId", su.get("id"), "title", req.get("title") == null ? su.get("title") : req.get("title"), "linkAddress", req.get("linkAddress")));
    }

    Object sendRemindOrderCommentMessagePM(StubServer.Call c) {
        Map<String, Object> req = c.m(0);
        Map<String, Object> u = st.user(c.s(1));
        Map<String, Object> po = st.findBy("paymentOrders", "orderNo", req.get("orderNo"));
        if (po == null || !same(po.get("sellerId"), u.get("id"))) throw new StubServer.Fail(Store.NOT_FOUND, "unknown order " + req.get("orderNo"));
        return send(c.s(1), req, "ORDERCOMMENT", map("mediaTypePM", "TEXT", "content", req.get("title")), "orderCommentMessageInfo",
                map("title", req.get("title"), "orderNo", po.get("orderNo"), "commentStatus", po.get("commentId") == null ? 0 : 1));
    }

    /** Stores one message from the logged-in user (who must be fromUserId) in their session with toUserId. */
    private Map<String, Object> send(String token, Map<String, Object> req, String type, Map<String, Object> body,
                                     String infoKey, Map<String, Object> info) {
        Map<String, Object> from = st.user(token);
        if (l(req, "fromUserId") != 0 && !same(req.get("fromUserId"), from.get("id"))) {
            throw new StubServer.Fail(Store.BAD_REQUEST, "user " + req.get("fromUserId") + " is not the logged-in user");
        }
        Map<String, Object> to = st.need("users", l(req, "toUserId"));
        if (same(to.get("id"), from.get("id"))) throw new StubServer.Fail(Store.BAD_REQUEST, "cannot message yourself");
        Map<String, Object> session = session(l(from, "id"), l(to, "id"), true);
        Map<String, Object> m = copy(body);
        m.putAll(map("sessionId", session.get("id"), "fromUserId", from.get("id"), "toUserId", to.get("id"), "privateMessageType", type));
        if (infoKey != null) m.put(infoKey, info);
        st.insert("messages", m);
        Map<String, Object> unread = unread(session);
        unread.put(String.valueOf(to.get("id")), l(unread, String.valueOf(to.get("id"))) + 1);
        return view(m);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> unread(Map<String, Object> session) {
        if (!(session.get("unread") instanceof Map)) session.put("unread", map());
        return (Map<String, Object>) session.get("unread");
    }

    private Map<String, Object> session(long a, long b, boolean create) {
        for (Map<String, Object> s : st.all("messageSessions")) {
            List<Object> ids = list(s, "userIds");
            if (Store.contains(ids, a) && Store.contains(ids, b)) return s;
        }
        if (!create) return null;
        List<Object> ids = new ArrayList<>();
        ids.add(a);
        ids.add(b);
        return st.insert("messageSessions", map("userIds", ids));
    }

    private Map<String, Object> pmUser(long id) {
        return st.find("users", id);
    }

    private Map<String, Object> view(Map<String, Object> m) {
        Map<String, Object> v = copy(m);
        Map<String, Object> content = copy(m);
        content.put("sender", pmUser(l(m, "fromUserId")));
        content.put("receiver", pmUser(l(m, "toUserId")));
        v.put("content", content);
        return v;
    }

    /**
     * The session between the logged-in user and another user, started when they have none yet. A guest
     * (the goods pages ask for the customer-service chat's unread count) has none: an empty one, nothing unread.
     */
    Object retrieveSession(StubServer.Call c) {
        Map<String, Object> u = st.userOrNull(c.s(2));
        long creater = c.l(0), joiner = c.l(1);
        if (u == null) return map("creater", map("id", creater), "joiner", pmUser(joiner), "lastMessage", map("content", map("content", "")));
        if (!same(u.get("id"), creater) && !same(u.get("id"), joiner)) {
            throw new StubServer.Fail(Store.BAD_REQUEST, "user " + u.get("id") + " is not part of this chat");
        }
        st.need("users", creater);
        st.need("users", joiner);
        if (creater == joiner) throw new StubServer.Fail(Store.BAD_REQUEST, "cannot chat with yourself");
        return sessionView(session(creater, joiner, true));
    }

    /** The caller's sessions whose other party's name contains the keyword (the message search screen). */
    Object findSessionByChatUserName(StubServer.Call c) {
        Map<String, Object> u = st.user(c.s(1));
        String kw = c.s(0) == null ? "" : c.s(0);
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> s : st.all("messageSessions")) {
            List<Object> ids = list(s, "userIds");
            if (!Store.contains(ids, u.get("id"))) continue;
            Object otherId = same(ids.get(0), u.get("id")) ? ids.get(1) : ids.get(0);
            Map<String, Object> other = st.find("users", ((Number) otherId).longValue());
            if (other != null && String.valueOf(other.get("name")).contains(kw)) out.add(sessionView(s));
        }
        return out;
    }

    private Map<String, Object> sessionView(Map<String, Object> s) {
        List<Object> ids = list(s, "userIds");
        Map<String, Object> last = null;
        for (Map<String, Object> m : st.where("messages", "sessionId", s.get("id"))) last = m;
        Map<String, Object> unread = unread(s);
        Map<String, Object> v = copy(s);
        v.putAll(map("creater", pmUser(((Number) ids.get(0)).longValue()), "joiner", pmUser(((Number) ids.get(1)).longValue()),
                "createrUnreadCount", l(unread, String.valueOf(ids.get(0))), "joinerUnreadCount", l(unread, String.valueOf(ids.get(1))),
                // a session just started has no message yet: an empty last message, as of its start
                "lastMessage", last == null ? map("content", map("content", "", "createTime", s.get("createTime"))) : view(last),
                "securitySessionId", String.valueOf(s.get("id"))));
        return v;
    }

    Object favMessage(StubServer.Call c) {
        Map<String, Object> u = st.self(c.s(2), c.l(0));
        Map<String, Object> m = st.need("messages", c.l(1));
        if (!same(m.get("fromUserId"), u.get("id")) && !same(m.get("toUserId"), u.get("id"))) {
            throw new StubServer.Fail(Store.NOT_FOUND, "unknown messages id " + c.l(1));
        }
        for (Map<String, Object> f : st.where("favMessages", "userId", u.get("id"))) if (same(f.get("messageId"), m.get("id"))) return null;
        st.insert("favMessages", map("userId", u.get("id"), "messageId", m.get("id"), "favTime", System.currentTimeMillis()));
        return null;
    }

    Object unFavMessage(StubServer.Call c) {
        Map<String, Object> u = st.self(c.s(2), c.l(0));
        boolean removed = st.all("favMessages").removeIf(f -> same(f.get("userId"), u.get("id")) && same(f.get("messageId"), c.l(1)));
        if (!removed) throw new StubServer.Fail(Store.NOT_FOUND, "message " + c.l(1) + " is not a favourite");
        return null;
    }
}
