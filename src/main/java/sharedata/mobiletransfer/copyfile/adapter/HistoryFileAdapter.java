/*
 * Shows transfer history, one row per SelectedFilesInfo. Each row has a time, a file count and
 * total size line, a sender and receiver line, the sender's head icon, a strip of up to four file
 * icons and a delete button. getView rebuilds the icon strip on every bind and gives the delete
 * button a new listener that holds this adapter and the row position. The two dialog callbacks and
 * the dismiss marker are also built with this adapter, so the rows and the dialogs share one
 * adapter instance.
 */
package sharedata.mobiletransfer.copyfile.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.guo.duoduo.p2pmanager.p2pentity.P2PFileInfo;
import com.umeng.analytics.pro.K;

import java.util.List;

import sharedata.mobiletransfer.copyfile.dialog.DialogCallback;
import sharedata.mobiletransfer.copyfile.dialog.DialogMarker;
import sharedata.mobiletransfer.copyfile.model.SelectedFilesInfo;
import sharedata.mobiletransfer.copyfile.state.AppState;
import sharedata.mobiletransfer.copyfile.utils.AppFileHelper;
import sharedata.mobiletransfer.copyfile.utils.DimenUtils;
import sharedata.mobiletransfer.copyfiles.R;

public class HistoryFileAdapter extends BaseAdapter {
    Context mContext;
    List<SelectedFilesInfo> mShowList;
    /**
     * Overwritten with the record being bound at the start of each getView, so it holds the most
     * recently bound row, not any fixed one.
     */
    private SelectedFilesInfo mShowBean;
    int currentPosition;

    public HistoryFileAdapter(Context context, List<SelectedFilesInfo> showList) {
        mContext = context;
        mShowList = showList;
    }

    @Override
    public int getCount() {
        return mShowList == null ? 0 : mShowList.size();
    }

    @Override
    public Object getItem(int position) {
        return mShowList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HistoryViewHolder mHolder;
        this.mShowBean = mShowList.get(position);
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_history, null);
            mHolder = new HistoryViewHolder();
            mHolder.senderIcon = (ImageView) convertView.findViewById(R.id.iv_sender);
            mHolder.timeText = (TextView) convertView.findViewById(R.id.tv_time);
            mHolder.fileText = (TextView) convertView.findViewById(R.id.tv_file);
            mHolder.transferText = (TextView) convertView.findViewById(R.id.tv_transfer);
            mHolder.deleteIcon = (ImageView) convertView.findViewById(R.id.iv_delete);
            mHolder.fileLayout = (LinearLayout) convertView.findViewById(R.id.file_layout);
            convertView.setTag(mHolder);
        } else {
            mHolder = (HistoryViewHolder) convertView.getTag();
        }
        // Emptied first because a recycled row still holds the image views added for its previous
        // record; without this, icons from earlier records would pile up.
        mHolder.fileLayout.removeAllViews();
        if (mShowBean != null && mShowBean.getFiles() != null) {
            List<P2PFileInfo> mFiles = mShowBean.getFiles();
            mHolder.timeText.setText(mShowBean.getFileTime() == null ? "" : mShowBean.getFileTime());
            // Sums the size field of every file in the record; for example, files of 1000 and 2500
            // bytes give 3500, which K.a turns into the text for the {size} placeholder.
            long totalSize = 0L;
            for (int index = 0; index < mFiles.size(); index++) {
                totalSize += mFiles.get(index).size;
            }
            // The string resource carries {count} and {size} placeholders; {count} takes the
            // number of files in the record.
            mHolder.fileText.setText(mContext.getResources().getString(R.string.transfer_file_detail)
                    .replace("{count}", String.valueOf(mShowBean.getFiles().size()))
                    .replace("{size}"
                            , K.a(totalSize)
                    ));
            // Sender and receiver names fill the {sender} and {receiver} placeholders of a second
            // resource string.
            mHolder.transferText.setText(mContext.getResources().getString(R.string.transfer_object)
                    .replace("{sender}", mShowBean.getSenderName()).replace("{receiver}", mShowBean.getReceiverName()));
            // The sender's icon name is parsed as an index into headIcons; it must be a numeric string
            // within that array's range.
            int senderIconNum = Integer.parseInt(mShowBean.getSenderIconName());
            mHolder.senderIcon.setImageResource(AppState.headIcons[senderIconNum]);

            // 最多显示前 4 个文件的图标
            int addNum = mFiles.size() > 4 ? 4 : mFiles.size();
            for (int index = 0; index < addNum; index++) {
                ImageView imageView = new ImageView(mContext);
                // Each icon is 40 dp square, converted to pixels for the device's screen density.
                imageView.setLayoutParams(new LinearLayout.LayoutParams(DimenUtils.dp2px(mContext, 40.0F), DimenUtils.dp2px(mContext, 40.0F)));
                // Type 2 entries take the icon AppFileHelper reads from the file at that path and
                // fall back to the app drawable when it returns null; all other types are loaded
                // by Glide from the path, with DimenUtils supplying a placeholder for each type.
                if (mFiles.get(index).type == 2) {
                    Drawable drawable = AppFileHelper.getApkIcon(mContext, mFiles.get(index).getFilePath());
                    if (drawable != null) {
                        imageView.setImageDrawable(drawable);
                    } else {
                        imageView.setImageResource(R.drawable.app);
                    }
                } else {
                    Glide.with(mContext).load(mFiles.get(index).path).centerCrop()
                            .placeholder(DimenUtils.getFileTypeIcon(mFiles.get(index).type)).into(imageView);
                }
                mHolder.fileLayout.addView(imageView);
                // A 7 dp padding on all sides spaces the icons inside the strip.
                int padding = DimenUtils.dp2px(mContext, 7.0F);
                imageView.setPadding(padding, padding, padding, padding);
            }
        }

        // A new listener is set on every bind, so a click uses the position this row shows now,
        // not the one it was inflated for.
        mHolder.deleteIcon.setOnClickListener(new HistoryDeleteListener(this, position));
        return convertView;
    }

    private class HistoryViewHolder {
        LinearLayout fileLayout;
        ImageView deleteIcon;
        ImageView senderIcon;
        TextView timeText;
        TextView fileText;
        TextView transferText;
    }

    /**
     * Created once per adapter, and each is given this adapter when it is constructed.
     */
    DialogCallback negativeClickListener = new NoOpDialogListener(this);

    DialogCallback positiveClickListener = new DeleteConfirmListener(this);

    DialogMarker dismissListener = new NoOpDismissListener(this);
}
