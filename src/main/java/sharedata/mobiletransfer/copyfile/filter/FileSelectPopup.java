/*
 * Shows the current file selection in a focusable popup window centred over an activity, with a
 * summary line, a list backed by SelectFileAdapter and a clear button. The constructor inflates
 * the layout and wires the views. showDimmed halves the activity window's alpha and displays the
 * popup, and PopupDismissListener restores the alpha. The window is kept in a static field, so
 * each new instance replaces the window that other classes dismiss through it.
 */
package sharedata.mobiletransfer.copyfile.filter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.guo.duoduo.p2pmanager.p2pentity.P2PFileInfo;
import com.umeng.analytics.pro.K;

import java.util.List;

import sharedata.mobiletransfer.copyfile.adapter.SelectFileAdapter;
import sharedata.mobiletransfer.copyfile.state.AppState;
import sharedata.mobiletransfer.copyfiles.R;

public class  FileSelectPopup {
    static PopupWindow popupWindow;
    Activity activity;
    List<P2PFileInfo> selectedFiles;
    SelectFileAdapter adapter;
    String fileInfo;
    private ListView fileListView;
    private Button clearButton;
    TextView fileInfoView;
    public FileSelectPopup(Activity activity, List<P2PFileInfo> files) {
        this.activity = activity;
        selectedFiles = files;
        LayoutInflater inflater = activity.getLayoutInflater();
        View popupView = inflater.inflate(R.layout.dialog_style_list, null);
        // The last argument makes the popup focusable; with a background set, outside touches can
        // dismiss it.
        popupWindow = new PopupWindow(contentView(popupView), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(new PopupDismissListener(this));
    }

    public static PopupWindow getPopupWindow() {
        return popupWindow;
    }
    private View contentView(View popup) {
        clearButton = popup.findViewById(R.id.btn_clear);
        // clearClickListener is already set here, because field initializers run before the
        // constructor body calls contentView.
        clearButton.setOnClickListener(clearClickListener);
        fileInfoView = popup.findViewById(R.id.tv_file);
        fileInfo = buildFileInfo();
        fileInfoView.setText(fileInfo);
        fileListView = popup.findViewById(R.id.file_listView);
        adapter = new SelectFileAdapter(activity, selectedFiles);
        adapter.setOnDataListChangedListener(new FileChangeListener(this));
        fileListView.setAdapter(adapter);
        return popup;
    }

    /**
     * Sums getSize over AppState.selectedFiles rather than the selectedFiles field, and fills the
     * {count} and {size} placeholders; two files of 1000 and 2000 bytes give count 2 and the size
     * text from K.a(3000).
     */
    final String buildFileInfo() {
        long size = 0;
        for (int i = 0; i < AppState.selectedFiles.size(); i++) {
            size += AppState.selectedFiles.get(i).getSize();
        }
        return activity.getResources().getString(R.string.str_selected_file_info_detail)
                .replace("{count}", String.valueOf(AppState.selectedFiles.size()))
                .replace("{size}", K.a(size));
    }

    public void showDimmed() {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.5f;
        activity.getWindow().setAttributes(lp);
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    private View.OnClickListener clearClickListener = new ClearClickListener(this);
}
