/*
 * Maps a server style into an ORMLite row of table category_style that also serves as a filter
 * option. Its id is the primary key and is taken from the server, not generated by the database.
 */
package com.fendanex.acorn.entity;

import com.fendanex.acorn.selector.FilterItem;
import com.fendanex.gardatra.facade.thrift.CategoryStyle;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * 装修风格；本地表 category_style 保存服务端下发的风格列表。
 */
@DatabaseTable(tableName = "category_style")
public class CategoryStyleEntity implements FilterItem, Serializable, Cloneable {

    @DatabaseField(columnName = "id", id = true)
    private int id;
    @DatabaseField(columnName = "name")
    private String name;

    public CategoryStyleEntity() {
    }

    public CategoryStyleEntity(int id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * categoryStyle is dereferenced directly, so a null argument throws NullPointerException.
     */
    public CategoryStyleEntity(CategoryStyle categoryStyle) {
        this.id = categoryStyle.getId();
        this.name = categoryStyle.getName();
    }

    @Override
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public CategoryStyleEntity clone() {
        return new CategoryStyleEntity(id, name);
    }
}
