/*
 * Marker object built from a receive screen; it keeps no state and adds no behaviour.
 */
package sharedata.mobiletransfer.copyfile.activity;

import sharedata.mobiletransfer.copyfile.dialog.DialogMarker;

class ReceiveOptionsCallback implements DialogMarker {

    ReceiveOptionsCallback(ReceiveActivity activity) {
    }
}
