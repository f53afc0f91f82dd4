/*
 * Handles a row's delete tap: stores the row index in the adapter's shared currentPosition, then
 * opens a confirm dialog wired to the adapter's positive and negative listeners.
 */
package sharedata.mobiletransfer.copyfile.adapter;

import android.view.View;

import sharedata.mobiletransfer.copyfile.dialog.DialogHelper;

/**
 * 删除点击事件
 */
class HistoryDeleteListener implements View.OnClickListener {
    final HistoryFileAdapter historyAdapter;
    final int position;

    HistoryDeleteListener(HistoryFileAdapter adapter, int position) {
        this.historyAdapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Set before the dialog opens, so its callback reads this row.
        this.historyAdapter.currentPosition = this.position;
        DialogHelper.createConfirmDialog(this.historyAdapter.mContext, false, true, true, this.historyAdapter.positiveClickListener, this.historyAdapter.negativeClickListener);
    }
}
