/*
 * Turns a case shared in a private message from its Thrift form into a Serializable value object.
 * The mapping constructor copies the four fields once, and the setters let callers fill or change
 * them afterwards.
 */
package com.fendanex.acorn.entity;

import com.fendanex.acorn.pm.thrift.DecoCaseMessageInfo;

import java.io.Serializable;

/**
 * 私信里分享的案例：案例 id、封面、标题、描述。
 */
public class CaseMessageInfoEntity implements Serializable {

    private long caseId;
    private String pic;
    private String title;
    private String desc;

    public CaseMessageInfoEntity() {
    }

    /**
     * A null info leaves caseId at 0 and the three strings null, the same state as the no-arg
     * constructor gives.
     */
    public CaseMessageInfoEntity(DecoCaseMessageInfo info) {
        if (null != info) {
            this.caseId = info.getDecoCaseId();
            this.pic = info.getPic();
            this.title = info.getTitle();
            this.desc = info.getDesc();
        }
    }

    public long getCaseId() {
        return caseId;
    }

    public void setCaseId(long caseId) {
        this.caseId = caseId;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
