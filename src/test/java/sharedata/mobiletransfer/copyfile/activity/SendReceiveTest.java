/*
 * Robolectric tests in which a second P2PManager in the same process plays the other phone,
 * against RadarScanActivity for sending and ReceiveActivity for receiving. For sending, the shadow
 * WifiManager is fed a scan result and state broadcasts until the radar configures and joins that
 * network; then neighbors are discovered through Melon_Callback and the tapped name starts the
 * transfer. Discovery and copying run on background threads, so tests poll with waitFor, which
 * drains the main looper on every turn. tearDown stops every manager a test started and waits
 * until no thread whose name starts with "p2p-" is left, so one test's threads cannot reach the
 * next.
 */
package sharedata.mobiletransfer.copyfile.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.guo.duoduo.p2pmanager.p2pcore.P2PManager;
import com.guo.duoduo.p2pmanager.p2pentity.P2PFileInfo;
import com.guo.duoduo.p2pmanager.p2pentity.P2PNeighbor;
import com.guo.duoduo.p2pmanager.p2pinterface.Melon_Callback;
import com.guo.duoduo.p2pmanager.p2pinterface.ReceiveFile_Callback;
import com.guo.duoduo.p2pmanager.p2pinterface.SendFile_Callback;
import com.umeng.analytics.pro.K;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.function.BooleanSupplier;

import sharedata.mobiletransfer.copyfile.data.HistoryFileManager;
import sharedata.mobiletransfer.copyfile.data.TransferFileManager;
import sharedata.mobiletransfer.copyfile.model.FileTransferItem;
import sharedata.mobiletransfer.copyfile.model.FileTransferRecord;
import sharedata.mobiletransfer.copyfile.state.AppState;
import sharedata.mobiletransfer.copyfile.utils.ACache;
import sharedata.mobiletransfer.copyfiles.R;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 6 and 7: sending from the radar to a receiver on this machine, and receiving in
 * ReceiveActivity from a sender on this machine; the other phone is a stubs P2PManager.
 */
