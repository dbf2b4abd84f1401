/*
 * Persists objects in the private "config" SharedPreferences file under caller-chosen keys, in two
 * formats: Java serialization encoded as Base64 text, and Gson JSON for lists. A key must be read
 * back with the getter of the format it was saved in.
 */
package com.fendanex.acorn.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SaveObjectUtils {

    private static final String PREFERENCE_NAME = "config";

    /**
     * 以Serializable 类型存储数据
     *
     * @throws Exception 对象未实现Serializable时抛出
     */
    public static void saveObject(Context mContext, String key, Object obj)
            throws Exception {
        // A value that is not Serializable throws before anything is written; a Serializable
        // object holding a field that cannot be serialized fails in writeObject with an
        // IOException, which is rethrown, so nothing is stored either.
        if (obj instanceof Serializable) {
            SharedPreferences.Editor editor = mContext.getSharedPreferences(PREFERENCE_NAME,
                    Context.MODE_PRIVATE).edit();
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            ObjectOutputStream oos = null;
            try {
                oos = new ObjectOutputStream(baos);
                oos.writeObject(obj);
                // Base64.DEFAULT inserts line breaks, which the DEFAULT decode in getObject
                // accepts.
                String userBase64 = new String(Base64.encode(baos.toByteArray(),
                        Base64.DEFAULT));
                editor.putString(key, userBase64);
                // commit writes synchronously on the calling thread. IO failures are thrown to the
                // caller and nothing is stored.
                editor.commit();
            } catch (IOException e) {
                throw e;
            }
        } else {
            throw new Exception("User must implements Serializable");
        }
    }

    /***
     * 获取Serializable 类型存储的数据
     */
    public static Object getObject(Context context, String key) {
        SharedPreferences prefs = context.getSharedPreferences(PREFERENCE_NAME,
                Context.MODE_PRIVATE);
        // A missing key yields an empty string, which decodes to no bytes; the ObjectInputStream
        // constructor then throws EOFException, caught below, so null is returned. Unreadable or
        // incompatible stored data also ends as null.
        String userBase64 = prefs.getString(key, "");
        ByteArrayInputStream bais = new ByteArrayInputStream(Base64.decode(userBase64.getBytes(), Base64.DEFAULT));
        Object obj = null;
        try {
            ObjectInputStream ois = null;
            ois = new ObjectInputStream(bais);
            obj = ois.readObject();
        } catch (IOException | ClassNotFoundException e) {
        }
        return obj;

    }

    /**
     * list存储
     */
    public static <T> void saveDataList(Context context, String key, List<T> dataList) {
        // A null or empty list writes nothing, so any list saved earlier under the key stays as it
        // was.
        if (null == dataList || dataList.size() <= 0) {
            return;
        }
        Gson gson = new Gson();
        //转换成json数据，再保存
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFERENCE_NAME,
                Context.MODE_PRIVATE).edit();
        String strJson = gson.toJson(dataList);
        editor.putString(key, strJson);
        editor.commit();
    }

    public static <T> List<T> getDataList(Context context, String key, Class<T> clazz) {
        List<T> dataList = new ArrayList<T>();
        SharedPreferences prefs = context.getSharedPreferences(PREFERENCE_NAME,
                Context.MODE_PRIVATE);
        // A null default tells a missing key apart, and that case returns a new empty list.
        String strJson = prefs.getString(key, null);
        if (null == strJson) {
            return dataList;
        }
        Gson gson = new Gson();
        // T is erased at runtime, so the element class is passed in; with it Gson builds instances
        // of T rather than its default types (maps for JSON objects).
        dataList = gson.fromJson(strJson, TypeToken.getParameterized(List.class, clazz).getType());
        return dataList;
    }
}
