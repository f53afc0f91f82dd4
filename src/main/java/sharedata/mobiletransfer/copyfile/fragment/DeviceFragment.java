/*
 * Shows the devices held by DeviceDataManager in a list, under a header that gives their count.
 * onCreate initializes the manager with the host activity, and onViewCreated, which the fragment
 * lifecycle runs later, reads the list from it. That list is reversed in place before
 * DeviceAdapter gets it, and a separate layout is made visible depending on a further check of the
 * list.
 */
package sharedata.mobiletransfer.copyfile.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.umeng.analytics.pro.K;

import java.util.Collections;
import java.util.List;

import sharedata.mobiletransfer.copyfile.adapter.DeviceAdapter;
import sharedata.mobiletransfer.copyfile.data.DeviceDataManager;
import sharedata.mobiletransfer.copyfile.model.DeviceData;
import sharedata.mobiletransfer.copyfiles.R;

public class DeviceFragment extends Fragment {

    private List<DeviceData> devices;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_device, container, false);
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DeviceDataManager.getInstance().init(getActivity());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        devices = DeviceDataManager.getInstance().getDeviceDataList();
        // The reversal is in place, and the adapter is given this same reordered list, so rows
        // show in the opposite order to the manager's list.
        Collections.reverse(devices);
        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.ll_no_device);
        TextView textView = (TextView) view.findViewById(R.id.tv_device);
        ListView listView = (ListView) view.findViewById(R.id.listview_device);
        if (devices != null) {
            // The device count fills the placeholder in connect_device_detail; for example, three
            // devices put 3 into that string.
            textView.setText(getString(R.string.connect_device_detail, devices.size()));
            listView.setAdapter(new DeviceAdapter(getActivity(), devices));
        }
        // This visibility switch only runs when the list is non-null and only ever sets VISIBLE,
        // so the layout's initial visibility comes from fragment_device.
        if (devices != null && K.a(devices)) {
            linearLayout.setVisibility(View.VISIBLE);
        }
    }
}
