package com.fendanex.acorn.entity.service.mini;

import com.dorvolio.gardatra.userfacade.thrift.TWnXdesignUserInfo;

import java.io.Serializable;

/**
 * A user's mini-program design profile: the city and mobile a mini service is sent with.
 */
public class TWnXdesignUserInfoEntity implements Serializable {

    private long cityId;
    private String mobile;

    public TWnXdesignUserInfoEntity(TWnXdesignUserInfo info) {
        if (info != null) {
            this.cityId = info.getCityId();
            this.mobile = info.getMobile();
        }
    }

    public long getCityId() {
        return cityId;
    }

    public String getMobile() {
        return mobile;
    }
}
