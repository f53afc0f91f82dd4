/*
 * Forwards any button press on a dialog to the static BaseActivity.onDialogConfirmed hook, passing
 * the activity given at construction and ignoring which button was pressed.
 */
package sharedata.mobiletransfer.copyfile.activity;

import android.content.DialogInterface;

class BaseDialogClickListener implements DialogInterface.OnClickListener {
    final BaseActivity activity;

    BaseDialogClickListener(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    public void onClick(DialogInterface dialog, int which) {
        BaseActivity.onDialogConfirmed(this.activity);
    }
}
