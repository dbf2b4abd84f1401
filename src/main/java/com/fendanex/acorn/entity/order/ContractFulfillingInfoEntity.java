/*
 * Copies area and remark from the thrift info. A null info is accepted and leaves area at 0 and
 * remark null.
 */
package com.fendanex.acorn.entity.order;

import com.fendanex.acorn.thrift.TContractFulfillingInfo;

import java.io.Serializable;

/**
 * 设计合同履约信息：面积与备注。
 */
public class ContractFulfillingInfoEntity implements Serializable {

    private int area;
    private String remark;

    public ContractFulfillingInfoEntity(TContractFulfillingInfo info) {
        if (info != null) {
            this.area = info.getArea();
            this.remark = info.getRemark();
        }
    }

    public int getArea() {
        return area;
    }

    public String getRemark() {
        return remark;
    }
}
