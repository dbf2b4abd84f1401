/*
 * Rows of a package list share this marker type. Title, being nested in an interface, is
 * implicitly public and static.
 */
package com.fendanex.acorn.entity.service.online;

/**
 * 套餐列表的一行：一个售卖单元（SalePackageUnitEntity）或一个分类标题（Title）。
 */
public interface SalePackageUnitItem {

    class Title implements SalePackageUnitItem {
        private final String title;

        public Title(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }
    }
}
