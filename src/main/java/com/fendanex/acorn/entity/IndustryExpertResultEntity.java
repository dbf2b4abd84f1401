/*
 * Copies an expert search hit from its Thrift form into a Serializable value that has getters
 * only.
 */
package com.fendanex.acorn.entity;

import com.fendanex.gardatra.facade.thrift.IndustryExpertResult;

import java.io.Serializable;

/**
 * 行业专家搜索结果：用户 id、名字、头像。
 */
public class IndustryExpertResultEntity implements Serializable {

    private long userId;
    private String name;
    private String avatar;

    /**
     * A null result throws NullPointerException, and all three fields are copied as given.
     */
    public IndustryExpertResultEntity(IndustryExpertResult result) {
        this.userId = result.getUserId();
        this.name = result.getName();
        this.avatar = result.getAvatar();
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
