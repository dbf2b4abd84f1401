/*
 * Wraps a category with two display flags for the catalogue list: open comes from the constructor
 * and can be toggled, while hasChild starts false until a caller sets it.
 */
package com.fendanex.acorn.entity.goods;

/**
 * 分类目录中的一行：所属分类，是否有下级分类，是否已展开。
 */
public class ItemCatalogEntity {

    private ItemCategoryEntity category;
    private boolean open;
    private boolean hasChild;

    public ItemCatalogEntity(ItemCategoryEntity category, boolean open) {
        this.category = category;
        this.open = open;
    }

    public ItemCategoryEntity getCategory() {
        return category;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public boolean isHasChild() {
        return hasChild;
    }

    public void setHasChild(boolean hasChild) {
        this.hasChild = hasChild;
    }
}
