/*
 * Maps send and receive history entries held as FileTransferItem objects to and from
 * HISTORY_FILE_DATA rows, with FILE_ID as the auto-assigned key. createTable and dropTable serve
 * DaoMaster's open helper, bindValues fills statements for inserts and updates, and readEntity
 * fills a fresh or existing item from a cursor row. Property ordinals, cursor offsets and 1-based
 * bind indices all follow one column order, so a column added or moved must change in all three
 * places together.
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
 * Maps FileTransferItem, the send and receive history, to the table HISTORY_FILE_DATA.
 */
public class HistoryFileDataDao extends AbstractDao<FileTransferItem, Long> {

    public static final String TABLENAME = "HISTORY_FILE_DATA";

    /**
     * Columns of HISTORY_FILE_DATA, in the order bindValues and readEntity use; each names the
     * FileTransferItem field it holds.
     */
    public static class Properties {
        public final static Property FileId = new Property(0, Long.class, "fileId", true, "FILE_ID");
        public final static Property FileName = new Property(1, String.class, "fileName", false, "FILE_NAME");
        /**
         * Size, type and source are primitives, so their columns are NOT NULL and are never
         * null-checked on reading or writing.
         */
        public final static Property FileSize = new Property(2, long.class, "fileSize", false, "FILE_SIZE");
        public final static Property FileType = new Property(3, int.class, "fileType", false, "FILE_TYPE");
        public final static Property FilePath = new Property(4, String.class, "filePath", false, "FILE_PATH");
        public final static Property FileTime = new Property(5, String.class, "fileTime", false, "FILE_TIME");
        public final static Property FileSource = new Property(6, int.class, "fileSource", false, "FILE_SOURCE");
        public final static Property SenderName = new Property(7, String.class, "senderName", false, "SENDER_NAME");
        public final static Property ReceiverName = new Property(8, String.class, "receiverName", false, "RECEIVER_NAME");
        public final static Property SenderIconName = new Property(9, String.class, "senderIconName", false, "SENDER_ICON_NAME");
    }

    public HistoryFileDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Only FILE_ID is the key; no other column is unique, so rows with the same name and path
        // can coexist.
        db.execSQL("CREATE TABLE " + constraint + "\"HISTORY_FILE_DATA\" (" +
                "\"FILE_ID\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"FILE_NAME\" TEXT," +
                "\"FILE_SIZE\" INTEGER NOT NULL ," +
                "\"FILE_TYPE\" INTEGER NOT NULL ," +
                "\"FILE_PATH\" TEXT," +
                "\"FILE_TIME\" TEXT," +
                "\"FILE_SOURCE\" INTEGER NOT NULL ," +
                "\"SENDER_NAME\" TEXT," +
                "\"RECEIVER_NAME\" TEXT," +
                "\"SENDER_ICON_NAME\" TEXT);");
    }

    static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HISTORY_FILE_DATA\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FileTransferItem entity) {
        // Clearing first matters because the statement is reused: a null nullable field is simply
        // skipped, and the cleared parameter then stores NULL.
        stmt.clearBindings();
        Long fileId = entity.getFileId();
        if (fileId != null) {
            stmt.bindLong(1, fileId);
        }
        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(2, fileName);
        }
        // The primitive fields are bound unconditionally; a size of 0 is stored as 0, not NULL.
        stmt.bindLong(3, entity.getFileSize());
        stmt.bindLong(4, entity.getFileType());
        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(5, filePath);
        }
        String fileTime = entity.getFileTime();
        if (fileTime != null) {
            stmt.bindString(6, fileTime);
        }
        stmt.bindLong(7, entity.getFileSource());
        String senderName = entity.getSenderName();
        if (senderName != null) {
            stmt.bindString(8, senderName);
        }
        String receiverName = entity.getReceiverName();
        if (receiverName != null) {
            stmt.bindString(9, receiverName);
        }
        String senderIconName = entity.getSenderIconName();
        if (senderIconName != null) {
            stmt.bindString(10, senderIconName);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FileTransferItem entity) {
        // Adapts the raw Android statement to the wrapper type so both overloads share one binding
        // routine.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    protected FileTransferItem readEntity(Cursor cursor, int offset) {
        // Uses the no-argument constructor and then the setter-based readEntity, so both read
        // paths fill fields the same way.
        FileTransferItem entity = new FileTransferItem();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    protected void readEntity(Cursor cursor, FileTransferItem entity, int offset) {
        // With offset 0 the key is column 0 and the sender icon name column 9; with offset 10, the
        // entity spans columns 10 to 19.
        entity.setFileId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setFileName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        // No isNull check here or for type and source: the NOT NULL schema guarantees a value in
        // these three columns.
        entity.setFileSize(cursor.getLong(offset + 2));
        entity.setFileType(cursor.getInt(offset + 3));
        entity.setFilePath(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setFileTime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setFileSource(cursor.getInt(offset + 6));
        entity.setSenderName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setReceiverName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setSenderIconName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
    }

    @Override
    protected final Long updateKeyAfterInsert(FileTransferItem entity, long rowId) {
        // Writes the database-assigned key, for example 42, into the item so hasKey now reports it
        // as stored and later updates target that row.
        entity.setFileId(rowId);
        return rowId;
    }

    @Override
    protected Long getKey(FileTransferItem entity) {
        // A null entity yields a null key here, while hasKey below throws on null.
        return entity != null ? entity.getFileId() : null;
    }

    @Override
    protected boolean hasKey(FileTransferItem entity) {
        return entity.getFileId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True because FileTransferItem has setters, letting the library set the key and refresh
        // fields on an existing instance.
        return true;
    }
}
