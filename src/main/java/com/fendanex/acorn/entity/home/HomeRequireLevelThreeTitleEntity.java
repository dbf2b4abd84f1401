package com.fendanex.acorn.entity.home;

import java.io.Serializable;

/**
 * Title row of one level-four classify inside a level-three item's flattened rows; parent is that
 * level-four classify.
 */
public class HomeRequireLevelThreeTitleEntity implements HomeRequireAdapterEntity, Serializable {

    private String title;
    private HomeRequireUserClassifyEntity parent;

    public HomeRequireLevelThreeTitleEntity(String title, HomeRequireUserClassifyEntity parent) {
        this.title = title;
        this.parent = parent;
    }

    public String getTitle() {
        return title;
    }

    public HomeRequireUserClassifyEntity getParent() {
        return parent;
    }
}
