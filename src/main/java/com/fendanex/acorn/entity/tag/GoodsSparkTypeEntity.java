package com.fendanex.acorn.entity.tag;

import com.fendanex.acorn.selector.TagEntry;

import java.io.Serializable;

/**
 * A goods-spark list filter: 0 shows all, 1 only those of followed designers. Kept in the
 * (serialized) SearchTagCompoundEntity, hence Serializable.
 */
public class GoodsSparkTypeEntity implements TagEntry, Serializable {
    private int id;
    private String name;

    public GoodsSparkTypeEntity(int id, String name) {
        this.id = id;
        this.name = name;
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }
}
