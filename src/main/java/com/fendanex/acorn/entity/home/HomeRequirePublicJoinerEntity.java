/*
 * Copies a public-requirement joiner from its Thrift form into a Serializable bean. It adds
 * spanSize, a layout value with no counterpart in the Thrift record. The Thrift-derived fields are
 * public. spanSize is private and reachable only through its getter and setter.
 */
package com.fendanex.acorn.entity.home;

import com.fendanex.acorn.thrift.THomeRequireJoinerType;
import com.fendanex.acorn.thrift.THomeRequirePublicJoiner;

import java.io.Serializable;

public class HomeRequirePublicJoinerEntity implements Serializable {

    public long userId;
    public String name;
    public String avatar;
    public long joinTime;
    public THomeRequireJoinerType joinerType;
    public String joinerTypeName;

    /**
     * Not part of the incoming data. The constructor sets it to 1, and it changes only through
     * setSpanSize.
     */
    private int spanSize;

    /**
     * Unlike HomeRequirePublicEntity's constructor, this one has no null guard, so the argument
     * must be non-null. The type and type name are read through Thrift getters, and the other
     * values straight from the Thrift fields.
     */
    public HomeRequirePublicJoinerEntity(
            THomeRequirePublicJoiner THomeRequirePublicJoiner) {
        this.userId = THomeRequirePublicJoiner.userId;
        this.name = THomeRequirePublicJoiner.name;
        this.avatar = THomeRequirePublicJoiner.avatar;
        this.joinTime = THomeRequirePublicJoiner.joinTime;
        this.joinerType = THomeRequirePublicJoiner.getJoinerType();
        this.joinerTypeName = THomeRequirePublicJoiner.getJoinerTypeName();

        // Set explicitly because an int field would otherwise start at 0. Every new joiner
        // therefore reports a span of 1 until a caller overrides it.
        this.spanSize = 1;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public long getJoinTime() {
        return joinTime;
    }

    public void setJoinTime(long joinTime) {
        this.joinTime = joinTime;
    }

    public THomeRequireJoinerType getJoinerType() {
        return joinerType;
    }

    public void setJoinerType(THomeRequireJoinerType joinerType) {
        this.joinerType = joinerType;
    }

    public String getJoinerTypeName() {
        return joinerTypeName;
    }

    public void setJoinerTypeName(String joinerTypeName) {
        this.joinerTypeName = joinerTypeName;
    }

    public int getSpanSize() {
        return spanSize;
    }

    public void setSpanSize(int spanSize) {
        this.spanSize = spanSize;
    }
}
