/*
 * Peer discovery callback for the radar scan screen. A found peer is added once to the neighbor
 * list, becomes the current receiver, is shown as a keyword and replaces the stored device record.
 * A removed peer leaves the list and the view.
 */
package sharedata.mobiletransfer.copyfile.activity;

import com.guo.duoduo.p2pmanager.p2pentity.P2PNeighbor;
import com.guo.duoduo.p2pmanager.p2pinterface.Melon_Callback;
import com.umeng.analytics.pro.K;

import sharedata.mobiletransfer.copyfile.data.DeviceDataManager;
import sharedata.mobiletransfer.copyfile.state.AppState;

class MelonDiscoveryCallback implements Melon_Callback {

    final RadarScanActivity activity;

    MelonDiscoveryCallback(RadarScanActivity radarScanActivity) {
        activity = radarScanActivity;
    }

    @Override
    public void Melon_Found(P2PNeighbor neighbor) {
        if (neighbor == null) {
            return;
        }
        if (!activity.neighbors.contains(neighbor)) {
            activity.neighbors.add(neighbor);
        }
        // From here on RadarWifiReceiver.onWifiDisconnected closes the screen if Wi-Fi drops.
        activity.scanning = true;
        activity.receiverAlias = neighbor.alias;
        // iconNum must hold a decimal integer, or parseInt throws NumberFormatException.
        AppState.peerIconNum = Integer.parseInt(neighbor.iconNum);
        activity.randomText.addKeyWord(neighbor.alias);
        activity.randomText.show();
        // Drops the delayed message queued by RadarWifiReceiver.onWifiEnabled, since a peer has
        // now appeared.
        activity.timeoutHandler.removeCallbacksAndMessages(null);
        DeviceDataManager.getInstance().replaceDeviceData(activity.receiverAlias, neighbor.iconNum, K.a());
    }

    @Override
    public void Melon_Removed(P2PNeighbor neighbor) {
        if (neighbor != null) {
            activity.neighbors.remove(neighbor);
            activity.randomText.removeKeyWord(neighbor.alias);
            activity.randomText.show();
        }
    }
}
