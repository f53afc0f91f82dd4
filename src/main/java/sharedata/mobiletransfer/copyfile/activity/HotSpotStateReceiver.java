package sharedata.mobiletransfer.copyfile.activity;

import sharedata.mobiletransfer.copyfile.receiver.HotSpotBroadcaseReceiver;

/**
 * Records that the receiver's hotspot came up.
 */
class HotSpotStateReceiver extends HotSpotBroadcaseReceiver {

    private final ReceiveActivity raActivity;

    HotSpotStateReceiver(ReceiveActivity activity) {
        super();
        raActivity = activity;
    }

    @Override
    public void onHotspotEnabled() {
        // Only ever sets the flag to true; nothing here resets it.
        if (!raActivity.hotspotStarted) {
            raActivity.hotspotStarted = true;
        }
    }
}
