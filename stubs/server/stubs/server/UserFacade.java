/*
 * Part of the server stand-in (see StubServer): UserFacadeService (/user_v1) on the Store.
 * Methods are named as in the Iface and take the call's arguments by position.
 */
package stubs.server;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import static stubs.server.Store.copy;
import static stubs.server.Store.l;
import static stubs.server.Store.map;
import static stubs.server.Store.s;

final class UserFacade {
    private final Store st;

    UserFacade(Store st) {
        this.st = st;
    }

    // ---- account ----

    Object loginByMobile(StubServer.Call c) {
        Map<String, Object> u = st.findBy("users", "mobile", c.s(0));
        if (u == null) throw new StubServer.Fail(Store.NOT_FOUND, "mobile not registered");
        if (c.s(1) == null || !c.s(1).equalsIgnoreCase(s(u, "password"))) {
            throw new StubServer.Fail(Store.BAD_PASSWORD, "密码不正确");
        }
        return login(u, c.s(2));
    }

    /** A first login through a platform (WeChat) opens an account without profile (isUserInfoInitial false). */
    Object loginByOpenIdV2(StubServer.Call c) {
        if (c.s(0) == null || c.s(0).isEmpty()) throw new StubServer.Fail(Store.BAD_REQUEST, "no open id");
        String key = c.s(1) + ":" + c.s(0);
        for (Map<String, Object> u : st.all("users")) {
            if (Store.contains(Store.list(u, "openIds"), key)) return login(u, c.s(2));
        }
        Map<String, Object> u = st.insert("users", map("openIds", new ArrayList<Object>(java.util.Collections.singletonList(key)),
                "sex", 0, "cityId", l(st.find("config", 1), "deviceCityId"), "isStoreOwner", false));
        return login(u, c.s(2));
    }

    Object registerUserByMobile(StubServer.Call c) {
        checkCode(c.s(1));
        if (st.findBy("users", "mobile", c.s(0)) != null) {
            throw new StubServer.Fail(Store.BAD_REQUEST, "mobile already registered");
        }
        Map<String, Object> u = st.insert("users", map("mobile", c.s(0), "password", lower(c.s(2)),
                "sex", 0, "cityId", l(st.find("config", 1), "deviceCityId"), "isStoreOwner", false));
        return login(u, c.s(3));
    }

    Object resetPasswordByMobile(StubServer.Call c) {
        checkCode(c.s(1));
        Map<String, Object> u = st.findBy("users", "mobile", c.s(0));
        if (u == null) throw new StubServer.Fail(Store.NOT_FOUND, "mobile not registered");
        u.put("password", lower(c.s(2)));
        return login(u, c.s(3));
    }

    /** The latest app release (highest versionCode of appVersions): the settings screen offers it when newer. */
    Object retrieveAppVersion(StubServer.Call c) {
        Store.checkToken(c.s(0));
        Map<String, Object> latest = null;
        for (Map<String, Object> v : st.all("appVersions")) if (latest == null || l(v, "versionCode") > l(latest, "versionCode")) latest = v;
        return latest;
    }

    /** Whether a mobile is registered, and with a password (a closed account answers DISABLED). */
    Object retrieveMobileStatus(StubServer.Call c) {
        Store.checkToken(c.s(1));
        Map<String, Object> u = st.findBy("users", "mobile", c.s(0));
        if (u == null) return "NO_REG";
        if (Store.b(u, "disabled")) return "DISABLED";
        return s(u, "password") == null ? "REG_NO_PWD" : "REH_HAS_PWD";
    }

    /** No SMS goes out here: the code register and reset accept is the smsCode of config. */
    Object sendVerifyCode(StubServer.Call c) {
        Store.checkToken(c.s(1));
        if (c.s(0) == null || c.s(0).length() < 11) throw new StubServer.Fail(Store.BAD_REQUEST, "wrong mobile number");
        return null;
    }

    /** The mobiles the user has confirmed: the account's own, then those of earlier work-site visits. */
    Object findUserMobiles(StubServer.Call c) {
        Map<String, Object> u = st.user(c.s(0));
        List<Object> out = new ArrayList<>();
        if (u.get("mobile") != null) out.add(u.get("mobile"));
        for (Map<String, Object> o : st.where("workSiteOrders", "userId", u.get("id"))) {
            if (!Store.contains(out, o.get("mobile"))) out.add(o.get("mobile"));
        }
        return out;
    }

