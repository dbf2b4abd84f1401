package com.fendanex.acorn.entity;

import com.dorvolio.gardatra.topicgroup.thrift.TJoinedGroup;

import java.io.Serializable;

/**
 * A group the user joined, as the user centre lists it: its id, name and type, and how many of its
 * topics the user has not read yet.
 */
public class GroupEntity implements Serializable {
    private long id;
    private String name;
    private int type;
    private int noreadNum;

    public GroupEntity(TJoinedGroup joined) {
        if (joined.getGroup() != null) {
            id = joined.getGroup().getId();
            name = joined.getGroup().getName();
        }
        type = joined.getGroupType();
        noreadNum = joined.getUnreadCount();
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public int getNoreadNum() {
        return noreadNum;
    }

    public void setNoreadNum(int noreadNum) {
        this.noreadNum = noreadNum;
    }
}
