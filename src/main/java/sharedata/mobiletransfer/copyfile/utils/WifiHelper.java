/*
 * Wraps the system WifiManager. refreshScan requests a scan and caches whatever results the
 * manager holds at that moment, and getScanResults returns that cache, which is null until
 * refreshScan has run.
 */
package sharedata.mobiletransfer.copyfile.utils;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import java.util.List;

public class WifiHelper {

    public WifiManager wifiManager;
    private List<ScanResult> scanResults;

    public WifiHelper(Context context) {
        wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
    }

    public String getConnectedSsid(){
        return wifiManager.getConnectionInfo().getSSID();
    }

    public List<ScanResult> getScanResults(){
        return this.scanResults;
    }
    public void refreshScan(){
        wifiManager.startScan();
        // startScan returns at once, so this list holds the last completed scan, not the scan just
        // requested.
        scanResults = wifiManager.getScanResults();
        wifiManager.getConfiguredNetworks();

    }
}
