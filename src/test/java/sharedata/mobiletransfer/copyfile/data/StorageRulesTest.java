package sharedata.mobiletransfer.copyfile.data;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import sharedata.mobiletransfer.copyfile.model.DeviceData;
import sharedata.mobiletransfer.copyfile.model.FileTransferRecord;

import static org.junit.Assert.assertEquals;

/** The keep-one-record rules of the records a transfer stores. */
@RunWith(RobolectricTestRunner.class)
public class StorageRulesTest {

    @Test
    public void replaceAndSaveIfAbsentKeepOneRecord() {
        Application app = RuntimeEnvironment.getApplication();
        // Fresh databases in this test's own data folder.
        DeviceDataManager devices = DeviceDataManager.getInstance();
        // Both managers are singletons that need init with a Context before any call.
        devices.init(app);
        TransferFileManager files = TransferFileManager.getInstance();
        files.init(app);

        // Meeting a device again replaces its record with the new time; other devices stay.
        devices.replaceDeviceData("Alice", "1", "2024-01-01 10:00:00");
        devices.replaceDeviceData("Bob", "2", "2024-01-01 11:00:00");
        // Alice's renewed record replaces her old one and now comes after Bob's.
        devices.replaceDeviceData("Alice", "1", "2024-01-02 10:00:00");
        List<DeviceData> met = devices.getDeviceDataList();
        assertEquals(2, met.size());
        assertEquals("Bob", met.get(0).getDeviceName());
        assertEquals("Alice", met.get(1).getDeviceName());
        assertEquals("2024-01-02 10:00:00", met.get(1).getConnectTime());

        // The same file (name and size) received twice is stored once; another size is another file.
        files.saveFileIfAbsent("a.jpg", 100, 3, "/sdcard/CopyFile/a.jpg", "2024-01-01 10:00:00", 2, "Bob", "Me", "1");
        // The same name and size count as the same file. The second save is dropped, and the first
        // time stays.
        files.saveFileIfAbsent("a.jpg", 100, 3, "/sdcard/CopyFile/a.jpg", "2024-01-02 10:00:00", 2, "Bob", "Me", "1");
        // queryFiles(3, 2) selects the records saved with the 3 and the 2 passed to
        // saveFileIfAbsent.
        List<FileTransferRecord> received = files.queryFiles(3, 2);
        assertEquals(1, received.size());
        assertEquals("2024-01-01 10:00:00", received.get(0).getFileTime());
        // Only the size differs here, so this one is stored as a second record.
        files.saveFileIfAbsent("a.jpg", 101, 3, "/sdcard/CopyFile/a.jpg", "2024-01-03 10:00:00", 2, "Bob", "Me", "1");
        assertEquals(2, files.queryFiles(3, 2).size());
    }
}
