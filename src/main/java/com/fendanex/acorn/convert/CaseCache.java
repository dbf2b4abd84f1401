package com.fendanex.acorn.convert;

import com.fendanex.acorn.entity.CaseEntity;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.DatabaseConnection;

import java.sql.SQLException;
import java.util.List;

/**
 * 本地案例缓存（表 case_entity，id 即案例 id）。出错只打印。
 */
public class CaseCache {

    private Dao<CaseEntity, Long> dao;

    public CaseCache() {
        try {
            dao = AcornDatabaseHelper.getInstance().getDao(CaseEntity.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void createOrUpdate(CaseEntity entity) {
        try {
            dao.createOrUpdate(entity);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 整批写入一个事务。
     */
    public void createOrUpdate(List<CaseEntity> entities) {
        try {
            DatabaseConnection connection = dao.startThreadConnection();
            dao.setAutoCommit(connection, false);
            if (entities != null) {
                for (CaseEntity entity : entities) {
                    dao.createOrUpdate(entity);
                }
            }
            dao.commit(connection);
            dao.endThreadConnection(connection);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 没有缓存或查询出错时为 null。
     */
    public CaseEntity queryById(long caseId) {
        try {
            return dao.queryForId(caseId);
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }
}
