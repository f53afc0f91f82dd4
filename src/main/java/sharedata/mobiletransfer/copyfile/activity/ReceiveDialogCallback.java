package sharedata.mobiletransfer.copyfile.activity;

import android.app.AlertDialog;

import sharedata.mobiletransfer.copyfile.dialog.DialogCallback;

/**
 * Dialog callback that stops receiving and closes the screen through the same entry point as the
 * back button.
 */
class ReceiveDialogCallback implements DialogCallback {

    private final ReceiveActivity activity;

    ReceiveDialogCallback(ReceiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction(AlertDialog dialog) {
        ReceiveActivity.stopAndFinish(activity);
    }
}
