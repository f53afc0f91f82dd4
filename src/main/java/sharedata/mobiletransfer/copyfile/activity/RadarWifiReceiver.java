/*
 * Wi-Fi broadcast receiver that drives the sender's connection to a fixed network. Enabling Wi-Fi
 * starts a scan and queues a delayed message; scan results are stored on the activity and handed
 * to the scanner to join the network. A connection to the expected SSID starts the peer-to-peer
 * layer, while any other SSID is dropped and scanning restarts. Losing Wi-Fi while a peer is being
 * served closes the screen.
 */
package sharedata.mobiletransfer.copyfile.activity;

import android.net.wifi.ScanResult;

import java.util.List;

import sharedata.mobiletransfer.copyfile.receiver.WifiBroadcaseReceiver;
import sharedata.mobiletransfer.copyfile.utils.DebugLog;
import sharedata.mobiletransfer.copyfile.utils.ToastUtils;
import sharedata.mobiletransfer.copyfiles.R;

class RadarWifiReceiver extends WifiBroadcaseReceiver {

    private final RadarScanActivity activity;

    RadarWifiReceiver(RadarScanActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onWifiDisabled() {
        // The expected name carries surrounding quotes, and onWifiConnected compares the connected
        // SSID against it exactly.
        activity.defaultSsid = "\"transfer_data1\"";
        activity.scanResults.clear();
    }

    @Override
    public void onWifiDisconnected() {
        // Acts only while scanning is set, which MelonDiscoveryCallback sets on a found peer and
        // SendProgressCallback.AfterSending clears.
        if (activity.scanning) {
            ToastUtils.show(activity.context, activity.getString(R.string.send_scan_out_time));
            activity.finish();
            activity.scanning = false;
        }
    }

    @Override
    public void onWifiEnabled() {
        DebugLog.logDebug("正在扫描可用WiFi...");
        activity.wifiScanner.startScan();
        // Queues message 1 for 30 seconds later; MelonDiscoveryCallback removes every pending
        // message once a peer is found.
        activity.timeoutHandler.sendEmptyMessageDelayed(1, 30000L);
    }

    @Override
    public void onScanResultsAvailable(List<ScanResult> results) {
        // The stored list is replaced rather than merged, so it holds only the latest scan.
        activity.scanResults.clear();
        activity.scanResults.addAll(results);
        try {
            activity.wifiScanner.connectToWifi("transfer_data1", "qb12345678", activity.scanResults);
            return;
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onWifiConnected(String ssid) {
        if (ssid.equals(activity.defaultSsid)) {
            DebugLog.logDebug("Wifi连接成功...");
            activity.startP2P();
            return;
        }
        // Connected to some other network: drop it and scan again
        activity.wifiScanner.disconnectWifi(ssid);
        activity.wifiScanner.startScan();
    }
}
