package sharedata.mobiletransfer.copyfile.activity;

import android.view.View;
import android.widget.TextView;

import com.guo.duoduo.p2pmanager.p2pentity.P2PNeighbor;

import sharedata.mobiletransfer.copyfile.view.RandomTextView;

class RadarRippleClickListener implements RandomTextView.OnRippleViewClickListener {
    final RadarScanActivity activity;

    RadarRippleClickListener(RadarScanActivity radarScanActivity) {
        this.activity = radarScanActivity;
    }

    /**
     * Finds the neighbour by the label text of the tapped view and connects to the first match;
     * the UI switches to the rocket view even when no alias matches.
     */
    public void onRippleViewClicked(View view) {
        this.activity.radarLayout.setVisibility(View.GONE);
        this.activity.rocketLayout.setVisibility(View.VISIBLE);
        String charSequence = ((TextView) view).getText().toString();
        for (int i = 0; i < this.activity.neighbors.size(); i++) {
            if (((P2PNeighbor) this.activity.neighbors.get(i)).alias.equals(charSequence)) {
                this.activity.selectedNeighbor = (P2PNeighbor) this.activity.neighbors.get(i);
                RadarScanActivity.sendFiles(this.activity, this.activity.selectedNeighbor);
                return;
            }
        }
    }
}
