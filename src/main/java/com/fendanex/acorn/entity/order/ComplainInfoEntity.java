package com.fendanex.acorn.entity.order;

import com.fendanex.acorn.thrift.TOrderComplainInfo;

import java.io.Serializable;

/**
 * A complaint about an order of the old design/construction flow: what the customer wrote and the
 * operator's answer.
 */
public class ComplainInfoEntity implements Serializable {
    private String content;
    private String opContent;

    public ComplainInfoEntity(TOrderComplainInfo info) {
        this.content = info.getContent();
        this.opContent = info.getOpContent();
    }

    public String getContent() {
        return content;
    }

    public String getOpContent() {
        return opContent;
    }
}
