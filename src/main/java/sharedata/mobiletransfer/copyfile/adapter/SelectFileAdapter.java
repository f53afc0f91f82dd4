/*
 * Lists the files picked for sending, one row per P2PFileInfo with an icon, name, size and delete
 * button. getView keeps row widgets in a view holder stored as the view's tag and binds each row
 * from its entry. Each delete button gets a SelectFileDeleteListener holding the adapter and row
 * position. After a removal, that listener calls the callback set through
 * setOnDataListChangedListener.
 */
package sharedata.mobiletransfer.copyfile.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.guo.duoduo.p2pmanager.p2pentity.P2PFileInfo;

import java.util.List;

import sharedata.mobiletransfer.copyfile.utils.DimenUtils;
import sharedata.mobiletransfer.copyfiles.R;

public class SelectFileAdapter extends BaseAdapter {

    /**
     * Package-private so SelectFileDeleteListener can call it; may stay null.
     */
    OnDataListChangedListener mOnDataListChangedListener;

    private Context mContext;
    private List<P2PFileInfo> mSelectFileList;
    /**
     * Shared across getView calls: it holds the entry of the row being bound and is overwritten on
     * each call.
     */
    private P2PFileInfo mFileInfo;

    public SelectFileAdapter(Context context, List<P2PFileInfo> selectFileList) {
        mContext = context;
        mSelectFileList = selectFileList;
    }


    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are shown.
        return mSelectFileList == null ? 0 : mSelectFileList.size();
    }


    @Override
    public Object getItem(int position) {
        return mSelectFileList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they shift when rows are removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // With an empty list mFileInfo is not updated and keeps the entry from an earlier call.
        if (mSelectFileList != null && mSelectFileList.size() > 0) {
            mFileInfo = mSelectFileList.get(position);
        }
        final SelectFileViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.file_listview_item, null);
            holder = new SelectFileViewHolder();
            holder.deleteView = (ImageView) convertView.findViewById(R.id.iv_delete);
            holder.iconView = (ImageView) convertView.findViewById(R.id.iv_icon);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_name);
            holder.sizeText = (TextView) convertView.findViewById(R.id.tv_size);
            holder.divider = convertView.findViewById(R.id.divide);
            convertView.setTag(holder);
        } else {
            holder = (SelectFileViewHolder) convertView.getTag();
        }

        // The first row hides its divider; other rows set VISIBLE explicitly because a recycled
        // view may still have it hidden.
        if (position == 0) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }

        // type 2 entries carry their own drawable (installed apps)
        if (mFileInfo.getFileType() == 2) {
            Log.i("tag", "getFileType() = " + mFileInfo.getFileType());
            holder.iconView.setMaxWidth(100);
            holder.iconView.setMaxHeight(100);
            holder.iconView.setImageDrawable(mFileInfo.getDrawable());
            holder.nameText.setText(mFileInfo.getNameDesc() == null ? "" : mFileInfo.getNameDesc());
        } else {
            // Other types load the file path through Glide, showing a per-type placeholder until
            // the image arrives.
            Glide.with(mContext).load(mFileInfo.getFilePath()).centerCrop()
                    .placeholder(DimenUtils.getFileTypeIcon(mFileInfo.getFileType())).crossFade().into(holder.iconView);
            holder.nameText.setText(mFileInfo.getName() == null ? "" : mFileInfo.getName());
        }

        holder.sizeText.setText(mFileInfo.getSizeDesc() != null ? mFileInfo.getSizeDesc() : "");
        // A fresh listener is attached on every bind, so a recycled row deletes the position it
        // currently shows.
        holder.deleteView.setOnClickListener(new SelectFileDeleteListener(this, position));
        return convertView;
    }

    public void setOnDataListChangedListener(OnDataListChangedListener onDataListChangedListener) {
        mOnDataListChangedListener = onDataListChangedListener;
    }

    public interface OnDataListChangedListener {
        public void onDataChanged();
    }

    class SelectFileViewHolder {
        ImageView iconView;
        TextView nameText;
        TextView sizeText;
        ImageView deleteView;
        View divider;
    }

}
