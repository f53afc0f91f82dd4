/*
 * Stores file transfer history entries in the "file-history-db" greenDAO database through one
 * lazily created shared instance. init opens the database and obtains the DAO, so it has to run
 * before listing, querying, adding or deleting, which all use that DAO. Entries are added without
 * any duplicate check and are looked up by an exact match on time, sender, receiver and sender
 * icon.
 */
package sharedata.mobiletransfer.copyfile.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

import sharedata.mobiletransfer.copyfile.model.DaoMaster;
import sharedata.mobiletransfer.copyfile.model.DaoSession;
import sharedata.mobiletransfer.copyfile.model.FileTransferItem;
import sharedata.mobiletransfer.copyfile.model.HistoryFileDataDao;

public class HistoryFileManager {
    private static HistoryFileManager instance;
    private HistoryFileDataDao dao;

    public static HistoryFileManager getInstance() {
        if (instance == null) {
            instance = new HistoryFileManager();
        }

        return instance;
    }

    public List<FileTransferItem> getHistoryList() {
        return this.dao.loadAll();
    }

    public void init(Context context) {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, "file-history-db", null);
        SQLiteDatabase db = helper.getWritableDatabase();
        DaoMaster master = new DaoMaster(db);
        DaoSession session = master.newSession();
        this.dao = session.getHistoryFileDataDao();
    }

    /**
     * The four equality conditions are combined with AND, so a row is returned only when all four
     * columns equal the arguments; when none match, the returned list is empty.
     */
    public List<FileTransferItem> queryHistory(String fileTime, String senderName,
                                               String receiverName, String senderIconName) {
        return this.dao.queryBuilder()
                .where(HistoryFileDataDao.Properties.FileTime.eq(fileTime),
                        HistoryFileDataDao.Properties.SenderName.eq(senderName),
                        HistoryFileDataDao.Properties.ReceiverName.eq(receiverName),
                        HistoryFileDataDao.Properties.SenderIconName.eq(senderIconName))
                .list();
    }

    public void deleteHistory(FileTransferItem item) {
        this.dao.delete(item);
    }

    /**
     * Inserts a new row on every call, even when an identical entry already exists.
     */
    public void addHistory(String name, long size, int type, String path, String fileTime, int fileSource,
                           String senderName, String receiverName,
                           String senderIconName) {
        FileTransferItem item = new FileTransferItem(null, name, size, type, path, fileTime, fileSource, senderName, receiverName, senderIconName);
        this.dao.insert(item);
    }

}
