package com.fendanex.acorn.entity.home;

import java.io.Serializable;

/**
 * One row of the my-home catalog drawer: a header ("回顶部"), a level-two title, or a level-three
 * item that jumps to its classify.
 */
public abstract class HomeCatalogEntity implements Serializable {

    public static class CatalogHeader extends HomeCatalogEntity {
        private String header;

        public CatalogHeader(String header) {
            this.header = header;
        }

        public String getHeader() {
            return header;
        }
    }

    public static class CatalogTitle extends HomeCatalogEntity {
        private String title;

        public CatalogTitle(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }
    }

    /**
     * index is the row position of the classify in the content list; select marks the chosen row.
     */
    public static class CatalogItem extends HomeCatalogEntity {
        private HomeRequireUserClassifyEntity homeRequireUserClassify;
        private int index;
        private boolean select;

        public CatalogItem(HomeRequireUserClassifyEntity homeRequireUserClassify, int index) {
            this.homeRequireUserClassify = homeRequireUserClassify;
            this.index = index;
        }

        public HomeRequireUserClassifyEntity getHomeRequireUserClassify() {
            return homeRequireUserClassify;
        }

        public int getIndex() {
            return index;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
