/*
 * Holds one named step of a status flow and its position idx, copied from a thrift
 * TRequireStatusFlow; a null source leaves the name null and idx at 0.
 */
package com.fendanex.acorn.entity.order;

import com.fendanex.acorn.thrift.TRequireStatusFlow;

import java.io.Serializable;

public class RequireStatusFlowEntity implements Serializable {
    private String statusName;//状态名
    private int idx; //状态项序号

    public RequireStatusFlowEntity(TRequireStatusFlow data){
        if (data != null){
            this.statusName=data.getStatusName();
            this.idx=data.getIdx();
        }
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public int getIdx() {
        return idx;
    }

    public void setIdx(int idx) {
        this.idx = idx;
    }
}
