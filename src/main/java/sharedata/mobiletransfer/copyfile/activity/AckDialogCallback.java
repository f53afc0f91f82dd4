/*
 * Dialog callback for the receive screen that asks the activity's peer-to-peer manager to
 * acknowledge the incoming transfer when the dialog action fires.
 */
package sharedata.mobiletransfer.copyfile.activity;

import android.app.AlertDialog;

import sharedata.mobiletransfer.copyfile.dialog.DialogCallback;

class AckDialogCallback implements DialogCallback {

    final ReceiveActivity activity;

    AckDialogCallback(ReceiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction(AlertDialog dialog) {
        // The manager may not exist yet; in that case the action does nothing.
        if (activity.p2pManager != null) {
            activity.p2pManager.ackReceive();
        }
    }
}
