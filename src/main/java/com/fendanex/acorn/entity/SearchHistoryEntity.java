/*
 * Persists one user event as an ORMLite row in table user_event, and later turns it into a thrift
 * UserEvent for upload. Rows are built from the event's source, type and target ids and stamped
 * with the creation time; setters can change the target and the key/value before saving. getEvent
 * copies only the target object, target id, key and value, so source, type, sub-object id and time
 * stay in the local row.
 */
package com.fendanex.acorn.entity;

import com.dorvolio.gardatra.userfacade.thrift.UserEvent;
import com.fendanex.acorn.event.UserEventType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 待上传的用户行为事件（本地表 user_event）；上传时转成 UserEvent。
 */
@DatabaseTable(tableName = "user_event")
public class SearchHistoryEntity {

    /**
     * ORMLite generates this on insert; it stays 0 for an object that was never saved.
     */
    @DatabaseField(columnName = "id", generatedId = true)
    private int id;
    @DatabaseField(columnName = "source")
    private String source;
    @DatabaseField(columnName = "event_type")
    private UserEventType eventType;
    @DatabaseField(columnName = "target_object")
    private String targetObject;
    @DatabaseField(columnName = "target_object_id")
    private int targetObjectId;
    @DatabaseField(columnName = "sub_object_id")
    private int subObjectId;
    @DatabaseField(columnName = "key")
    private String key;
    @DatabaseField(columnName = "value")
    private String value;
    @DatabaseField(columnName = "create_time")
    private long createTime;

    /**
     * ORMLite needs this no-argument constructor to build objects when it reads rows from the
     * table.
     */
    public SearchHistoryEntity() {
    }

    /**
     * targetObject is taken from the event type's parameter name, so eventType must not be null;
     * createTime is the current wall-clock time in milliseconds.
     */
    public SearchHistoryEntity(String source, UserEventType eventType, int targetObjectId, int subObjectId) {
        this.source = source;
        this.eventType = eventType;
        this.targetObject = eventType.getParameterName();
        this.targetObjectId = targetObjectId;
        this.subObjectId = subObjectId;
        this.createTime = System.currentTimeMillis();
    }

    public SearchHistoryEntity(String source, UserEventType eventType, int targetObjectId, int subObjectId,
                               String key, String value) {
        // Delegates first, so the target fields and the time are set before key and value are
        // added.
        this(source, eventType, targetObjectId, subObjectId);
        this.key = key;
        this.value = value;
    }

    public void setTargetObject(String targetObject) {
        this.targetObject = targetObject;
    }

    public void setTargetObjectId(int targetObjectId) {
        this.targetObjectId = targetObjectId;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * 上传用的事件。
     */
    public UserEvent getEvent() {
        UserEvent event = new UserEvent();
        event.setTargetObject(targetObject);
        event.setTargetObjectId(targetObjectId);
        event.setKey(key);
        event.setValue(value);
        return event;
    }
}
