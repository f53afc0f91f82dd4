/*
 * Calls exitScan on the RadarScanActivity it was built with whenever the view it is attached to is
 * clicked.
 */
package sharedata.mobiletransfer.copyfile.activity;

import android.view.View;

class RadarBackClickListener implements View.OnClickListener {
    final RadarScanActivity activity;

    RadarBackClickListener(RadarScanActivity radarScanActivity) {
        this.activity = radarScanActivity;
    }

    public void onClick(View view) {
        this.activity.exitScan();
    }
}
