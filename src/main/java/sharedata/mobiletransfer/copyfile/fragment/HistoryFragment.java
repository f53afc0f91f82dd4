/*
 * Shows the transfer history as groups of files, together with totals for sent and received data.
 * onCreate initializes HistoryFileManager with the host activity before onViewCreated reads from
 * it. Each history entry, taken in reversed order, is expanded into a group by querying the
 * manager for the files that match its time, sender, receiver and sender icon, and those files are
 * converted to P2PFileInfo. The empty state depends on the AppState size totals, not on whether
 * any groups were built.
 */
package sharedata.mobiletransfer.copyfile.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.guo.duoduo.p2pmanager.p2pentity.P2PFileInfo;
import com.umeng.analytics.pro.K;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import sharedata.mobiletransfer.copyfile.adapter.HistoryFileAdapter;
import sharedata.mobiletransfer.copyfile.data.HistoryFileManager;
import sharedata.mobiletransfer.copyfile.model.FileTransferItem;
import sharedata.mobiletransfer.copyfile.model.SelectedFilesInfo;
import sharedata.mobiletransfer.copyfile.state.AppState;
import sharedata.mobiletransfer.copyfile.view.RippleView;
import sharedata.mobiletransfer.copyfiles.R;

public class HistoryFragment extends Fragment {

    private List<SelectedFilesInfo> groups;
    private ListView historyList;
    private RippleView rippleView;
    private TextView sendSizeText;
    private TextView receiveSizeText;
    private RelativeLayout dataLayout;
    private TextView dataText;
    private LinearLayout emptyLayout;
    private List<FileTransferItem> historyItems;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HistoryFileManager.getInstance().init(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_history, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Rebuilt on every view creation, so returning to this fragment does not keep groups from
        // an earlier view.
        groups = new ArrayList<>();
        historyItems = HistoryFileManager.getInstance().getHistoryList();
        // Reverses the manager's returned list in place, which sets the order in which groups are
        // built and shown.
        Collections.reverse(historyItems);
        for (FileTransferItem item : historyItems) {
            SelectedFilesInfo selectedFilesInfo = new SelectedFilesInfo();
            // The four values from this entry form the key for its group, so entries that share
            // all four produce groups with the same file list.
            List<FileTransferItem> tempDetailList = HistoryFileManager.getInstance().queryHistory(
                    item.getFileTime(), item.getSenderName(), item.getReceiverName(), item.getSenderIconName());

            List<P2PFileInfo> historyList = new ArrayList<>();
            for (FileTransferItem fileTransferItem : tempDetailList) {
                P2PFileInfo p2PFileInfo = new P2PFileInfo();
                p2PFileInfo.size = fileTransferItem.getFileSize();
                p2PFileInfo.path = fileTransferItem.getFilePath();
                p2PFileInfo.name = fileTransferItem.getFileName();
                p2PFileInfo.type = fileTransferItem.getFileType();
                historyList.add(p2PFileInfo);
            }
            // Entries whose query finds no files are skipped, so no empty group is ever shown.
            if (historyList.size() == 0) {
                continue;
            }
            selectedFilesInfo.setFiles(historyList);
            selectedFilesInfo.setSenderName(item.getSenderName());
            selectedFilesInfo.setReceiverName(item.getReceiverName());
            selectedFilesInfo.setFileTime(item.getFileTime());
            selectedFilesInfo.setSenderIconName(item.getSenderIconName());
            // contains relies on SelectedFilesInfo's equals, so duplicate groups are dropped only
            // as far as that equality recognizes them.
            if (!groups.contains(selectedFilesInfo)) {
                groups.add(selectedFilesInfo);
            }
        }
        rippleView = (RippleView) view.findViewById(R.id.rippleView);
        historyList = (ListView) view.findViewById(R.id.listView_history);
        sendSizeText = (TextView) view.findViewById(R.id.tv_sendSize);
        receiveSizeText = (TextView) view.findViewById(R.id.tv_receiveSize);
        dataLayout = (RelativeLayout) view.findViewById(R.id.rl_data);
        dataText = (TextView) view.findViewById(R.id.tv_data);
        emptyLayout = (LinearLayout) view.findViewById(R.id.ll_no_history);

        // The ripple text uses the combined total of sent and received sizes, while the two labels
        // below it use each total on its own.
        rippleView.setText(K.a(AppState.sendFileSize + AppState.receiveFileSize));
        sendSizeText.setText(getString(R.string.send_file_size, K.a(AppState.sendFileSize)));
        receiveSizeText.setText(getString(R.string.received_file_size, K.a(AppState.receiveFileSize)));
        // Both totals must be zero for the empty state. In that case the list stays hidden even if
        // groups were built, and with any non-zero total the list is shown even when it has no
        // groups.
        if (AppState.receiveFileSize == 0 && AppState.sendFileSize == 0) {
            dataLayout.setVisibility(View.GONE);
            dataText.setVisibility(View.GONE);
            historyList.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            rippleView.startRippleAnimation();
            HistoryFileAdapter adapter = new HistoryFileAdapter(getActivity(), groups);
            historyList.setAdapter(adapter);
        }
    }
}
