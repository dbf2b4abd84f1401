/*
 * Pairs a case entity with an integer position; both public fields are set by the constructor.
 */
package com.fendanex.acorn.page.collection.home;

import com.fendanex.acorn.entity.CaseEntity;

/**
 * 项目列表元素
 */
public class CaseWithPosition {

    public CaseEntity caseEntity;
    public int position;

    public CaseWithPosition(CaseEntity entity, int position) {
        this.caseEntity = entity;
        this.position = position;
    }

}
