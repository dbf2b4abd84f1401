package com.fendanex.acorn.entity;

import com.fendanex.gardatra.facade.thrift.TIndustryExpertFollowListModel;

/**
 * An industry expert the user follows, as the favourite experts list shows it: the expert's user
 * id, name and avatar.
 */
public class IndustryExpertFollowListModelEntity {

    private long userId;
    private String name;
    private String avatar;

    public IndustryExpertFollowListModelEntity(TIndustryExpertFollowListModel model) {
        this.userId = model.getUserId();
        this.name = model.getName();
        this.avatar = model.getAvatar();
    }

    public long getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }
}
