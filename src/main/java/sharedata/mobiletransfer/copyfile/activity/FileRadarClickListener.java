/*
 * Moves from file picking to the radar scan screen and closes the file screen, but only when K.b
 * accepts AppState.selectedFiles; otherwise it shows the no_select_file message and the user stays
 * on the file screen.
 */
package sharedata.mobiletransfer.copyfile.activity;

import android.view.View;

import com.umeng.analytics.pro.K;

import sharedata.mobiletransfer.copyfile.state.AppState;
import sharedata.mobiletransfer.copyfile.utils.ToastUtils;
import sharedata.mobiletransfer.copyfiles.R;

class FileRadarClickListener implements View.OnClickListener {
    final FileActivity activity;

    FileRadarClickListener(FileActivity fileActivity) {
        this.activity = fileActivity;
    }

    public void onClick(View view) {
        if (K.b(AppState.selectedFiles)) {
            RadarScanActivity.start(this.activity);
            // FileActivity is finished after the radar screen is started, so going back from the
            // radar screen does not return to this picker.
            this.activity.finish();
            return;
        }
        ToastUtils.show(this.activity, this.activity.getString(R.string.no_select_file));
    }
}
