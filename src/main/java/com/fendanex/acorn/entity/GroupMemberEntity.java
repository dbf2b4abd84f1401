package com.fendanex.acorn.entity;

import com.fendanex.gardatra.facade.thrift.TGroupMember;

import java.io.Serializable;

/**
 * A member of a topic group: the user behind it.
 */
public class GroupMemberEntity implements Serializable {

    private UserEntity user;

    public GroupMemberEntity(TGroupMember member) {
        if (member.getUser() != null) {
            this.user = new UserEntity(member.getUser());
        }
    }

    public UserEntity getUser() {
        return user;
    }
}
