/*
 * Shows how many received files exist in each of five categories and opens a category's detail
 * screen when its row is tapped. onViewCreated queries TransferFileManager once for each category,
 * reverses each result, and stores the lists in both fields and the shared AppState lists. It then
 * wires every row to CategoryClickListener and writes the counts. A TransferStatus event from the
 * bus rewrites the counts from these lists without querying again.
 */
package sharedata.mobiletransfer.copyfile.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.otto.Subscribe;

import java.util.Collections;
import java.util.List;

import sharedata.mobiletransfer.copyfile.BusProvider;
import sharedata.mobiletransfer.copyfile.data.TransferFileManager;
import sharedata.mobiletransfer.copyfile.model.FileTransferRecord;
import sharedata.mobiletransfer.copyfile.model.TransferStatus;
import sharedata.mobiletransfer.copyfile.state.AppState;
import sharedata.mobiletransfer.copyfiles.R;

public class ReceivedFragment extends Fragment {

    private final static String TAG = ReceivedFragment.class.getSimpleName();

    private List<FileTransferRecord> appList;
    private List<FileTransferRecord> pictureList;
    private List<FileTransferRecord> musicList;
    private List<FileTransferRecord> videoList;
    private List<FileTransferRecord> fileList;

    private TextView appCountText;
    private TextView pictureCountText;
    private TextView musicCountText;
    private TextView videoCountText;
    private TextView fileCountText;

    private LinearLayout appLayout;
    private LinearLayout pictureLayout;
    private LinearLayout musicLayout;
    private LinearLayout videoLayout;
    private LinearLayout fileLayout;

    /**
     * One listener instance handles all five rows and tells them apart by view id.
     */
    private View.OnClickListener clickListener = new CategoryClickListener(this);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TransferFileManager.getInstance().init(getActivity());
        // Registered in onCreate and unregistered in onDestroy, so refresh can still run while
        // the view is gone.
        BusProvider.getInstance().getBus().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BusProvider.getInstance().getBus().unregister(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_receviced, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The first argument is the same category id that CategoryClickListener passes for the
        // row; the second argument is 2 for every category.
        appList = TransferFileManager.getInstance().queryFiles(2, 2);
        Collections.reverse(appList);
        pictureList = TransferFileManager.getInstance().queryFiles(3, 2);
        Collections.reverse(pictureList);
        // AppState gets the same list objects as these fields, so changes made through AppState
        // also appear in the counts written here.
        AppState.pictureFiles = pictureList;
        musicList = TransferFileManager.getInstance().queryFiles(4, 2);
        Collections.reverse(musicList);
        AppState.musicFiles = musicList;
        videoList = TransferFileManager.getInstance().queryFiles(1, 2);
        Collections.reverse(videoList);
        AppState.videoFiles = videoList;
        fileList = TransferFileManager.getInstance().queryFiles(0, 2);
        Collections.reverse(fileList);
        AppState.otherFiles = fileList;
        AppState.appFiles = appList;
        appCountText = (TextView) view.findViewById(R.id.tv_app);
        pictureCountText = (TextView) view.findViewById(R.id.tv_picture);
        musicCountText = (TextView) view.findViewById(R.id.tv_music);
        videoCountText = (TextView) view.findViewById(R.id.tv_video);
        fileCountText = (TextView) view.findViewById(R.id.tv_file);
        appLayout = (LinearLayout) view.findViewById(R.id.ll_app);
        appLayout.setOnClickListener(clickListener);
        pictureLayout = (LinearLayout) view.findViewById(R.id.ll_picture);
        pictureLayout.setOnClickListener(clickListener);
        musicLayout = (LinearLayout) view.findViewById(R.id.ll_music);
        musicLayout.setOnClickListener(clickListener);
        videoLayout = (LinearLayout) view.findViewById(R.id.ll_video);
        videoLayout.setOnClickListener(clickListener);
        fileLayout = (LinearLayout) view.findViewById(R.id.ll_file);
        fileLayout.setOnClickListener(clickListener);
        // Counts are written once here, after every list and text view is assigned, and after that
        // only by refresh.
        updateCounts();
    }

    /**
     * Writes the size of each category list into its label; for example, 5 received pictures put 5
     * into received_picture.
     */
    private void updateCounts() {
        // getString needs the fragment to be attached, so an event that arrives after detaching
        // leaves the labels as they are.
        if (isAdded()) {
            appCountText.setText(getString(R.string.received_app, appList.size()));
            pictureCountText.setText(getString(R.string.received_picture, pictureList.size()));
            musicCountText.setText(getString(R.string.received_music, musicList.size()));
            videoCountText.setText(getString(R.string.received_video, videoList.size()));
            fileCountText.setText(getString(R.string.received_file, fileList.size()));
        }
    }

    @Subscribe
    public void refresh(TransferStatus transferStatus) {
        updateCounts();
    }
}
