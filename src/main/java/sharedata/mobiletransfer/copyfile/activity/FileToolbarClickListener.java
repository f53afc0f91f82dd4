/*
 * Handles the file screen's toolbar icons, telling them apart by view id. The close icon clears
 * the search text, the search icon opens the search layout and brings up the keyboard, and back
 * either leaves search or closes the activity. All of its state is kept in FileActivity fields
 * such as searchInput, closeButton and searching.
 */
package sharedata.mobiletransfer.copyfile.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.umeng.analytics.pro.K;

import sharedata.mobiletransfer.copyfiles.R;

class FileToolbarClickListener implements View.OnClickListener {
    final FileActivity activity;

    FileToolbarClickListener(FileActivity fileActivity) {
        this.activity = fileActivity;
    }

    public void onClick(View view) {
        InputMethodManager inputMethodManager;

        switch (view.getId()) {
            case R.id.iv_close:
                this.activity.searchInput.setText("");
                // This hides the close icon directly. SearchTextWatcher also hides it whenever the
                // text becomes empty.
                this.activity.closeButton.setVisibility(View.GONE);
                break;
            case R.id.iv_search:
                FileActivity.showSearchLayout(this.activity);
                // The keyboard is forced open first. The field is then made focusable in touch
                // mode and given focus, so that typed characters go into searchInput.
                inputMethodManager = (InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(this.activity.searchInput, InputMethodManager.SHOW_FORCED);
                inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
                this.activity.searchInput.setFocusable(true);
                this.activity.searchInput.setFocusableInTouchMode(true);
                this.activity.searchInput.requestFocus();
                break;
            case R.id.tv_back:
                // While searching, back calls K.a with the activity and returns to the full file
                // list instead of closing the screen. Outside search it finishes the activity.
                if (this.activity.searching) {
                    K.a(this.activity);
                    this.activity.showFileList();
                    break;
                } else {
                    this.activity.finish();
                    break;
                }
            default:
                break;
        }
    }
}
