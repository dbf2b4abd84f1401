/*
 * Being Serializable, an entry can be stored in a bundle or intent as a serializable extra.
 */
package com.fendanex.acorn.selector;

/**
 * 可选标签（城市、空间、户型、风格……）：界面只用它的 id 和名字。
 */
public interface TagEntry extends java.io.Serializable {

    enum TagType {
        City,
        RoomSpace,
        RoomArea,
        CategoryStyle,
        GoodsSpark,
        SearchCondition
    }

    int getId();

    String getName();
}
