/*
 * Lists local files of one category, chosen by the Channel in the fragment arguments, in a grid
 * that the user picks items from for sending. onViewCreated starts LoadFilesTask on
 * AppContext.executor. The task collects the files off the main thread, appends them to
 * AppState.fileList, stores them in files, and then builds a FileAdapter and sets the column
 * count. Selection lives in the shared AppState.selectedFiles, which FileItemClickListener
 * changes. Bus events for file changes and finished sends refresh the grid and call back into
 * FileActivity, the only host activity these callbacks act on.
 */
package sharedata.mobiletransfer.copyfile.fragment;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ProgressBar;

import com.guo.duoduo.p2pmanager.p2pentity.P2PFileInfo;
import com.squareup.otto.Subscribe;

import java.util.List;

import sharedata.mobiletransfer.copyfile.AppContext;
import sharedata.mobiletransfer.copyfile.BusProvider;
import sharedata.mobiletransfer.copyfile.activity.FileActivity;
import sharedata.mobiletransfer.copyfile.adapter.FileAdapter;
import sharedata.mobiletransfer.copyfile.model.Channel;
import sharedata.mobiletransfer.copyfile.model.FileChanged;
import sharedata.mobiletransfer.copyfile.model.SendFileFinish;
import sharedata.mobiletransfer.copyfile.state.AppState;
import sharedata.mobiletransfer.copyfile.utils.AppFileHelper;
import sharedata.mobiletransfer.copyfiles.R;

public class FileFragment extends Fragment {

    /**
     * Read from the arguments in onCreate; when it is null, no files are loaded and the grid stays
     * empty.
     */
    private Channel channel;

