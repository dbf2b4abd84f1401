package com.fendanex.acorn.entity;

import com.fendanex.acorn.selector.TagEntry;

import java.io.Serializable;

/**
 * A decoration style as a selectable tag (the style preference panel).
 */
public class StyleTag implements TagEntry, Serializable {
    private final int id;
    private final String name;

    public StyleTag(CategoryStyleEntity style) {
        id = style.getId();
        name = style.getName();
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
