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

/**
 * Receiver-side P2P callbacks that record history and keep progress in view.
 */
class ReceiveFileCallback implements ReceiveFile_Callback {

    final ReceiveActivity raActivity;

    ReceiveFileCallback(ReceiveActivity activity) {
        raActivity = activity;
    }

    @Override
    public void AbortReceiving(int reason, String alias) {
        // Only reason 14 shows the toast and closes; other reasons are ignored.
        if (reason == 14) {
            ToastUtils.show(raActivity.getApplicationContext(), String.format(raActivity.getString(R.string.send_abort_self), alias));
            Statistics.getInstance(raActivity.context).getReporter().reportReceiveAborted(raActivity.context);
            raActivity.finish();
        }
    }

    @Override
    public void AfterReceiving() {
        raActivity.cancelled = true;
        for (P2PFileInfo info : AppState.selectedFiles) {
            // Running total across sessions, persisted below under "receive_file_size".
            AppState.receiveFileSize += info.size;
            try {
                // Unlike sending, a null name is passed through unchanged.
                TransferFileManager.getInstance().saveFileIfAbsent(info.name, info.size, info.type,
                        info.path,
                        K.a(), 2, raActivity.hotspotSsid, raActivity.userAlias, raActivity.hotspotPassword);

                HistoryFileManager.getInstance().addHistory(
                        info.name, info.size, info.type,
                        info.path,
                        K.a(), 2, raActivity.hotspotSsid, raActivity.userAlias, raActivity.hotspotPassword);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        ACache.get(raActivity.context).put("receive_file_size", Long.valueOf(AppState.receiveFileSize));
        ToastUtils.show(raActivity.getApplicationContext(), raActivity.getString(R.string.file_receive_completed));
        Statistics.getInstance(raActivity.context).getReporter().reportReceiveCompleted(raActivity.context);
    }

    @Override
    public void BeforeReceiving(P2PNeighbor neighbor, P2PFileInfo[] fileInfos) {
    }

    @Override
    public void OnReceiving(P2PFileInfo fileInfo) {
        int i = -1;
        // Progress for files outside the shared list is dropped.
        if (AppState.selectedFiles.contains(fileInfo))
            i = AppState.selectedFiles.indexOf(fileInfo);
        if (i != -1) {
            raActivity.fileInfo = AppState.selectedFiles.get(i);
            raActivity.fileInfo.percent = fileInfo.percent;
            raActivity.transferAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean QueryReceiving(P2PNeighbor neighbor, P2PFileInfo[] fileInfos) {
        if (neighbor != null) {
            raActivity.hotspotSsid = neighbor.alias;
            // The peer's icon number is kept in the password field and reused as peer id.
            raActivity.hotspotPassword = neighbor.iconNum;
            // Throws NumberFormatException if iconNum is not an integer.
            AppState.peerIconNum = Integer.parseInt(raActivity.hotspotPassword);
            raActivity.randomText.addKeyWord(neighbor.alias);
            raActivity.randomText.show();
            DeviceDataManager.getInstance().replaceDeviceData(neighbor.alias, neighbor.iconNum, K.a());
            if (fileInfos != null) {
                int count = fileInfos.length;
                for (int index = 0; index < count; index++) {
                    P2PFileInfo info = fileInfos[index];
                    // Skips files already listed, so repeated queries do not duplicate entries.
                    if (!AppState.selectedFiles.contains(info))
                        AppState.selectedFiles.add(info);
                }
                FileSendRequest request = new FileSendRequest();
                request.setFiles(AppState.selectedFiles);
                request.setPeerAddress(raActivity.userAlias);
                request.setPeerId(raActivity.hotspotPassword);
                request.setPeerName(raActivity.hotspotSsid);
                // A fresh single-entry list replaces the previous one before the adapter is
                // rebuilt.
                raActivity.fileList = new ArrayList<>();
                raActivity.fileList.add(request);
                raActivity.transferAdapter = new TransferAdapter(raActivity.getApplicationContext(), raActivity.fileList);
                raActivity.fileListView.setAdapter(raActivity.transferAdapter);
            }
        }
        // Always returns false, whatever was queued; acceptance goes through the ack dialog
        // instead.
        return false;
    }
}
