package sharedata.mobiletransfer.copyfile.accesspoint;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Collections;

/**
 * Hotspot state values and the address this device has on its hotspot or Wi-Fi network.
 */
public class AccessPointManager {
    // Android's hotspot state values (WifiManager.WIFI_AP_STATE_ENABLED and _FAILED)
    public static final int AP_STATE_ENABLED = 13;
    public static final int AP_STATE_FAILED = 14;

    public interface OnWifiApStateChangeListener {
        void onWifiStateChanged(int state);
    }

    /**
     * Returns the first IPv4 address of a Wi-Fi or hotspot interface (wlan*, swlan*, ap*), or null
     * when there is none or the interfaces cannot be read.
     */
    public static String getIpAddress() throws UnknownHostException {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                String name = networkInterface.getName();
                // contains("wlan") matches both wlan0 and swlan0; hotspot interfaces such as ap0
                // pass through startsWith("ap").
                if (!name.contains("wlan") && !name.startsWith("ap")) {
                    continue;
                }
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    // IPv6 and loopback addresses are skipped, and the first IPv4 match wins, so
                    // interface order decides when several qualify.
                    if (address instanceof Inet4Address && !address.isLoopbackAddress()) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            // A failure to list the interfaces is only logged, and the method falls through to
            // return null.
            e.printStackTrace();
        }
        return null;
    }
}
