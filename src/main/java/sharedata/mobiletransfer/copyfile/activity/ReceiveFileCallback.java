/*
 * Receive-side transfer callback linking the peer-to-peer layer to the receive screen.
 * QueryReceiving records the sender, merges the offered files into the shared
 * AppState.selectedFiles without duplicates and builds a single-request adapter for the file list.
 * OnReceiving copies progress onto the matching stored entry and refreshes that adapter.
 * AfterReceiving adds each file's size to the running total and records it. AbortReceiving closes
 * the screen for one reason code.
 */
package sharedata.mobiletransfer.copyfile.activity;

import com.guo.duoduo.p2pmanager.p2pentity.P2PFileInfo;
import com.guo.duoduo.p2pmanager.p2pentity.P2PNeighbor;
import com.guo.duoduo.p2pmanager.p2pinterface.ReceiveFile_Callback;
import com.umeng.analytics.pro.K;

import java.util.ArrayList;

import sharedata.mobiletransfer.copyfile.adapter.TransferAdapter;
import sharedata.mobiletransfer.copyfile.data.DeviceDataManager;
import sharedata.mobiletransfer.copyfile.data.HistoryFileManager;
import sharedata.mobiletransfer.copyfile.data.TransferFileManager;
import sharedata.mobiletransfer.copyfile.model.FileSendRequest;
import sharedata.mobiletransfer.copyfile.state.AppState;
import sharedata.mobiletransfer.copyfile.utils.ACache;
import sharedata.mobiletransfer.copyfile.utils.ToastUtils;
import sharedata.mobiletransfer.copyfile.utils.analytics.Statistics;
import sharedata.mobiletransfer.copyfiles.R;

class ReceiveFileCallback implements ReceiveFile_Callback {

    final ReceiveActivity activity;

    ReceiveFileCallback(ReceiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void AbortReceiving(int reason, String alias) {
        // Only reason 14 is handled; any other code shows nothing and leaves the screen open.
        if (reason == 14) {
            // The resource string is used as a format pattern whose placeholder takes the sender
            // alias.
            ToastUtils.show(activity.getApplicationContext(), String.format(activity.getString(R.string.send_abort_self), alias));
            Statistics.getInstance(activity.context).getReporter().reportReceiveAborted(activity.context);
            activity.finish();
        }
    }

    @Override
    public void AfterReceiving() {
        activity.cancelled = true;
        // Walks the whole shared list; for example, entries of 1,000 and 500 bytes raise the
        // running total by 1,500.
        for (P2PFileInfo info : AppState.selectedFiles) {
            AppState.receiveFileSize += info.size;
            try {
                // The 2 in this call matches the 2 passed to addHistory below, where
                // SendProgressCallback passes 1; the sender alias comes before this device's
                // alias.
                TransferFileManager.getInstance().saveFileIfAbsent(info.name, info.size, info.type,
                        info.path,
                        K.a(), 2, activity.senderAlias, activity.userAlias, activity.senderIconNum);

                HistoryFileManager.getInstance().addHistory(
                        info.name, info.size, info.type,
                        info.path,
                        K.a(), 2, activity.senderAlias, activity.userAlias, activity.senderIconNum);
            } catch (Exception e) {
                // A failure for one file is only logged, and the loop goes on to record the
                // remaining files.
                e.printStackTrace();
            }
        }
        // Stores the cumulative total under key receive_file_size, replacing the previous value.
        ACache.get(activity.context).put("receive_file_size", Long.valueOf(AppState.receiveFileSize));
        ToastUtils.show(activity.getApplicationContext(), activity.getString(R.string.file_receive_completed));
        Statistics.getInstance(activity.context).getReporter().reportReceiveCompleted(activity.context);
    }

    @Override
    public void BeforeReceiving(P2PNeighbor neighbor, P2PFileInfo[] fileInfos) {
    }

    @Override
    public void OnReceiving(P2PFileInfo fileInfo) {
        // Finds the stored entry equal to the progress report; reports for files not in the shared
        // list change nothing.
        int i = -1;
        if (AppState.selectedFiles.contains(fileInfo))
            i = AppState.selectedFiles.indexOf(fileInfo);
        if (i != -1) {
            activity.fileInfo = AppState.selectedFiles.get(i);
            activity.fileInfo.percent = fileInfo.percent;
            // Relies on the adapter that QueryReceiving built for the file list.
            activity.transferAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean QueryReceiving(P2PNeighbor neighbor, P2PFileInfo[] fileInfos) {
        if (neighbor != null) {
            activity.senderAlias = neighbor.alias;
            // The sender's icon number also serves as its peer id.
            activity.senderIconNum = neighbor.iconNum;
            // Throws NumberFormatException if the icon number is not a decimal integer.
            AppState.peerIconNum = Integer.parseInt(activity.senderIconNum);
            activity.randomText.addKeyWord(neighbor.alias);
            activity.randomText.show();
            DeviceDataManager.getInstance().replaceDeviceData(neighbor.alias, neighbor.iconNum, K.a());
            // A null file array skips merging and adapter setup, leaving any earlier adapter in
            // place.
            if (fileInfos != null) {
                int count = fileInfos.length;
                for (int index = 0; index < count; index++) {
                    P2PFileInfo info = fileInfos[index];
                    // contains uses P2PFileInfo equality, so a file offered again is kept only
                    // once.
                    if (!AppState.selectedFiles.contains(info))
                        AppState.selectedFiles.add(info);
                }
                FileSendRequest request = new FileSendRequest();
                request.setFiles(AppState.selectedFiles);
                // The address slot gets this device's alias, while the peer name and id come from
                // the sender.
                request.setPeerAddress(activity.userAlias);
                request.setPeerId(activity.senderIconNum);
                request.setPeerName(activity.senderAlias);
                activity.fileList = new ArrayList<>();
                activity.fileList.add(request);
                activity.transferAdapter = new TransferAdapter(activity.getApplicationContext(), activity.fileList);
                activity.fileListView.setAdapter(activity.transferAdapter);
            }
        }
        // Returns false on every path, whether or not anything was recorded.
        return false;
    }
}
