package com.chonwhite.httpoperation;

import android.os.Bundle;

import java.util.List;

/**
 * What an operation returns: a bundle, a list and one more object. Callers from several versions of
 * the app read these three slots under different field names; each name is a plain public field
 * filled by the constructor, so a name written by one caller is read back under the same name.
 */
public class HttpResponse {
    /** Slot 1: the request's bundle. */
    public Bundle bundle, extras, a;
    /** Slot 2: the result list. */
    public List list, dataList, resultList, b, extraData;
    /** Slot 3: the result object (an entity, a count, a has-more flag, ...). */
    public Object result, extra, c, entity, content, hasMore, value, tag, payload;
    /** The result object, but the list where the object is only a has-more flag (or none): pages
     * read a list page (the flag then in extra) and a single entity under these names alike. */
    public Object data, obj;

    public HttpResponse() {
    }

    public HttpResponse(Bundle bundle, List list, Object data) {
        this.bundle = extras = a = bundle;
        this.list = dataList = resultList = b = extraData = list;
        this.result = extra = c = entity = content = hasMore = value = tag = payload = data;
        this.data = obj = list != null && (data == null || data instanceof Boolean) ? list : data;
    }
}
