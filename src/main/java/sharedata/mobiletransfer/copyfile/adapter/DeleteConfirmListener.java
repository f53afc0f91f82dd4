/*
 * Deletes a history entry once the user confirms: it takes the SelectedFilesInfo at the adapter's
 * currentPosition, drops it from the shown list, then deletes each stored history item that
 * matches its time, sender, receiver and sender icon. HistoryDeleteListener sets currentPosition
 * before it opens its dialog.
 */
package sharedata.mobiletransfer.copyfile.adapter;

import android.app.AlertDialog;

import com.umeng.analytics.pro.K;

import java.util.List;

import sharedata.mobiletransfer.copyfile.data.HistoryFileManager;
import sharedata.mobiletransfer.copyfile.dialog.DialogCallback;
import sharedata.mobiletransfer.copyfile.model.FileTransferItem;
import sharedata.mobiletransfer.copyfile.model.SelectedFilesInfo;

class DeleteConfirmListener implements DialogCallback {
    final HistoryFileAdapter adapter;

    DeleteConfirmListener(HistoryFileAdapter mAdapter) {
        this.adapter = mAdapter;
    }

    @Override
    public void onAction(AlertDialog dialog) {
        // The element must be a SelectedFilesInfo, or the cast throws.
        SelectedFilesInfo selectedInfo = (SelectedFilesInfo) this.adapter.mShowList.get(this.adapter.currentPosition);
        if (this.adapter.mShowList.contains(selectedInfo)) {
            this.adapter.mShowList.remove(selectedInfo);
            List<FileTransferItem> historyList = HistoryFileManager.getInstance().queryHistory(selectedInfo.getFileTime(),
                    selectedInfo.getSenderName(), selectedInfo.getReceiverName(), selectedInfo.getSenderIconName());
            if (historyList != null && K.b(historyList)) {
                for (FileTransferItem historyItem : historyList) {
                    HistoryFileManager.getInstance().deleteHistory(historyItem);
                }
            }
        }
        // Runs even when nothing was removed, so the list redraws either way.
        this.adapter.notifyDataSetChanged();
    }

}
