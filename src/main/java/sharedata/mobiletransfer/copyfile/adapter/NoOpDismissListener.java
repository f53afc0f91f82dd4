/*
 * Implements DialogMarker with no body and stores nothing from its adapter argument.
 */
package sharedata.mobiletransfer.copyfile.adapter;

import sharedata.mobiletransfer.copyfile.dialog.DialogMarker;

class NoOpDismissListener implements DialogMarker {
    NoOpDismissListener(HistoryFileAdapter adapter) {
    }
}
