/*
 * Dialog button listener that closes the receive screen whichever button was pressed.
 */
package sharedata.mobiletransfer.copyfile.activity;

import android.content.DialogInterface;

class FinishDialogListener implements DialogInterface.OnClickListener {

    final ReceiveActivity activity;

    FinishDialogListener(ReceiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
