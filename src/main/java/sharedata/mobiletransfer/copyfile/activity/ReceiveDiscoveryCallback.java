/*
 * Discovery callback for the receive screen: a found sender stores its file count and size on the
 * activity, which RippleClickHandler later shows, and cancels any pending timeout message; a
 * removed sender closes the screen.
 */
package sharedata.mobiletransfer.copyfile.activity;

import com.guo.duoduo.p2pmanager.p2pentity.P2PNeighbor;
import com.guo.duoduo.p2pmanager.p2pinterface.Melon_Callback;

class ReceiveDiscoveryCallback implements Melon_Callback {

    final ReceiveActivity activity;

    ReceiveDiscoveryCallback(ReceiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void Melon_Found(P2PNeighbor neighbor) {
        // neighbor is used without a null check here.
        activity.senderFileCount = neighbor.fileCount;
        activity.senderFileSize = neighbor.fileSize;
        if (activity.timeoutHandler != null) {
            activity.timeoutHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void Melon_Removed(P2PNeighbor neighbor) {
        activity.finish();
    }
}
