/*
 * Five constants in the order no password, WPA, WEP, invalid, WPA2; their ordinals follow that
 * order.
 */
package sharedata.mobiletransfer.copyfile.utils;

//wifi热点的加密类型
public enum WifiAPManager$WifiSecurityType {
    WIFICIPHER_NOPASS,
    WIFICIPHER_WPA,
    WIFICIPHER_WEP,
    WIFICIPHER_INVALID,
    WIFICIPHER_WPA2
}