    Object logout(StubServer.Call c) {
        st.unbind(c.s(0));
        return null;
    }

    Object cancelUser(StubServer.Call c) {
        Map<String, Object> u = st.self(c.s(0), c.l(1));
        st.unbind(c.s(0));
        st.all("users").remove(u);
        return null;
    }

    private Object login(Map<String, Object> u, String token) {
        st.bind(token, l(u, "id"));
        Map<String, Object> designer = st.findBy("designers", "userId", u.get("id"));
        return map("user", u, "isUserInfoInitial", s(u, "name") != null, "designer", designer, "token", token);
    }

    private void checkCode(String code) {
        if (code == null || !code.equals(s(st.find("config", 1), "smsCode"))) {
            throw new StubServer.Fail(Store.BAD_CODE, "wrong verification code");
        }
    }

    private static String lower(String s) {
        return s == null ? null : s.toLowerCase();
    }

    // ---- profile ----

    Object modifyUserBasic(StubServer.Call c) {
        Map<String, Object> info = c.m(0);
        Map<String, Object> u = st.user(c.s(1));
        if (info.get("userId") != null && l(info, "userId") != 0 && l(info, "userId") != l(u, "id")) {
            throw new StubServer.Fail(Store.BAD_REQUEST, "user " + info.get("userId") + " is not the logged-in user");
        }
        if (info.get("name") != null) u.put("name", info.get("name"));
        if (l(info, "sex") != 0) u.put("sex", info.get("sex"));
        Object avatar = info.get("avatar");
        if (avatar instanceof ByteBuffer) u.put("avatar", st.upload((ByteBuffer) avatar));
        else if (avatar != null) u.put("avatar", avatar);
        return u;
    }

    /** Another user's public profile (no password). */
    Object retrieveUser(StubServer.Call c) {
        st.userOrNull(c.s(1));
        Map<String, Object> v = copy(st.need("users", c.l(0)));
        v.remove("password");
        return v;
    }

    Object saveUserInfoMobile(StubServer.Call c) {
        Map<String, Object> u = st.user(c.s(0));
        Map<String, Object> other = st.findBy("users", "mobile", c.s(1));
        if (other != null && other != u) throw new StubServer.Fail(Store.BAD_REQUEST, "mobile already registered");
        u.put("mobile", c.s(1));
        return null;
    }

    Object updateUserCity(StubServer.Call c) {
        Map<String, Object> u = st.self(c.s(2), c.l(0));
        if (c.l(1) > 0) st.need("cities", c.l(1)); // 0: no city chosen yet
        u.put("cityId", c.l(1));
        return null;
    }

    Object updateDeviceCity(StubServer.Call c) {
        // no token in this call: the city is kept as the device default for new sessions
        if (c.l(1) > 0) st.need("cities", c.l(1));
        st.find("config", 1).put("deviceCityId", c.l(1));
        return null;
    }

    Object retriveUserReqInfo(StubServer.Call c) {
        Map<String, Object> u = copy(st.need("users", c.l(0)));
        u.put("userId", u.get("id"));
        return u;
    }

    Object updateUserReqInfo(StubServer.Call c) {
        Map<String, Object> info = c.m(0);
        Map<String, Object> u = st.user(c.s(1));
        if (l(info, "userId") != 0 && l(info, "userId") != l(u, "id")) {
            throw new StubServer.Fail(Store.BAD_REQUEST, "user " + info.get("userId") + " is not the logged-in user");
        }
        info.remove("userId");
        u.putAll(info);
        return null;
    }

    Object retriveWnXDesignUserInfo(StubServer.Call c) {
        Map<String, Object> u = copy(st.need("users", c.l(0)));
        u.put("userId", u.get("id"));
        return u;
    }

