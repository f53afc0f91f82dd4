/*
 * Shows one row per FileSendRequest: the sender's head icon, a line naming sender and receiver, a
 * summary of file count and total size, and a strip of icons, one per file, showing transfer
 * progress. getView builds the icon strip only when it inflates a row; on every bind it updates
 * the existing icons. Progress is read from each P2PFileInfo's percent field at bind time, so
 * notifyDataSetChanged redraws the progress.
 */
package sharedata.mobiletransfer.copyfile.adapter;

import android.content.Context;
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

import sharedata.mobiletransfer.copyfile.model.FileSendRequest;
import sharedata.mobiletransfer.copyfile.state.AppState;
import sharedata.mobiletransfer.copyfile.utils.AppFileHelper;
import sharedata.mobiletransfer.copyfile.utils.DimenUtils;
import sharedata.mobiletransfer.copyfiles.R;

public class TransferAdapter extends BaseAdapter {

    private Context mContext;
    private List<FileSendRequest> mTransferList;

    public TransferAdapter(Context context, List<FileSendRequest> transferList) {
        this.mContext = context;
        this.mTransferList = transferList;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return mTransferList == null ? 0 : mTransferList.size();
    }

    @Override
    public Object getItem(int position) {
        return mTransferList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Caches row widgets; stored as the row's tag, which the reuse check in getView reads back.
     */
    private static class TransferViewHolder {
        ImageView senderIcon;
        TextView transferText;
        TextView fileText;
        LinearLayout fileContainer;

        TransferViewHolder(View view) {
            senderIcon = (ImageView) view.findViewById(R.id.iv_sender);
            transferText = (TextView) view.findViewById(R.id.tv_transfer);
            fileText = (TextView) view.findViewById(R.id.tv_file);
            fileContainer = (LinearLayout) view.findViewById(R.id.ll_file);
        }
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        TransferViewHolder holder;
        // The request must have a non-null file list; its size drives both the reuse test and the
        // icon loop.
        final FileSendRequest fileRequest = mTransferList.get(position);
        // A reused row made for a request with fewer files is not taken, so every file has its icon.
        if (view == null || ((TransferViewHolder) view.getTag()).fileContainer.getChildCount() < fileRequest.getFiles().size()) {
            view = View.inflate(mContext, R.layout.item_transfer, null);
            holder = new TransferViewHolder(view);
            // Icons are added only when the view is inflated, so the icon count is set by the
            // request that created this view.
            for (int i = 0; i < fileRequest.getFiles().size(); i++) {
                ImageView imageView = new ImageView(mContext);
                imageView.setImageResource(R.drawable.file_status1);
                // Each icon is 40dp square with 7dp padding, converted to pixels for this device.
                LinearLayout.LayoutParams wrapContent = new LinearLayout.LayoutParams(DimenUtils.dp2px(mContext, 40.0F), DimenUtils.dp2px(mContext, 40.0F));
                imageView.setLayoutParams(wrapContent);
                holder.fileContainer.addView(imageView);
                int padding = DimenUtils.dp2px(mContext, 7.0F);
                imageView.setPadding(padding, padding, padding, padding);
            }
            view.setTag(holder);
        } else {
            holder = (TransferViewHolder) view.getTag();
        }

        // The sender index arrives as a string. It must parse as an integer within
        // AppState.headIcons, or parseInt or the array access throws.
        int senderIndex = Integer.parseInt(fileRequest.getPeerId());
        holder.senderIcon.setImageResource(AppState.headIcons[senderIndex]);

        String sendDevice = fileRequest.getPeerName();
        // Both strings must be non-null, since String.replace throws on a null replacement.
        String receiveDevice = fileRequest.getPeerAddress();
        holder.transferText.setText(mContext.getResources().getString(R.string.transfer_object)
                .replace("{sender}", sendDevice)
                .replace("{receiver}", receiveDevice));


        // Sums each file's size; for files of 1000 and 2500 bytes the total is 3500, which goes
        // through K.a into {size}, while {count} gets 2.
        long fileTotalLength = 0;
        List<P2PFileInfo> transFileList = fileRequest.getFiles();
        for (int j = 0; j < transFileList.size(); j++) {
            P2PFileInfo p2pFileInfo = transFileList.get(j);
            fileTotalLength += p2pFileInfo.size;
        }
        String fileDetail = mContext.getResources().getString(R.string.transfer_file_detail)
                .replace("{count}", String.valueOf(transFileList.size()))
                .replace("{size}", K.a(fileTotalLength));
        holder.fileText.setText(fileDetail);

        for (int k = 0; k < fileRequest.getFiles().size(); k++) {
            P2PFileInfo p2pFileInfo = fileRequest.getFiles().get(k);
            // Child k of the strip is the icon for file k; the reuse check ensures the strip has
            // at least as many children as files.
            ImageView item = (ImageView) holder.fileContainer.getChildAt(k);

            // Percent maps to four progress images: up to 20 gives file_status1 (20 itself matches
            // this first test), above 20 and below 40 status2, 40 up to below 70 status3, 70 up to
            // below 100 status4. Only exactly 100 shows the finished file's own icon; any value
            // above 100 leaves the image unchanged.
            if (p2pFileInfo.percent <= 20) {
                item.setImageResource(R.drawable.file_status1);
            } else if (p2pFileInfo.percent >= 20 && p2pFileInfo.percent < 40) {
                item.setImageResource(R.drawable.file_status2);
            } else if (p2pFileInfo.percent >= 40 && p2pFileInfo.percent < 70) {
                item.setImageResource(R.drawable.file_status3);
            } else if (p2pFileInfo.percent >= 70 && p2pFileInfo.percent < 100) {
                item.setImageResource(R.drawable.file_status4);
            } else if (p2pFileInfo.percent == 100) {
                // A finished package shows the app icon read from its file; other types load the
                // file itself through Glide with a per-type placeholder.
                if (p2pFileInfo.type == 2) {
                    item.setImageDrawable(AppFileHelper.getApkIcon(mContext, p2pFileInfo.path));
                } else {
                    int type = DimenUtils.getFileTypeIcon(p2pFileInfo.type);
                    Glide.with(mContext).load(p2pFileInfo.path).centerCrop()
                            .placeholder(type).into(item);
                }
            }
        }
        return view;
    }

}
