/*
 * Carries one complaint filed against a service case, copied from the thrift
 * TServiseCaseComplainInfo into plain fields with getters and setters.
 */
package com.fendanex.acorn.entity;

import com.fendanex.acorn.thrift.TComplainStatus;
import com.fendanex.acorn.thrift.TServiseCaseComplainInfo;

import java.io.Serializable;

public class ServiceCaseComplainInfoEntity implements Serializable {
    private long complainId;
    private long serviceCaseId;
    private TComplainStatus complainStatus;
    private String reason;
    private long createTime;

    public ServiceCaseComplainInfoEntity() {
    }

    /**
     * A null info is accepted and leaves every field at its default, just as the no-arg
     * constructor does: the ids and createTime stay 0, and the status and reason stay null.
     */
    public ServiceCaseComplainInfoEntity(TServiseCaseComplainInfo info) {
        if (info != null) {
            complainId = info.getComplainId();
            serviceCaseId = info.getServiseCaseId();
            complainStatus = info.getComplainStatus();
            reason = info.getReason();
            createTime = info.getCreateTime();
        }
    }

    public long getComplainId() {
        return complainId;
    }

    public void setComplainId(long complainId) {
        this.complainId = complainId;
    }

    public long getServiceCaseId() {
        return serviceCaseId;
    }

    public void setServiceCaseId(long serviceCaseId) {
        this.serviceCaseId = serviceCaseId;
    }

    public TComplainStatus getComplainStatus() {
        return complainStatus;
    }

    public void setComplainStatus(TComplainStatus complainStatus) {
        this.complainStatus = complainStatus;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