    /**
     * The contact an order form uses for a user (the screens send the buyer's user id): mobile,
     * address and e-mail from their latest service case, else from the account.
     */
    Object retriveOrderUserInfo(StubServer.Call c) {
        Map<String, Object> me = st.user(c.s(0));
        Map<String, Object> u = st.need("users", c.l(1));
        Map<String, Object> sc = null;
        for (Map<String, Object> r : st.where("serviseCases", "userId", u.get("id"))) sc = r;
        if (me != u && (sc == null || !Store.same(sc.get("sellerUserId"), me.get("id")))) {
            throw new StubServer.Fail(Store.BAD_REQUEST, "no order between you and user " + c.l(1));
        }
        return map("requireMobile", sc != null && sc.get("mobile") != null ? sc.get("mobile") : u.get("mobile"),
                "address", sc != null && sc.get("address") != null ? sc.get("address") : u.get("address"),
                "email", sc != null && sc.get("email") != null ? sc.get("email") : u.get("email"));
    }

    /**
     * Customers a designer may contact: users (not designers) of a city, with their requirement info.
     * The query's first field names a designer (their city is used) or, as the user-search screen
     * sends it, the city itself.
     */
    Object findUsers(StubServer.Call c) {
        st.user(c.s(1));
        List<Object> q = new ArrayList<>(c.m(0).values());
        long id = q.size() > 0 ? ((Number) q.get(0)).longValue() : 0;
        int page = q.size() > 1 ? ((Number) q.get(1)).intValue() : 0; // a page number (the screen sends 1, 2, ...)
        int size = q.size() > 2 ? ((Number) q.get(2)).intValue() : 0;
        Map<String, Object> d = st.find("designers", id);
        long city = d != null ? l(d, "cityId") : l(st.need("cities", id), "id");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> u : st.all("users")) {
            if (Store.b(u, "isStoreOwner") || l(u, "cityId") != city) continue;
            Map<String, Object> info = copy(u);
            info.put("userId", u.get("id"));
            out.add(map("wFUser", u, "tUserInfo", info));
        }
        return Store.page(out, page, size);
    }

    // ---- regions ----

    /** The cities a user can choose (level 1; a city's parentId names its group when it has one). */
    Object findRegions(StubServer.Call c) {
        Store.checkToken(c.s(0));
        return regions(st.all("cities"), 1);
    }

    Object findRegionListByCityId(StubServer.Call c) {
        st.need("cities", c.l(1));
        return regions(st.where("regions", "cityId", c.l(1)), 2);
    }

    /** Provinces (level 1) under parent 0, a province's cities (level 2), a city's districts (level 3). */
    Object findRegionListByPid(StubServer.Call c) {
        List<Object> out = regions(st.where("provinces", "pid", c.l(0)), 1);
        out.addAll(regions(st.where("cities", "pid", c.l(0)), 2));
        out.addAll(regions(st.where("regions", "pid", c.l(0)), 3));
        return out;
    }

    private static List<Object> regions(List<Map<String, Object>> rows, int level) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> r : rows) {
            Map<String, Object> v = copy(r);
            v.putAll(map("regionName", r.get("name"), "parentId", r.get("pid"), "level", level));
            out.add(v);
        }
        return out;
    }

    // ---- device ----

    Object deviceCheckIn(StubServer.Call c) {
        Map<String, Object> req = c.m(0);
        Map<String, Object> dev = req.get("uuid") == null ? null : st.findBy("devices", "uuid", req.get("uuid"));
        if (dev == null) st.insert("devices", req);
        else dev.putAll(req);
        return null;
    }

    Object regPushTokenForA(StubServer.Call c) {
        Store.checkToken(c.s(1));
        Map<String, Object> dev = st.findBy("devices", "token", c.s(1));
        if (dev == null) dev = st.insert("devices", map("token", c.s(1)));
        dev.put("pushToken", c.s(0));
        Map<String, Object> u = st.userOrNull(c.s(1));
        if (u != null) dev.put("userId", u.get("id"));
        return null;
    }

    Object uploadEvent(StubServer.Call c) {
        Map<String, Object> u = st.userOrNull(c.s(1));
        for (Iterator<Object> it = c.list(0).iterator(); it.hasNext(); ) {
            Object e = it.next();
            st.insert("events", map("userId", u == null ? 0 : u.get("id"), "event", e));
        }
        return null;
    }
}
