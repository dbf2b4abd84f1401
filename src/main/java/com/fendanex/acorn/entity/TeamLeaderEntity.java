/*
 * Maps one row of the team_leader table for ORMLite and builds it from a TeamLeader object. The
 * key is copied from the source rather than generated, so each leader keeps the same id it has in
 * the source data. The same nine fields are copied one to one by the converting constructor and
 * exposed through getters and setters.
 */
package com.fendanex.acorn.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.fendanex.acorn.thrift.TeamLeader;

import java.io.Serializable;

@DatabaseTable(tableName = "team_leader")
public class TeamLeaderEntity implements Serializable {
    /**
     * id = true makes this a caller-supplied primary key, which must be unique in team_leader.
     */
    @DatabaseField(columnName = "id", id = true)
    private int id;
    @DatabaseField(columnName = "name")
    private String name;
    @DatabaseField(columnName = "id_pic")
    private String idPic;
    @DatabaseField(columnName = "avatar_pic")
    private String avatarPic;
    @DatabaseField(columnName = "user_id")
    private int userId;
    @DatabaseField(columnName = "mobile")
    private String mobile;
    /**
     * The accessors for this field are isCertified() and setCertified(). The column name is given
     * explicitly, so renaming the field does not rename the column.
     */
    @DatabaseField(columnName = "is_certified")
    private boolean isCertified;
    /**
     * Public, like serviceAverageRate, so callers can change it without going through the setter.
     */
    @DatabaseField(columnName = "title")
    public String title;
    @DatabaseField(columnName = "service_average_rate")
    public double serviceAverageRate;

    /**
     * Required by ORMLite to create instances when reading rows.
     */
    public TeamLeaderEntity() {

    }

    /**
     * Copies all nine fields. The certification flag is read through isIsCertified(), and a null
     * teamLeader throws NullPointerException.
     */
    public TeamLeaderEntity(TeamLeader teamLeader) {
        this.id = teamLeader.getId();
        this.name = teamLeader.getName();
        this.idPic = teamLeader.getIdPic();
        this.avatarPic = teamLeader.getAvatarPic();
        this.userId = teamLeader.getUserId();
        this.mobile = teamLeader.getMobile();
        this.isCertified = teamLeader.isIsCertified();
        this.title = teamLeader.getTitle();
        this.serviceAverageRate = teamLeader.getServiceAverageRate();
    }

    public String getAvatarPic() {
        return avatarPic;
    }

    public int getId() {
        return id;
    }

    public String getIdPic() {
        return idPic;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public double getServiceAverageRate() {
        return serviceAverageRate;
    }

    public String getTitle() {
        return title;
    }

    public int getUserId() {
        return userId;
    }

    public boolean isCertified() {
        return isCertified;
    }

    public void setAvatarPic(String avatarPic) {
        this.avatarPic = avatarPic;
    }

    public void setCertified(boolean isCertified) {
        this.isCertified = isCertified;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIdPic(String idPic) {
        this.idPic = idPic;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setServiceAverageRate(double serviceAverageRate) {
        this.serviceAverageRate = serviceAverageRate;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
