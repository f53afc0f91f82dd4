/*
 * Keeps a greenDAO table of known devices in the "device-db" database behind one lazily created
 * shared instance. init must run before any other method, because the DAO field stays null until
 * init opens the database and starts a session. replaceDeviceData reads every stored record,
 * removes the matching ones, then inserts a fresh record.
 */
package sharedata.mobiletransfer.copyfile.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

import sharedata.mobiletransfer.copyfile.model.DaoMaster;
import sharedata.mobiletransfer.copyfile.model.DaoSession;
import sharedata.mobiletransfer.copyfile.model.DeviceData;
import sharedata.mobiletransfer.copyfile.model.DeviceDataDao;

public class DeviceDataManager {
    public static DeviceDataManager instance;
    private DeviceDataDao dao;

    /**
     * Creates the instance on the first call and returns that same instance afterwards.
     */
    public static DeviceDataManager getInstance() {
        if (instance == null) {
            instance = new DeviceDataManager();
        }

        return instance;
    }

    public List<DeviceData> getDeviceDataList() {
        return this.dao.loadAll();
    }

    public void init(Context context) {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, "device-db", null);
        SQLiteDatabase db = helper.getWritableDatabase();
        DaoMaster master = new DaoMaster(db);
        DaoSession session = master.newSession();
        this.dao = session.getDeviceDataDao();
    }

    public void replaceDeviceData(String device, String icon, String timeStamp) {
        DeviceData data = new DeviceData(null, device, icon, timeStamp);
        List<DeviceData> dataList = this.getDeviceDataList();
        // Drop earlier records of the same device before storing the new one
        for (DeviceData record : dataList) {
            // A record counts as the same device only when both the name and the icon string are
            // equal.
            if (record.getDeviceName().equals(device) && record.getDeviceIconNum().equals(icon)) {
                this.dao.delete(record);
            }
        }
        // Insert failures are printed and swallowed, so callers get no signal.
        try {
            this.dao.insert(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
