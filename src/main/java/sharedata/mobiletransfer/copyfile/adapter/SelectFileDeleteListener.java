/*
 * Removes one selected file when its delete button is tapped, then refreshes the adapter, posts a
 * FileChanged event on the shared bus and calls the adapter's data-change listener if set.
 */
package sharedata.mobiletransfer.copyfile.adapter;

import android.view.View;

import sharedata.mobiletransfer.copyfile.BusProvider;
import sharedata.mobiletransfer.copyfile.filter.FileSelectPopup;
import sharedata.mobiletransfer.copyfile.model.FileChanged;
import sharedata.mobiletransfer.copyfile.state.AppState;

/**
 * 选择FILE删除按钮点击事件
 */
class SelectFileDeleteListener implements View.OnClickListener {
    final SelectFileAdapter adapter;
    final int position;

    SelectFileDeleteListener(SelectFileAdapter mAdapter, int mPosition) {
        this.adapter = mAdapter;
        this.position = mPosition;
    }

    @Override
    public void onClick(View v) {
        // Removes by index from AppState.selectedFiles; the row vanishes only if that is the list
        // the adapter shows.
        AppState.selectedFiles.remove(this.position);
        this.adapter.notifyDataSetChanged();
        FileChanged fileChanged = new FileChanged();
        BusProvider.getInstance().getBus().post(fileChanged);
        if (this.adapter.mOnDataListChangedListener != null) {
            this.adapter.mOnDataListChangedListener.onDataChanged();
        }

        // Once the last file is gone the selection popup is closed.
        if (AppState.selectedFiles.size() == 0) {
            FileSelectPopup.getPopupWindow().dismiss();
        }

    }

}
