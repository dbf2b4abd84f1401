/*
 * Copies only id and designerId from the hit. Title and cover are read through from the attached
 * CaseEntity.
 */
package com.fendanex.acorn.entity;

import com.fendanex.gardatra.facade.thrift.MatchedDecoCase;

import java.io.Serializable;

/**
 * 搜索命中的案例；转换时按 id 配上完整案例（caseEntity），标题和封面取自它。
 */
public class MatchedDecoCaseEntity implements Serializable {

    private long id;
    private long designerId;
    private CaseEntity caseEntity;

    public MatchedDecoCaseEntity(MatchedDecoCase matched) {
        this.id = matched.getId();
        this.designerId = matched.getDesignerId();
    }

    public long getId() {
        return id;
    }

    /**
     * Until setCaseEntity is called, getTitle and getCoverUrl both return null rather than
     * throwing.
     */
    public String getTitle() {
        return caseEntity != null ? caseEntity.getTitle() : null;
    }

    public String getCoverUrl() {
        return caseEntity != null ? caseEntity.getCoverImageUrl() : null;
    }

    public CaseEntity getCaseEntity() {
        return caseEntity;
    }

    /**
     * Stores the reference as given, so passing null detaches the case again.
     */
    public void setCaseEntity(CaseEntity caseEntity) {
        this.caseEntity = caseEntity;
    }
}
