/*
 * Routes the app's user-event calls: every trace overload forwards its arguments unchanged to
 * UserEventRecordTask, except the one taking a key and an object id, which goes to
 * UserEventCountTask.
 */
package com.fendanex.acorn.event;

import java.util.HashMap;

/**
 * 用户行为统计入口：事件记录交给 UserEventRecordTask（本地保存 + 友盟），
 * 按对象计数的点击交给 UserEventCountTask。
 */
public class UserEventTracker {

    public static HashMap<String, String> createEmptyProps() {
        return UserEventRecordTask.createEmptyProps();
    }

    public static void trace(String eventType, UserEventType userEventType) {
        UserEventRecordTask.trace(eventType, userEventType);
    }

    public static void trace(String eventType, UserEventType userEventType, HashMap<String, String> eventParams) {
        UserEventRecordTask.trace(eventType, userEventType, eventParams);
    }

    public static void trace(String eventType, UserEventType userEventType, String key, String value) {
        UserEventRecordTask.trace(eventType, userEventType, key, value);
    }

    /**
     * 对象 objectId 的 key（如 click）计数一次
     */
    public static void trace(String eventType, UserEventType userEventType, String key, long objectId) {
        UserEventCountTask.trace(eventType, userEventType, key, objectId);
    }

    public static void trace(String eventType, UserEventType userEventType, String key, String value, long objectId) {
        UserEventRecordTask.trace(eventType, userEventType, key, value, objectId);
    }
}
