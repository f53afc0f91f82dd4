/*
 * Turns Wi-Fi system broadcasts into five abstract callbacks that a subclass implements. onReceive
 * branches on the intent action: a Wi-Fi state change leads to onWifiEnabled or onWifiDisabled,
 * and new scan results lead to onScanResultsAvailable. A network state change leads to
 * onWifiConnected with the current SSID, or to onWifiDisconnected. States in between, such as
 * enabling or connecting, raise no callback.
 */
package sharedata.mobiletransfer.copyfile.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.NetworkInfo.State;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import java.util.List;

import sharedata.mobiletransfer.copyfile.wifitools.WifiHelper;

/**
 * Receiver for Wifi state changes (enabled, disabled), scan results
 * and network connection changes.
 */
public abstract class WifiBroadcaseReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(final Context context, final Intent intent) {
		if (intent == null) {
			return;
		}

		if (intent.getAction().equals(WifiManager.WIFI_STATE_CHANGED_ACTION)) {
			// Defaults to 0 when the extra is missing; 0 matches neither of the two states tested
			// below, so such an intent is ignored.
			final int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0);

			if (wifiState == WifiManager.WIFI_STATE_ENABLED) {
				onWifiEnabled();
			} else if (wifiState == WifiManager.WIFI_STATE_DISABLED) {
				onWifiDisabled();
			}
		} else if (intent.getAction().equals(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)) {
			// Built anew from the received context for each event; no helper is kept between
			// broadcasts.
			final WifiHelper wifiHelper = new WifiHelper(context);
			final List<ScanResult> availableNetworks = wifiHelper.getScanResults();

			// Calls back only while Wi-Fi is still enabled and at least one network was found, so
			// an empty scan never reaches the subclass.
			if (wifiHelper.isWifiEnabled() && availableNetworks.size() > 0) {
				onScanResultsAvailable(availableNetworks);
			}
		} else if (intent.getAction().equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)) {

			final NetworkInfo info = (NetworkInfo) intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
			// Without network info there is no state to act on, so the broadcast is dropped.
			if (info == null) return;

			if (info.getState().equals(State.CONNECTED)) {
				final WifiHelper wifiHelper = new WifiHelper(context);
				// The SSID is read when the event arrives, so it reflects the new connection.
				onWifiConnected(wifiHelper.getConnectedSsid());
			} else if (info.getState().equals(State.DISCONNECTED)) {
				onWifiDisconnected();
			}
		}
	}

	public abstract void onWifiEnabled();

	public abstract void onWifiDisabled();

	public abstract void onScanResultsAvailable(List<ScanResult> results);

	public abstract void onWifiConnected(String ssid);
	
	public abstract void onWifiDisconnected();
}
