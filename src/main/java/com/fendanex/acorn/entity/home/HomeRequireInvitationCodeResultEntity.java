package com.fendanex.acorn.entity.home;

import com.fendanex.acorn.thrift.THomeRequireInvitationCodeResult;

import java.io.Serializable;

/**
 * The server's answer to an invitation code. A code the server knows (it names a requirement) is
 * an invitation code; isValid tells whether it can still be used.
 */
public class HomeRequireInvitationCodeResultEntity implements Serializable {

    public boolean isValid;
    private long homeRequireId;

    public HomeRequireInvitationCodeResultEntity(THomeRequireInvitationCodeResult result) {
        if (result != null) {
            this.isValid = result.isIsValid();
            this.homeRequireId = result.getHomeRequireId();
        }
    }

    public long getHomeRequireId() {
        return homeRequireId;
    }

    public boolean isInvitationCode() {
        return homeRequireId > 0;
    }
}
