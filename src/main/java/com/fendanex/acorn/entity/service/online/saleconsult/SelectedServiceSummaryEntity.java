/*
 * Wraps a Thrift TSelectedServiceSummary as a serializable title plus a list of
 * SelectedServiceEntity, converting each TSelectedService through EntityConverter.
 */
package com.fendanex.acorn.entity.service.online.saleconsult;

import com.fendanex.acorn.convert.EntityConverter;
import com.fendanex.acorn.thrift.TSelectedService;
import com.fendanex.acorn.thrift.TSelectedServiceSummary;

import java.io.Serializable;
import java.util.List;

/**
 * 服务单元搭配摘要实体
 */
public class SelectedServiceSummaryEntity implements Serializable {
    private String title;
    private List<SelectedServiceEntity> selectedServiceList;

    /**
     * A null summary leaves both the title and the list null. Otherwise both are filled, and the
     * element classes are passed so the converter produces entities rather than Thrift objects.
     */
    public SelectedServiceSummaryEntity(TSelectedServiceSummary summary){
        if(summary != null){
            this.title = summary.getTitle();
            this.selectedServiceList = EntityConverter.convertToResultList(summary.getSelectedServiceList(),TSelectedService.class,SelectedServiceEntity.class);
        }
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<SelectedServiceEntity> getSelectedServiceList() {
        return selectedServiceList;
    }

    public void setSelectedServiceList(List<SelectedServiceEntity> selectedServiceList) {
        this.selectedServiceList = selectedServiceList;
    }
}
