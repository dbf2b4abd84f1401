package com.fendanex.acorn.entity;

import com.fendanex.acorn.selector.TagEntry;

/**
 * The picker's confirmed choice of house type, room space and style, posted on the EventBus; a
 * null field means "all" and leaves that filter as it was.
 */
public class CategoryChangeEntity {
    public TagEntry houseType;
    public TagEntry roomSpace;
    public TagEntry categoryStyle;

    public CategoryChangeEntity(TagEntry houseType, TagEntry roomSpace, TagEntry categoryStyle) {
        this.houseType = houseType;
        this.roomSpace = roomSpace;
        this.categoryStyle = categoryStyle;
    }
}
