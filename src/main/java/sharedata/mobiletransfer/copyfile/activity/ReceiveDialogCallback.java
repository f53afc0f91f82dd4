package sharedata.mobiletransfer.copyfile.activity;

import android.app.AlertDialog;

import sharedata.mobiletransfer.copyfile.dialog.DialogCallback;

/**
 * Dialog callback that starts receiving through the same entry point as the button.
 */
class ReceiveDialogCallback implements DialogCallback {

    private final ReceiveActivity raActivity;

    ReceiveDialogCallback(ReceiveActivity activity) {
        raActivity = activity;
    }

    @Override
    public void onAction(AlertDialog dialog) {
        ReceiveActivity.handleReceiveAction(raActivity);
    }
}
