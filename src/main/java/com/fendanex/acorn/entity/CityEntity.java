/*
 * Maps a server city into an ORMLite row of table city that doubles as a TagEntry. Only id and
 * name are persisted, while location results ride along in memory.
 */
package com.fendanex.acorn.entity;

import com.dorvolio.gardatra.userfacade.thrift.City;
import com.fendanex.acorn.selector.TagEntry;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * 城市；本地表 city 保存服务端下发的城市列表。
 */
@DatabaseTable(tableName = "city")
public class CityEntity implements TagEntry, Serializable {

    @DatabaseField(columnName = "id", id = true)
    private int id;
    @DatabaseField(columnName = "name")
    private String name;
    /** 定位得到的详细地址，不入库 */
    private String address;
    /** 定位得到的坐标 {纬度, 经度}，不入库 */
    private double[] positions;

    public CityEntity() {
    }

    public CityEntity(long id, String name) {
        // The long id is narrowed to int, so values outside the int range wrap: 4294967297 becomes
        // 1. setId and the City constructor narrow the same way.
        this.id = (int) id;
        this.name = name;
    }

    public CityEntity(City city) {
        this.id = (int) city.getId();
        this.name = city.getName();
    }

    @Override
    public int getId() {
        return id;
    }

    public void setId(long id) {
        this.id = (int) id;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double[] getPositions() {
        return positions;
    }

    public void setPositions(double[] positions) {
        // Keeps the caller's array itself, so later writes to that array show through this entity.
        this.positions = positions;
    }
}
