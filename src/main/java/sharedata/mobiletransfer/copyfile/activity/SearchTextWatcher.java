package sharedata.mobiletransfer.copyfile.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

import java.util.List;

import sharedata.mobiletransfer.copyfile.adapter.SearchFileAdapter;
import sharedata.mobiletransfer.copyfile.state.AppState;

class SearchTextWatcher implements TextWatcher {
    final FileActivity activity;

    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    SearchTextWatcher(FileActivity fileActivity) {
        this.activity = fileActivity;
    }

    /**
     * Re-searches on every change and swaps in a new adapter; clearing the text empties the
     * previous results instead.
     */
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        if (String.valueOf(charSequence).length() > 0) {
            this.activity.closeButton.setVisibility(0);
            List list = AppState.fileList;
            // Without searchable files, the old results and adapter stay as they are.
            if (list != null && list.size() > 0) {
                this.activity.searchResults = FileActivity.filterFiles(this.activity, String.valueOf(charSequence), AppState.fileList);
                if (this.activity.searchResults != null) {
                    this.activity.searchAdapter = new SearchFileAdapter(this.activity, this.activity.searchResults);
                    this.activity.searchList.setAdapter(this.activity.searchAdapter);
                }
            }
        } else {
            this.activity.closeButton.setVisibility(8);
            if (this.activity.searchResults != null) {
                this.activity.searchResults.clear();
                // searchAdapter is set together with searchResults above, so it is present
                // whenever results are.
                this.activity.searchAdapter.notifyDataSetChanged();
            }
        }
        Log.d(FileActivity.TAG, "onTextChanged: s = " + charSequence);
    }

    public void afterTextChanged(Editable editable) {
        Log.d(FileActivity.TAG, "afterTextChanged: s = " + editable);
    }
}
