/*
 * Copies the ordering user's mobile, address and email from the user-facade record. The source
 * must be non-null, and each string is stored as given, with no check.
 */
package com.fendanex.acorn.entity.order;

import com.dorvolio.gardatra.userfacade.thrift.TOrderUserInfo;

import java.io.Serializable;

/**
 * 下单用的用户资料：需求联系手机、地址、邮箱。
 */
public class OrderUserInfoEntity implements Serializable {

    private String requireMobile;
    private String address;
    private String email;

    public OrderUserInfoEntity(TOrderUserInfo source) {
        this.requireMobile = source.getRequireMobile();
        this.address = source.getAddress();
        this.email = source.getEmail();
    }

    public String getRequireMobile() {
        return requireMobile;
    }

    public String getAddress() {
        return address;
    }

    public String getEmail() {
        return email;
    }
}
