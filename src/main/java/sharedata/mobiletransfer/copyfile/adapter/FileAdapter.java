/*
 * Binds P2PFileInfo entries for one file-category tab, with a layout and view holder chosen by the
 * view type given at construction. Each branch of getView inflates its own layout only when no
 * recycled row is passed in, caches that layout's child views in a matching holder stored as the
 * tag, and then binds the file at that position. Pictures, videos and other files get icons that
 * Glide loads from the file path, each with its own placeholder; apps use the drawable the file
 * info already holds. Every branch sets the tick from whether the file is in the shared
 * AppState.selectedFiles.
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

import sharedata.mobiletransfer.copyfile.state.AppState;
import sharedata.mobiletransfer.copyfiles.R;

public class FileAdapter extends BaseAdapter {
    private List<P2PFileInfo> mFileList;
    private Context mContext;
    /**
     * Fixed at construction, so all rows of one adapter use the same layout and holder class;
     * casting a recycled row's tag to that branch's holder relies on this value never changing.
     */
    private int mViewType;

    public FileAdapter(Context context, List<P2PFileInfo> list, int index) {
        mFileList = list;
        mContext = context;
        mViewType = index;
    }

    @Override
    public int getCount() {

        return mFileList == null ? 0 : mFileList.size();
    }

    @Override
    public Object getItem(int position) {
        return mFileList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Read once before the branch so every tab binds the same object for this position.
        P2PFileInfo fileInfo = mFileList.get(position);
        // 判断当前的适配器被哪一个页签使用
        if (mViewType == 2) {
            // 标识是应用的页签，加载应用布局
            ApkViewHolder mHolder;
            if (convertView == null) {
                convertView = View.inflate(mContext, R.layout.item_apk, null);
                mHolder = new ApkViewHolder();
                mHolder.icon = (ImageView) convertView.findViewById(R.id.iv_shortcut);
                mHolder.tick = (ImageView) convertView.findViewById(R.id.iv_ok_tick);
                mHolder.name = (TextView) convertView.findViewById(R.id.tv_name);
                mHolder.size = (TextView) convertView.findViewById(R.id.tv_size);
                convertView.setTag(mHolder);
            } else {
                mHolder = (ApkViewHolder) convertView.getTag();
            }

            // 获取视图对象的数据，刷新Item中的对应控件
            if (mFileList == null) {
                return convertView;
            }
            if (mFileList.get(position) == null) {
                return convertView;
            }
            // App rows use the icon drawable stored in the file info and its descriptive name, not
            // the file name.
            mHolder.icon.setImageDrawable(fileInfo.getDrawable());
            mHolder.name.setText(fileInfo.getNameDesc() == null ? "" : fileInfo.getNameDesc());
            Log.i("tag", "fileInfo.getName() = " + fileInfo.getName());
            mHolder.size.setText(fileInfo.getSizeDesc() != null ? fileInfo.getSizeDesc() : "");
            // The tick is set both visible and gone on each bind because a recycled row may still
            // show the tick of the file it held before; membership goes through contains, so it
            // follows P2PFileInfo's equals.
            if (AppState.selectedFiles.contains(fileInfo)) {
                mHolder.tick.setVisibility(View.VISIBLE);
            } else {
                mHolder.tick.setVisibility(View.GONE);
            }
        } else if (mViewType == 3) {
            // 标识是图片页签
            PictureViewHolder mHolder;
            // The picture layout has only an icon and a tick, so no name or size is bound for
            // pictures.
            if (convertView == null) {
                convertView = View.inflate(mContext, R.layout.item_jpg, null);
                mHolder = new PictureViewHolder();
                mHolder.tick = (ImageView) convertView.findViewById(R.id.iv_ok_tick);
                mHolder.icon = (ImageView) convertView.findViewById(R.id.iv_shortcut);
                convertView.setTag(mHolder);
            } else {
                mHolder = (PictureViewHolder) convertView.getTag();
            }
            if (mFileList == null) {
                return convertView;
            }
            if (mFileList.get(position) == null) {
                return convertView;
            }
            // The image is loaded from the file path asynchronously, with the picture drawable as
            // its placeholder until it is loaded.
            Glide.with(mContext).load(fileInfo.getFilePath()).centerCrop()
                    .placeholder(R.drawable.picture).crossFade().into(mHolder.icon);
            // Set both ways for the same reason as in the app branch: recycled rows carry the last
            // file's tick.
            if (AppState.selectedFiles.contains(fileInfo)) {
                mHolder.tick.setVisibility(View.VISIBLE);
            } else {
                mHolder.tick.setVisibility(View.GONE);
            }

        } else if (mViewType == 4) {
            // 标识是音频页签
            AudioViewHolder mHolder;
            if (convertView == null) {
                // The audio holder has no icon field, so only the name, the size and the tick are
                // rebound.
                convertView = View.inflate(mContext, R.layout.item_mp3, null);
                mHolder = new AudioViewHolder();
                mHolder.tick = (ImageView) convertView.findViewById(R.id.iv_ok_tick);
                mHolder.name = (TextView) convertView.findViewById(R.id.tv_name);
                mHolder.size = (TextView) convertView.findViewById(R.id.tv_size);
                convertView.setTag(mHolder);
            } else {
                mHolder = (AudioViewHolder) convertView.getTag();
            }
            if (mFileList == null) {
                return convertView;
            }
            if (mFileList.get(position) == null) {
                return convertView;
            }
            // Audio rows show the fixed music icon, so nothing is loaded here.
            mHolder.name.setText(fileInfo.getName() == null ? "" : fileInfo.getName());
            mHolder.size.setText(fileInfo.getSizeDesc() != null ? fileInfo.getSizeDesc() : "");
            if (AppState.selectedFiles.contains(fileInfo)) {
                mHolder.tick.setVisibility(View.VISIBLE);
            } else {
                mHolder.tick.setVisibility(View.GONE);
            }
        } else if (mViewType == 1) {
            // 标识是视频页签
            VideoViewHolder mHolder;
            if (convertView == null) {
                // Video rows bind an icon, a name, a size and a tick, like app rows, but the icon
                // is loaded from the path rather than taken from the file info.
                convertView = View.inflate(mContext, R.layout.item_mp4, null);
                mHolder = new VideoViewHolder();
                mHolder.icon = (ImageView) convertView.findViewById(R.id.iv_shortcut);
                mHolder.tick = (ImageView) convertView.findViewById(R.id.iv_ok_tick);
                mHolder.name = (TextView) convertView.findViewById(R.id.tv_name);
                mHolder.size = (TextView) convertView.findViewById(R.id.tv_size);
                convertView.setTag(mHolder);
            } else {
                mHolder = (VideoViewHolder) convertView.getTag();
            }
            if (mFileList == null) {
                return convertView;
            }
            if (mFileList.get(position) == null) {
                return convertView;
            }
            // Same loading chain as pictures, with the video drawable as placeholder.
            Glide.with(mContext).load(fileInfo.getFilePath()).centerCrop()
                    .placeholder(R.drawable.video).crossFade().into(mHolder.icon);
            // Null names and sizes become empty strings here and in every other branch, so stale
            // text from a recycled row is always overwritten.
            mHolder.name.setText(fileInfo.getName() == null ? "" : fileInfo.getName());
            mHolder.size.setText(fileInfo.getSizeDesc() != null ? fileInfo.getSizeDesc() : "");
            if (AppState.selectedFiles.contains(fileInfo)) {
                mHolder.tick.setVisibility(View.VISIBLE);
            } else {
                mHolder.tick.setVisibility(View.GONE);
            }
        } else if (mViewType == 0) {
            // 标识是其他页签
            FileViewHolder mHolder;
            if (convertView == null) {
                // The other-files tab uses the same four views as videos, inflated from item_file.
                convertView = View.inflate(mContext, R.layout.item_file, null);
                mHolder = new FileViewHolder();
                mHolder.icon = (ImageView) convertView.findViewById(R.id.iv_shortcut);
                mHolder.tick = (ImageView) convertView.findViewById(R.id.iv_ok_tick);
                mHolder.name = (TextView) convertView.findViewById(R.id.tv_name);
                mHolder.size = (TextView) convertView.findViewById(R.id.tv_size);
                convertView.setTag(mHolder);
            } else {
                mHolder = (FileViewHolder) convertView.getTag();
            }
            if (mFileList == null) {
                return convertView;
            }
            if (mFileList.get(position) == null) {
                return convertView;
            }
            // Same loading chain, with the generic file drawable as placeholder.
            Glide.with(mContext).load(fileInfo.getFilePath()).centerCrop()
                    .placeholder(R.drawable.file).crossFade().into(mHolder.icon);
            mHolder.name.setText(fileInfo.getName() == null ? "" : fileInfo.getName());
            mHolder.size.setText(fileInfo.getSizeDesc() != null ? fileInfo.getSizeDesc() : "");
            // Same two-way tick update as the other tabs, so selection stays correct when rows are
            // reused.
            if (AppState.selectedFiles.contains(fileInfo)) {
                mHolder.tick.setVisibility(View.VISIBLE);
            } else {
                mHolder.tick.setVisibility(View.GONE);
            }
        }
        // Every matched branch returns the row it bound; a view type outside 0 to 4 matches no
        // branch and returns convertView as it was passed in.
        return convertView;
    }


    /**
     * Each holder lists only the views its layout's branch binds; the sets differ, so a holder is
     * never shared between tabs.
     */
    static class ApkViewHolder {
        ImageView icon;
        ImageView tick;
        TextView name;
        TextView size;
    }

    /**
     * Pictures need only the thumbnail and the tick.
     */
    static class PictureViewHolder {
        ImageView icon;
        ImageView tick;
    }

    /**
     * Audio has text and a tick but no icon view.
     */
    static class AudioViewHolder {
        ImageView tick;
        TextView name;
        TextView size;
    }

    static class VideoViewHolder {
        ImageView icon;
        ImageView tick;
        TextView name;
        TextView size;
    }

    static class FileViewHolder {
        ImageView icon;
        ImageView tick;
        TextView name;
        TextView size;
    }
}
