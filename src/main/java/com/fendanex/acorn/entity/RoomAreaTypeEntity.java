/*
 * Maps a server house-type option into an ORMLite row of table room_area_type that also serves as
 * a FilterItem. Its id is the primary key taken from the server.
 */
package com.fendanex.acorn.entity;

import com.fendanex.acorn.selector.FilterItem;
import com.fendanex.gardatra.facade.thrift.RoomAreaType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * 户型类型；本地表 room_area_type 保存服务端下发的列表。
 */
@DatabaseTable(tableName = "room_area_type")
public class RoomAreaTypeEntity implements FilterItem, Serializable {

    @DatabaseField(columnName = "id", id = true)
    private int id;
    @DatabaseField(columnName = "name")
    private String name;
    @DatabaseField(columnName = "description")
    private String description;
    @DatabaseField(columnName = "image_url")
    private String imageUrl;

    public RoomAreaTypeEntity() {
    }

    public RoomAreaTypeEntity(int id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * This is the only constructor that sets description and imageUrl, and the others leave both
     * null.
     */
    public RoomAreaTypeEntity(int id, String name, String description, String imageUrl) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.imageUrl = imageUrl;
    }

    /**
     * Copies only id and name from the Thrift type, so a row saved from it has null description
     * and image_url columns. A null type throws NullPointerException.
     */
    public RoomAreaTypeEntity(RoomAreaType type) {
        this.id = type.getId();
        this.name = type.getName();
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
}
