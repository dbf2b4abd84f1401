/*
 * Plain holder for one search result, grouping the searched image, the matching case, one image of
 * that case and that image's frame index, plus a favorite flag.
 */
package com.fendanex.acorn.entity;

public class SearchCaseItem {
    private SearchImgEntity searchImgEntity;

    public CaseEntity getCaseEntity() {
        return caseEntity;
    }

    public void setCaseEntity(CaseEntity caseEntity) {
        this.caseEntity = caseEntity;
    }

    private CaseEntity caseEntity;

    public CaseImageEntity getCaseImageEntity() {
        return caseImageEntity;
    }

    public void setCaseImageEntity(CaseImageEntity caseImageEntity) {
        this.caseImageEntity = caseImageEntity;
    }

    private CaseImageEntity caseImageEntity ;
    private int caseFrameIndex;
    /**
     * Starts as true, so an item counts as favorited until setFav(false) is called; caseFrameIndex
     * starts at 0.
     */
    private boolean fav = true;

    public int getCaseFrameIndex() {
        return caseFrameIndex;
    }

    public void setCaseFrameIndex(int caseFrameIndex) {
        this.caseFrameIndex = caseFrameIndex;
    }

    public SearchImgEntity getSearchImgEntity() {
        return searchImgEntity;
    }

    public void setSearchImgEntity(SearchImgEntity searchImgEntity) {
        this.searchImgEntity = searchImgEntity;
    }

    public boolean isFav() {
        return fav;
    }

    public void setFav(boolean fav) {
        this.fav = fav;
    }
}
