/*
 * Hotspot broadcast receiver for the receive screen that records, in the activity's hotspotStarted
 * flag, that the hotspot came up.
 */
package sharedata.mobiletransfer.copyfile.activity;

import sharedata.mobiletransfer.copyfile.receiver.HotSpotBroadcaseReceiver;

class HotSpotStateReceiver extends HotSpotBroadcaseReceiver {

    private final ReceiveActivity activity;

    HotSpotStateReceiver(ReceiveActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onHotspotEnabled() {
        // The flag is only ever set here, never cleared, so later enable events leave it true.
        if (!activity.hotspotStarted) {
            activity.hotspotStarted = true;
        }
    }
}
