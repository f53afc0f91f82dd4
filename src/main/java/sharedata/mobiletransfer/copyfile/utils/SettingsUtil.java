package sharedata.mobiletransfer.copyfile.utils;

import android.content.Context;
import android.net.wifi.WifiManager;

public class SettingsUtil {

    public static void putFlag(Context context, boolean flag) {
        // Stored under "flag" in the preferences file named after the package; apply writes to
        // disk in the background.
        context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE)
                .edit().putBoolean("flag", flag).apply();
    }

    /**
     * This device's IPv4 address on Wi-Fi as dotted text, e.g. "192.168.43.2"; "0.0.0.0" when not
     * connected.
     */
    public static String getLocalIp(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // The address comes as an int with its first byte lowest.
        int ip = wifiManager.getConnectionInfo().getIpAddress();
        return (ip & 0xff) + "." + (ip >> 8 & 0xff) + "." + (ip >> 16 & 0xff) + "." + (ip >> 24 & 0xff);
    }
}
