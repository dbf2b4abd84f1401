/*
 * Makes a HomeRequirePublicUserClassifyEntity usable as a DisplayDetailEntity, built from either
 * the thrift classify object or a name, each passed straight to the parent.
 */
package com.fendanex.acorn.entity.publichome;

import com.fendanex.acorn.entity.home.HomeRequirePublicUserClassifyEntity;
import com.fendanex.acorn.thrift.THomeRequirePublicUserClassify;

public class ItemCatalogTitle extends HomeRequirePublicUserClassifyEntity implements DisplayDetailEntity {
    public ItemCatalogTitle(THomeRequirePublicUserClassify entity) {
        super(entity);
    }

    public ItemCatalogTitle(String name) {
        super(name);
    }
}
