/*
 * Filters the shared AppState.fileList as text is typed into the file screen's search box.
 * Non-empty text shows the close icon and, if fileList has entries, replaces searchResults with
 * the filtered list and sets a new SearchFileAdapter on searchList. Empty text hides the icon and
 * clears the current results in place.
 */
package sharedata.mobiletransfer.copyfile.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;

import sharedata.mobiletransfer.copyfile.adapter.SearchFileAdapter;
import sharedata.mobiletransfer.copyfile.state.AppState;

class SearchTextWatcher implements TextWatcher {
    final FileActivity activity;

    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    SearchTextWatcher(FileActivity fileActivity) {
        this.activity = fileActivity;
    }

    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        if (String.valueOf(charSequence).length() > 0) {
            this.activity.closeButton.setVisibility(View.VISIBLE);
            if (AppState.fileList != null && AppState.fileList.size() > 0) {
                // Every keystroke replaces searchResults and sets a new adapter. If filterFiles
                // returns null, the previous adapter stays on searchList while searchResults
                // becomes null.
                this.activity.searchResults = FileActivity.filterFiles(this.activity, String.valueOf(charSequence), AppState.fileList);
                if (this.activity.searchResults != null) {
                    this.activity.searchAdapter = new SearchFileAdapter(this.activity, this.activity.searchResults);
                    this.activity.searchList.setAdapter(this.activity.searchAdapter);
                }
            }
        } else {
            this.activity.closeButton.setVisibility(View.GONE);
            if (this.activity.searchResults != null) {
                // The list is cleared in place and searchAdapter is notified, which assumes that
                // adapter is the one built over this same list.
                this.activity.searchResults.clear();
                this.activity.searchAdapter.notifyDataSetChanged();
            }
        }
        Log.d(FileActivity.TAG, "onTextChanged: s = " + charSequence);
    }

    public void afterTextChanged(Editable editable) {
        Log.d(FileActivity.TAG, "afterTextChanged: s = " + editable);
    }
}
