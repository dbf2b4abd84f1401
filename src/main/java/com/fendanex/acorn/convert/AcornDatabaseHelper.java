/*
 * Owns the app's single SQLite database through OrmLite: it builds every entity table on a fresh
 * install and moves older schemas forward on upgrade. Each DAO class in this package gets its
 * OrmLite Dao objects from the one helper returned by getInstance, so all of them work against the
 * same connection source. onUpgrade applies numbered steps in ascending order, each guarded by
 * oldVersion, so a device several versions behind runs every later step in turn. rollBack is the
 * shared failure path that the batch writers call after a transaction throws.
 */
package com.fendanex.acorn.convert;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.support.DatabaseConnection;
import com.j256.ormlite.table.TableUtils;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.entity.AdInfoEntity;
import com.fendanex.acorn.entity.AdInfoHistoryEntity;
import com.fendanex.acorn.entity.ApiAccessStatusEntity;
import com.fendanex.acorn.entity.BrowserHistoryEntity;
import com.fendanex.acorn.entity.CaseDesignOnlineLog;
import com.fendanex.acorn.entity.CaseEntity;
import com.fendanex.acorn.entity.CaseImageEntity;
import com.fendanex.acorn.entity.CategoryStyleEntity;
import com.fendanex.acorn.entity.CityEntity;
import com.fendanex.acorn.entity.CollectCaseEntity;
import com.fendanex.acorn.entity.DesignerEntity;
import com.fendanex.acorn.entity.FollowedDesignerEntity;
import com.fendanex.acorn.entity.GrabMobileEntity;
import com.fendanex.acorn.entity.RoomAreaTypeEntity;
import com.fendanex.acorn.entity.RoomSpaceTypeEntity;
import com.fendanex.acorn.entity.SearchHistoryEntity;
import com.fendanex.acorn.entity.LocalStoreEntity;

import java.sql.SQLException;

public class AcornDatabaseHelper extends OrmLiteSqliteOpenHelper {
    /**
     * Created lazily on the first getInstance call and then reused for the life of the process.
     */
    private static AcornDatabaseHelper instance = null;

    public static AcornDatabaseHelper getInstance() {
        if (instance == null) {
            // Uses the application object as the context, so the helper does not hold on to a
            // short-lived context such as an activity.
            instance = new AcornDatabaseHelper(MLApplication.getInstance());
        }
        return instance;
    }

    public AcornDatabaseHelper(Context context) {
        // The null argument is the cursor factory, and the last argument is the schema version
        // that SQLiteOpenHelper compares with the version stored in the file. Raising this number
        // makes onUpgrade run with the old value, so a schema change needs a matching step below
        // that is guarded by oldVersion.
        super(context, "acorn.db", null, 44);
    }

