/*
 * Dialog button listener for the radar scan screen that treats any button click as a back press,
 * so the dialog follows the screen's own back handling.
 */
package sharedata.mobiletransfer.copyfile.activity;

import android.content.DialogInterface;

class BackPressDialogListener implements DialogInterface.OnClickListener {

    private final RadarScanActivity activity;

    BackPressDialogListener(RadarScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.onBackPressed();
    }
}
