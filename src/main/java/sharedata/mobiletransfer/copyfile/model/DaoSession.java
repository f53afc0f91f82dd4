/*
 * Builds one DAO per table for a session, each from its own copy of the configuration the
 * DaoMaster registered, so all three DAOs share the session's database and identity-scope type but
 * no caches with other sessions.
 */
package sharedata.mobiletransfer.copyfile.model;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * Holds one DAO per table on the database of the DaoMaster that opened it.
 */
public class DaoSession extends AbstractDaoSession {

    private final DeviceDataDao deviceDataDao;
    private final HistoryFileDataDao historyFileDataDao;
    private final TransferFileDataDao transferFileDataDao;

    /**
     * The map must hold all three DAO classes, as DaoMaster's constructor registers them; if one
     * were missing, get would return null and the clone call would throw.
     */
    public DaoSession(Database db, IdentityScopeType type,
                      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // Cloning leaves the master's shared configuration untouched; initIdentityScope then gives
        // this copy an entity cache when type is Session, or none when it is None.
        DaoConfig deviceDataDaoConfig = daoConfigMap.get(DeviceDataDao.class).clone();
        deviceDataDaoConfig.initIdentityScope(type);
        deviceDataDao = new DeviceDataDao(deviceDataDaoConfig, this);

        DaoConfig historyFileDataDaoConfig = daoConfigMap.get(HistoryFileDataDao.class).clone();
        historyFileDataDaoConfig.initIdentityScope(type);
        historyFileDataDao = new HistoryFileDataDao(historyFileDataDaoConfig, this);

        DaoConfig transferFileDataDaoConfig = daoConfigMap.get(TransferFileDataDao.class).clone();
        transferFileDataDaoConfig.initIdentityScope(type);
        transferFileDataDao = new TransferFileDataDao(transferFileDataDaoConfig, this);
    }

    public DeviceDataDao getDeviceDataDao() {
        return deviceDataDao;
    }

    public HistoryFileDataDao getHistoryFileDataDao() {
        return historyFileDataDao;
    }

    public TransferFileDataDao getTransferFileDataDao() {
        return transferFileDataDao;
    }
}
