/*
 * Keeps only the designer id from a thrift WFItemKefu, the designer who answers questions about
 * the item.
 */
package com.fendanex.acorn.entity.goods;

import com.dorvolio.gardatra.goodsfacade.thrift.WFItemKefu;

import java.io.Serializable;

/**
 * 商品的客服：负责咨询的设计师 id。
 */
public class WFItemKefuEntity implements Serializable {

    private long designerId;

    public WFItemKefuEntity(WFItemKefu source) {
        this.designerId = source.getDesignerId();
    }

    public long getDesignerId() {
        return designerId;
    }
}
