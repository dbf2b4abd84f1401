package com.fendanex.acorn.entity.home;

import java.io.Serializable;
import java.util.List;

/**
 * The expectation row of the requirement sheet: the expectation text and images of one basic
 * info. It reads through to that basic info, so edits to it show here.
 */
public class HomeRequireBasicInfoExpectation implements HomeRequireAdapterEntity, Serializable {

    private HomeRequireBasicInfoEntity basicInfo;

    public HomeRequireBasicInfoExpectation(HomeRequireBasicInfoEntity basicInfo) {
        this.basicInfo = basicInfo;
    }

    public String getExpectation() {
        return basicInfo == null ? null : basicInfo.getExpection();
    }

    public List<HomeRequireImageEntity> getImageList() {
        return basicInfo == null ? null : basicInfo.getImages();
    }
}
