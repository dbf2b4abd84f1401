/*
 * An ORMLite row with a database-generated key and an indexed store_id column. ORMLite fills its
 * private fields itself after calling the no-arg constructor.
 */
package com.fendanex.acorn.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 本地保存的店铺（本地表 store_entity）。
 */
@DatabaseTable(tableName = "store_entity")
public class LocalStoreEntity {

    @DatabaseField(columnName = "id", generatedId = true)
    private int id;
    @DatabaseField(columnName = "store_id", index = true)
    private long storeId;
    @DatabaseField(columnName = "title")
    private String title;

    public LocalStoreEntity() {
    }
}
