package com.fendanex.acorn.convert;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.support.DatabaseConnection;
import com.fendanex.acorn.entity.StoreEntity2;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Stores StoreEntity2 rows through the shared database helper.
 */
public class StoreDao {
    private Dao<StoreEntity2, Integer> storeDao;

    public StoreDao() {
        AcornDatabaseHelper helper = AcornDatabaseHelper.getInstance();
        try {
            storeDao = helper.getDao(StoreEntity2.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses create, not createOrUpdate, so an existing id raises SQLException, which is only
     * printed.
     */
    public void save(StoreEntity2 store) {
        try {
            storeDao.create(store);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * All inserts share one transaction. A null array throws NullPointerException from the loop,
     * which is not caught.
     */
    public void save(StoreEntity2[] stores) {
        DatabaseConnection connection = null;
        try {
            connection = storeDao.startThreadConnection();
            storeDao.setAutoCommit(connection, false);

            for (StoreEntity2 store : stores) {
                storeDao.create(store);
            }

            storeDao.commit(connection);
            storeDao.endThreadConnection(connection);
        } catch (SQLException e) {
            e.printStackTrace();
            AcornDatabaseHelper.rollBack(storeDao, connection);
        }
    }

    /**
     * Returns an empty list instead of null when the query fails.
     */
    public List<StoreEntity2> findAll() {
        List<StoreEntity2> stores = null;
        try {
            stores = storeDao.queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
            stores = new ArrayList<StoreEntity2>();
        }
        return stores;
    }

    public void delete(List<StoreEntity2> stores) {
        try {
            storeDao.delete(stores);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void deleteAll() {
        DeleteBuilder<StoreEntity2, Integer> db = storeDao.deleteBuilder();
        try {
            db.delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
