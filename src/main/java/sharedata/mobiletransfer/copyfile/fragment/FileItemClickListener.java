/*
 * Toggles selection of a tapped file in FileFragment's grid. The file is looked up by position in
 * the fragment's files list and added to or removed from the shared AppState.selectedFiles. An
 * addition also runs an animation from the tapped item toward the host's selection button.
 */
package sharedata.mobiletransfer.copyfile.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.guo.duoduo.p2pmanager.p2pentity.P2PFileInfo;

import sharedata.mobiletransfer.copyfile.activity.FileActivity;
import sharedata.mobiletransfer.copyfile.state.AppState;
import sharedata.mobiletransfer.copyfile.utils.AnimationUtils;
import sharedata.mobiletransfer.copyfiles.R;

class FileItemClickListener implements AdapterView.OnItemClickListener {
    final FileFragment fragment;

    FileItemClickListener(FileFragment fileFragment) {
        fragment=fileFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Assumes the grid's adapter shows fragment.files in the same order, since a position is
        // used as a direct index into that list.
        P2PFileInfo fileInfo = fragment.files.get(position);
        // contains and remove use the list's equality check, so a second tap on the same file
        // removes it again.
        if (AppState.selectedFiles.contains(fileInfo)) {
            AppState.selectedFiles.remove(fileInfo);
            fragment.notifyActivityUpdate();
        } else {
            AppState.selectedFiles.add(fileInfo);
            View startView = view.findViewById(R.id.iv_shortcut);
            View endView = null;
            // Calls updateSelectedButton directly instead of notifyActivityUpdate, because its
            // returned view is needed as the animation target; endView stays null if the host is
            // not a FileActivity.
            if (fragment.getActivity() != null && fragment.getActivity() instanceof FileActivity) {
                endView = ((FileActivity) fragment.getActivity()).updateSelectedButton();
            }
            AnimationUtils.runAddTaskAnimation(fragment.getActivity(), startView, endView, null);
        }
        // Redraws the grid after either branch so the item's selected state matches
        // AppState.selectedFiles.
        fragment.adapter.notifyDataSetChanged();
    }
}
