/*
 * Maps one view of an online-design case to an ORMLite row: a generated id, the case id indexed
 * for lookups, and the time of the view.
 */
package com.fendanex.acorn.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 在线设计案例的浏览日志。（本地表 case_design_online_log）
 */
@DatabaseTable(tableName = "case_design_online_log")
public class CaseDesignOnlineLog {

    @DatabaseField(columnName = "id", generatedId = true)
    private int id;
    @DatabaseField(columnName = "case_id", index = true)
    private long caseId;
    @DatabaseField(columnName = "log_time")
    private long time;

    public CaseDesignOnlineLog() {
    }

    public CaseDesignOnlineLog(long caseId, long time) {
        this.caseId = caseId;
        this.time = time;
    }
}