    /**
     * Stays null until the load task finishes with a non-empty list, and both bus handlers skip
     * all work while it is null.
     */
    FileAdapter adapter;
    private GridView gridView;
    /**
     * Same list the adapter shows, so FileItemClickListener can map a clicked grid position to its
     * file; it is null before loading ends.
     */
    List<P2PFileInfo> files;
    private ProgressBar progressBar;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs arguments to be set, as newInstance does; a fragment created without them fails
        // here with a NullPointerException.
        channel = (Channel) getArguments().getSerializable("channel");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_file, container, false);
        // Registered on the bus while the view exists; onDestroyView unregisters.
        BusProvider.getInstance().getBus().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        BusProvider.getInstance().getBus().unregister(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Refreshes the host's search adapter and selection button before any files load, so they
        // match the current shared selection.
        if (getActivity() != null && getActivity() instanceof FileActivity) {
            ((FileActivity) getActivity()).refreshSearchAdapter();
            notifyActivityUpdate();
        }
        gridView = (GridView) view.findViewById(R.id.file_gridView);
        gridView.setOnItemClickListener(new FileItemClickListener(this));
        progressBar = (ProgressBar) view.findViewById(R.id.progress);
        if (channel != null) {
            // The channel id selects both the file query in doInBackground and the grid layout in
            // onPostExecute.
            new LoadFilesTask(this.getActivity(), channel.id).executeOnExecutor(AppContext.executor);
        }
    }

    public void notifyActivityRefresh() {
        if (getActivity() != null && getActivity() instanceof FileActivity) {
            ((FileActivity) getActivity()).refreshSearchAdapter();
        }
    }

    public void notifyActivityUpdate() {
        if (getActivity() != null && getActivity() instanceof FileActivity) {
            ((FileActivity) getActivity()).updateSelectedButton();
        }
    }

    /**
     * Passes the channel through the arguments Bundle, which the framework keeps when it recreates
     * the fragment, and onCreate reads it back under the same "channel" key.
     */
    public static FileFragment newInstance(Channel channel) {
        FileFragment fragment = new FileFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("channel", channel);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Inner class, so it writes the fragment's files and adapter fields and uses its grid and
     * progress bar directly.
     */
    private class LoadFilesTask extends AsyncTask<String, Void, List<P2PFileInfo>> {

        // channel id of the file category to load
        private int fileType;
        private Context context;
        List<P2PFileInfo> loadedFiles;

        LoadFilesTask(Context context, int fileType) {
            this.context = context;
            this.fileType = fileType;
        }

        /**
         * Runs off the main thread; only ids 0 to 4 load anything, and any other id leaves
         * loadedFiles null, so onPostExecute shows nothing.
         */
        @Override
        protected List<P2PFileInfo> doInBackground(String... strings) {
            // Apps come from AppFileHelper.getInstalledApps without a fillFileInfo step, while
            // every other category is found by file extension and then passed to fillFileInfo with
            // its own id.
            if (fileType == 2) {
                loadedFiles = AppFileHelper.getInstalledApps();
                // Each completed load appends to the shared AppState.fileList, so running the task
                // again for a category adds its files a second time.
                AppState.fileList.addAll(loadedFiles);
            } else if (fileType == 3) {
                loadedFiles = AppFileHelper.getSpecificTypeFiles(context, new String[]{".jpg", ".jpeg"});
                AppFileHelper.fillFileInfo(loadedFiles, 3);
                AppState.fileList.addAll(loadedFiles);
            } else if (fileType == 4) {
                loadedFiles = AppFileHelper.getSpecificTypeFiles(context, new String[]{".mp3"});
                AppFileHelper.fillFileInfo(loadedFiles, 4);
                AppState.fileList.addAll(loadedFiles);
            } else if (fileType == 1) {
                loadedFiles = AppFileHelper.getSpecificTypeFiles(context, new String[]{".mp4"});
                AppFileHelper.fillFileInfo(loadedFiles, 1);
                AppState.fileList.addAll(loadedFiles);
            } else if (fileType == 0) {
                loadedFiles = AppFileHelper.getSpecificTypeFiles(context, new String[]{".txt", ".zip"});
                AppFileHelper.fillFileInfo(loadedFiles, 0);
                AppState.fileList.addAll(loadedFiles);
            }
            // Assigned on the background thread, before onPostExecute builds the adapter on the
            // main thread from the same list.
            files = loadedFiles;
            return loadedFiles;
        }

        @Override
        protected void onPreExecute() {
            showProgress();
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(List<P2PFileInfo> p2PFileInfos) {
            // The progress bar is hidden first, so it also disappears when nothing was found.
            hideProgress();
            // An empty or null result leaves the grid without an adapter, and bus events then do
            // nothing because adapter stays null.
            if (loadedFiles != null && loadedFiles.size() > 0) {
                if (fileType == 2) {
                    adapter = new FileAdapter(context, loadedFiles, 2);
                    // Apps and pictures use four columns, while mp3, mp4 and txt/zip files use one
                    // column per row.
                    gridView.setNumColumns(4);
                    gridView.setAdapter(adapter);
                } else if (fileType == 3) {
                    adapter = new FileAdapter(context, loadedFiles, 3);
                    gridView.setNumColumns(4);
                    gridView.setAdapter(adapter);
                } else if (fileType == 4) {
                    adapter = new FileAdapter(context, loadedFiles, 4);
                    gridView.setNumColumns(1);
                    gridView.setAdapter(adapter);
                } else if (fileType == 1) {
                    adapter = new FileAdapter(context, loadedFiles, 1);
                    gridView.setNumColumns(1);
                    gridView.setAdapter(adapter);
                } else if (fileType == 0) {
                    adapter = new FileAdapter(context, loadedFiles, 0);
                    gridView.setNumColumns(1);
                    gridView.setAdapter(adapter);
                }
            }
        }
    }

    public void showProgress() {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    public void hideProgress() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Redraws the grid and updates the host's selection button and search adapter when a
     * FileChanged event is posted.
     */
    @Subscribe
    public void fileChanged(FileChanged fileChanged) {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            notifyActivityUpdate();
            notifyActivityRefresh();
        }
    }

    @Subscribe
    public void updateView(SendFileFinish event) {
        if (adapter != null) {
            // Clears the shared selection for every screen that reads AppState.selectedFiles, and
            // the grid is then redrawn with nothing selected.
            AppState.selectedFiles.clear();
            adapter.notifyDataSetChanged();
            notifyActivityUpdate();
            notifyActivityRefresh();
        }
    }
}
