/*
 * Converts a Thrift TConsultScene into a serializable holder of a sale-unit summary, a deal count
 * and a consult text, and wraps each nested Thrift object in its matching entity.
 */
package com.fendanex.acorn.entity.service.online.saleconsult;

import com.fendanex.acorn.entity.SaleUnitSummaryEntity;
import com.fendanex.acorn.thrift.TConsultScene;

import java.io.Serializable;

public class ConsultSceneEntity implements Serializable {

    public SaleUnitSummaryEntity saleUnitSummary;

    public int dealNum;    //成交量

    public SaleConsultTextEntity saleConsultText;

    /**
     * The scene must not be null, because its getters are called without a check. The nested
     * summary and text are passed straight to their entity constructors, which handle any null
     * nested value themselves.
     */
    public ConsultSceneEntity(TConsultScene scene){
            saleUnitSummary = new SaleUnitSummaryEntity(scene.getSaleUnitSummary());

            dealNum = scene.getDealNum();

            saleConsultText = new SaleConsultTextEntity(scene.getSaleConsultText());
    }


    public SaleUnitSummaryEntity getSaleUnitSummary() {
        return saleUnitSummary;
    }

    public void setSaleUnitSummary(SaleUnitSummaryEntity saleUnitSummary) {
        this.saleUnitSummary = saleUnitSummary;
    }

    public int getDealNum() {
        return dealNum;
    }

    public void setDealNum(int dealNum) {
        this.dealNum = dealNum;
    }

    public SaleConsultTextEntity getSaleConsultText() {
        return saleConsultText;
    }

    public void setSaleConsultText(SaleConsultTextEntity saleConsultText) {
        this.saleConsultText = saleConsultText;
    }

}
