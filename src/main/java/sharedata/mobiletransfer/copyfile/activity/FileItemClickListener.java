/*
 * Toggles a tapped search result in or out of the shared AppState.selectedFiles list, then
 * refreshes the search list so the row redraws. Adding also runs
 * AnimationUtils.runAddTaskAnimation from the row's iv_shortcut view, while removing only updates
 * the selected button.
 */
package sharedata.mobiletransfer.copyfile.activity;

import android.view.View;
import android.widget.AdapterView;

import com.guo.duoduo.p2pmanager.p2pentity.P2PFileInfo;
import com.umeng.analytics.pro.K;

import sharedata.mobiletransfer.copyfile.state.AppState;
import sharedata.mobiletransfer.copyfile.utils.AnimationUtils;
import sharedata.mobiletransfer.copyfiles.R;

class FileItemClickListener implements AdapterView.OnItemClickListener {
    final FileActivity activity;

    FileItemClickListener(FileActivity fileActivity) {
        this.activity = fileActivity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes searchResults, so searchAdapter must be bound to that same list or the
        // wrong file gets toggled.
        P2PFileInfo p2PFileInfo = this.activity.searchResults.get(position);
        K.a(this.activity);
        if (AppState.selectedFiles.contains(p2PFileInfo)) {
            AppState.selectedFiles.remove(p2PFileInfo);
            this.activity.updateSelectedButton();
        } else {
            AppState.selectedFiles.add(p2PFileInfo);
            // updateSelectedButton runs before the animation starts, and its return value becomes
            // the animation's third argument.
            AnimationUtils.runAddTaskAnimation(this.activity, view.findViewById(R.id.iv_shortcut), this.activity.updateSelectedButton(), null);
        }
        this.activity.searchAdapter.notifyDataSetChanged();
    }
}
