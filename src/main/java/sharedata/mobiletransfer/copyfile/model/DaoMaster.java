package sharedata.mobiletransfer.copyfile.model;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Entry point to the schema: registers the three DAO classes on a database and opens sessions on
 * it.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Raising this makes DevOpenHelper drop every table and recreate it, so all stored rows are
     * lost.
     */
    public static final int SCHEMA_VERSION = 1;

    public DaoMaster(SQLiteDatabase db) {
        super(new StandardDatabase(db), SCHEMA_VERSION);
        registerDaoClass(DeviceDataDao.class);
        registerDaoClass(HistoryFileDataDao.class);
        registerDaoClass(TransferFileDataDao.class);
    }

    @Override
    public DaoSession newSession() {
        // With the session scope, loading the same key twice in one session returns the same
        // object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Development helper: creates all tables on first open and, on a schema upgrade, drops them and
     * creates them again, so stored rows are lost.
     */
    public static class DevOpenHelper extends DatabaseOpenHelper {

        public DevOpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // false means a plain CREATE TABLE; this runs only on a new database, where the tables
            // do not exist yet.
            DeviceDataDao.createTable(db, false);
            HistoryFileDataDao.createTable(db, false);
            TransferFileDataDao.createTable(db, false);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // true adds IF EXISTS, so the upgrade still works when a table is missing.
            DeviceDataDao.dropTable(db, true);
            HistoryFileDataDao.dropTable(db, true);
            TransferFileDataDao.dropTable(db, true);
            onCreate(db);
        }
    }
}
