/*
 * Records files in the "file-db" greenDAO database behind one lazily created shared instance,
 * whose init must run before any query, save or delete. Files are listed by type and source, and
 * saving skips a file when a row with the same name and size already exists.
 */
package sharedata.mobiletransfer.copyfile.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

import sharedata.mobiletransfer.copyfile.model.DaoMaster;
import sharedata.mobiletransfer.copyfile.model.DaoSession;
import sharedata.mobiletransfer.copyfile.model.FileTransferRecord;
import sharedata.mobiletransfer.copyfile.model.TransferFileDataDao;

public class TransferFileManager {
    private static TransferFileManager instance;
    private TransferFileDataDao dao;

    public static TransferFileManager getInstance() {
        if (instance == null) {
            instance = new TransferFileManager();
        }
        return instance;
    }

    public void init(Context context) {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, "file-db", null);
        SQLiteDatabase db = helper.getWritableDatabase();
        DaoMaster master = new DaoMaster(db);
        DaoSession session = master.newSession();
        this.dao = session.getTransferFileDataDao();
    }

    /**
     * Both conditions are ANDed: a row must have this file type and also this source value.
     */
    public List<FileTransferRecord> queryFiles(int type, int fileSource) {
        return this.dao.queryBuilder()
                .where(TransferFileDataDao.Properties.FileType.eq(type),
                        TransferFileDataDao.Properties.FileSource.eq(fileSource)).list();
    }

    public void deleteFile(FileTransferRecord record) {
        this.dao.delete(record);
    }

    public void saveFileIfAbsent(String name, long size, int type, String path, String fileTime,
                                 int fileSource, String senderName, String receiverName,
                                 String senderIconName) {
        // The record is built before the check and is discarded when a match exists.
        FileTransferRecord record = new FileTransferRecord(null, name, size, type,
                path, fileTime, fileSource, senderName, receiverName, senderIconName);
        // Only insert when no record with the same name and size exists yet
        List<FileTransferRecord> list = this.dao.queryBuilder()
                .where(TransferFileDataDao.Properties.FileName.eq(name),
                        TransferFileDataDao.Properties.FileSize.eq(size)).list();
        // Example: a stored row named a.jpg of 2048 bytes blocks a new a.jpg of 2048 bytes even
        // with a different path or sender, while an a.jpg of 4096 bytes is inserted.
        if (list == null || list.size() <= 0) {
            this.dao.insert(record);
        }

    }
}
