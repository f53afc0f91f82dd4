/*
 * Lets callers react to a dialog button; the clicked dialog is passed in.
 */
package sharedata.mobiletransfer.copyfile.dialog;

import android.app.AlertDialog;

public interface DialogCallback {
    void onAction(AlertDialog dialog);
}
