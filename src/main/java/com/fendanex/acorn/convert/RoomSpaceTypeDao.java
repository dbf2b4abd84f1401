/*
 * Keeps room space types in a database table and in a static in-memory list that the static
 * lookups read. getAll loads that list lazily from the table through a temporary instance. When
 * the table yields nothing, it falls back to twelve built-in entries with ids 1 to 12, and those
 * defaults are not written to the table. replaceAll rewrites the table and points the cache at the
 * new list, while queryByCondition reads the table directly.
 */
package com.fendanex.acorn.convert;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.support.DatabaseConnection;
import com.fendanex.acorn.entity.RoomSpaceTypeEntity;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds one static cache shared by all instances. Only getAll and replaceAll assign it.
 */
public class RoomSpaceTypeDao {

    private Dao<RoomSpaceTypeEntity, Integer> dao;
    /**
     * Null and empty both count as not loaded, so getAll reloads on its next call.
     */
    private static List<RoomSpaceTypeEntity> cache;

    public static List<RoomSpaceTypeEntity> getAll() {
        // Example: after replaceAll with an empty list, the table and the cache are both empty, so
        // getAll reloads, finds nothing and installs the defaults.
        if (cache == null || cache.isEmpty()) {
            RoomSpaceTypeDao dao = new RoomSpaceTypeDao();
            cache = dao.loadAll();
            if (cache == null || cache.isEmpty()) {
                cache = createDefaultList();
            }
        }

        return cache;
    }

    private static List<RoomSpaceTypeEntity> createDefaultList() {
        List<RoomSpaceTypeEntity> defaultList = new ArrayList<>();
        defaultList.add(new RoomSpaceTypeEntity(1, "玄关", "",""));
        defaultList.add(new RoomSpaceTypeEntity(2, "客厅", "",""));
        defaultList.add(new RoomSpaceTypeEntity(3, "餐厅", "",""));
        defaultList.add(new RoomSpaceTypeEntity(4, "卧室", "",""));
        defaultList.add(new RoomSpaceTypeEntity(5, "厨房", "",""));
        defaultList.add(new RoomSpaceTypeEntity(6, "书房", "",""));
        defaultList.add(new RoomSpaceTypeEntity(7, "儿童房", "",""));
        defaultList.add(new RoomSpaceTypeEntity(8, "卫生间", "",""));
        defaultList.add(new RoomSpaceTypeEntity(9, "阳台", "",""));
        defaultList.add(new RoomSpaceTypeEntity(10, "花园", "",""));
        defaultList.add(new RoomSpaceTypeEntity(11, "走廊", "",""));
        defaultList.add(new RoomSpaceTypeEntity(12, "衣帽间", "",""));

        return defaultList;
    }

    public RoomSpaceTypeDao() {
        AcornDatabaseHelper databaseHelper = AcornDatabaseHelper.getInstance();
        try {
            // If getDao throws, the error is only printed and dao stays null.
            dao = databaseHelper.getDao(RoomSpaceTypeEntity.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes every row and inserts spaceTypes on one thread connection with auto-commit off, then
     * commits once. A null list leaves the table empty. The cache then refers to the passed list
     * itself, so changes to it show through getAll.
     */
    public void replaceAll(List<RoomSpaceTypeEntity> spaceTypes) {
        DatabaseConnection connection = null;
        try {
            connection = dao.startThreadConnection();

            dao.setAutoCommit(connection, false);
            DeleteBuilder<RoomSpaceTypeEntity, Integer> delete = dao.deleteBuilder();
            delete.delete();

            if (spaceTypes != null) {
                for (int i = 0; i < spaceTypes.size(); i++) {
                    RoomSpaceTypeEntity entity = spaceTypes.get(i);
                    dao.create(entity);
                }
            }
            dao.commit(connection);
            // Assigned only after the commit; on a failure the catch rolls back and the cache
            // keeps its old list.
            cache = spaceTypes;
            dao.endThreadConnection(connection);

        } catch (SQLException e) {
            e.printStackTrace();
            AcornDatabaseHelper.rollBack(dao, connection);
        }

    }

    private List<RoomSpaceTypeEntity> loadAll(){
        List<RoomSpaceTypeEntity> list = null;
        try {
           // Returns null when the query fails, which getAll treats like an empty table.
           list = dao.queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Scans the cached list and returns the id of the first exact, case-sensitive name match, or
     * -1 when nothing matches.
     */
    public static int findIdByName(String name) {

        List<RoomSpaceTypeEntity> list = getAll();

        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getName().equals(name)) {
               return list.get(i).getId();
            }
        }
        return  -1;
    }

    /**
     * Returns the first cached entry with this id, or null; with the default list only ids 1 to 12
     * can be found.
     */
    public static RoomSpaceTypeEntity findById(int id) {

        List<RoomSpaceTypeEntity> list = getAll();

        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getId() == id) {
                return list.get(i);
            }
        }
        return null;
    }

    /**
     * 动态模糊搜索
     */
    public List<RoomSpaceTypeEntity> queryByCondition(String query) {
        // The term is wrapped in % on both sides and bound as a SelectArg, so "ki" becomes "%ki%".
        // Any % or _ inside the term still acts as a LIKE wildcard. Returns null on a query error.
        List<RoomSpaceTypeEntity> dataList = null;
        try {
            dataList = dao.queryBuilder().where()
                    .like("name", new SelectArg("%" + query + "%")).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return dataList;
    }
}
