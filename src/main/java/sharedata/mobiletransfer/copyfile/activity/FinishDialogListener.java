package sharedata.mobiletransfer.copyfile.activity;

import android.content.DialogInterface;

/**
 * Closes the receive screen from any dialog button.
 */
class FinishDialogListener implements DialogInterface.OnClickListener {

    final ReceiveActivity raActivity;

    FinishDialogListener(ReceiveActivity activity) {
        raActivity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Button index is ignored.
        raActivity.finish();
    }
}
