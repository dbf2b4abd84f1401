/*
 * Keeps the decoration styles in a static list backed by the local table. getAll fills the list
 * from the table on demand, replaceAll rewrites both the table and the list from a server list,
 * and the two lookups scan the list in order. Callers of getAll receive that same list object, not
 * a copy.
 */
package com.fendanex.acorn.convert;

import com.fendanex.acorn.entity.CategoryStyleEntity;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * 装修风格缓存：内存里一份，来源是本地表 category_style（表空时每次重读）。
 */
public class CategoryStyleCache {

    private static List<CategoryStyleEntity> cache;

    public static List<CategoryStyleEntity> getAll() {
        // An empty list counts as not loaded, so while the table is empty it is queried again on
        // every call.
        if (cache == null || cache.isEmpty()) {
            cache = loadAll();
            if (cache == null) {
                // After a failed load cache stays null and this fresh empty list is returned, so
                // the next call tries the table again.
                return new ArrayList<>();
            }
        }
        return cache;
    }

    private static List<CategoryStyleEntity> loadAll() {
        try {
            Dao<CategoryStyleEntity, Integer> dao = AcornDatabaseHelper.getInstance().getDao(CategoryStyleEntity.class);
            return dao.queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 用服务端下发的风格列表替换本地表和内存里的一份。
     */
    public static void replaceAll(List<CategoryStyleEntity> styles) {
        try {
            Dao<CategoryStyleEntity, Integer> dao = AcornDatabaseHelper.getInstance().getDao(CategoryStyleEntity.class);
            dao.deleteBuilder().delete();
            for (CategoryStyleEntity style : styles) {
                dao.create(style);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // The in-memory list becomes the passed list itself, so later changes the caller makes to
        // it show through getAll.
        cache = styles;
    }

    /**
     * 第一个 id 相同的风格；没有时为 null。
     */
    public static CategoryStyleEntity findById(long id) {
        List<CategoryStyleEntity> list = getAll();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getId() == id) {
                return list.get(i);
            }
        }
        return null;
    }

    /**
     * 名字完全相同的第一个风格的 id；没有时为 -1。
     */
    public static int findIdByName(String name) {
        List<CategoryStyleEntity> list = getAll();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getName().equals(name)) {
                return list.get(i).getId();
            }
        }
        return -1;
    }
}
