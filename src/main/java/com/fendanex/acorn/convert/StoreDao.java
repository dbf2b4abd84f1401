/*
 * Saves, lists and deletes local store rows; the array save inserts all the rows inside one
 * transaction. Single saves and deletes run without a transaction and only print their errors.
 */
package com.fendanex.acorn.convert;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.support.DatabaseConnection;
import com.fendanex.acorn.entity.LocalStoreEntity;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Stores LocalStoreEntity rows through the shared database helper.
 */
public class StoreDao {
    private Dao<LocalStoreEntity, Integer> storeDao;

    public StoreDao() {
        AcornDatabaseHelper helper = AcornDatabaseHelper.getInstance();
        try {
            storeDao = helper.getDao(LocalStoreEntity.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Inserts only; a failing insert is printed, not thrown.
     */
    public void save(LocalStoreEntity store) {
        try {
            storeDao.create(store);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * If any insert throws, the transaction is rolled back through the helper, so none of the
     * array is kept. The array must not be null.
     */
    public void save(LocalStoreEntity[] stores) {
        DatabaseConnection connection = null;
        try {
            connection = storeDao.startThreadConnection();
            storeDao.setAutoCommit(connection, false);

            for (LocalStoreEntity store : stores) {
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
     * Returns an empty list instead of null when the query throws.
     */
    public List<LocalStoreEntity> findAll() {
        List<LocalStoreEntity> stores = null;
        try {
            stores = storeDao.queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
            stores = new ArrayList<LocalStoreEntity>();
        }
        return stores;
    }

    public void delete(List<LocalStoreEntity> stores) {
        try {
            storeDao.delete(stores);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * A delete builder with no where clause removes every row in the table.
     */
    public void deleteAll() {
        DeleteBuilder<LocalStoreEntity, Integer> db = storeDao.deleteBuilder();
        try {
            db.delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
