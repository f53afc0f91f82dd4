/*
 * Robolectric tests that drive RecordActivity's device, received and history pages, and the
 * ReceivedActivity screen that a received-page row opens, checking both what the lists show and
 * what is left in the transfer and history stores. reset re-inits the three data manager
 * singletons against the test application and clears the static AppState selections and byte
 * totals before every test. The helpers seed transfer rows, open RecordActivity on a given
 * ViewPager page, and follow a row tap to the ReceivedActivity it starts. Views and adapters
 * change through work posted to the main looper, so assertions that follow a click come after
 * idle().
 */
package sharedata.mobiletransfer.copyfile.activity;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import sharedata.mobiletransfer.copyfile.BusProvider;
import sharedata.mobiletransfer.copyfile.data.DeviceDataManager;
import sharedata.mobiletransfer.copyfile.data.HistoryFileManager;
import sharedata.mobiletransfer.copyfile.data.TransferFileManager;
import sharedata.mobiletransfer.copyfile.fragment.ReceivedFragment;
import sharedata.mobiletransfer.copyfile.state.AppState;
import sharedata.mobiletransfer.copyfiles.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 8 (RecordActivity's three pages) and job 9 (ReceivedActivity). */
@RunWith(RobolectricTestRunner.class)
public class RecordsTest {
    /**
     * Test application, used mostly to format the expected string resources.
     */
    private Application app;

    @Before
    public void reset() {
        app = RuntimeEnvironment.getApplication();
        // Fresh databases in this test's own data folder.
        DeviceDataManager.getInstance().init(app);
        TransferFileManager.getInstance().init(app);
        HistoryFileManager.getInstance().init(app);
        // AppState fields are static and are not part of the stores re-inited above, so they are
        // cleared here by hand.
        AppState.selectedRecords.clear();
        AppState.selectedFiles.clear();
        AppState.sendFileSize = 0;
        AppState.receiveFileSize = 0;
    }

    /**
     * Runs every task already queued on the main looper, so posted list and visibility updates are
     * applied before a test reads views.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds the activity through setup() (create, start, resume, visible) and then switches the
     * pager. The tests use page 0 for devices, 1 for received files and 2 for history.
     */
    private static ActivityController<RecordActivity> openRecords(int page) {
        ActivityController<RecordActivity> records = Robolectric.buildActivity(RecordActivity.class).setup();
        ((ViewPager) records.get().findViewById(R.id.viewpager)).setCurrentItem(page);
        idle();
        return records;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** A received transfer of two pictures and one song, and a sent picture, as the transfers store them. */
    private static void receivePictures() {
        TransferFileManager files = TransferFileManager.getInstance();
        // Arguments as the tests use them: name, size, type (3 picture, 4 music, 2 app), path,
        // time, direction (2 received, 1 sent), sender, receiver and a last field.
        files.saveFileIfAbsent("a.jpg", 100, 3, "/sdcard/CopyFile/a.jpg", "2024-01-01 10:00:00", 2, "Bob", "Me", "1");
        files.saveFileIfAbsent("b.jpg", 200, 3, "/sdcard/CopyFile/b.jpg", "2024-01-01 10:00:00", 2, "Bob", "Me", "1");
        files.saveFileIfAbsent("s.mp3", 300, 4, "/sdcard/CopyFile/s.mp3", "2024-01-01 10:00:00", 2, "Bob", "Me", "1");
        // Direction 1 marks this picture as sent, so the received page must leave it out of its
        // picture count.
        files.saveFileIfAbsent("mine.jpg", 400, 3, "/sdcard/DCIM/mine.jpg", "2024-01-01 11:00:00", 1, "Me", "Bob", "0");
    }

    /** Records → received page → the pictures row, then the screen that tap opens. */
    private static ReceivedActivity openReceivedPictures() {
        RecordActivity records = openRecords(1).get();
        records.findViewById(R.id.ll_picture).performClick();
        // Robolectric records the started intent without launching anything, so the next screen is
        // built by hand from the captured intent.
        Intent opened = shadowOf(records).getNextStartedActivity();
        assertEquals(ReceivedActivity.class.getName(), opened.getComponent().getClassName());
        ReceivedActivity received = Robolectric.buildActivity(ReceivedActivity.class, opened).setup().get();
        idle();
        return received;
    }

    private static ListView receivedList(ReceivedActivity received) {
        return (ListView) received.findViewById(R.id.file_listView);
    }

    @Test
    public void devicePageListsPeersNewestFirst() {
        DeviceDataManager.getInstance().replaceDeviceData("Alice", "1", "2024-01-01 10:00:00");
        DeviceDataManager.getInstance().replaceDeviceData("Bob", "2", "2024-01-02 10:00:00");
        // This repeats the first peer's name and id with a later time. The page is expected to
        // keep one row for that peer, carrying the later time, which puts it above the second
        // peer.
        DeviceDataManager.getInstance().replaceDeviceData("Alice", "1", "2024-01-03 10:00:00");
        RecordActivity records = openRecords(0).get();
        // The header counts distinct peers: two, even though three rows were written.
        assertEquals(app.getString(R.string.connect_device_detail, 2), text(records.getWindow().getDecorView(), R.id.tv_device));
        ListView list = (ListView) records.findViewById(R.id.listview_device);
        // getChildCount counts laid-out rows, which equals the data size here only because both
        // rows fit on screen.
        assertEquals(2, list.getChildCount());
        assertEquals("Alice", text(list.getChildAt(0), R.id.tv_name));
        assertEquals("2024-01-03 10:00:00", text(list.getChildAt(0), R.id.tv_time));
        assertEquals("Bob", text(list.getChildAt(1), R.id.tv_name));
    }

    @Test
    public void receivedPageCountsPerTypeAndOpensType() {
        receivePictures();
        ActivityController<RecordActivity> screen = openRecords(1);
        RecordActivity records = screen.get();
        // The sent picture is not counted.
        assertEquals(app.getString(R.string.received_picture, 2), text(records.getWindow().getDecorView(), R.id.tv_picture));
        assertEquals(app.getString(R.string.received_music, 1), text(records.getWindow().getDecorView(), R.id.tv_music));
        // A type with no files still shows its row text, formatted with 0.
        assertEquals(app.getString(R.string.received_app, 0), text(records.getWindow().getDecorView(), R.id.tv_app));
        records.findViewById(R.id.ll_music).performClick();
        Intent opened = shadowOf(records).getNextStartedActivity();
        assertEquals(ReceivedActivity.class.getName(), opened.getComponent().getClassName());
        // The file_type extra carries the tapped row's type, 4 for music, and ReceivedActivity
        // filters on it.
        assertEquals(4, opened.getIntExtra("file_type", -1));

        // Closed, the page is off the bus.
        Fragment page = null;
        for (Fragment fragment : records.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ReceivedFragment) {
                page = fragment;
            }
        }
        // The lambda below needs an effectively final variable. The loop keeps the last
        // ReceivedFragment it finds.
        Fragment closed = page;
        screen.pause().stop().destroy();
        // This relies on the bus throwing IllegalArgumentException when asked to unregister an
        // object that is not registered, which shows that destroying the activity unregistered the
        // page.
        assertThrows(IllegalArgumentException.class, () -> BusProvider.getInstance().getBus().unregister(closed));
    }

    @Test
    public void historyPageGroupsTransferAndDeletesAfterConfirm() {
        HistoryFileManager history = HistoryFileManager.getInstance();
        history.addHistory("c.txt", 10, 0, "/sdcard/c.txt", "2024-01-01 09:00:00", 1, "Me", "Carol", "2");
        // These two rows match in time, sender, receiver and last field, so they form one group.
        // The first row stands alone, giving two groups.
        history.addHistory("a.jpg", 1024, 3, "/sdcard/CopyFile/a.jpg", "2024-01-01 10:00:00", 2, "Bob", "Me", "1");
        history.addHistory("b.jpg", 1024, 3, "/sdcard/CopyFile/b.jpg", "2024-01-01 10:00:00", 2, "Bob", "Me", "1");
        AppState.receiveFileSize = 2048;
        AppState.sendFileSize = 10;
        RecordActivity records = openRecords(2).get();
        ListView list = (ListView) records.findViewById(R.id.listView_history);
        assertEquals(2, list.getAdapter().getCount());
        View newest = list.getChildAt(0);
        assertEquals("2024-01-01 10:00:00", text(newest, R.id.tv_time));
        // The two 1024-byte files total 2048 bytes, shown as 2KB. The {count} and {size} tokens
        // are replaced by hand because the resource uses them rather than format arguments.
        assertEquals(app.getString(R.string.transfer_file_detail).replace("{count}", "2").replace("{size}", "2KB"),
                text(newest, R.id.tv_file));
        assertEquals(app.getString(R.string.transfer_object).replace("{sender}", "Bob").replace("{receiver}", "Me"),
                text(newest, R.id.tv_transfer));

        // Delete only shows a confirmation dialog. Nothing is removed until tv_confirm is clicked.
        newest.findViewById(R.id.iv_delete).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.findViewById(R.id.tv_confirm).performClick();
        idle();
        assertTrue(!dialog.isShowing());
        assertEquals(1, list.getAdapter().getCount());
        // Confirming removes both rows of the group from the store, not just the adapter entry,
        // leaving only the lone row.
        assertEquals(1, history.getHistoryList().size());
        assertEquals("c.txt", history.getHistoryList().get(0).getFileName());
    }

    /** HistoryFragment keeps one group per transfer through SelectedFilesInfo.equals. */
    @Test
    public void historyGroupsOnlyRowsThatMatchInAllFourFields() {
        HistoryFileManager history = HistoryFileManager.getInstance();
        // Each transfer after the first differs from it in exactly one of the four fields: time,
        // sender, receiver and last field. No two rows share all four, so the ten rows written
        // below must stay as five groups.
        String[][] transfers = {
                {"2024-01-01 10:00:00", "Bob", "Me", "1"},
                {"2024-01-01 10:00:01", "Bob", "Me", "1"},
                {"2024-01-01 10:00:00", "Dan", "Me", "1"},
                {"2024-01-01 10:00:00", "Bob", "You", "1"},
                {"2024-01-01 10:00:00", "Bob", "Me", "2"}};
        for (String[] t : transfers) {
            history.addHistory("a.jpg", 1, 3, "/p/a.jpg", t[0], 2, t[1], t[2], t[3]);
            history.addHistory("b.jpg", 1, 3, "/p/b.jpg", t[0], 2, t[1], t[2], t[3]);
        }
        AppState.receiveFileSize = 10;
        ListView list = (ListView) openRecords(2).get().findViewById(R.id.listView_history);
        assertEquals(5, list.getAdapter().getCount());
    }

    @Test
    public void receivedSelectAllThenDeleteRemovesRecords() {
        receivePictures();
        ReceivedActivity received = openReceivedPictures();
        // Newest first, and only the received pictures.
        assertEquals(2, receivedList(received).getChildCount());
        // Both pictures carry the same time stamp, and the test expects the later-saved row on
        // top.
        assertEquals("b.jpg", text(receivedList(received).getChildAt(0), R.id.tv_name));
        // iv_edit enters select mode, and iv_check then selects every row on this screen.
        received.findViewById(R.id.iv_edit).performClick();
        received.findViewById(R.id.iv_check).performClick();
        idle();
        assertEquals(View.VISIBLE, received.findViewById(R.id.rl_bottom_bar).getVisibility());
        assertEquals(View.VISIBLE, receivedList(received).getChildAt(1).findViewById(R.id.iv_ok_tick).getVisibility());
        received.findViewById(R.id.tv_delete).performClick();
        idle();
        // Only this screen's rows go. The sent picture (type 3, direction 1) and the received song
        // (type 4, direction 2) must survive.
        assertEquals(0, receivedList(received).getChildCount());
        assertEquals(0, TransferFileManager.getInstance().queryFiles(3, 2).size());
        assertEquals(1, TransferFileManager.getInstance().queryFiles(3, 1).size());
        assertEquals(1, TransferFileManager.getInstance().queryFiles(4, 2).size());
    }

    /** A selection left by going back from one type's screen is not deleted from another's. */
    @Test
    public void receivedDeleteTakesOnlyThisScreensSelection() {
        receivePictures();
        ReceivedActivity pictures = openReceivedPictures();
        pictures.findViewById(R.id.iv_edit).performClick();
        pictures.findViewById(R.id.iv_check).performClick();
        // Leaves both pictures selected while returning, which is the leftover selection the test
        // guards against.
        pictures.findViewById(R.id.tv_back).performClick();
        RecordActivity records = openRecords(1).get();
        records.findViewById(R.id.ll_music).performClick();
        ReceivedActivity music = Robolectric.buildActivity(ReceivedActivity.class,
                shadowOf(records).getNextStartedActivity()).setup().get();
        music.findViewById(R.id.iv_edit).performClick();
        music.findViewById(R.id.iv_check).performClick();
        music.findViewById(R.id.tv_delete).performClick();
        assertEquals(0, TransferFileManager.getInstance().queryFiles(4, 2).size());
        // Both received pictures remain after the music delete, so the leftover selection was
        // ignored.
        assertEquals(2, TransferFileManager.getInstance().queryFiles(3, 2).size());
    }

    @Test
    public void receivedSendQueuesSelectionAndOpensRadar() {
        receivePictures();
        ReceivedActivity received = openReceivedPictures();
        received.findViewById(R.id.iv_edit).performClick();
        // b.jpg is ticked and deleted; select all then takes only what is left.
        receivedList(received).performItemClick(receivedList(received).getChildAt(0), 0, 0);
        received.findViewById(R.id.tv_delete).performClick();
        received.findViewById(R.id.iv_check).performClick();
        // Send copies the selection into AppState.selectedFiles with its path and byte size,
        // starts the radar and finishes this screen.
        received.findViewById(R.id.tv_send).performClick();
        assertEquals(1, AppState.selectedFiles.size());
        assertEquals("/sdcard/CopyFile/a.jpg", AppState.selectedFiles.get(0).path);
        assertEquals(100, AppState.selectedFiles.get(0).size);
        assertEquals(RadarScanActivity.class.getName(),
                shadowOf(received).getNextStartedActivity().getComponent().getClassName());
        assertTrue(received.isFinishing());
    }

    @Test
    public void receivedOpenActionStartsViewingIntent() {
        receivePictures();
        ReceivedActivity received = openReceivedPictures();
        // Select mode on and off again gives the action back.
        received.findViewById(R.id.iv_edit).performClick();
        idle();
        received.findViewById(R.id.iv_close).performClick();
        idle();
        // Child 1 is a.jpg, the older of the two pictures.
        TextView open = (TextView) receivedList(received).getChildAt(1).findViewById(R.id.tv_run);
        assertEquals(View.VISIBLE, open.getVisibility());
        assertEquals(app.getString(R.string.file_open), open.getText().toString());
        open.performClick();
        Intent view = shadowOf(received).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The viewing intent uses a file URI built from the stored path, with the MIME type given
        // for pictures.
        assertEquals("file:///sdcard/CopyFile/a.jpg", view.getDataString());
        assertEquals("image/*", view.getType());
    }

    /** An installed app with nothing to launch: run starts nothing. */
    @Test
    public void receivedAppRunWithoutLauncherStartsNothing() {
        String path = "/sdcard/CopyFile/tool.apk";
        // Type 2 puts the record on the app row of the received page.
        TransferFileManager.getInstance().saveFileIfAbsent("tool.apk", 500, 2, path, "2024-01-01 10:00:00", 2, "Bob", "Me", "1");
        PackageInfo tool = new PackageInfo();
        tool.packageName = "com.example.tool";
        tool.applicationInfo = new ApplicationInfo();
        tool.applicationInfo.packageName = tool.packageName;
        shadowOf(app.getPackageManager()).installPackage(tool);
        // Mapping the stored path to the installed package's archive info lets the screen find the
        // APK already installed, so it labels the action as run. No launch intent is registered
        // for that package, so the run tap has nothing to start.
        shadowOf(app.getPackageManager()).setPackageArchiveInfo(path, tool);
        RecordActivity records = openRecords(1).get();
        records.findViewById(R.id.ll_app).performClick();
        ReceivedActivity received = Robolectric.buildActivity(ReceivedActivity.class,
                shadowOf(records).getNextStartedActivity()).setup().get();
        idle();
        TextView run = (TextView) receivedList(received).getChildAt(0).findViewById(R.id.tv_run);
        assertEquals(app.getString(R.string.app_run), run.getText().toString());
        run.performClick();
        assertNull(shadowOf(received).getNextStartedActivity());
    }
}
