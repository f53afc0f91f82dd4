/*
 * When the send view is clicked, opens a dimmed FileSelectPopup over the shared selection. If
 * AppState.selectedFiles is null or has no entries, it shows the no_select_file message instead.
 */
package sharedata.mobiletransfer.copyfile.activity;

import android.view.View;

import sharedata.mobiletransfer.copyfile.filter.FileSelectPopup;
import sharedata.mobiletransfer.copyfile.state.AppState;
import sharedata.mobiletransfer.copyfile.utils.ToastUtils;
import sharedata.mobiletransfer.copyfiles.R;

class FileSendClickListener implements View.OnClickListener {
    final FileActivity activity;

    FileSendClickListener(FileActivity fileActivity) {
        this.activity = fileActivity;
    }

    public void onClick(View view) {
        if (AppState.selectedFiles == null || AppState.selectedFiles.size() <= 0) {
            ToastUtils.show(this.activity, this.activity.getString(R.string.no_select_file));
            return;
        }
        // Each press builds a new popup over the current selection and stores it in the activity's
        // selectedFilter field, replacing any earlier popup reference.
        this.activity.selectedFilter = new FileSelectPopup(this.activity, AppState.selectedFiles);
        this.activity.selectedFilter.showDimmed();
    }
}