@RunWith(RobolectricTestRunner.class)
public class SendReceiveTest {
    private Application app;
    /**
     * The other phone. Each test that starts it leaves it here so tearDown can stop it.
     */
    private P2PManager peer;
    /**
     * Set only by tests that open these screens. tearDown checks each for null.
     */
    private RadarScanActivity radar;
    private ReceiveActivity receive;
    /**
     * Backed by real files of random bytes, so received copies can be compared byte for byte.
     */
    private P2PFileInfo text;
    private P2PFileInfo picture;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        AppState.selectedFiles.clear();
        AppState.sendFileSize = 0;
        AppState.receiveFileSize = 0;
        // Local alias that the peer sees. Records and history expect it as receiver or sender.
        AppState.userName = "Me";
        AppState.iconIndex = 1;
        // Granted up front so the radar does not stop at the location prompt.
        // radarPausesWhileAskingForLocation denies it instead.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // 20000 + 5000 bytes make the 25000 total that the size assertions expect.
        text = file("notes.txt", 20000, 0);
        picture = file("photo.jpg", 5000, 3);
    }

    @After
    public void tearDown() {
        if (radar != null) {
            radar.exitScan();
        }
        // The receive screen's manager can still be null, so it is checked before stop.
        if (receive != null && receive.p2pManager != null) {
            receive.p2pManager.stop();
        }
        if (peer != null) {
            peer.stop();
        }
        // Blocks up to ten seconds until the p2p threads have ended.
        waitFor(SendReceiveTest::p2pStopped);
    }

    @Test
    public void sendsSelectedFilesAfterJoiningTheReceiversWifi() throws Exception {
        AppState.selectedFiles.add(text);
        AppState.selectedFiles.add(picture);
        List<String> received = new ArrayList<>();
        peer = new P2PManager(app);
        // Empty count and size, since this phone only receives. Its discovered neighbors are
        // ignored.
        peer.start(neighbor("Receiver phone", "3", "", ""), melon(new ArrayList<>()));
        peer.receiveFile(new ReceiveFile_Callback() {
            public boolean QueryReceiving(P2PNeighbor neighbor, P2PFileInfo[] files) {
                // Accepts every offer without a prompt.
                return true;
            }
            public void BeforeReceiving(P2PNeighbor neighbor, P2PFileInfo[] files) {
            }
            public void OnReceiving(P2PFileInfo file) {
            }
            public void AfterReceiving() {
                // Marks that the whole offer arrived. The test waits on this.
                received.add("done");
            }
            public void AbortReceiving(int reason, String alias) {
            }
        });

        radar = Robolectric.buildActivity(RadarScanActivity.class).setup().get();
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        // One visible network with a WPA2 capability string, which the radar is expected to
        // configure.
        ScanResult hotspot = new ScanResult();
        hotspot.SSID = "transfer_data1";
        hotspot.capabilities = "[WPA2-PSK-CCMP][ESS]";
        shadowOf(wifi).setScanResults(Collections.singletonList(hotspot));
        // Wifi-enabled followed by scan-results broadcasts prompt the radar to read the scan and
        // add the network.
        app.sendBroadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION)
                .putExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_ENABLED));
        app.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        // WifiConfiguration stores SSID and key in double quotes, hence the escaped quotes in the
        // expected values.
        assertEquals("\"transfer_data1\"", wifi.getConfiguredNetworks().get(0).SSID);
        assertEquals("\"qb12345678\"", wifi.getConfiguredNetworks().get(0).preSharedKey);

        // Reports the device as connected to that SSID, and the CONNECTED broadcast tells the
        // radar it has joined.
        WifiInfo joined = ShadowWifiInfo.newInstance();
        shadowOf(joined).setSSID("transfer_data1");
        shadowOf(wifi).setConnectionInfo(joined);
        app.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO,
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)));

        View name = waitForName(radar.randomText, "Receiver phone");
        name.performClick();
        // Waits for the receiver's completion and for the sender side to clear the shared
        // selection.
        waitFor(() -> !received.isEmpty() && AppState.selectedFiles.isEmpty());

        assertArrayEquals(bytes(text.path), bytes(received(text).getPath()));
        assertArrayEquals(bytes(picture.path), bytes(received(picture).getPath()));
        assertEquals(100, text.percent);
        assertEquals(100, picture.percent);
        assertEquals(View.VISIBLE, radar.neighborList.getVisibility());
        assertEquals(View.GONE, radar.radarLayout.getVisibility());
        assertEquals(1, radar.transferAdapter.getCount());
        // The row still shows what was sent after the shared selection is cleared.
        View row = radar.transferAdapter.getView(0, null, radar.neighborList);
        // The row summarises two files and the 25000-byte total even though the shared selection
        // is now empty.
        assertEquals("2个文件，共" + K.a(25000), ((TextView) row.findViewById(R.id.tv_file)).getText().toString());

        // Sent records (direction 1) keep the local source paths, with the peer as receiver.
        assertRecord(TransferFileManager.getInstance().queryFiles(0, 1), text, text.path, "Receiver phone");
        assertRecord(TransferFileManager.getInstance().queryFiles(3, 1), picture, picture.path, "Receiver phone");
        assertHistory("Me", "Receiver phone");
        assertEquals(25000L, AppState.sendFileSize);
        // The send total is also persisted in ACache under send_file_size.
        assertEquals(25000L, ACache.get(radar).getAsObject("send_file_size"));
    }

    @Test
    public void receivesTheOfferAfterTheDialogIsConfirmed() throws Exception {
        List<String> sender = new ArrayList<>();
        AlertDialog dialog = offerAndTap(sender);
        TextView content = dialog.findViewById(R.id.tv_content);
        // The dialog states the file count and the total the sender advertised.
        assertEquals("共2个文件，" + K.a(25000), content.getText().toString());

        dialog.findViewById(R.id.tv_confirm).performClick();
        // Waits for the sender's last callback and for the receive total to be written.
        waitFor(() -> sender.contains("AfterAllSending") && AppState.receiveFileSize > 0);

        assertFalse(dialog.isShowing());
        assertEquals(Collections.singletonList("AfterSending"), sender.subList(0, 1));
        assertArrayEquals(bytes(text.path), bytes(received(text).getPath()));
        assertArrayEquals(bytes(picture.path), bytes(received(picture).getPath()));
        // Received records (direction 2) point at the copies in CopyFile, with the local alias as
        // receiver.
        assertRecord(TransferFileManager.getInstance().queryFiles(0, 2), text, received(text).getPath(), "Me");
        assertRecord(TransferFileManager.getInstance().queryFiles(3, 2), picture, received(picture).getPath(), "Me");
        assertHistory("Sender phone", "Me");
        assertEquals(25000L, AppState.receiveFileSize);
        assertEquals(25000L, ACache.get(receive).getAsObject("receive_file_size"));
        assertFalse(receive.isFinishing());
    }

    @Test
    public void cancellingTheDialogEndsTheScreenAndRefusesTheSender() throws Exception {
        List<String> sender = new ArrayList<>();
        AlertDialog dialog = offerAndTap(sender);

        // Cancel finishes the screen at once, and the refusal reaches the sender asynchronously.
        dialog.findViewById(R.id.tv_cancel).performClick();
        assertTrue(receive.isFinishing());
        waitFor(() -> !sender.isEmpty());

        // The sender sees exactly one abort, with reason 13 and this phone's alias, and no other
        // callback.
        assertEquals(Collections.singletonList("AbortSending 13 Me"), sender);
        assertFalse(received(text).exists());
        assertEquals(0L, AppState.receiveFileSize);
    }

    /** A minute with no sender closes the screen, and closed, it stops listening. */
    @Test
    public void receivingTimesOutAndStopsListening() {
        ActivityController<ReceiveActivity> screen = Robolectric.buildActivity(ReceiveActivity.class).setup();
        receive = screen.get();
        // Advances the looper clock by a minute, so the screen's timeout fires without waiting in
        // real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(receive.isFinishing());
        screen.pause().stop().destroy();
        waitFor(SendReceiveTest::p2pStopped);
    }

    /** The radar pauses behind the location prompt before any answer. */
    @Test
    public void radarPausesWhileAskingForLocation() {
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // The test has no assertion: it passes if the pause and resume cycle behind the denied
        // prompt does not throw.
        Robolectric.buildActivity(RadarScanActivity.class).setup().pause().resume();
    }

    /** Opens the receive screen, has the test's sender offer both files and taps it on the radar. */
    private AlertDialog offerAndTap(List<String> events) {
        receive = Robolectric.buildActivity(ReceiveActivity.class).setup().get();
        List<P2PNeighbor> found = new ArrayList<>();
        peer = new P2PManager(app);
        // Advertises two files and their total so the receive dialog can show them before any
        // bytes move.
        peer.start(neighbor("Sender phone", "2", "2", K.a(25000)), melon(found));
        // Waits until this manager has discovered ReceiveActivity's manager, which is the target
        // passed to sendFile.
        waitFor(() -> !found.isEmpty());
        peer.sendFile(new P2PNeighbor[]{found.get(0)}, new P2PFileInfo[]{text, picture}, new SendFile_Callback() {
            public void BeforeSending() {
            }
            public void OnSending(P2PFileInfo file, P2PNeighbor neighbor) {
            }
            public void AfterSending(P2PNeighbor neighbor) {
                events.add("AfterSending");
            }
            public void AfterAllSending() {
                events.add("AfterAllSending");
            }
            public void AbortSending(int reason, P2PNeighbor neighbor) {
                events.add("AbortSending " + reason + " " + neighbor.alias);
            }
            public void SendError() {
                events.add("SendError");
            }
        });
        // The sender's name appears on ReceiveActivity's radar only once the offer has arrived.
        // Tapping it opens the confirmation dialog.
        waitForName(receive.randomText, "Sender phone").performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /**
     * Writes size random bytes into filesDir/outbox. The random generator is seeded with the size,
     * so each file's contents are the same on every run.
     */
    private P2PFileInfo file(String name, int size, int type) throws Exception {
        File dir = new File(app.getFilesDir(), "outbox");
        dir.mkdirs();
        byte[] data = new byte[size];
        new Random(size).nextBytes(data);
        File file = new File(dir, name);
        Files.write(file.toPath(), data);
        P2PFileInfo info = new P2PFileInfo();
        info.name = name;
        info.path = file.getPath();
        info.size = size;
        info.type = type;
        return info;
    }

    private static File received(P2PFileInfo file) {
        // Where the receiving side is expected to write each file: CopyFile under external
        // storage, keeping the sent name.
        return new File(new File(Environment.getExternalStorageDirectory(), "CopyFile"), file.name);
    }

    private static byte[] bytes(String path) throws Exception {
        return Files.readAllBytes(new File(path).toPath());
    }

    private static P2PNeighbor neighbor(String alias, String icon, String count, String size) {
        P2PNeighbor neighbor = new P2PNeighbor();
        neighbor.alias = alias;
        neighbor.iconNum = icon;
        neighbor.fileCount = count;
        neighbor.fileSize = size;
        return neighbor;
    }

    private static Melon_Callback melon(List<P2PNeighbor> found) {
        return new Melon_Callback() {
            public void Melon_Found(P2PNeighbor neighbor) {
                found.add(neighbor);
            }
            public void Melon_Removed(P2PNeighbor neighbor) {
            }
        };
    }

    private static void assertRecord(List<FileTransferRecord> records, P2PFileInfo file, String path, String receiver) {
        assertEquals(1, records.size());
        assertEquals(file.name, records.get(0).getFileName());
        assertEquals(file.size, records.get(0).getFileSize());
        assertEquals(path, records.get(0).getFilePath());
        assertEquals(receiver, records.get(0).getReceiverName());
    }

    /** Both files are in the history, as one transfer from sender to receiver. */
    private static void assertHistory(String from, String to) {
        List<FileTransferItem> history = HistoryFileManager.getInstance().getHistoryList();
        assertEquals(2, history.size());
        for (FileTransferItem item : history) {
            assertEquals(from, item.getSenderName());
            assertEquals(to, item.getReceiverName());
        }
    }

    /**
     * Polls the radar layout's children until a TextView shows the given text. If several match,
     * the last one wins. The one-element array lets the lambda hand back the match.
     */
    private static View waitForName(ViewGroup radar, String name) {
        View[] shown = new View[1];
        waitFor(() -> {
            for (int i = 0; i < radar.getChildCount(); i++) {
                View child = radar.getChildAt(i);
                if (child instanceof TextView && name.equals(((TextView) child).getText().toString())) {
                    shown[0] = child;
                }
            }
            return shown[0] != null;
        });
        return shown[0];
    }

    private static boolean p2pStopped() {
        // Checks only thread names, so it depends on the p2p code naming its threads with this
        // prefix.
        return Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getName().startsWith("p2p-"));
    }

    /**
     * Each turn drains the main looper, tests the condition, fails after ten seconds and otherwise
     * sleeps 20 ms. The condition is still checked once after the deadline passes, before failing.
     * An interrupt is turned into a test failure.
     */
    private static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
