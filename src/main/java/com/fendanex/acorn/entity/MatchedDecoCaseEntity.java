package com.fendanex.acorn.entity;

import com.fendanex.gardatra.facade.thrift.MatchedDecoCase;

import java.io.Serializable;

/**
 * 搜索命中的案例；caseEntity 由转换时按 id 配上完整案例。
 */
public class MatchedDecoCaseEntity implements Serializable {

    private long id;
    private long designerId;
    private String title;
    private String coverUrl;
    private CaseEntity caseEntity;

    public MatchedDecoCaseEntity(MatchedDecoCase matched) {
        this.id = matched.getId();
        this.designerId = matched.getDesignerId();
        this.title = matched.getTitle();
        this.coverUrl = matched.getCoverUrl();
    }

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public CaseEntity getCaseEntity() {
        return caseEntity;
    }

    public void setCaseEntity(CaseEntity caseEntity) {
        this.caseEntity = caseEntity;
    }
}
