package com.chonwhite.httpoperation;

import android.os.Bundle;

import java.util.List;

/**
 * What an operation returns: a bundle, a list and one more object. Callers from several versions of
 * the app read these three slots under different field names; each name is a plain public field
 * filled by the constructor, so a name written by one caller is read back under the same name.
 * Every name of a slot holds that slot's argument only: a list passed as slot 2 is read under the
 * slot-2 names, never under data/obj.
 */
public class HttpResponse {
    /** Slot 1: the request's bundle. */
    public Bundle bundle, extras;
    /** Slot 2: the result list. */
    public List list, dataList, resultList, extraData;
    /** Slot 3: the result object (an entity, a count, a has-more flag, ...). */
    public Object data, result, extra, entity, obj, content, hasMore, value, tag, payload;

    public HttpResponse() {
    }

    public HttpResponse(Bundle bundle, List list, Object data) {
        this.bundle = extras = bundle;
        this.list = dataList = resultList = extraData = list;
        this.data = result = extra = entity = obj = content = hasMore = value = tag = payload = data;
    }
}
