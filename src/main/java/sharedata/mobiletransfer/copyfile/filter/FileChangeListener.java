/*
 * Whenever the selection adapter reports a data change, recomputes the count and size summary and
 * shows it in the popup's text view.
 */
package sharedata.mobiletransfer.copyfile.filter;

import sharedata.mobiletransfer.copyfile.adapter.SelectFileAdapter;

class FileChangeListener implements SelectFileAdapter.OnDataListChangedListener {
    final FileSelectPopup popup;

    FileChangeListener(FileSelectPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onDataChanged() {
        popup.fileInfo = popup.buildFileInfo();
        popup.fileInfoView.setText(popup.fileInfo);
    }
}
