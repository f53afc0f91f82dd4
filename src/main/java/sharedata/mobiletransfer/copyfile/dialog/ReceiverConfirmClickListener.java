/*
 * Handles the receiver dialog's confirm tap: it dismisses the dialog first when the flag is set,
 * then hands the dialog to the callback if one exists.
 */
package sharedata.mobiletransfer.copyfile.dialog;

import android.app.AlertDialog;
import android.view.View;

final class ReceiverConfirmClickListener implements View.OnClickListener {
    final boolean dismissOnClick;
    final AlertDialog dialog;
    final DialogCallback callback;

    ReceiverConfirmClickListener(boolean dismissOnClick, AlertDialog dialog, DialogCallback callback) {
        this.dismissOnClick = dismissOnClick;
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override 
    public void onClick(View view) {
        if (dismissOnClick) {
            dialog.dismiss();
        }

        // A null callback is allowed, leaving at most the dismissal.
        if (callback != null) {
            callback.onAction(dialog);
        }
    }
}
