/*
 * Binds a list of DeviceData to an AdapterView, one row per device with a head icon, a name and a
 * connection time. getView inflates item_device only when no recycled row is passed in. It caches
 * the three child views in a DeviceViewHolder kept as the row's tag, then rebinds all three from
 * the device at that position on every call. The icon is taken from the shared AppState.headIcons
 * array, indexed by the device's icon number.
 */
package sharedata.mobiletransfer.copyfile.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import sharedata.mobiletransfer.copyfile.model.DeviceData;
import sharedata.mobiletransfer.copyfile.state.AppState;
import sharedata.mobiletransfer.copyfiles.R;

public class DeviceAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Held by reference and not copied here, so changes the caller makes to this list appear once
     * the view is told to refresh.
     */
    private List<DeviceData> mDeviceList;

    public DeviceAdapter(Context context, List<DeviceData> deviceList) {
        mContext = context;
        mDeviceList = deviceList;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the view shows no rows instead of failing on size().
        return mDeviceList == null ? 0 : mDeviceList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDeviceList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DeviceViewHolder mHolder;
        DeviceData deviceData = mDeviceList.get(position);
        // Inflation and the findViewById lookups run only for a brand-new row; a recycled row
        // hands its holder back through its tag, so the lookups happen once per row view.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_device, null);
            mHolder = new DeviceViewHolder();
            mHolder.icon = (ImageView) convertView.findViewById(R.id.iv_shortcut);
            mHolder.name = (TextView) convertView.findViewById(R.id.tv_name);
            mHolder.time = (TextView) convertView.findViewById(R.id.tv_time);
            convertView.setTag(mHolder);
        } else {
            mHolder = (DeviceViewHolder) convertView.getTag();
        }

        // The icon number is stored as a string; a non-numeric value throws NumberFormatException
        // and a value outside headIcons throws an index exception.
        int iconNum = Integer.parseInt(deviceData.getDeviceIconNum());
        Log.d("tag", "getView: iconNum = " + iconNum);
        mHolder.icon.setImageResource(AppState.headIcons[iconNum]);
        // A null name or time becomes empty text, so a recycled row never keeps the previous
        // device's text.
        mHolder.name.setText(deviceData.getDeviceName() == null ? "" : deviceData.getDeviceName());
        mHolder.time.setText(deviceData.getConnectTime()==null ? "" : deviceData.getConnectTime());
        return convertView;
    }

    /**
     * Caches the child views of one item_device row so rebinding skips the lookups.
     */
    class DeviceViewHolder {
        ImageView icon;
        TextView name;
        TextView time;
    }
}
