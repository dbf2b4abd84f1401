/*
 * Copies one requirement joiner from its Thrift record into a mutable bean that exposes each value
 * both as a public field and through a getter and setter. The user id, name, avatar and join time
 * are read straight from the Thrift fields. The joiner type and its display name come through
 * Thrift getters instead.
 */
package com.fendanex.acorn.entity.home;

import com.fendanex.acorn.thrift.THomeRequireJoiner;
import com.fendanex.acorn.thrift.THomeRequireJoinerType;

public class HomeRequireJoinerEntity {

    public long userId;
    public String name;
    public String avatar;
    public long joinTime;
    public THomeRequireJoinerType joinerType;
    public String joinerTypeName;

    /**
     * The argument must not be null, because it is dereferenced at once with no check. Each value
     * is copied unchanged, so the type and the type name stay exactly as delivered and are not
     * checked against each other.
     */
    public HomeRequireJoinerEntity(THomeRequireJoiner tHomeRequireJoiner) {
        this.userId = tHomeRequireJoiner.userId;
        this.name = tHomeRequireJoiner.name;
        this.avatar = tHomeRequireJoiner.avatar;
        this.joinTime = tHomeRequireJoiner.joinTime;
        this.joinerType = tHomeRequireJoiner.getJoinerType();
        this.joinerTypeName = tHomeRequireJoiner.getJoinerTypeName();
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
}
