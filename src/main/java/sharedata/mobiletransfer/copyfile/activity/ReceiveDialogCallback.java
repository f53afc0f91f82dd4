package sharedata.mobiletransfer.copyfile.activity;

import android.app.AlertDialog;

import sharedata.mobiletransfer.copyfile.dialog.DialogCallback;

/**
 * Dialog callback that stops receiving and closes the screen through the same entry point as the
 * back button.
 */
class ReceiveDialogCallback implements DialogCallback {

    private final ReceiveActivity raActivity;

    ReceiveDialogCallback(ReceiveActivity activity) {
        raActivity = activity;
    }

    @Override
    public void onAction(AlertDialog dialog) {
        ReceiveActivity.stopAndFinish(raActivity);
    }
}
