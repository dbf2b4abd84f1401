package com.fendanex.acorn.entity;

import com.dorvolio.gardatra.userfacade.thrift.TAppVersion;

import java.io.Serializable;

/**
 * The latest release of the app: its version code and where it is downloaded.
 */
public class AppVersionEntity implements Serializable {
    private int versionCode;
    private String updateAddress;

    public AppVersionEntity(TAppVersion version) {
        this.versionCode = version.getVersionCode();
        this.updateAddress = version.getUpdateAddress();
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getUpdateAddress() {
        return updateAddress;
    }
}
