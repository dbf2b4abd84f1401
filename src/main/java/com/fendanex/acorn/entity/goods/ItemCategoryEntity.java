/*
 * Copies one product category from the thrift WFItemCategory: its id, the parent id, the name and
 * the depth level. Parent ids link categories into a tree, but this class only stores them and
 * builds no tree itself.
 */
package com.fendanex.acorn.entity.goods;

import com.dorvolio.gardatra.goodsfacade.thrift.WFItemCategory;

import java.io.Serializable;

/**
 * 商品分类：cateId，上级分类 pid（一级分类为 0），名称和层级（1~3）。
 */
public class ItemCategoryEntity implements Serializable {

    private long cateId;
    private long pid;
    private String name;
    private int level;

    public ItemCategoryEntity(WFItemCategory category) {
        this.cateId = category.getCateId();
        this.pid = category.getPid();
        this.name = category.getName();
        this.level = category.getLevel();
    }

    public long getCateId() {
        return cateId;
    }

    public long getPid() {
        return pid;
    }

    public String getName() {
        return name;
    }

    public int getLevel() {
        return level;
    }
}
