/*
 * Toggles a tapped received record in or out of AppState.selectedRecords while the adapter is in
 * select mode, then redraws the list; taps outside select mode do nothing.
 */
package sharedata.mobiletransfer.copyfile.activity;

import android.view.View;
import android.widget.AdapterView;

import sharedata.mobiletransfer.copyfile.model.FileTransferRecord;
import sharedata.mobiletransfer.copyfile.state.AppState;

class ReceivedItemClickListener implements AdapterView.OnItemClickListener {
    final ReceivedActivity receivedActivity;

    ReceivedItemClickListener(ReceivedActivity receivedActivity) {
        this.receivedActivity = receivedActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (receivedActivity.adapter.getSelectStatus()) {
            // The position indexes receivedActivity.files, so the adapter must list files in the
            // same order. Membership is tested by the record's equality.
            FileTransferRecord file = receivedActivity.files.get(position);
            if (AppState.selectedRecords.contains(file))
                AppState.selectedRecords.remove(file);
            else
                AppState.selectedRecords.add(file);
            receivedActivity.adapter.notifyDataSetChanged();
        }
    }
}
