/*
 * Maps one row of the ORMLite table api_access_status, recording a single API call: the method
 * name, when it started, how long it took, the network type and whether it succeeded. A record is
 * built with the five-argument constructor and then saved, and the database fills in the id.
 */
package com.fendanex.acorn.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "api_access_status")
public class ApiAccessStatusEntity {

    /**
     * id自增长
     */
    @DatabaseField(columnName = "id", generatedId = true)
    private int id;

    @DatabaseField(columnName = "method_name")
    private String methodName;

    @DatabaseField(columnName = "start_time")
    private long startTime;

    @DatabaseField(columnName = "cost_time")
    private int costTime;

    @DatabaseField(columnName = "net_type")
    private String netType;

    @DatabaseField(columnName = "success")
    private boolean success;

    /**
     * ORMLite needs this no-argument constructor to create instances when it reads rows back.
     */
    public ApiAccessStatusEntity() {

    }

    /**
     * Leaves id at 0, so ORMLite assigns the generated key when the record is created.
     */
    public ApiAccessStatusEntity(String methodName, long startTime, int costTime, String netType, boolean success) {
        this.methodName = methodName;
        this.startTime = startTime;
        this.costTime = costTime;
        this.netType = netType;
        this.success = success;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMethodName() {
        return methodName;
    }

    public void setMethodName(String methodName) {
        this.methodName = methodName;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public int getCostTime() {
        return costTime;
    }

    public void setCostTime(int costTime) {
        this.costTime = costTime;
    }

    public String getNetType() {
        return netType;
    }

    public void setNetType(String netType) {
        this.netType = netType;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

}
