/*
 * Lists received files from FileTransferRecord entries. Each row has an icon, a name, a size and
 * an action text, and a select mode swaps the action text for a tick. For app records (type 2),
 * getView reads the package info of the archive and checks whether that package is installed to
 * choose the install or run label; other records get the open label. setSelectStatus switches the
 * mode and redraws every row, and each action text gets a listener built with this adapter, the
 * record and the row's holder.
 */
package sharedata.mobiletransfer.copyfile.adapter;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.umeng.analytics.pro.K;

import java.util.List;

import sharedata.mobiletransfer.copyfile.model.FileTransferRecord;
import sharedata.mobiletransfer.copyfile.state.AppState;
import sharedata.mobiletransfer.copyfile.utils.AppFileHelper;
import sharedata.mobiletransfer.copyfile.utils.DimenUtils;
import sharedata.mobiletransfer.copyfiles.R;

public class ReceivedFileAdapter extends BaseAdapter {
    private List<FileTransferRecord> mSearchList;
    Context mContext;
    PackageManager pm;
    /**
     * Read by every getView call and changed through setSelectStatus, which also triggers the
     * redraw.
     */
    private boolean isSelectStatus = false;
    /**
     * Set per app row; a package that cannot be read counts as not installed.
     */
    private boolean appInstalled = false;

    static {
        ReceivedFileAdapter.class.getSimpleName();
    }

    public ReceivedFileAdapter(Context context, List<FileTransferRecord> records) {
        mContext = context;
        mSearchList = records;
    }

    @Override
    public int getCount() {
        return mSearchList == null ? 0 : mSearchList.size();
    }

    @Override
    public Object getItem(int position) {
        return mSearchList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public boolean getSelectStatus() {
        return isSelectStatus;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ReceivedViewHolder mHolder;
        FileTransferRecord record = mSearchList.get(position);
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_received, null);
            mHolder = new ReceivedViewHolder();
            // The tag is set before the holder's fields are filled; this works because the tag
            // refers to the same holder object, which is completed on the next lines.
            convertView.setTag(mHolder);
            mHolder.icon = (ImageView) convertView.findViewById(R.id.iv_shortcut);
            mHolder.name = (TextView) convertView.findViewById(R.id.tv_name);
            mHolder.size = (TextView) convertView.findViewById(R.id.tv_size);
            mHolder.tick = (ImageView) convertView.findViewById(R.id.iv_ok_tick);
            mHolder.runText = (TextView) convertView.findViewById(R.id.tv_run);
        } else {
            mHolder = (ReceivedViewHolder) convertView.getTag();
        }
        if (record != null && record.getFilePath() != null) {
            // App records take the icon read from the archive at the file path; all other records
            // are loaded by Glide, with the placeholder for their type from DimenUtils.
            if (record.getFileType() == 2) {
                Drawable drawable = AppFileHelper.getApkIcon(mContext, record.getFilePath());
                mHolder.icon.setImageDrawable(drawable);
                mHolder.name.setText(record.getFileName() != null ? record.getFileName() : "");
            } else {
                int drawableId = DimenUtils.getFileTypeIcon(record.getFileType());
                Glide.with(mContext).load(record.getFilePath()).centerCrop()
                        .placeholder(drawableId).into(mHolder.icon);
                mHolder.name.setText(record.getFileName() != null ? record.getFileName() : "");
            }
            // Set only for a record with a path, from the record's size passed through K.a.
            mHolder.size.setText(K.a(record.getFileSize()));
        }
        if (record != null && record.getFileType() == 2) {
            pm = mContext.getPackageManager();
            PackageInfo info = pm.getPackageArchiveInfo(record.getFilePath(), PackageManager.GET_META_DATA);
            // Reset before each check so the result for an earlier row never carries over to this
            // one.
            appInstalled = false;
            if (info != null) {
                String pkname = info.applicationInfo.packageName;
                // The installed check uses the package name read from inside the archive, not the
                // file name.
                appInstalled = AppFileHelper.isAppInstalled(mContext, pkname);
            }
            mHolder.runText.setVisibility(View.VISIBLE);
            if (!appInstalled) {
                mHolder.runText.setText(R.string.app_install);
            } else {
                mHolder.runText.setText(R.string.app_run);
            }
        } else {
            // Visibility for these rows is left to the select-mode block below, which sets it in
            // both modes.
            mHolder.runText.setText(R.string.file_open);
        }
        // Runs after the label choice so select mode can override the runText visibility the app
        // branch set.
        if (isSelectStatus) {
            mHolder.tick.setVisibility(View.VISIBLE);
            mHolder.runText.setVisibility(View.GONE);
            // In select mode every tick first shows the disabled check, and only records in
            // selectedRecords are switched to the checked image.
            mHolder.tick.setImageResource(R.drawable.checkbox_checked_disable);
            if (AppState.selectedRecords.contains(record)) {
                mHolder.tick.setImageResource(R.drawable.checkbox_checked);
            }
        } else {
            // Every row gets its action back once select mode ends, whatever a recycled row showed.
            mHolder.tick.setVisibility(View.GONE);
            mHolder.runText.setVisibility(View.VISIBLE);
        }
        // A new listener per bind ties the click to the record and holder shown now, since
        // recycled rows change both.
        mHolder.runText.setOnClickListener(new ReceivedItemClickListener(this, record, mHolder));
        return convertView;
    }

    /**
     * notifyDataSetChanged makes every visible row run getView again, which reads the new mode.
     */
    public void setSelectStatus(boolean selectStatus) {
        this.isSelectStatus = selectStatus;
        notifyDataSetChanged();
    }

    /**
     * Caches the five child views of one item_received row.
     */
    class ReceivedViewHolder {
        ImageView icon;
        ImageView tick;
        TextView name;
        TextView size;
        TextView runText;
    }
}
