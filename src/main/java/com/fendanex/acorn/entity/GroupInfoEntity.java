/*
 * Builds a topic group's leader list from the Thrift info, wrapping each TGroupMember in a
 * GroupMemberEntity in server order.
 */
package com.fendanex.acorn.entity;

import com.fendanex.gardatra.facade.thrift.TGroupInfo;
import com.fendanex.gardatra.facade.thrift.TGroupMember;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A topic group's info page: its leaders.
 */
public class GroupInfoEntity implements Serializable {

    private List<GroupMemberEntity> leaders = new ArrayList<GroupMemberEntity>();

    public GroupInfoEntity(TGroupInfo info) {
        // A null leader list leaves leaders empty rather than null. info itself must not be null.
        if (info.getLeaders() != null) {
            for (TGroupMember leader : info.getLeaders()) {
                leaders.add(new GroupMemberEntity(leader));
            }
        }
    }

    public List<GroupMemberEntity> getLeaders() {
        return leaders;
    }
}
