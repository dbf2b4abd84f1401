package com.fendanex.acorn.entity.home;

import java.io.Serializable;

/**
 * Footer row closing one level-four classify (its add buttons); parent is that classify.
 */
public class HomeRequireLevelThreeFooterEntity implements HomeRequireAdapterEntity, Serializable {

    private HomeRequireUserClassifyEntity parent;

    public HomeRequireLevelThreeFooterEntity(HomeRequireUserClassifyEntity parent) {
        this.parent = parent;
    }

    public HomeRequireUserClassifyEntity getParent() {
        return parent;
    }
}
