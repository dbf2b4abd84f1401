/*
 * Part of the server stand-in (see StubServer): the in-memory store, seeded from seed.json.
 * Records are plain maps keyed by the Thrift field names, so one record answers as any struct
 * that shares those names; toThrift/plain convert between records and generated structs.
 */
package stubs.server;

import com.google.gson.Gson;

import org.apache.thrift.TBase;
import org.apache.thrift.TEnum;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class Store {
    // invalid-operation codes (99, 110, 103, 1100 are the ones the app's screens test)
    static final int BAD_TOKEN = 99;
    static final int NOT_LOGGED_IN = 101;
    static final int BAD_CODE = 103;
    static final int NOT_FOUND = 104;
    static final int NOT_SUPPORTED = 105;
    static final int BAD_REQUEST = 106;
    static final int OTHER_DEVICE = 110;
    static final int BAD_PASSWORD = 1100;

    final Map<String, List<Map<String, Object>>> tables = new LinkedHashMap<>();
    /** device token -> logged-in user id */
    private final Map<String, Long> sessions = new LinkedHashMap<>();
    /** user id -> the token it logged in with last (an older token gets OTHER_DEVICE) */
    private final Map<Long, String> lastToken = new LinkedHashMap<>();
    private long ids = 100000;

    private Store() {
    }

    /** The server's base URL: the seed's image paths ("/img/...") and uploads' URLs are made absolute on it. */
    private String base;

    @SuppressWarnings("unchecked")
    static Store load(String base) throws IOException {
        File f = seedFile();
        Store s = new Store();
        s.base = base;
        String text = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
        try (Reader r = new StringReader(text.replace("\"/img/", "\"" + base + "/img/"))) {
            Map<String, Object> root = new Gson().fromJson(r, Map.class);
            for (Map.Entry<String, Object> e : root.entrySet()) {
                if (!(e.getValue() instanceof List) || e.getKey().startsWith("_")) continue;
                List<Map<String, Object>> rows = new ArrayList<>();
                for (Object o : (List<Object>) e.getValue()) rows.add((Map<String, Object>) numbers(o));
                s.tables.put(e.getKey(), rows);
            }
        }
        return s;
    }

    static File seedFile() throws IOException {
        String p = System.getProperty("stubs.server.seed");
        if (p != null) return new File(p);
        File dir = new File(System.getProperty("user.dir")).getAbsoluteFile();
        for (int i = 0; dir != null && i < 4; i++, dir = dir.getParentFile()) {
            File f = new File(dir, "stubs/server/stubs/server/seed.json");
            if (f.isFile()) return f;
        }
        throw new IOException("seed.json not found (set -Dstubs.server.seed=PATH)");
    }

    /** gson reads every number as a double: whole ones become longs. */
    @SuppressWarnings("unchecked")
    private static Object numbers(Object o) {
        if (o instanceof Double && (Double) o == Math.rint((Double) o) && Math.abs((Double) o) < 1e15) {
            return ((Double) o).longValue();
        }
        if (o instanceof Map) {
            Map<String, Object> m = new LinkedHashMap<>();
            for (Map.Entry<String, Object> e : ((Map<String, Object>) o).entrySet()) m.put(e.getKey(), numbers(e.getValue()));
            return m;
        }
        if (o instanceof List) {
            List<Object> l = new ArrayList<>();
            for (Object x : (List<Object>) o) l.add(numbers(x));
            return l;
        }
        return o;
    }

    // ---- tables ----

    public List<Map<String, Object>> all(String table) {
        List<Map<String, Object>> t = tables.get(table);
        if (t == null) tables.put(table, t = new ArrayList<>());
        return t;
    }

    public Map<String, Object> find(String table, long id) {
        return findBy(table, "id", id);
    }

    public Map<String, Object> findBy(String table, String key, Object value) {
        for (Map<String, Object> r : all(table)) if (same(r.get(key), value)) return r;
        return null;
    }

    /** The record, or the invalid-operation answer for an unknown id. */
    Map<String, Object> need(String table, long id) {
        Map<String, Object> r = find(table, id);
        if (r == null) throw new StubServer.Fail(NOT_FOUND, "unknown " + table + " id " + id);
        return r;
    }

    public List<Map<String, Object>> where(String table, String key, Object value) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : all(table)) if (same(r.get(key), value)) out.add(r);
        return out;
    }

    /** Stores a new record with a fresh id and the current time as createTime when absent. */
    Map<String, Object> insert(String table, Map<String, Object> r) {
        r.put("id", ++ids);
        if (l(r, "createTime") == 0) r.put("createTime", System.currentTimeMillis());
        all(table).add(r);
        return r;
    }

    /** Keeps uploaded bytes and answers their URL (StubServer serves them there). */
    String upload(ByteBuffer data) {
        byte[] bytes = new byte[data.remaining()];
        data.duplicate().get(bytes);
        Map<String, Object> r = insert("uploads", map("size", bytes.length, "data", bytes));
        String url = base + "/img/upload/" + r.get("id") + ".jpg";
        r.put("url", url);
        return url;
    }

    static boolean same(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) return ((Number) a).longValue() == ((Number) b).longValue();
        return a == null ? b == null : a.equals(b) || String.valueOf(a).equals(String.valueOf(b));
    }

    /** One page: page numbers start at 1 (0 is read as 1); a size of 0 or less means all. */
    static <T> List<T> page(List<T> rows, int pageNo, int pageSize) {
        if (pageSize <= 0) return new ArrayList<>(rows);
        return slice(rows, (Math.max(pageNo, 1) - 1) * pageSize, pageSize);
    }

    static <T> List<T> slice(List<T> rows, int offset, int limit) {
        int from = Math.min(Math.max(offset, 0), rows.size());
        int to = limit <= 0 ? rows.size() : Math.min(rows.size(), from + limit);
        return new ArrayList<>(rows.subList(from, to));
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static Map<String, Object> copy(Map<String, Object> r) {
        return new LinkedHashMap<>(r);
    }

    static long l(Map<String, Object> r, String k) {
        Object v = r == null ? null : r.get(k);
        return v instanceof Number ? ((Number) v).longValue() : v instanceof String && !((String) v).isEmpty()
                ? Long.parseLong((String) v) : 0;
    }

    static String s(Map<String, Object> r, String k) {
        Object v = r == null ? null : r.get(k);
        return v == null ? null : String.valueOf(v);
    }

    static boolean b(Map<String, Object> r, String k) {
        return r != null && Boolean.TRUE.equals(r.get(k));
    }

    @SuppressWarnings("unchecked")
    static List<Object> list(Map<String, Object> r, String k) {
        Object v = r == null ? null : r.get(k);
        if (!(v instanceof List)) {
            v = new ArrayList<Object>();
            if (r != null) r.put(k, v);
        }
        return (List<Object>) v;
    }

    static boolean contains(Collection<?> c, Object v) {
        for (Object o : c) if (same(o, v)) return true;
        return false;
    }

    // ---- sessions (the request token is the device's token; logging in binds a user to it) ----

    void bind(String token, long userId) {
        checkToken(token);
        String old = lastToken.put(userId, token);
        sessions.put(token, userId);
        if (old != null && !old.equals(token)) sessions.put(old, -userId); // that device is logged out
    }

    void unbind(String token) {
        checkToken(token);
        Long uid = sessions.remove(token);
        if (uid != null && token.equals(lastToken.get(uid))) lastToken.remove(uid);
    }

    static void checkToken(String token) {
        if (token == null || token.trim().isEmpty()) throw new StubServer.Fail(BAD_TOKEN, "invalid device token");
    }

    /** The user logged in on this token, or null for a guest. */
    Map<String, Object> userOrNull(String token) {
        checkToken(token);
        Long uid = sessions.get(token);
        return uid == null || uid < 0 ? null : find("users", uid);
    }

    /** The user logged in on this token; a guest or a replaced login gets the invalid-operation answer. */
    Map<String, Object> user(String token) {
        checkToken(token);
        Long uid = sessions.get(token);
        if (uid != null && uid < 0) throw new StubServer.Fail(OTHER_DEVICE, "logged in on another device");
        Map<String, Object> u = uid == null ? null : find("users", uid);
        if (u == null) throw new StubServer.Fail(NOT_LOGGED_IN, "not logged in");
        return u;
    }

    /** The logged-in user, who must be the user the call names. */
    Map<String, Object> self(String token, long userId) {
        Map<String, Object> u = user(token);
        if (l(u, "id") != userId) throw new StubServer.Fail(BAD_REQUEST, "user " + userId + " is not the logged-in user");
        return u;
    }

    // ---- records <-> generated Thrift types ----

    /** A record, list or value as the given (generic) Thrift Java type. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static Object toThrift(Object v, Type t) {
        if (t == void.class || t == Void.class) return null;
        if (t instanceof ParameterizedType) {
            ParameterizedType p = (ParameterizedType) t;
            Class<?> raw = (Class<?>) p.getRawType();
            Type[] a = p.getActualTypeArguments();
            if (v == null) return null;
            if (Map.class.isAssignableFrom(raw)) {
                Map<Object, Object> out = new LinkedHashMap<>();
                for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                    out.put(toThrift(e.getKey(), a[0]), toThrift(e.getValue(), a[1]));
                }
                return out;
            }
            Collection<Object> out = Set.class.isAssignableFrom(raw) ? new LinkedHashSet<>() : new ArrayList<>();
            for (Object x : (Collection<?>) v) {
                Object e = toThrift(x, a[0]);
                if (e != null) out.add(e); // Thrift cannot write a null element
            }
            return out;
        }
        Class<?> c = (Class<?>) t;
        if (v == null) {
            if (c == boolean.class) return false;
            if (c == double.class) return 0.0;
            if (c == long.class) return 0L;
            if (c == int.class) return 0;
            if (c == short.class) return (short) 0;
            if (c == byte.class) return (byte) 0;
            return null;
        }
        if (c == int.class || c == Integer.class) return num(v).intValue();
        if (c == long.class || c == Long.class) return num(v).longValue();
        if (c == double.class || c == Double.class) return num(v).doubleValue();
        if (c == short.class || c == Short.class) return num(v).shortValue();
        if (c == byte.class || c == Byte.class) return num(v).byteValue();
        if (c == boolean.class || c == Boolean.class) return v instanceof Boolean ? v : Boolean.valueOf(String.valueOf(v));
        if (c == String.class) return v instanceof Number && num(v).doubleValue() == num(v).longValue()
                ? String.valueOf(num(v).longValue()) : String.valueOf(v);
        if (c == ByteBuffer.class) return v instanceof ByteBuffer ? v : ByteBuffer.wrap(String.valueOf(v).getBytes(StandardCharsets.UTF_8));
        if (c.isEnum()) {
            if (c.isInstance(v)) return v;
            if (v instanceof Map) v = ((Map<?, ?>) v).containsKey("name") ? ((Map<?, ?>) v).get("name") : ((Map<?, ?>) v).get("id");
            if (v == null) return null;
            for (Object e : c.getEnumConstants()) {
                if (v instanceof Number ? ((TEnum) e).getValue() == num(v).intValue() : ((Enum) e).name().equals(v)) return e;
            }
            return null;
        }
        if (TBase.class.isAssignableFrom(c)) {
            if (c.isInstance(v)) return v;
            if (!(v instanceof Map)) return null;
            return struct((Class) c, (Map<String, Object>) v);
        }
        return v;
    }

    private static Number num(Object v) {
        if (v instanceof Number) return (Number) v;
        if (v instanceof Boolean) return (Boolean) v ? 1 : 0;
        String s = String.valueOf(v);
        return s.isEmpty() ? 0 : s.contains(".") ? (Number) Double.valueOf(s) : (Number) Long.valueOf(s);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static TBase struct(Class c, Map<String, Object> r) {
        try {
            TBase s = (TBase) c.getDeclaredConstructor().newInstance();
            Map<? extends TFieldIdEnum, FieldMetaData> md = (Map) FieldMetaData.getStructMetaDataMap(c);
            for (Map.Entry<? extends TFieldIdEnum, FieldMetaData> e : md.entrySet()) {
                String name = e.getKey().getFieldName();
                if (r.get(name) == null) continue;
                Field f = c.getField(name);
                Object v = toThrift(r.get(name), f.getGenericType());
                if (v != null) s.setFieldValue(e.getKey(), v);
            }
            return s;
        } catch (ReflectiveOperationException ex) {
            throw new IllegalStateException("cannot build " + c.getName(), ex);
        }
    }

    /** A generated struct (or list of them, enum, ...) as a plain record: enums by name, structs as maps. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static Object plain(Object v) {
        if (v instanceof TBase) {
            TBase s = (TBase) v;
            Map<String, Object> m = new LinkedHashMap<>();
            for (Object k : FieldMetaData.getStructMetaDataMap(s.getClass()).keySet()) {
                TFieldIdEnum f = (TFieldIdEnum) k;
                if (s.isSet(f)) m.put(f.getFieldName(), plain(s.getFieldValue(f)));
            }
            return m;
        }
        if (v instanceof Enum) return ((Enum) v).name();
        if (v instanceof Integer || v instanceof Short || v instanceof Byte) return ((Number) v).longValue();
        if (v instanceof Map) {
            Map<Object, Object> m = new LinkedHashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) m.put(plain(e.getKey()), plain(e.getValue()));
            return m;
        }
        if (v instanceof Collection) {
            List<Object> l = new ArrayList<>();
            for (Object x : (Collection<?>) v) l.add(plain(x));
            return l;
        }
        if (v instanceof byte[]) return ByteBuffer.wrap((byte[]) v);
        return v;
    }

    static Set<Object> set(Collection<?> c) {
        return new HashSet<Object>(c);
    }
}
