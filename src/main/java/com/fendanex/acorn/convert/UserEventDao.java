/*
 * Saves, lists and deletes SearchHistoryEntity rows through an ORMLite Dao from the shared
 * AcornDatabaseHelper, printing and swallowing SQL errors.
 */
package com.fendanex.acorn.convert;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.DatabaseConnection;
import com.fendanex.acorn.entity.SearchHistoryEntity;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class UserEventDao {

    private Dao<SearchHistoryEntity, Integer> dao;

    public UserEventDao() {
        AcornDatabaseHelper databaseHelper = AcornDatabaseHelper.getInstance();
        try {
            dao = databaseHelper.getDao(SearchHistoryEntity.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void save(SearchHistoryEntity entity) {
        try {
            dao.create(entity);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * The array is inserted on one thread connection with auto-commit off and committed once; a
     * failing create sends the connection to rollBack.
     */
    public void save(SearchHistoryEntity[] entities) {
        DatabaseConnection connection = null;
        try {
            connection = dao.startThreadConnection();

            dao.setAutoCommit(connection, false);

            for(SearchHistoryEntity entity :entities) {
                dao.create(entity);
            }

            dao.commit(connection);
            dao.endThreadConnection(connection);

        } catch (SQLException e) {
            e.printStackTrace();
            AcornDatabaseHelper.rollBack(dao, connection);
        }
    }

    public List<SearchHistoryEntity> findAll(){
        // The empty-list default means a failed query returns an empty list, not null.
        List<SearchHistoryEntity> searchHistoryEntities = new ArrayList<>();
        try {
            searchHistoryEntities = dao.queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return searchHistoryEntities;
    }

    /**
     * Unlike the batch save, this delete runs outside an explicit transaction; an error is printed
     * and ignored.
     */
    public void deleteUserEventEntity(List<SearchHistoryEntity> eventEntities) {
        try {
            dao.delete(eventEntities);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
