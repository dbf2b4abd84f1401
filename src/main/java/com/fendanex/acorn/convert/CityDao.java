/*
 * Looks up a city in the local city table by its id through an ORMLite Dao.
 */
package com.fendanex.acorn.convert;

import com.fendanex.acorn.entity.CityEntity;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

/**
 * 本地表 city 的读取。
 */
public class CityDao {

    private Dao<CityEntity, Integer> dao;

    public CityDao() {
        try {
            dao = AcornDatabaseHelper.getInstance().getDao(CityEntity.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 没有这个城市或查询出错时为 null。
     */
    public CityEntity queryCityById(long cityId) {
        try {
            // The table's key is an Integer, so the long id is narrowed; ids beyond int range
            // would wrap.
            return dao.queryForId((int) cityId);
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }
}
