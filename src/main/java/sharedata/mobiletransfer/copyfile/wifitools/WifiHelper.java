package sharedata.mobiletransfer.copyfile.wifitools;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

import java.util.ArrayList;
import java.util.List;

import sharedata.mobiletransfer.copyfile.utils.WifiConnect$WifiCipherType;

/**
 * Static hotspot and Wi-Fi helpers. The hotspot calls reach WifiManager's hidden isWifiApEnabled
 * and setWifiApEnabled by reflection; where this Android lacks them or refuses the call, they
 * report false or do nothing. An instance does the Wi-Fi client operations of the send screen:
 * scan, join the receiver's network, leave another one.
 */
public class WifiHelper extends sharedata.mobiletransfer.copyfile.utils.WifiHelper {

    public static boolean isHotspotEnabled(Context context) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        try {
            // Any failure, from a missing method to a refused call, reads as off.
            return (Boolean) wifiManager.getClass().getMethod("isWifiApEnabled").invoke(wifiManager);
        } catch (Exception e) {
            return false;
        }
    }

    public static void disableHotspot(Context context) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        try {
            wifiManager.getClass().getMethod("setWifiApEnabled", WifiConfiguration.class, boolean.class)
                    .invoke(wifiManager, null, false);
        } catch (Exception e) {
            // Not available here: the hotspot is left as it is.
        }
    }

    /**
     * Drops the current Wi-Fi connection so the device is free to host the hotspot.
     */
    public static void resetWifiState(Context context) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // Only the connection is dropped; Wi-Fi itself stays on.
        wifiManager.disconnect();
    }

    public WifiHelper(Context context) {
        super(context);
    }

    /**
     * The system's latest scan results; an empty list when it has none.
     */
    @Override
    public List<ScanResult> getScanResults() {
        List<ScanResult> results = wifiManager.getScanResults();
        // Callers never get null.
        return results == null ? new ArrayList<ScanResult>() : results;
    }

    public boolean isWifiEnabled() {
        return wifiManager.isWifiEnabled();
    }

    public void startScan() {
        wifiManager.startScan();
    }

    public void openWifi() {
        wifiManager.setWifiEnabled(true);
    }

    /**
     * Adds and enables a network for ssid when the scan results contain it, configured for the
     * security its capabilities announce; does nothing otherwise.
     */
    public void connectToWifi(String ssid, String password, List<ScanResult> results) throws InterruptedException {
        for (ScanResult result : results) {
            // An exact match on the unquoted scan SSID; only the first matching result is used.
            if (!ssid.equals(result.SSID)) {
                continue;
            }
            WifiConnect$WifiCipherType type;
            // WPA2 is tested before WPA because "WPA2" contains "WPA".
            if (result.capabilities.contains("WPA2")) {
                type = WifiConnect$WifiCipherType.WIFICIPHER_WPA2;
            } else if (result.capabilities.contains("WPA")) {
                type = WifiConnect$WifiCipherType.WIFICIPHER_WPA;
            } else if (result.capabilities.contains("WEP")) {
                type = WifiConnect$WifiCipherType.WIFICIPHER_WEP;
            } else {
                type = WifiConnect$WifiCipherType.WIFICIPHER_NOPASS;
            }

            WifiConfiguration config = new WifiConfiguration();
            // WifiConfiguration takes SSIDs and ASCII keys in double quotes.
            config.SSID = "\"" + ssid + "\"";
            if (type == WifiConnect$WifiCipherType.WIFICIPHER_WPA2 || type == WifiConnect$WifiCipherType.WIFICIPHER_WPA) {
                config.preSharedKey = "\"" + password + "\"";
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
            } else if (type == WifiConnect$WifiCipherType.WIFICIPHER_WEP) {
                // The password goes in key slot 0 as an ASCII key, and slot 0 is the one used for
                // sending.
                config.wepKeys[0] = "\"" + password + "\"";
                config.wepTxKeyIndex = 0;
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            } else {
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            }

            int networkId = wifiManager.addNetwork(config);
            // true also disables the other configured networks, so the device joins this one.
            wifiManager.enableNetwork(networkId, true);
            return;
        }
    }

    /**
     * Disables the configured networks named ssid (as the system reports it, quoted) and drops
     * the current connection.
     */
    public void disconnectWifi(String ssid) {
        for (WifiConfiguration config : wifiManager.getConfiguredNetworks()) {
            // Configured SSIDs come quoted, so ssid must include the quotes to match.
            if (ssid.equals(config.SSID)) {
                wifiManager.disableNetwork(config.networkId);
            }
        }
        // Runs even when no configured network matched.
        wifiManager.disconnect();
    }
}
