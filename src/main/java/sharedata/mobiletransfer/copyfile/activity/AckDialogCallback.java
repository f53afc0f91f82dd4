package sharedata.mobiletransfer.copyfile.activity;

import android.app.AlertDialog;

import sharedata.mobiletransfer.copyfile.dialog.DialogCallback;

/**
 * Confirms a pending receive to the P2P manager.
 */
class AckDialogCallback implements DialogCallback {

    final ReceiveActivity raActivity;

    AckDialogCallback(ReceiveActivity activity) {
        raActivity = activity;
    }

    @Override
    public void onAction(AlertDialog dialog) {
        // Does nothing if the manager is not created yet or was released.
        if (raActivity.p2pManager != null) {
            raActivity.p2pManager.ackReceive();
        }
    }
}
