/*
 * Handles a cancel tap by optionally dismissing the dialog first and then, if a callback was
 * given, passing that same dialog to it.
 */
package sharedata.mobiletransfer.copyfile.dialog;

import android.app.AlertDialog;
import android.view.View;

final class CancelClickListener implements View.OnClickListener {
    final boolean dismissOnClick;
    final AlertDialog dialog;
    final DialogCallback callback;

    CancelClickListener(boolean dismissOnClick, AlertDialog dialog, DialogCallback callback) {
        this.dismissOnClick = dismissOnClick;
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override 
    public void onClick(View view) {
        if (dismissOnClick) {
            dialog.dismiss();
        }

        // A null callback is allowed; the tap then does at most the dismissal.
        if (callback != null) {
            callback.onAction(dialog);
        }
    }
}
