/*
 * Stores GrabMobileEntity rows through an ORMLite Dao taken from the shared AcornDatabaseHelper.
 * Single writes and reads print SQL errors and swallow them. The array save and the list delete
 * run on one thread connection with auto-commit off, and hand the connection to rollBack on
 * failure. getUserEventCountEntity finds a row by event type, key and target object id.
 */
package com.fendanex.acorn.convert;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.support.DatabaseConnection;
import com.fendanex.acorn.entity.GrabMobileEntity;
import com.fendanex.acorn.event.UserEventType;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class UserEventCountDao {

    private Dao<GrabMobileEntity, Integer> dao;

    public UserEventCountDao() {
        AcornDatabaseHelper databaseHelper = AcornDatabaseHelper.getInstance();
        try {
            // On failure the error is printed and dao stays null.
            dao = databaseHelper.getDao(GrabMobileEntity.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void save(GrabMobileEntity entity) {
        try {
            dao.create(entity);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * All entities are committed together once; if any create throws, the catch passes the
     * connection to AcornDatabaseHelper.rollBack instead of committing.
     */
    public void save(GrabMobileEntity[] entities) {
        DatabaseConnection connection = null;
        try {
            connection = dao.startThreadConnection();

            dao.setAutoCommit(connection, false);
            for (GrabMobileEntity entity: entities) {
                dao.create(entity);
            }
            dao.commit(connection);
            dao.endThreadConnection(connection);

        } catch (SQLException e) {
            e.printStackTrace();
            AcornDatabaseHelper.rollBack(dao, connection);
        }
    }

    public GrabMobileEntity getUserEventCountEntity(UserEventType eventType, String key, long targetObjectId) {
        GrabMobileEntity userEventCountEntity = null;
        try {
            // The three equality tests are joined with AND, so a row must match event type, key
            // and target object id together.
            Where where = dao.queryBuilder().where();
            where.eq("event_type", eventType);
            where.and();
            where.eq("key", key);
            where.and();

            where.eq("target_object_id", targetObjectId);
            List<GrabMobileEntity> userEventCountEntities = (List<GrabMobileEntity>)where.query();
            // When several rows match, only the first one returned is used; any exception, not
            // just SQL errors, yields null.
            userEventCountEntity = userEventCountEntities.isEmpty() ? null : userEventCountEntities.get(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return userEventCountEntity;
    }

    public void createOrUpdateUserEventCountEntities(GrabMobileEntity userEventCountEntity) {
        // A null entity is ignored; otherwise ORMLite inserts the row, or updates it if its id
        // already exists.
        if (userEventCountEntity != null) {
            try {
                dao.createOrUpdate(userEventCountEntity);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    public void deleteUserEventCountEntities(List<GrabMobileEntity> entities) {
        DatabaseConnection connection = null;
        try {
            connection = dao.startThreadConnection();

            dao.setAutoCommit(connection, false);
            dao.delete(entities);
            dao.commit(connection);
            dao.endThreadConnection(connection);

        } catch (SQLException e) {
            e.printStackTrace();
            AcornDatabaseHelper.rollBack(dao, connection);
        }
    }

    public List<GrabMobileEntity> findAll(){
        // Starts as an empty list, so a failed query returns an empty list rather than null.
        List<GrabMobileEntity> inquiryEntities = new ArrayList<>();
        try {
            inquiryEntities = dao.queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return inquiryEntities;
    }
}
