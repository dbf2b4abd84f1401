/*
 * Stores and reads the local browsing history through an ORMLite Dao obtained once from
 * AcornDatabaseHelper. Saving looks up an existing row for the same object and reuses its id, so
 * each object keeps one row whose fields are overwritten. Reads come back newest first, and the
 * delete methods remove rows by id, by age or all at once. Apart from createOrUpdate, which
 * throws, database errors are printed and turned into a sentinel return value.
 */
package com.fendanex.acorn.convert;

import com.fendanex.acorn.entity.BrowserHistoryEntity;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;

import java.sql.SQLException;
import java.util.List;

/**
 * 本地浏览记录（表 browser_history），按最近浏览时间倒序。
 */
public class BrowserHistoryDao {

    private Dao<BrowserHistoryEntity, Integer> dao;

    public BrowserHistoryDao() {
        try {
            dao = AcornDatabaseHelper.getInstance().getDao(BrowserHistoryEntity.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 同一对象（tableName + projectId）已有记录时更新那条记录，否则新增。
     */
    public void createOrUpdate(BrowserHistoryEntity history) throws SQLException {
        List<BrowserHistoryEntity> existing = dao.queryBuilder().where()
                .eq("table_name", history.getTableName()).and()
                .eq("project_id", history.getProjectId()).query();
        if (!existing.isEmpty()) {
            // Copying the found row's id makes dao.createOrUpdate update that row instead of
            // adding a second one; with no match the entity's id is left as it is.
            history.setId(existing.get(0).getId());
        }
        dao.createOrUpdate(history);
    }

    /**
     * 从第 start 条起（按时间倒序）最多 limit 条；出错时为 null。
     */
    public List<BrowserHistoryEntity> query(int start, int limit) {
        try {
            // offset counts rows in this newest-first order, so start 20 and limit 20 give the
            // 21st to 40th most recent records.
            return dao.queryBuilder().orderBy("last_time", false)
                    .offset((long) start).limit((long) limit).query();
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }

    public List<BrowserHistoryEntity> queryAll() {
        try {
            return dao.queryBuilder().orderBy("last_time", false).query();
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }

    public long countAll() {
        try {
            return dao.countOf();
        } catch (SQLException e) {
            e.printStackTrace();
            // An error reads the same as an empty table.
            return 0;
        }
    }

    /**
     * 删除一条记录；返回删除的条数，出错时为 -1。
     */
    public int delete(int id) {
        try {
            return dao.deleteById(id);
        } catch (SQLException e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * 删除最近浏览时间早于 timeMillis 的记录；返回删除的条数，出错时为 -1。
     */
    public int deleteOfTime(long timeMillis) {
        try {
            DeleteBuilder<BrowserHistoryEntity, Integer> builder = dao.deleteBuilder();
            // lt is strict, so a record whose last_time equals timeMillis is kept.
            builder.where().lt("last_time", timeMillis);
            return builder.delete();
        } catch (SQLException e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * 清空浏览记录；返回删除的条数，出错时为 -1。
     */
    public int deleteAll() {
        try {
            return dao.deleteBuilder().delete();
        } catch (SQLException e) {
            e.printStackTrace();
            return -1;
        }
    }
}
