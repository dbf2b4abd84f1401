/*
 * Serves room area types from a static in-memory list, loading it from the table on first use. If
 * the table has no rows, it falls back to a built-in list of three. replaceAll rewrites the table
 * and points the list at the new entries, and the static finders search that list by name or by
 * id.
 */
package com.fendanex.acorn.convert;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.DatabaseConnection;
import com.fendanex.acorn.entity.RoomAreaTypeEntity;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class RoomAreaTypeDao {

    /**
     * Shared by all instances. It is filled by getAll or replaceAll and is never persisted
     * by itself.
     */
    private static List<RoomAreaTypeEntity> cache;

    private Dao<RoomAreaTypeEntity, Integer> roomAreaDao;

    /**
     * An empty list counts as not loaded, so each call queries the table again through a new
     * instance until the table has rows. Once the built-in fallback is cached, it is not empty, so
     * later calls return it without a query.
     */
    public static List<RoomAreaTypeEntity> getAll() {
        if (cache == null || cache.isEmpty()) {
            cache = new RoomAreaTypeDao().queryAll();
            if (cache == null || cache.isEmpty()) {
                cache = builtInAreaTypes();
            }
        }
        return cache;
    }
    /**
     * Builds a new list on every call and touches neither the cache nor the table. Its names
     * include the area range in parentheses, so they do not equal the built-in names that
     * findIdByName searches when the fallback is in use.
     */
    public static List<RoomAreaTypeEntity> getDefault() {
        List<RoomAreaTypeEntity> list=new ArrayList<RoomAreaTypeEntity>();
        list.add(new RoomAreaTypeEntity(1,"小户型  (<70㎡)", "<70㎡", ""));
        list.add(new RoomAreaTypeEntity(2,"普通户型  (70-120㎡)", "70-120㎡", ""));
        list.add(new RoomAreaTypeEntity(3,"大户型  (>120㎡)", ">120㎡", ""));

        return list;
    }

    private static List<RoomAreaTypeEntity> builtInAreaTypes() {
        List<RoomAreaTypeEntity> list = new ArrayList<RoomAreaTypeEntity>();
        list.add(new RoomAreaTypeEntity(1, "小户型", "<70㎡", ""));
        list.add(new RoomAreaTypeEntity(2, "普通户型", "70-120㎡", ""));
        list.add(new RoomAreaTypeEntity(3, "大户型", ">120㎡", ""));
        return list;
    }

    public RoomAreaTypeDao() {
        AcornDatabaseHelper helper = AcornDatabaseHelper.getInstance();
        try {
            roomAreaDao = helper.getDao(RoomAreaTypeEntity.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes every row and inserts the given list in one transaction; an SQLException rolls the
     * transaction back through the helper. A null list commits an empty table.
     */
    public void replaceAll(List<RoomAreaTypeEntity> roomAreaTypeEntities) {
        DatabaseConnection connection = null;
        try {
            connection = roomAreaDao.startThreadConnection();
            roomAreaDao.setAutoCommit(connection , false);
            roomAreaDao.deleteBuilder().delete();
            if (roomAreaTypeEntities != null) {
                for (int i = 0; i < roomAreaTypeEntities.size(); i++) {
                    RoomAreaTypeEntity roomAreaTypeEntity = roomAreaTypeEntities.get(i);
                    roomAreaDao.create(roomAreaTypeEntity);
                }
            }
            roomAreaDao.commit(connection);
            roomAreaDao.endThreadConnection(connection);
        } catch (SQLException e) {
            e.printStackTrace();
            AcornDatabaseHelper.rollBack(roomAreaDao, connection);
        }
        // Runs even when the write above was rolled back. A null argument sets the cache to null,
        // so the next getAll reloads from the table.
        cache = roomAreaTypeEntities;
    }

    private List<RoomAreaTypeEntity> queryAll() {
        List<RoomAreaTypeEntity> roomAreaTypeEntities = null;
        try {
            roomAreaTypeEntities = roomAreaDao.queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return roomAreaTypeEntities;
    }

    /**
     * Matching is exact and case-sensitive over the cached list; returns -1 when no entry matches.
     */
    public static int findIdByName(String name) {
        List<RoomAreaTypeEntity> roomAreaTypeEntities = getAll();
        for (int i = 0; i < roomAreaTypeEntities.size(); i++) {
            if (roomAreaTypeEntities.get(i).getName().equals(name)) {
                return roomAreaTypeEntities.get(i).getId();
            }
        }

        return -1;
    }

    /**
     * Searches the cached list and returns null when no entry has this id.
     */
    public static RoomAreaTypeEntity findById(int id) {
        List<RoomAreaTypeEntity> roomAreaTypeEntities = getAll();
        for (int i = 0; i < roomAreaTypeEntities.size(); i++) {
            if (roomAreaTypeEntities.get(i).getId() == id) {
                return roomAreaTypeEntities.get(i);
            }
        }

        return null;
    }

    /**
     * Reads the table directly, not the cache, and matches names that contain queryText anywhere,
     * because the % wildcards are added here. Returns null if the query throws.
     */
    public List<RoomAreaTypeEntity> queryByCondition(String queryText) {
        List<RoomAreaTypeEntity> roomAreaTypeEntities = null;
        try {
            roomAreaTypeEntities = roomAreaDao.queryBuilder().where().like("name", "%"+queryText+"%").query();
        }catch (SQLException e){
            e.printStackTrace();
        }
        return roomAreaTypeEntities;
    }
}
