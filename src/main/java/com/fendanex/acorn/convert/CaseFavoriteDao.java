/*
 * Keeps the user's favourite cases in one ORMLite table: createOrUpdate inserts or overwrites by
 * case id, queryAll lists them and deleteById removes one, and every SQLException is printed and
 * swallowed.
 */
package com.fendanex.acorn.convert;

import com.fendanex.acorn.entity.CollectCaseEntity;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * 本地收藏的案例（表 collect_case_entity，id 即案例 id）。出错只打印。
 */
public class CaseFavoriteDao {

    private Dao<CollectCaseEntity, Long> dao;

    public CaseFavoriteDao() {
        try {
            dao = AcornDatabaseHelper.getInstance().getDao(CollectCaseEntity.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void createOrUpdate(CollectCaseEntity entity) {
        try {
            dao.createOrUpdate(entity);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /** Every locally kept favourite, latest favourite first (empty on a database error). */
    public List<CollectCaseEntity> queryAll() {
        try {
            return dao.queryBuilder().orderBy("favoriteTime", false).query();
        } catch (SQLException e) {
            e.printStackTrace();
            // Unlike BrowserHistoryDao.query, callers get an empty list rather than null, so an
            // error looks like having no favourites.
            return new ArrayList<CollectCaseEntity>();
        }
    }

    public void deleteById(long caseId) {
        try {
            // Deleting an id that was never favourited removes no rows.
            dao.deleteById(caseId);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
