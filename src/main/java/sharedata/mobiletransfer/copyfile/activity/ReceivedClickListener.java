/*
 * Handles ReceivedActivity's toolbar and bottom-bar taps by view id: leaving the screen, entering
 * and leaving select mode, toggling select-all, sending and deleting. The selection lives in
 * AppState.selectedRecords, which ReceivedItemClickListener also uses. The activity's selectMode
 * flag records whether everything is selected.
 */
package sharedata.mobiletransfer.copyfile.activity;

import android.view.View;

import com.umeng.analytics.pro.K;

import sharedata.mobiletransfer.copyfile.state.AppState;
import sharedata.mobiletransfer.copyfile.utils.ToastUtils;
import sharedata.mobiletransfer.copyfiles.R;

class ReceivedClickListener implements View.OnClickListener {
    final ReceivedActivity receivedActivity;

    ReceivedClickListener(ReceivedActivity receivedActivity) {
        this.receivedActivity = receivedActivity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                receivedActivity.finish();
                break;
            case R.id.iv_edit:
                // Select mode is entered only when files is non-null and K.b accepts it; otherwise
                // a toast is shown and nothing changes.
                if (receivedActivity.files == null || !K.b(receivedActivity.files)) {
                    ToastUtils.show(receivedActivity, receivedActivity.getString(R.string.no_file_text));
                    return;
                }
                ReceivedActivity.enterSelectMode(receivedActivity);
                receivedActivity.adapter.setSelectStatus(true);
                break;
            case R.id.iv_close:
                // Leaving select mode also drops every selected record, so the next entry starts
                // empty.
                receivedActivity.adapter.setSelectStatus(false);
                ReceivedActivity.exitSelectMode(receivedActivity);
                AppState.selectedRecords.clear();
                break;
            case R.id.iv_check:
                // If every file is already selected, selectMode is forced true so that this tap
                // clears the selection: with 5 files and 5 selected, the list is emptied.
                // Otherwise all files are added and selectMode becomes true.
                if (AppState.selectedRecords.size() == receivedActivity.files.size()) {
                    receivedActivity.selectMode = true;
                }
                if (receivedActivity.selectMode) {
                    AppState.selectedRecords.clear();
                    receivedActivity.selectMode = false;
                } else {
                    AppState.selectedRecords.addAll(receivedActivity.files);
                    receivedActivity.selectMode = true;
                }
                receivedActivity.adapter.notifyDataSetChanged();
                break;
            case R.id.tv_send:
                // Selected records are first added to the share set; the radar screen opens only
                // if K.b then accepts AppState.selectedFiles.
                receivedActivity.addSelectedToShare();
                if (K.b(AppState.selectedFiles)) {
                    RadarScanActivity.start(receivedActivity);
                    receivedActivity.finish();
                } else {
                    ToastUtils.show(receivedActivity.context, receivedActivity.getString(R.string.please_select_file));
                }
                break;
            case R.id.tv_delete:
                // Removes for the activity's current fileType, then redraws the list.
                receivedActivity.removeSelected(receivedActivity.fileType);
                receivedActivity.adapter.notifyDataSetChanged();
                break;
        }
    }
}
