/*
 * Maps one ad-display record to an ORMLite row with a generated id and an indexed ad_id, so the
 * records of one ad can be looked up quickly.
 */
package com.fendanex.acorn.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 广告展示记录：哪条广告在何时展示过。（本地表 ad_info_history）
 */
@DatabaseTable(tableName = "ad_info_history")
public class AdInfoHistoryEntity {

    @DatabaseField(columnName = "id", generatedId = true)
    private int id;
    @DatabaseField(columnName = "ad_id", index = true)
    private long adId;
    @DatabaseField(columnName = "show_time")
    private long time;

    public AdInfoHistoryEntity() {
    }
}
