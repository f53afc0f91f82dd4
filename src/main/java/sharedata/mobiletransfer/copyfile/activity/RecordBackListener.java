/*
 * Closes RecordActivity when its back view is tapped.
 */
package sharedata.mobiletransfer.copyfile.activity;

import android.view.View;

class RecordBackListener implements View.OnClickListener {
    final RecordActivity recordActivity;

    RecordBackListener(RecordActivity recordActivity) {
        this.recordActivity = recordActivity;
    }

    @Override
    public void onClick(View view) {
        recordActivity.finish();
    }
}
