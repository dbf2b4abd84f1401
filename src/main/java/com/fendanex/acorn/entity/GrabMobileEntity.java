/*
 * Maps one user-event counter to an ORMLite row of table user_event_count, built with the
 * six-value constructor. The getters expose the fields that identify a row, and setValue replaces
 * the stored value.
 */
package com.fendanex.acorn.entity;

import com.fendanex.acorn.event.UserEventType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 用户行为计数（本地表 user_event_count）：同一事件、同一 key、同一对象一行，value 是次数或取值。
 */
@DatabaseTable(tableName = "user_event_count")
public class GrabMobileEntity {

    /**
     * generatedId makes the database assign the key on insert, so a new object holds 0 until
     * ORMLite inserts it and writes the key back.
     */
    @DatabaseField(columnName = "id", generatedId = true)
    private int id;
    /** 记录时的来源（调用方传入的上下文串） */
    @DatabaseField(columnName = "source")
    private String source;
    /**
     * event_type and target_object_id carry indexes, which speed up queries that filter on these
     * columns.
     */
    @DatabaseField(columnName = "event_type", index = true)
    private UserEventType eventType;
    @DatabaseField(columnName = "target_object_id", index = true)
    private long targetObjectId;
    @DatabaseField(columnName = "sub_object_id")
    private long subObjectId;
    @DatabaseField(columnName = "key")
    private String key;
    @DatabaseField(columnName = "value")
    private String value;

    /**
     * ORMLite needs this no-arg constructor to build objects when it reads rows.
     */
    public GrabMobileEntity() {
    }

    public GrabMobileEntity(String source, UserEventType eventType, long targetObjectId, long subObjectId,
                            String key, String value) {
        this.source = source;
        this.eventType = eventType;
        this.targetObjectId = targetObjectId;
        this.subObjectId = subObjectId;
        this.key = key;
        this.value = value;
    }

    public UserEventType getEventType() {
        return eventType;
    }

    public long getTargetObjectId() {
        return targetObjectId;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
