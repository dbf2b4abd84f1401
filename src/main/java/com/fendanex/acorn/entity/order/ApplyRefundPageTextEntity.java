/*
 * Copies the refund page's title and description from the thrift text. The source must be
 * non-null, because it is read without a check.
 */
package com.fendanex.acorn.entity.order;

import com.fendanex.acorn.thrift.TxApplyRefundPageText;

import java.io.Serializable;

/**
 * 申请退款页上的说明：标题与内容。
 */
public class ApplyRefundPageTextEntity implements Serializable {

    private String title;
    private String desc;

    public ApplyRefundPageTextEntity(TxApplyRefundPageText source) {
        this.title = source.getTitle();
        this.desc = source.getDesc();
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }
}
