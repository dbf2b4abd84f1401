/*
 * Caches cases and their images in two ORMLite tables. Writes go through save, which stores the
 * case row and, when the case carries an image list, replaces all of its image rows; the list
 * overload wraps every save in one transaction on a thread connection. Reading by id loads the
 * case row, then its images ordered by order_index, and links each image back to the case.
 */
package com.fendanex.acorn.convert;

import com.fendanex.acorn.entity.CaseEntity;
import com.fendanex.acorn.entity.CaseImageEntity;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.support.DatabaseConnection;

import java.sql.SQLException;
import java.util.List;

/**
 * 本地案例缓存（表 case_entity，id 即案例 id；案例图在表 case_image，按 deco_collection_id 归属案例）。出错只打印。
 */
public class CaseCache {

    private Dao<CaseEntity, Long> dao;
    private Dao<CaseImageEntity, Long> imageDao;

    public CaseCache() {
        try {
            dao = AcornDatabaseHelper.getInstance().getDao(CaseEntity.class);
            imageDao = AcornDatabaseHelper.getInstance().getDao(CaseImageEntity.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void createOrUpdate(CaseEntity entity) {
        try {
            save(entity);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 整批写入一个事务。
     */
    public void createOrUpdate(List<CaseEntity> entities) {
        DatabaseConnection connection = null;
        try {
            connection = dao.startThreadConnection();
            // With auto-commit off, every save in the loop lands together at commit, and a
            // SQLException on any one of them rolls back the whole batch through
            // AcornDatabaseHelper.rollBack.
            dao.setAutoCommit(connection, false);
            if (entities != null) {
                for (CaseEntity entity : entities) {
                    save(entity);
                }
            }
            dao.commit(connection);
            dao.endThreadConnection(connection);
        } catch (SQLException e) {
            e.printStackTrace();
            AcornDatabaseHelper.rollBack(dao, connection);
        }
    }

    /**
     * 没有缓存或查询出错时为 null。
     */
    public CaseEntity queryById(long caseId) {
        try {
            CaseEntity entity = dao.queryForId(caseId);
            if (entity != null) {
                List<CaseImageEntity> frames = imageDao.queryBuilder().orderBy("order_index", true)
                        .where().eq("deco_collection_id", caseId).query();
                for (CaseImageEntity frame : frames) {
                    // The image rows hold only the case id in their foreign column, so each image
                    // is pointed at the full case just read.
                    frame.setDecoCollection(entity);
                }
                entity.setFrames(frames);
            }
            return entity;
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** The case row and its images (the images the case no longer has are dropped). */
    private void save(CaseEntity entity) throws SQLException {
        dao.createOrUpdate(entity);
        // A null image list leaves the stored images untouched, whereas an empty list deletes them
        // all.
        if (entity.getFrames() != null) {
            DeleteBuilder<CaseImageEntity, Long> delete = imageDao.deleteBuilder();
            delete.where().eq("deco_collection_id", entity.getId());
            delete.delete();
            for (CaseImageEntity frame : entity.getFrames()) {
                // Setting the back-reference is what fills the image's deco_collection_id column
                // with this case's id.
                frame.setDecoCollection(entity);
                imageDao.createOrUpdate(frame);
            }
        }
    }
}
