/*
 * Records user events in two places: each trace overload queues a SearchHistoryEntity for a
 * background save through UserEventDao, and also reports the event to MobclickAgent under the
 * event type's id. putChannel adds a "channel" entry to every map that is reported. The overloads
 * differ in what goes into the map and the entity: nothing, a single key/value, a key/value plus
 * an object id, or a caller-built map that buildEntity parses.
 */
package com.fendanex.acorn.event;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.convert.UserEventDao;
import com.fendanex.acorn.entity.SearchHistoryEntity;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class UserEventRecordTask extends AsyncTask<SearchHistoryEntity, Integer, Boolean> {

    @Override
    protected Boolean doInBackground(SearchHistoryEntity... params) {
        return saveEntities(params);
    }

    public static void trace(String eventType, UserEventType userEventType) {
        SearchHistoryEntity entity =  new SearchHistoryEntity(eventType, userEventType, -1, -1);
        new UserEventRecordTask().execute(entity);

        HashMap<String, String> eventParams = new HashMap<String, String>();
        putChannel(eventParams);
        MobclickAgent.onEvent(MLApplication.getInstance(), userEventType.getId(), eventParams);
    }

    /**
     * Gives callers a mutable map to fill before they pass it to the trace overload that takes a
     * map.
     */
    public static HashMap<String, String> createEmptyProps(){
        return new HashMap<String, String>();
    }

    public static void trace(String eventType, UserEventType userEventType, HashMap<String, String> eventParams) {
        // The entity is built before putChannel runs, so the "channel" entry added to the caller's
        // map is reported but not stored locally.
        SearchHistoryEntity entity = buildEntity(eventType, userEventType, eventParams);
        new UserEventRecordTask().execute(entity);
        putChannel(eventParams);
        MobclickAgent.onEvent(MLApplication.getInstance(), userEventType.getId(), eventParams);
    }

    public static void trace(String eventType, UserEventType userEventType, String key, String value) {
        SearchHistoryEntity entity =  new SearchHistoryEntity(eventType, userEventType, -1, -1, key, value);
        new UserEventRecordTask().execute(entity);

        HashMap<String, String> eventParams = new HashMap<String, String>();
        eventParams.put(key, value);
        putChannel(eventParams);
        MobclickAgent.onEvent(MLApplication.getInstance(), userEventType.getId(), eventParams);
    }
    public static void trace(String eventType, UserEventType userEventType, String key, String value, long objectId) {
        SearchHistoryEntity entity =  new SearchHistoryEntity(eventType, userEventType, (int)objectId, -1, key, value);
        new UserEventRecordTask().execute(entity);

        HashMap<String, String> eventParams = new HashMap<String, String>();
        eventParams.put(key, value);
        // The object id is added under the type's parameter name only when one is set; for
        // case_detail with id 42, the map becomes key=value and caseId=42, plus channel.
        if (!TextUtils.isEmpty(userEventType.getParameterName()))
            eventParams.put(userEventType.getParameterName(), "" + objectId);
        putChannel(eventParams);
        MobclickAgent.onEvent(MLApplication.getInstance(), userEventType.getId(), eventParams);
    }

    private static void putChannel(Map<String, String> map){
        map.put("channel", MLApplication.channel);
    }

    private static SearchHistoryEntity buildEntity(String eventType, UserEventType userEventType, HashMap<String, String> eventParams) {
        SearchHistoryEntity entity =  new SearchHistoryEntity(eventType, userEventType, -1, -1);
        Set<String> set = eventParams.keySet();
        for (String key : set) {
            // A key equal to the type's parameter name becomes the target object and its value is
            // parsed as an int, so designerId=17 gives target id 17; a non-numeric value throws
            // NumberFormatException.
            if (key.equals(userEventType.getParameterName())) {
                entity.setTargetObject(key);
                entity.setTargetObjectId(Integer.parseInt(eventParams.get(key)));
            } else {
                entity.setKey(key);
                entity.setValue(eventParams.get(key));
            }
        }
        return entity;
    }

    protected Boolean saveEntities(SearchHistoryEntity... params) {
        // Saves every entity passed in, not just the first.
        UserEventDao dao = new UserEventDao();
        dao.save(params);
        return true;
    }
}
