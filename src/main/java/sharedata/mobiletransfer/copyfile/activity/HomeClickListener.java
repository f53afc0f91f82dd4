/*
 * Routes taps on the home screen by view id. The record and user icons open their screens. The
 * receive and send entries open ReceiveActivity or FileActivity and also report the tap through
 * the Statistics reporter. Views with any other id do nothing.
 */
package sharedata.mobiletransfer.copyfile.activity;

import android.view.View;

import sharedata.mobiletransfer.copyfile.utils.analytics.Statistics;
import sharedata.mobiletransfer.copyfiles.R;

class HomeClickListener implements View.OnClickListener {
    final HomeActivity activity;

    HomeClickListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_record:
                RecordActivity.launch(this.activity.context);
                return;
            case R.id.iv_user:
                UserActivity.launch(this.activity.context);
                return;
            case R.id.ll_receive:
                ReceiveActivity.start(this.activity.context);
                // Only the receive and send entries are reported; opening the record or user
                // screen is not counted.
                Statistics.getInstance(this.activity.context).getReporter().reportReceiveClicked(this.activity.context);
                return;
            case R.id.ll_send:
                FileActivity.start(this.activity.context);
                Statistics.getInstance(this.activity.context).getReporter().reportSendClicked(this.activity.context);
                return;
            default:
                return;
        }
    }
}
