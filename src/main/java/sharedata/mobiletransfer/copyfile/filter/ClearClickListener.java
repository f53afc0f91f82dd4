/*
 * When the popup's clear button is tapped, clears the popup's selection, refreshes the list, posts
 * a FileChanged event on the shared bus and closes the popup.
 */
package sharedata.mobiletransfer.copyfile.filter;

import android.view.View;

import sharedata.mobiletransfer.copyfile.BusProvider;
import sharedata.mobiletransfer.copyfile.model.FileChanged;
import sharedata.mobiletransfer.copyfiles.R;

class ClearClickListener implements View.OnClickListener {
    final FileSelectPopup popup;

    ClearClickListener(FileSelectPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_clear:
                // With a null list nothing happens, and the popup stays open.
                if (popup.selectedFiles != null) {
                    popup.selectedFiles.clear();
                    popup.adapter.notifyDataSetChanged();
                    BusProvider.getInstance().getBus().post(new FileChanged());
                    FileSelectPopup.popupWindow.dismiss();
                }
                break;
        }
    }
}
