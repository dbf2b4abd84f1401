/*
 * Describes one detail page: two heading levels plus an ordered list of items, where each item is
 * either a third-level title or a message entry. TitleItem and MessageItem are the two Item
 * implementations here; Item itself has no methods, so a reader of itemList tells them apart by
 * concrete type. index is given at construction, while total is only set through setTotal.
 */
package com.fendanex.acorn.entity.publichome;

import com.fendanex.acorn.entity.home.HomeRequirePublicMessageContentEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 项目详情
 */
public class ItemDetailEntity implements DisplayDetailEntity {

    private String levelOneTitle;
    private String levelTwoTitle;
    private List<Item> itemList;
    private int index;
    /**
     * Not set by the constructor, so it reads 0 until setTotal is called.
     */
    private int total;

    /**
     * The list is stored as passed, so later changes the caller makes to it show up here.
     */
    public ItemDetailEntity(String levelOneTitle, String levelTwoTitle, List<Item> itemList, int index) {
        this.levelOneTitle = levelOneTitle;
        this.levelTwoTitle = levelTwoTitle;
        this.itemList = itemList;
        this.index=index;
    }

    public List<Item> getItemList() {
        return itemList;
    }

    public void setItemList(List<Item> itemList) {
        this.itemList = itemList;
    }

    public String getLevelOneTitle() {
        return levelOneTitle;
    }

    public void setLevelOneTitle(String levelOneTitle) {
        this.levelOneTitle = levelOneTitle;
    }

    public String getLevelTwoTitle() {
        return levelTwoTitle;
    }

    public void setLevelTwoTitle(String levelTwoTitle) {
        this.levelTwoTitle = levelTwoTitle;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * 显示东东 -- 标题
     */
    public static class TitleItem implements Item {


        private String levelThreeTitle;
        /**
         * Defaults to false, but the only constructor overwrites it with its argument.
         */
        private boolean isLevelThree = false;

        public TitleItem(String levelThreeTitle, boolean isLevelThree) {
            this.levelThreeTitle = levelThreeTitle;
            this.isLevelThree = isLevelThree;
        }

        public String getLevelThreeTitle() {
            return levelThreeTitle;
        }

        public void setLevelThreeTitle(String levelThreeTitle) {
            this.levelThreeTitle = levelThreeTitle;
        }

        /**
         * Returns the flag given to the constructor or to setLevelThree; levelThreeTitle is kept
         * regardless of it.
         */
        public boolean isLevelThree() {

            return isLevelThree;
        }

        public void setLevelThree(boolean isLevelThree) {
            this.isLevelThree = isLevelThree;
        }
    }

    /**
     * 显示东东 -- 内容
     */
    public static class MessageItem implements Item {
        private HomeRequirePublicMessageContentEntity homeRequirePublicMessageContent;
        private boolean isDesigner;
        private String parentTitle; //父节点的标题

        /**
         * The third argument, named levelThreeTitle, is stored as parentTitle and read back
         * through getParentTitle.
         */
        public MessageItem(HomeRequirePublicMessageContentEntity homeRequirePublicMessageContent, boolean isDesigner, String levelThreeTitle) {
            this.homeRequirePublicMessageContent = homeRequirePublicMessageContent;
            this.isDesigner = isDesigner;
            this.parentTitle = levelThreeTitle;
        }

        public HomeRequirePublicMessageContentEntity getHomeRequirePublicMessageContent() {
            return homeRequirePublicMessageContent;
        }

        public void setHomeRequirePublicMessageContent(HomeRequirePublicMessageContentEntity homeRequirePublicMessageContent) {
            this.homeRequirePublicMessageContent = homeRequirePublicMessageContent;
        }

        public boolean isDesigner() {
            return isDesigner;
        }

        public void setDesigner(boolean isDesigner) {
            this.isDesigner = isDesigner;
        }

        public String getParentTitle() {
            return parentTitle;
        }

        public void setParentTitle(String parentTitle) {
            this.parentTitle = parentTitle;
        }
    }

    /**
     * Extends Serializable, so every Item implementation is also a Serializable type and can sit
     * in itemList of this Serializable entity.
     */
    public interface Item extends Serializable {
    }
}
