/*
 * Reads and writes designer rows, and for a given designer finds the case to show. It prefers the
 * designer's stored last-browsed case and otherwise uses that designer's most recently updated
 * case. Both Dao fields are filled from the shared helper in the constructor; if getDao throws,
 * the error is only printed and the fields stay null.
 */
package com.fendanex.acorn.convert;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.support.DatabaseConnection;
import com.fendanex.acorn.entity.CaseEntity;
import com.fendanex.acorn.entity.DesignerEntity;

import java.sql.SQLException;
import java.util.List;

public class DesignerDao {
    private Dao<DesignerEntity, Long> designerDao;
    private Dao<CaseEntity, Long> caseDao;

    private CaseCache caseCache;

    public DesignerDao() {
        this.caseCache = new CaseCache();
        AcornDatabaseHelper databaseHelper = AcornDatabaseHelper.getInstance();
        try {
            designerDao = databaseHelper.getDao(DesignerEntity.class);
            caseDao = databaseHelper.getDao(CaseEntity.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the whole list in one transaction on a thread connection: autocommit is off, each
     * designer is inserted or updated by its id, and one commit makes them all visible together.
     * On an SQLException the batch is rolled back through the helper, so no part of the list is
     * kept. A null list still commits an empty transaction.
     */
    public void createOrUpdate(List<DesignerEntity> designers) {
        DatabaseConnection connection = null;
        try {
            connection = designerDao.startThreadConnection();
            designerDao.setAutoCommit(connection, false);
            if (designers != null) {
                for (int i = 0; i < designers.size(); i++) {
                    DesignerEntity designer = designers.get(i);
                    designerDao.createOrUpdate(designer);
                }
            }
            designerDao.commit(connection);
            designerDao.endThreadConnection(connection);
        } catch (SQLException e) {
            e.printStackTrace();
            AcornDatabaseHelper.rollBack(designerDao, connection);
        }
    }

    public void createOrUpdate(DesignerEntity designer) {
        try {
            designerDao.createOrUpdate(designer);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
    /**
     * Turns autocommit off on the caller's connection and writes without committing, so the caller
     * that opened the connection must commit or roll back.
     */
    public void createOrUpdate(DesignerEntity designer, DatabaseConnection connection) {
        try {
            designerDao.setAutoCommit(connection, false);
            designerDao.createOrUpdate(designer);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when no row has this id or when the query fails.
     */
    public DesignerEntity getById(long id) {
        DesignerEntity designer = null;
        try {
            designer = designerDao.queryForId(id);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return designer;
    }

    /**
     * Returns 0 when nothing is found. Example: if the designer row is missing or its
     * lastBrowseCaseId is 0, the newest case whose designer_id equals id is used; if there is no
     * such case, 0 is returned.
     */
    public long getLastBrowseCaseIdById(long id) {
        long caseId = 0;
        try {
            DesignerEntity designer = designerDao.queryForId(id);
            if (designer != null && designer.getLastBrowseCaseId() > 0) {
                caseId = designer.getLastBrowseCaseId();
            } else {
                QueryBuilder<CaseEntity, Long> caseBuilder = caseDao.queryBuilder();

                Where<CaseEntity, Long> where = caseBuilder.where();
                where.eq("designer_id", id);
                // false means descending order, so queryForFirst returns the most recently updated
                // case.
                caseBuilder.orderBy("last_update_time", false);
                CaseEntity queryCase = caseBuilder.queryForFirst();
                if (queryCase != null) {
                    caseId = queryCase.getId();
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return caseId;
    }
}
