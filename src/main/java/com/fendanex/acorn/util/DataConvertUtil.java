package com.fendanex.acorn.util;

import org.json.JSONObject;

import java.util.Map;

/**
 * Converts event properties into the JSON object the analytics SDK tracks.
 */
public class DataConvertUtil {

    /** A JSON object with the map's entries (values wrapped as JSONObject does). */
    public static JSONObject hashMapToJSON(Map<String, Object> map) {
        return new JSONObject(map);
    }
}
