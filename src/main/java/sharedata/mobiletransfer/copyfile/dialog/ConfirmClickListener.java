/*
 * Handles a confirm tap: when dismissOnClick is set, the dialog is dismissed before the callback,
 * if any, receives that dialog.
 */
package sharedata.mobiletransfer.copyfile.dialog;

import android.app.AlertDialog;
import android.view.View;

final class ConfirmClickListener implements View.OnClickListener {
    final boolean dismissOnClick;
    final AlertDialog dialog;
    final DialogCallback callback;

    ConfirmClickListener(boolean dismissOnClick, AlertDialog dialog, DialogCallback callback) {
        this.dismissOnClick = dismissOnClick;
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override 
    public void onClick(View view) {
        // Dismissal comes first, so when the flag is set the callback sees a dialog that is
        // already closing.
        if (dismissOnClick) {
            dialog.dismiss();
        }

        if (callback != null) {
            callback.onAction(dialog);
        }
    }
}
