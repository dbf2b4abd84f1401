/*
 * Holds a status flow, with its ordered steps converted from thrift by EntityConverter, together
 * with the index of the current step; a null source leaves the list null and the index at 0.
 */
package com.fendanex.acorn.entity.order;

import com.fendanex.acorn.convert.EntityConverter;
import com.fendanex.acorn.thrift.TRequireStatusFlowResult;

import java.io.Serializable;
import java.util.List;

public class RequireStatusFlowResultEntity implements Serializable {
    private List<RequireStatusFlowEntity> requireStatusFlow;
    /**
     * Copied unchanged from thrift; nothing here checks it against the list size or against the
     * steps' idx values.
     */
    private int currentIdx;

    public RequireStatusFlowResultEntity(TRequireStatusFlowResult data) {
        if (data != null) {
            this.requireStatusFlow = EntityConverter.TRequireStatusFlow2Entity(data.getRequireStatusFlowList());
            this.currentIdx = data.getCurrentIdx();
        }
    }

    public List<RequireStatusFlowEntity> getRequireStatusFlow() {
        return requireStatusFlow;
    }

    public void setRequireStatusFlow(List<RequireStatusFlowEntity> requireStatusFlow) {
        this.requireStatusFlow = requireStatusFlow;
    }

    public int getCurrentIdx() {
        return currentIdx;
    }

    public void setCurrentIdx(int currentIdx) {
        this.currentIdx = currentIdx;
    }
}
