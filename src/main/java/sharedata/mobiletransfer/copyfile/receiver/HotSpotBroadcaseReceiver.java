/*
 * Filters hotspot broadcasts down to one callback: subclasses implement onHotspotEnabled, which
 * runs only when the reported state is enabled.
 */
package sharedata.mobiletransfer.copyfile.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import sharedata.mobiletransfer.copyfile.accesspoint.AccessPointManager;

/**
 * Receiver for hotspot state changes; only the enabled state reaches the subclass.
 */
public abstract class HotSpotBroadcaseReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("android.net.wifi.WIFI_AP_STATE_CHANGED".equals(intent.getAction())) {
            // A missing extra reads as 0, which matches no state, so nothing is called; the failed
            // state is ignored as well.
            int state = intent.getIntExtra("wifi_state", 0);
            if (state == AccessPointManager.AP_STATE_ENABLED) {
                onHotspotEnabled();
            }
        }
    }

    public abstract void onHotspotEnabled();
}
