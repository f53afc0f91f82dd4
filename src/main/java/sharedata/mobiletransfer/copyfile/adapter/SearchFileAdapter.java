/*
 * Shows file search results from P2PFileInfo entries, one row per file with an icon, a name, a
 * size and a selection tick. getView chooses the icon source by file type. Type 2 uses the
 * drawable and descriptive name carried by the file info. Types 0, 1, 3 and 4 are loaded by Glide
 * from the file path, each with its own placeholder. The tick shows whether the file is in the
 * shared AppState.selectedFiles.
 */
package sharedata.mobiletransfer.copyfile.adapter;

import android.content.Context;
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

public class SearchFileAdapter extends BaseAdapter {
    /**
     * Held by reference and not copied here, so changes to the caller's list appear after the view
     * is refreshed.
     */
    private List<P2PFileInfo> mSearchList;
    private Context mContext;

    public SearchFileAdapter(Context context, List<P2PFileInfo> list) {
        mContext = context;
        mSearchList = list;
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SearchViewHolder mHolder;
        P2PFileInfo fileInfo = mSearchList.get(position);
        // Views are inflated and looked up only for a new row; recycled rows bring their holder
        // back through the tag.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_search, null);
            mHolder = new SearchViewHolder();
            mHolder.icon = (ImageView) convertView.findViewById(R.id.iv_shortcut);
            mHolder.name = (TextView) convertView.findViewById(R.id.tv_name);
            mHolder.size = (TextView) convertView.findViewById(R.id.tv_size);
            mHolder.tick = (ImageView) convertView.findViewById(R.id.iv_ok_tick);
            convertView.setTag(mHolder);
        } else {
            mHolder = (SearchViewHolder) convertView.getTag();
        }
        if (fileInfo != null) {
            // A type outside 0 to 4 matches no branch, so the icon and name keep what the recycled
            // row last showed, while the size is still set below.
            if (fileInfo.getFileType() == 2) {
                // Type 2 rows use the stored drawable and descriptive name instead of loading
                // anything from the path.
                mHolder.icon.setImageDrawable(fileInfo.getDrawable());
                mHolder.name.setText(fileInfo.getNameDesc() != null ? fileInfo.getNameDesc() : "");
            } else if (fileInfo.getFileType() == 4) {
                // 标识是音频文件
                Glide.with(mContext).load(fileInfo.getFilePath()).centerCrop()
                        .placeholder(R.drawable.music).crossFade().into(mHolder.icon);
                mHolder.name.setText(fileInfo.getName() != null ? fileInfo.getName() : "");
            } else if (fileInfo.getFileType() == 0) {
                Glide.with(mContext).load(fileInfo.getFilePath()).centerCrop()
                        .placeholder(R.drawable.file).crossFade().into(mHolder.icon);
                mHolder.name.setText(fileInfo.getName() != null ? fileInfo.getName() : "");
            } else if (fileInfo.getFileType() == 1) {
                Glide.with(mContext).load(fileInfo.getFilePath()).centerCrop()
                        .placeholder(R.drawable.video).crossFade().into(mHolder.icon);
                mHolder.name.setText(fileInfo.getName() != null ? fileInfo.getName() : "");
            } else if (fileInfo.getFileType() == 3) {
                Glide.with(mContext).load(fileInfo.getFilePath()).centerCrop()
                        .placeholder(R.drawable.picture).crossFade().into(mHolder.icon);
                mHolder.name.setText(fileInfo.getName() != null ? fileInfo.getName() : "");
            }
            // Sits outside the type branches, so every non-null entry gets its size text whatever
            // its type.
            mHolder.size.setText(fileInfo.getSizeDesc());
        }
        // Set both visible and gone on each bind so a recycled row drops the tick of the file it
        // showed before; membership follows P2PFileInfo's equals through contains.
        if (AppState.selectedFiles.contains(fileInfo)) {
            mHolder.tick.setVisibility(View.VISIBLE);
        } else {
            mHolder.tick.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Caches the four child views of one item_search row.
     */
    class SearchViewHolder {
        ImageView icon;
        ImageView tick;
        TextView name;
        TextView size;
    }
}
