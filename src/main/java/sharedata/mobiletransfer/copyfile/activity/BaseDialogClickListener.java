package sharedata.mobiletransfer.copyfile.activity;

import android.content.DialogInterface;

/**
 * Passes a dialog confirmation on to BaseActivity whatever button index is given.
 */
class BaseDialogClickListener implements DialogInterface.OnClickListener {
    final BaseActivity activity;

    BaseDialogClickListener(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        BaseActivity.onDialogConfirmed(this.activity);
    }
}
