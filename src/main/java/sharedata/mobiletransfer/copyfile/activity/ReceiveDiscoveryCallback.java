package sharedata.mobiletransfer.copyfile.activity;

import com.guo.duoduo.p2pmanager.p2pentity.P2PNeighbor;
import com.guo.duoduo.p2pmanager.p2pinterface.Melon_Callback;

/**
 * Receiver-side discovery: stores the sender's summary and drops the timeout.
 */
class ReceiveDiscoveryCallback implements Melon_Callback {

    final ReceiveActivity raActivity;

    ReceiveDiscoveryCallback(ReceiveActivity activity) {
        raActivity = activity;
    }

    @Override
    public void Melon_Found(P2PNeighbor neighbor) {
        // Field names differ from content: model takes file count, alias takes file size.
        raActivity.deviceModel = neighbor.fileCount;
        raActivity.deviceAlias = neighbor.fileSize;
        if (raActivity.timeoutHandler != null) {
            raActivity.timeoutHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void Melon_Removed(P2PNeighbor neighbor) {
        // Losing the sender ends the receive screen.
        raActivity.finish();
    }
}
