/*
 * Opens a received file when its row is tapped. Type 2 files are app packages: if the row's run
 * label reads as the install text, the archive goes to the system installer; otherwise the app
 * named inside the archive is launched. Other files go to AppFileHelper.openFile.
 */
package sharedata.mobiletransfer.copyfile.adapter;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;

import java.io.File;

import sharedata.mobiletransfer.copyfile.model.FileTransferRecord;
import sharedata.mobiletransfer.copyfile.utils.AppFileHelper;
import sharedata.mobiletransfer.copyfiles.R;

/**
 * 已下载列表点击事件
 */
class ReceivedItemClickListener implements View.OnClickListener {
    private final ReceivedFileAdapter adapter;

    private final FileTransferRecord item;

    private final ReceivedFileAdapter.ReceivedViewHolder holder;

    ReceivedItemClickListener(ReceivedFileAdapter adapter, FileTransferRecord item, ReceivedFileAdapter.ReceivedViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (this.item != null && this.item.getFileType() == 2) {
            // The choice rests only on the label text shown by the holder, compared with the
            // localized app_install string.
            if (this.holder.runText.getText().equals(this.adapter.mContext.getString(R.string.app_install))) {
                Uri data = Uri.fromFile(new File(this.item.getFilePath()));
                Intent i = new Intent(Intent.ACTION_VIEW);
                // NEW_TASK lets startActivity run from a context that is not an Activity.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The file URI plus the package-archive MIME type routes the intent to the package
                // installer.
                i.setDataAndType(data, "application/vnd.android.package-archive");
                this.adapter.mContext.startActivity(i);
            } else {
                // The package name is read from the archive itself. If parsing fails and returns
                // null, or the app has nothing to launch, the click does nothing.
                PackageInfo downPkInfo = this.adapter.pm.getPackageArchiveInfo(this.item.getFilePath(), PackageManager.GET_META_DATA);
                if (downPkInfo != null) {
                    String downPkName = downPkInfo.applicationInfo.packageName;
                    Intent intent = this.adapter.pm.getLaunchIntentForPackage(downPkName);
                    if (intent != null) {
                        this.adapter.mContext.startActivity(intent);
                    }
                }
            }
        } else {
            // Non-package files are opened by their path through AppFileHelper.
            AppFileHelper.openFile(this.adapter.mContext, this.item.getFilePath());
        }
    }

}
