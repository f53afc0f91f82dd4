/*
 * Supplies a dialog callback whose action does nothing; the adapter it receives is not stored.
 */
package sharedata.mobiletransfer.copyfile.adapter;

import android.app.AlertDialog;

import sharedata.mobiletransfer.copyfile.dialog.DialogCallback;

class NoOpDialogListener implements DialogCallback {
    NoOpDialogListener(HistoryFileAdapter adapter) {
    }

    @Override
    public void onAction(AlertDialog dialog) {
    }
}
