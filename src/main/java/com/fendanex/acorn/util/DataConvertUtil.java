package com.fendanex.acorn.util;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * 数据格式转换。
 */
public class DataConvertUtil {

    /**
     * 键值表转成 JSON 对象（统计事件的属性）；null 值的键略去。
     */
    public static JSONObject hashMapToJSON(Map<String, Object> map) throws JSONException {
        JSONObject json = new JSONObject();
        // Copies entries one by one in the map's iteration order. The map must not be null, since
        // entrySet is called on it directly.
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            json.put(entry.getKey(), entry.getValue());
        }
        return json;
    }
}
