/*
 * Same five kinds as the hotspot enum but in a different order, so the ordinals differ between the
 * two enums.
 */
package sharedata.mobiletransfer.copyfile.utils;

//wifi连接时的加密类型
public enum WifiConnect$WifiCipherType {
    WIFICIPHER_WEP, WIFICIPHER_WPA, WIFICIPHER_NOPASS, WIFICIPHER_INVALID, WIFICIPHER_WPA2
}
