/*
 * Lists received-file records of one type, using the file_type intent extra to look them up in
 * AppState.recordsByType, and offers a select mode. Taps are handled by ReceivedClickListener and
 * ReceivedItemClickListener, which work with this activity through its package-visible fields and
 * the shared AppState.selectedRecords. In select mode, a delete removes the chosen records' files
 * through TransferFileManager, and a send copies them into AppState.selectedFiles as P2PFileInfo
 * entries.
 */
package sharedata.mobiletransfer.copyfile.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.guo.duoduo.p2pmanager.p2pentity.P2PFileInfo;
import com.umeng.analytics.pro.K;

import java.util.List;

import sharedata.mobiletransfer.copyfile.adapter.ReceivedFileAdapter;
import sharedata.mobiletransfer.copyfile.data.TransferFileManager;
import sharedata.mobiletransfer.copyfile.model.FileTransferRecord;
import sharedata.mobiletransfer.copyfile.state.AppState;
import sharedata.mobiletransfer.copyfile.utils.ToastUtils;
import sharedata.mobiletransfer.copyfiles.R;

public class ReceivedActivity extends BaseActivity {
    ReceivedFileAdapter adapter;
    private ListView fileListView;
    int fileType;
    List<FileTransferRecord> files;
    ImageView editButton;
    RelativeLayout selectBar;
    private ImageView checkButton;
    private ImageView closeButton;
    TextView backButton;
    RelativeLayout bottomBar;
    private TextView deleteButton;
    private TextView sendButton;
    private LinearLayout noFileLayout;
    /**
     * selectMode starts false. enterSelectMode and exitSelectMode only change which views are
     * visible and never change this flag.
     */
    boolean selectMode = false;
    /**
     * One listener instance is built with this activity at construction and attached to all six
     * toolbar and bottom-bar buttons in onCreate.
     */
    private View.OnClickListener clickListener = new ReceivedClickListener(this);

    /**
     * When K.b accepts the selection, this deletes each selected record's file, drops the record
     * from the shown list, removes the records from the store for the given fileType, and empties
     * the selection. Otherwise it deletes nothing and shows no_select_file. The adapter is not
     * notified here. fileType is a parameter, so the store it cleans need not match this.fileType.
     */
    final void removeSelected(int fileType) {
        if (K.b(AppState.selectedRecords)) {
            for (FileTransferRecord fileTransferRecord : AppState.selectedRecords) {
                TransferFileManager.getInstance().deleteFile(fileTransferRecord);
                this.files.remove(fileTransferRecord);
            }
            AppState.recordsByType(fileType).removeAll(AppState.selectedRecords);
            AppState.selectedRecords.clear();
            return;
        }
        ToastUtils.show(this, getString(R.string.no_select_file));
    }

    /**
     * Hides the selection bar and bottom bar and brings back the edit and back buttons.
     */
    static void exitSelectMode(ReceivedActivity activity) {
        activity.selectBar.setVisibility(View.GONE);
        activity.editButton.setVisibility(View.VISIBLE);
        activity.backButton.setVisibility(View.VISIBLE);
        activity.bottomBar.setVisibility(View.GONE);
    }

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_still);
        setContentView(R.layout.activity_received);
        // TransferFileManager is initialised with this activity here, in onCreate, before
        // removeSelected can use it to delete files.
        TransferFileManager.getInstance().init(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.activity_main_toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        // If the activity is started without the file_type extra, for example not through start,
        // the type is -1, and that value is passed straight to recordsByType.
        this.fileType = getIntent().getIntExtra("file_type", -1);
        // files holds the list returned for this type. The adapter is built over it, and
        // removeSelected removes records from it.
        this.files = AppState.recordsByType(this.fileType);
        // Ticks left by an earlier screen (another type) must not be deleted or sent from here.
        AppState.selectedRecords.clear();
        this.editButton = (ImageView) findViewById(R.id.iv_edit);
        this.editButton.setOnClickListener(this.clickListener);
        this.selectBar = (RelativeLayout) findViewById(R.id.rl_select);
        this.checkButton = (ImageView) findViewById(R.id.iv_check);
        this.checkButton.setOnClickListener(this.clickListener);
        this.closeButton = (ImageView) findViewById(R.id.iv_close);
        this.closeButton.setOnClickListener(this.clickListener);
        this.backButton = (TextView) findViewById(R.id.tv_back);
        this.backButton.setOnClickListener(this.clickListener);
        this.deleteButton = (TextView) findViewById(R.id.tv_delete);
        this.deleteButton.setOnClickListener(this.clickListener);
        this.sendButton = (TextView) findViewById(R.id.tv_send);
        this.sendButton.setOnClickListener(this.clickListener);
        this.fileListView = (ListView) findViewById(R.id.file_listView);
        this.noFileLayout = (LinearLayout) findViewById(R.id.ll_no_file);
        this.bottomBar = (RelativeLayout) findViewById(R.id.rl_bottom_bar);
        // The empty-state layout is shown only when files is non-null and K.a accepts it. If files
        // is null, the adapter is still created with null.
        if (this.files != null && K.a(this.files)) {
            this.noFileLayout.setVisibility(View.VISIBLE);
        }
        this.adapter = new ReceivedFileAdapter(this, this.files);
        this.fileListView.setAdapter(this.adapter);
        this.fileListView.setOnItemClickListener(new ReceivedItemClickListener(this));
    }

    protected void onPause() {
        super.onPause();
    }

    protected void onRestart() {
        super.onRestart();
        // Redraws the rows when the screen returns from being stopped, so changes made while
        // another screen was in front show up.
        this.adapter.notifyDataSetChanged();
    }

    protected void onResume() {
        super.onResume();
    }

    protected void onStart() {
        super.onStart();
    }

    /**
     * Turns each selected record into a new P2PFileInfo carrying its type, path, name and size.
     * Each one is appended to AppState.selectedFiles unless contains already finds an equal entry.
     * The records stay selected afterwards.
     */
    final void addSelectedToShare() {
        for (FileTransferRecord fileTransferRecord : AppState.selectedRecords) {
            P2PFileInfo p2PFileInfo = new P2PFileInfo();
            p2PFileInfo.type = fileTransferRecord.getFileType();
            p2PFileInfo.path = fileTransferRecord.getFilePath();
            p2PFileInfo.name = fileTransferRecord.getFileName();
            p2PFileInfo.size = fileTransferRecord.getFileSize();
            // Each info is freshly created, so this duplicate check relies on P2PFileInfo's
            // equals. With identity equality, every call would add the same files again.
            if (!AppState.selectedFiles.contains(p2PFileInfo)) {
                AppState.selectedFiles.add(p2PFileInfo);
            }
        }
    }

    /**
     * onCreate reads fileType back from the same file_type extra.
     */
    public static void start(Context context, int fileType) {
        Intent intent = new Intent(context, ReceivedActivity.class);
        intent.putExtra("file_type", fileType);
        context.startActivity(intent);
    }

    /**
     * Does the reverse of exitSelectMode: it hides back and edit and shows the selection bar and
     * bottom bar, leaving selectMode unchanged.
     */
    static void enterSelectMode(ReceivedActivity activity) {
        activity.backButton.setVisibility(View.GONE);
        activity.editButton.setVisibility(View.GONE);
        activity.selectBar.setVisibility(View.VISIBLE);
        activity.bottomBar.setVisibility(View.VISIBLE);
    }
}