    @Override
    public void onCreate(SQLiteDatabase database , ConnectionSource connectionSource) {
        // Runs only when the database file does not exist yet, creating one table per entity class
        // from its OrmLite annotations. All the creates share one try block, so an SQLException on
        // any table skips the tables after it and is only printed.
        System.out.println("onCreate");
        try {
            TableUtils.createTable(connectionSource, CaseEntity.class);
            TableUtils.createTable(connectionSource, CaseImageEntity.class);
            TableUtils.createTable(connectionSource, CategoryStyleEntity.class);
            TableUtils.createTable(connectionSource, RoomAreaTypeEntity.class);
            TableUtils.createTable(connectionSource, CityEntity.class);
            TableUtils.createTable(connectionSource, SearchHistoryEntity.class);
            TableUtils.createTable(connectionSource, ApiAccessStatusEntity.class);
            TableUtils.createTable(connectionSource, LocalStoreEntity.class);
            TableUtils.createTable(connectionSource, CollectCaseEntity.class);
            TableUtils.createTable(connectionSource, RoomSpaceTypeEntity.class);
            TableUtils.createTable(connectionSource, FollowedDesignerEntity.class);
            TableUtils.createTable(connectionSource, GrabMobileEntity.class);
            TableUtils.createTable(connectionSource, AdInfoEntity.class);
            TableUtils.createTable(connectionSource, DesignerEntity.class);
            TableUtils.createTable(connectionSource, BrowserHistoryEntity.class);
            TableUtils.createTable(connectionSource, CaseDesignOnlineLog.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database,
                          ConnectionSource connectionSource, int oldVersion, int newVersion) {
        // Each block below checks oldVersion against the version its change arrived in and has its
        // own try/catch, so a failure in one block is printed and the later blocks still run.
        // Example: upgrading from 36 to 44 skips the blocks for below 32 through below 36 and then
        // runs the blocks for 37 to 44 in order.
        System.out.println("onUpgrade");
        // Files older than 32 are rebuilt from scratch. The raw statements drop tables by name,
        // the TableUtils drops pass true to ignore errors such as a missing table, and every
        // entity table is then created again empty, so rows cached by those versions are
        // discarded.
        if (oldVersion < 32) {
            try {
                database.execSQL("DROP TABLE IF EXISTS inspiration");
                database.execSQL("DROP TABLE IF EXISTS grab_mobile");
                database.execSQL("DROP TABLE IF EXISTS quotation");
                database.execSQL("DROP TABLE IF EXISTS followed_store");
                database.execSQL("DROP TABLE IF EXISTS store");
                TableUtils.dropTable(connectionSource, CaseImageEntity.class, true);
                TableUtils.dropTable(connectionSource, CategoryStyleEntity.class, true);
                TableUtils.dropTable(connectionSource, RoomAreaTypeEntity.class, true);
                TableUtils.dropTable(connectionSource, SearchHistoryEntity.class, true);
                TableUtils.dropTable(connectionSource, ApiAccessStatusEntity.class, true);
                TableUtils.dropTable(connectionSource, LocalStoreEntity.class, true);
                TableUtils.dropTable(connectionSource, CollectCaseEntity.class, true);
                TableUtils.dropTable(connectionSource, RoomSpaceTypeEntity.class, true);
                TableUtils.dropTable(connectionSource, GrabMobileEntity.class, true);
                TableUtils.dropTable(connectionSource, AdInfoEntity.class, true);
                TableUtils.dropTable(connectionSource, DesignerEntity.class, true);
                TableUtils.dropTable(connectionSource, CityEntity.class, true);
                TableUtils.dropTable(connectionSource, CaseEntity.class, true);

                // createTableIfNotExists keeps this block from failing on tables the drops above
                // did not touch, such as the followed-designer table, which keeps its rows.
                TableUtils.createTableIfNotExists(connectionSource, CaseEntity.class);
                TableUtils.createTableIfNotExists(connectionSource, CaseImageEntity.class);
                TableUtils.createTableIfNotExists(connectionSource, CategoryStyleEntity.class);
                TableUtils.createTableIfNotExists(connectionSource, RoomAreaTypeEntity.class);
                TableUtils.createTableIfNotExists(connectionSource, CityEntity.class);
                TableUtils.createTableIfNotExists(connectionSource, SearchHistoryEntity.class);
                TableUtils.createTableIfNotExists(connectionSource, ApiAccessStatusEntity.class);
                TableUtils.createTableIfNotExists(connectionSource, LocalStoreEntity.class);
                TableUtils.createTableIfNotExists(connectionSource, CollectCaseEntity.class);
                TableUtils.createTableIfNotExists(connectionSource, RoomSpaceTypeEntity.class);
                TableUtils.createTableIfNotExists(connectionSource, FollowedDesignerEntity.class);
                TableUtils.createTableIfNotExists(connectionSource, GrabMobileEntity.class);
                TableUtils.createTableIfNotExists(connectionSource, AdInfoEntity.class);
                TableUtils.createTableIfNotExists(connectionSource, DesignerEntity.class);
                TableUtils.createTableIfNotExists(connectionSource, CaseDesignOnlineLog.class);
                // This table is also created in the step for 39; because createTableIfNotExists
                // skips a table that already exists, running both steps is harmless.
                TableUtils.createTableIfNotExists(connectionSource, AdInfoHistoryEntity.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        if(oldVersion < 33) {
            try {
                // The ad table is dropped and rebuilt rather than altered, so its stored rows are
                // lost in this step.
                TableUtils.dropTable(connectionSource, AdInfoEntity.class, true);
                TableUtils.createTableIfNotExists(connectionSource, AdInfoEntity.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        if(oldVersion < 34) {
            try {
                TableUtils.createTableIfNotExists(connectionSource, BrowserHistoryEntity.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        if(oldVersion < 35) {
            try {
                // This Dao is only used to run raw SQL. This block catches any Exception, not just
                // SQLException, and if one ALTER throws, the ALTERs after it in this block are
                // skipped.
                Dao<AdInfoEntity, Integer> adInfoDao = getDao(AdInfoEntity.class);
                adInfoDao.executeRaw("ALTER TABLE `ad_info` ADD COLUMN categoryName VARCHAR(20) DEFAULT '';");
                adInfoDao.executeRaw("ALTER TABLE `ad_info` ADD COLUMN containerType INTEGER DEFAULT '';");
                adInfoDao.executeRaw("ALTER TABLE `ad_info` ADD COLUMN shareUrl VARCHAR(100) DEFAULT '';");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if(oldVersion < 36) {
            try {
                Dao<DesignerEntity, Long> designerDao = getDao(DesignerEntity.class);
                // In SQLite, ALTER TABLE ADD COLUMN fails if the column already exists; such a
                // failure is caught and skips the next ALTER in this block.
                designerDao.executeRaw("ALTER TABLE `designer` ADD COLUMN status INTEGER DEFAULT '';");
                designerDao.executeRaw("ALTER TABLE `designer` ADD COLUMN designer_type INTEGER DEFAULT '';");
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        if(oldVersion < 37) {
            try {
                // The full rebuild for versions below 32 also creates this log table, so on those
                // paths this call leaves the existing table alone.
                TableUtils.createTableIfNotExists(connectionSource, CaseDesignOnlineLog.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        if(oldVersion < 38) {

            try {
                Dao<DesignerEntity, Long> designerDao = getDao(DesignerEntity.class);
                designerDao.executeRaw("ALTER TABLE `designer` ADD COLUMN name INTEGER DEFAULT '';");
                designerDao.executeRaw("ALTER TABLE `designer` ADD COLUMN page_type INTEGER DEFAULT '';");
                designerDao.executeRaw("ALTER TABLE `designer` ADD COLUMN deal_count INTEGER DEFAULT '';");
            } catch (SQLException e) {
                e.printStackTrace();
            }

        }
        if(oldVersion < 39) {
            try {
                TableUtils.createTableIfNotExists(connectionSource, AdInfoHistoryEntity.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }

        }
        if (oldVersion < 40) {
            try {
                Dao<CaseEntity, Long> caseDao = getDao(CaseEntity.class);
                caseDao.executeRaw("ALTER TABLE `case_entity` ADD COLUMN product_count INTEGER DEFAULT '';");

                Dao<CaseImageEntity, Long> caseImageDao = getDao(CaseImageEntity.class);
                // This column is added without a default, so rows that already exist get NULL in
                // it.
                caseImageDao.executeRaw("ALTER TABLE `case_image` ADD COLUMN sku_items BLOB ;");
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        if (oldVersion < 41) {
            try {
                Dao<BrowserHistoryEntity, Integer>  browserHisDao = getDao(BrowserHistoryEntity.class);
                browserHisDao.executeRaw("ALTER TABLE `browser_history` ADD COLUMN param_name VARCHAR(20) DEFAULT '';");
                browserHisDao.executeRaw("ALTER TABLE `browser_history` ADD COLUMN param_desc VARCHAR(200) DEFAULT '';");
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        if (oldVersion < 42) {
            try {
                // The steps for below 42 and below 43 each drop and rebuild the case table, so an
                // upgrade from 41 or earlier rebuilds it twice. Either way, the table comes back
                // empty with the columns of the current CaseEntity, including those added in the
                // step for 40.
                TableUtils.dropTable(connectionSource, CaseEntity.class, true);
                TableUtils.createTableIfNotExists(connectionSource, CaseEntity.class);

            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        if (oldVersion < 43) {
            try {

                TableUtils.dropTable(connectionSource, CaseEntity.class, true);
                TableUtils.createTableIfNotExists(connectionSource, CaseEntity.class);

            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        if (oldVersion < 44) {
            try {

                // The designer table is rebuilt empty from the current DesignerEntity, replacing
                // the columns that the ALTER steps for 36 and 38 added.
                TableUtils.dropTable(connectionSource, DesignerEntity.class, true);
                TableUtils.createTableIfNotExists(connectionSource, DesignerEntity.class);

            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Undoes a batch whose transaction failed: rolls back what it wrote and ends the thread
     * connection that it started. A failure here is only logged.
     */
    public static void rollBack(Dao<?, ?> dao, DatabaseConnection connection) {
        // A null connection means startThreadConnection itself threw in the caller, so there is no
        // transaction to undo.
        if (connection == null) {
            return;
        }
        try {
            dao.rollBack(connection);
            // Runs only after the rollback succeeds; if rollBack throws, this line is skipped and
            // the exception goes to the catch.
            dao.endThreadConnection(connection);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
