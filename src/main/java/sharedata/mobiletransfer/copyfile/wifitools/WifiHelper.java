package sharedata.mobiletransfer.copyfile.wifitools;

import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

/**
 * Static hotspot and Wi-Fi helpers. The hotspot calls reach WifiManager's hidden isWifiApEnabled
 * and setWifiApEnabled by reflection; where this Android lacks them or refuses the call, they
 * report false or do nothing.
 */
public class WifiHelper {

    public static boolean isHotspotEnabled(Context context) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        try {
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
        wifiManager.disconnect();
    }
}
