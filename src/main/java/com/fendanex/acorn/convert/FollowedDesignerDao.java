/*
 * Keeps the list of followed designers, storing each follow record and also writing its designer
 * to the designer table. queryAll reads the follow records newest first by favorite_time, then
 * swaps each record's designer for the full row loaded by id. Lookups and deletes match on the
 * designer_id column.
 */
package com.fendanex.acorn.convert;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.support.DatabaseConnection;
import com.fendanex.acorn.entity.DesignerEntity;
import com.fendanex.acorn.entity.FollowedDesignerEntity;

import java.sql.SQLException;
import java.util.List;

public class FollowedDesignerDao {

    private Dao<FollowedDesignerEntity, Long> followedDao;
    private Dao<DesignerEntity, Long> designerDao;

    public FollowedDesignerDao() {
        AcornDatabaseHelper helper = AcornDatabaseHelper.getInstance();
        try {
            followedDao = helper.getDao(FollowedDesignerEntity.class);
            designerDao = helper.getDao(DesignerEntity.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Both writes for each entry happen between startThreadConnection and commit on the follow
     * Dao, and an SQLException rolls the batch back through the helper. Unlike the designer batch,
     * this method does not check for a null list.
     */
    public void createOrUpdate(List<FollowedDesignerEntity> followedDesignerEntities) {
        DatabaseConnection connection = null;
        try {
            connection = followedDao.startThreadConnection();
            followedDao.setAutoCommit(connection, false);
            for (int i = 0; i < followedDesignerEntities.size(); i++) {
                FollowedDesignerEntity followedDesignerEntity = followedDesignerEntities.get(i);
                followedDao.createOrUpdate(followedDesignerEntity);
                designerDao.createOrUpdate(followedDesignerEntity.getDesigner());
            }
            followedDao.commit(connection);
            followedDao.endThreadConnection(connection);
        } catch (SQLException e) {
            e.printStackTrace();
            AcornDatabaseHelper.rollBack(followedDao, connection);
        }
    }

    /**
     * Runs without a transaction, so if the designer write fails, the follow record already
     * written stays.
     */
    public void createOrUpdate(FollowedDesignerEntity followedDesignerEntity) {
        try {
            followedDao.createOrUpdate(followedDesignerEntity);
            designerDao.createOrUpdate(followedDesignerEntity.getDesigner());
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Inserts only. A failing insert is printed, not thrown, and if the follow insert fails, the
     * designer insert is skipped.
     */
    public void create(FollowedDesignerEntity entity) {
        try {
            followedDao.create(entity);
            designerDao.create(entity.getDesigner());
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes every follow record for this designer; the designer row itself stays in the designer
     * table.
     */
    public void delete(long designerId) {
        DeleteBuilder<FollowedDesignerEntity, Long> db = followedDao.deleteBuilder();
        try {
            db.where().eq("designer_id", designerId);
            db.delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null if the query throws. Each record's designer is loaded again by id so callers
     * get the stored row; if that row is missing, the record's designer becomes null.
     */
    public List<FollowedDesignerEntity> queryAll() {
        List<FollowedDesignerEntity> designers = null;
        try {
            designers = followedDao.queryBuilder().orderBy("favorite_time", false).query();
            for (int i = 0; i < designers.size(); i++) {
                long designerId = designers.get(i).getDesigner().getId();
                DesignerEntity designerEntity = designerDao.queryForId(designerId);
                designers.get(i).setDesigner(designerEntity);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return designers;
    }

    /**
     * Clears only the follow records; designer rows written alongside them are kept.
     */
    public void deleteAll() {
        try {
            followedDao.deleteBuilder().delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * True when at least one follow record has this designer_id; false when none does or when the
     * query throws.
     */
    public boolean contains(int designerId) {
        boolean result = false;
        try {
            List<FollowedDesignerEntity> followedDesignerEntities = followedDao.queryForEq("designer_id", designerId);
            if (followedDesignerEntities.size() > 0) {
                result = true;
            } else {
                result = false;
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return result;
    }
}
