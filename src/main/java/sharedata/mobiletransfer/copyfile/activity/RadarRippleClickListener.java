/*
 * When a name on the radar is tapped, replaces the radar layout with the rocket layout and sends
 * files to the first neighbor whose alias equals the tapped text.
 */
package sharedata.mobiletransfer.copyfile.activity;

import android.view.View;
import android.widget.TextView;

import sharedata.mobiletransfer.copyfile.view.RandomTextView;

class RadarRippleClickListener implements RandomTextView.OnRippleViewClickListener {
    final RadarScanActivity activity;

    RadarRippleClickListener(RadarScanActivity radarScanActivity) {
        this.activity = radarScanActivity;
    }

    public void onRippleViewClicked(View view) {
        this.activity.radarLayout.setVisibility(View.GONE);
        this.activity.rocketLayout.setVisibility(View.VISIBLE);
        // The tapped view is cast to TextView. If no alias matches, the rocket layout stays
        // visible and nothing is sent.
        String alias = ((TextView) view).getText().toString();
        for (int i = 0; i < this.activity.neighbors.size(); i++) {
            if (this.activity.neighbors.get(i).alias.equals(alias)) {
                this.activity.selectedNeighbor = this.activity.neighbors.get(i);
                RadarScanActivity.sendFiles(this.activity, this.activity.selectedNeighbor);
                return;
            }
        }
    }
}
