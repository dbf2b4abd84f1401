/*
 * Maps one browsing-history record to an ORMLite row of browser_history. BrowserHistoryDao finds
 * the row for an object by table_name plus project_id, and orders reads and deletes old rows by
 * last_time, which is why project_id and last_time are indexed. The id is generated by the
 * database on insert and is copied over from the existing row when the same object is saved again.
 */
package com.fendanex.acorn.entity;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * 浏览记录（本地表 browser_history）：tableName 说明记录的是哪类对象（case_entity、
 * require_public、ad_info……），projectId 是该对象的 id。
 */
@DatabaseTable(tableName = "browser_history")
public class BrowserHistoryEntity implements Serializable {

    /**
     * Left at 0 on a new record so the database assigns the id on insert.
     */
    @DatabaseField(columnName = "id", generatedId = true)
    private int id;
    @DatabaseField(columnName = "project_id", index = true)
    private long projectId;
    @DatabaseField(columnName = "table_name")
    private String tableName;
    @DatabaseField(columnName = "title")
    private String title;
    @DatabaseField(columnName = "img")
    private String img;
    /**
     * designerId has a getter but no setter or constructor, so it is only filled when ORMLite
     * reads a row.
     */
    @DatabaseField(columnName = "designer_id")
    private long designerId;
    @DatabaseField(columnName = "last_time", index = true)
    private long lastTime;
    @DatabaseField(columnName = "param_name")
    private String paramName;
    @DatabaseField(columnName = "param_desc")
    private String paramDesc;
    /** 附带的对象（如广告），不入库 */
    private Serializable data;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getProjectId() {
        return projectId;
    }

    public void setProjectId(long projectId) {
        this.projectId = projectId;
    }

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public long getDesignerId() {
        return designerId;
    }

    public long getLastTime() {
        return lastTime;
    }

    public void setLastTime(long lastTime) {
        this.lastTime = lastTime;
    }

    public String getParamName() {
        return paramName;
    }

    public void setParamName(String paramName) {
        this.paramName = paramName;
    }

    public String getParamDesc() {
        return paramDesc;
    }

    public void setParamDesc(String paramDesc) {
        this.paramDesc = paramDesc;
    }

    public Serializable getData() {
        return data;
    }

    /**
     * Whatever is set here must itself be Serializable for this record to serialize, as the field
     * is not transient.
     */
    public void setData(Serializable data) {
        this.data = data;
    }
}
