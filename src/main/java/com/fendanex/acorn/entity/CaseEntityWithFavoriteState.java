/*
 * Pairs a CaseEntity with a boolean favorite flag; both are set in the constructor and can be
 * changed through setters, and nothing checks the entity for null.
 */
package com.fendanex.acorn.entity;

public class CaseEntityWithFavoriteState {
    private CaseEntity caseEntity;
    private boolean hasFav;

    public CaseEntityWithFavoriteState(CaseEntity entity, boolean hasFav) {
        this.caseEntity = entity;
        this.hasFav = hasFav;
    }

    public CaseEntity getCaseEntity() {
        return caseEntity;
    }

    public void setCaseEntity(CaseEntity caseEntity) {
        this.caseEntity = caseEntity;
    }

    public boolean isHasFav() {
        return hasFav;
    }

    public void setHasFav(boolean hasFav) {
        this.hasFav = hasFav;
    }
}
