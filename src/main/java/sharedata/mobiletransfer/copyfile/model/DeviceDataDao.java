/*
 * Translates between DeviceData objects and rows of DEVICE_DATA for greenDAO: createTable and
 * dropTable run the schema SQL for DaoMaster, bindValues writes an object's fields into an insert
 * or update statement, and the readEntity methods rebuild objects from a cursor. Column positions
 * must agree everywhere: 0 to 3 in Properties and cursors, 1 to 4 in statement bindings, in the
 * order id, name, icon number, connect time.
 */
package sharedata.mobiletransfer.copyfile.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps DeviceData to the table DEVICE_DATA.
 */
public class DeviceDataDao extends AbstractDao<DeviceData, Long> {

    public static final String TABLENAME = "DEVICE_DATA";

    /**
     * Columns of DEVICE_DATA, in the order bindValues and readEntity use.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property DeviceName = new Property(1, String.class, "deviceName", false, "DEVICE_NAME");
        public final static Property DeviceIconNum = new Property(2, String.class, "deviceIconNum", false, "DEVICE_ICON_NUM");
        public final static Property ConnectTime = new Property(3, String.class, "connectTime", false, "CONNECT_TIME");
    }

    public DeviceDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, running this on an existing table does nothing instead of failing
        // with an SQL error; DaoMaster passes false.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"DEVICE_DATA\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"DEVICE_NAME\" TEXT," +
                "\"DEVICE_ICON_NUM\" TEXT," +
                "\"CONNECT_TIME\" TEXT);");
    }

    static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DEVICE_DATA\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DeviceData entity) {
        // The statement is reused across entities, so old bindings are cleared first; a null field
        // then stays unbound and is written as NULL rather than as the previous entity's value.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves _id NULL on insert, so AUTOINCREMENT picks the next key, which
        // updateKeyAfterInsert copies back.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String deviceName = entity.getDeviceName();
        if (deviceName != null) {
            stmt.bindString(2, deviceName);
        }
        String deviceIconNum = entity.getDeviceIconNum();
        if (deviceIconNum != null) {
            stmt.bindString(3, deviceIconNum);
        }
        String connectTime = entity.getConnectTime();
        if (connectTime != null) {
            stmt.bindString(4, connectTime);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DeviceData entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    protected DeviceData readEntity(Cursor cursor, int offset) {
        // Positions are relative to offset so the row can start anywhere in a wider result; with
        // offset 0, column 0 is the id and column 3 the connect time.
        return new DeviceData(
                cursor.isNull(offset) ? null : cursor.getLong(offset),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    protected void readEntity(Cursor cursor, DeviceData entity, int offset) {
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setDeviceName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDeviceIconNum(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setConnectTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(DeviceData entity, long rowId) {
        // After an insert the generated row id, for example 7, is set on the entity, so a later
        // update or delete finds the same row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    protected Long getKey(DeviceData entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean hasKey(DeviceData entity) {
        // A null id marks an entity not yet inserted, which decides whether saving inserts or
        // updates; unlike getKey, this throws on a null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
