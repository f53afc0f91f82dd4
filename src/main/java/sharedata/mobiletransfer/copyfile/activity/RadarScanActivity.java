/*
 * Runs the sending side's search screen: it turns off a running hotspot, asks for scan permissions
 * under request code 3020, and once they are granted registers a WiFi receiver and either starts a
 * scan or turns WiFi on. Listener and callback classes built with this activity reach its
 * package-visible fields and its startP2P, sendFiles and exitScan methods. startP2P announces this
 * device with its alias, IP, icon index and the count and total size of AppState.selectedFiles,
 * and sendToNeighbor sends those files to one chosen neighbor. On destroy, pending timeout
 * messages are dropped, the file selection is cleared, WiFi is turned off and P2P is stopped.
 */
package sharedata.mobiletransfer.copyfile.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.guo.duoduo.p2pmanager.p2pcore.P2PManager;
import com.guo.duoduo.p2pmanager.p2pentity.P2PFileInfo;
import com.guo.duoduo.p2pmanager.p2pentity.P2PNeighbor;
import com.umeng.analytics.pro.K;

import java.lang.ref.WeakReference;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import sharedata.mobiletransfer.copyfile.accesspoint.AccessPointManager;
import sharedata.mobiletransfer.copyfile.adapter.TransferAdapter;
import sharedata.mobiletransfer.copyfile.data.DeviceDataManager;
import sharedata.mobiletransfer.copyfile.data.HistoryFileManager;
import sharedata.mobiletransfer.copyfile.data.TransferFileManager;
import sharedata.mobiletransfer.copyfile.model.FileSendRequest;
import sharedata.mobiletransfer.copyfile.receiver.WifiBroadcaseReceiver;
import sharedata.mobiletransfer.copyfile.state.AppState;
import sharedata.mobiletransfer.copyfile.utils.DebugLog;
import sharedata.mobiletransfer.copyfile.utils.SettingsUtil;
import sharedata.mobiletransfer.copyfile.utils.ToastUtils;
import sharedata.mobiletransfer.copyfile.view.RandomTextView;
import sharedata.mobiletransfer.copyfile.view.RippleView;
import sharedata.mobiletransfer.copyfile.wifitools.WifiHelper;
import sharedata.mobiletransfer.copyfiles.R;

public class RadarScanActivity extends BaseActivity {
    private P2PManager p2pManager;
    String userAlias;
    /**
     * When set and cancelled is false, exitScan cancels the send to this neighbor before stopping
     * P2P.
     */
    P2PNeighbor selectedNeighbor;

    P2PFileInfo fileInfo;
    String receiverAlias;
    TransferAdapter transferAdapter;
    // 文件传输列表
    List<FileSendRequest> fileList;

    // wifi扫描器，本应用中用于扫描AP热点
    WifiHelper wifiScanner;
    /**
     * Set only by the permission callbacks; onPause and onResume touch the receiver only when it
     * is true.
     */
    private boolean wifiPermissionGranted;
    // 用于记录默认的SSID
    String defaultSsid = "\"transfer_data1\"";


    List<P2PNeighbor> neighbors = new ArrayList<>();
    List<ScanResult> scanResults = new ArrayList<>();

    /**
     * When cancelled is true, exitScan skips cancelSend and only stops P2P.
     */
    boolean scanning = false;
    boolean cancelled = false;

    /**
     * Created at construction but registered only by registerWifiReceiver; onPause sets it to
     * null, and registerWifiReceiver builds a new one when it is null.
     */
    private WifiBroadcaseReceiver wifiReceiver = new RadarWifiReceiver(this);
    Handler timeoutHandler;

    // 搜索界面布局
    RelativeLayout radarLayout;
    RelativeLayout rocketLayout;
    // 扫描结果列表
    ListView neighborList;
    RandomTextView randomText;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_radarscan);
        // Created first so it exists before any later step can post to it; onDestroy clears its
        // queue.
        timeoutHandler = new ScanTimeoutHandler(this);
        // A hotspot left running on this device is switched off before the scan starts.
        if (WifiHelper.isHotspotEnabled(this)) {
            WifiHelper.disableHotspot(this);
        }

        // 请求扫描WiFi设备权限
        checkPermissions(BaseActivity.SCAN_PERMISSIONS, 3020);

        // 显示用户头像
        userAlias = AppState.userName;
        ImageView userView = (ImageView) findViewById(R.id.iv_sender);
        // Same rule as elsewhere: AppState.iconIndex must be inside headIcons.
        userView.setImageResource(AppState.headIcons[AppState.iconIndex]);
        TextView senderTextView = (TextView) findViewById(R.id.tv_sender);
        senderTextView.setText(userAlias);

        TextView backView = (TextView) findViewById(R.id.tv_back);
        backView.setOnClickListener(new RadarBackClickListener(this));

        radarLayout = (RelativeLayout) findViewById(R.id.activity_radar_scan_relative);
        radarLayout.setVisibility(View.VISIBLE);
        rocketLayout = (RelativeLayout) findViewById(R.id.activity_radar_rocket_layout);
        rocketLayout.setVisibility(View.GONE);
        neighborList = (ListView) findViewById(R.id.activity_radar_scan_listview);
        neighborList.setVisibility(View.GONE);

        RippleView rippleView = (RippleView) findViewById(R.id.rippleView);
        rippleView.startRippleAnimation();

        randomText = (RandomTextView) findViewById(R.id.activity_radar_rand_textview);
        // Mode 2 is used on this sending screen; the receive screen sets mode 1.
        randomText.setMode(2);
        // 搜索随机文字点击事件
        randomText.setOnRippleViewClickListener(new RadarRippleClickListener(this));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 每次退出时，清除上次选择的文件列表
        AppState.selectedFiles.clear();

        // 清除超时Handler中的消息
        if (timeoutHandler != null) {
            // A null token removes every pending message and callback, so a timeout queued earlier
            // cannot reach this destroyed activity.
            timeoutHandler.removeCallbacksAndMessages(null);
        }

        // 关闭WiFi
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // WiFi is turned off whenever it is still on as the screen goes away.
        if (wifiManager.isWifiEnabled()) {
            wifiManager.setWifiEnabled(false);
        }
        // However the screen closed, P2P stops with it.
        if (p2pManager != null) {
            p2pManager.stop();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back always runs exitScan, which cancels or stops P2P and finishes before the
            // default key handling runs.
            exitScan();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The receiver is registered only once permission is granted; it is unregistered and set
        // to null so onResume can register a fresh one without a double registration.
        if (wifiPermissionGranted && wifiReceiver != null) {
            unregisterReceiver(wifiReceiver);
            wifiReceiver = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-registers after onPause set the receiver to null, but only once permission was
        // granted.
        if (wifiPermissionGranted && wifiReceiver == null) {
            registerWifiReceiver();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // 初始化数据模块
        DeviceDataManager.getInstance().init(this);
        TransferFileManager.getInstance().init(this);
        HistoryFileManager.getInstance().init(this);
    }


    final void exitScan() {
        // The send is cancelled only when a P2P session exists, a neighbor was chosen and no
        // cancel is recorded yet.
        if (p2pManager != null && selectedNeighbor != null && !cancelled) {
            p2pManager.cancelSend(selectedNeighbor);
        }
        // Stopped whether or not a send was cancelled.
        if (p2pManager != null) {
            p2pManager.stop();
        }

        finish();
    }


    /**
     * 注册WiFi广播监听器 注册监听事件：WIFI状态变化、扫描结果更新、WiFi连接状态变化
     */
    private void registerWifiReceiver() {
        // Needed after onPause has set the field to null.
        if (wifiReceiver == null) {
            wifiReceiver = new RadarWifiReceiver(this);
        }
        // Listens for WiFi on or off changes, finished scans and connection changes.
        IntentFilter wifiFilter = new IntentFilter();
        wifiFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        wifiFilter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        wifiFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        registerReceiver(wifiReceiver, wifiFilter);
    }

    /**
     * 供外部监听类调用，向选择的wifi邻居发送数据
     */
    static void sendFiles(RadarScanActivity activity, P2PNeighbor neighbor) {
        // Static bridge that lets listener classes reach the private sendToNeighbor.
        activity.sendToNeighbor(neighbor);
    }

    @Override
    protected void onPermissionGranted(int requestCode) {
        super.onPermissionGranted(requestCode);
        // Other request codes are left to BaseActivity.
        if (requestCode == 3020) {
            wifiPermissionGranted = true;
            // wifi权限获取成功，注册wifi监听者，开始扫描wifi热点
            registerWifiReceiver();
            wifiScanner = new WifiHelper(context);
            // With WiFi on, the scan starts at once; otherwise this branch only turns WiFi on and
            // starts no scan.
            if (wifiScanner.isWifiEnabled()) {
                DebugLog.logDebug("正在扫描可用WiFi...");
                wifiScanner.startScan();
            } else {
                wifiScanner.openWifi();
            }
        }
    }


    public static void start(Context context) {
        Intent starter = new Intent(context, RadarScanActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onPermissionDenied(int requestCode) {
        super.onPermissionDenied(requestCode);
        // On denial the flag is cleared, so onResume never registers the receiver, and a dialog is
        // shown with a BackPressDialogListener.
        if (requestCode == 3020) {
            // wifi权限获取失败，弹框提示权限获取失败
            wifiPermissionGranted = false;
            showMessageDialog("WiFi权限获取失败", new BackPressDialogListener(this));
        }
    }


    /**
     * 向选择的wifi邻居发送数据
     */
    private void sendToNeighbor(P2PNeighbor neighbor) {
        // startP2P must have run first, because p2pManager is only created there; otherwise the
        // sendFile call fails with a NullPointerException.
        P2PNeighbor[] neighbors = {neighbor};
        // Copies the shared selection in list order, so files[i] matches selectedFiles.get(i); an
        // empty selection gives a zero-length array.
        P2PFileInfo[] files = new P2PFileInfo[AppState.selectedFiles.size()];
        for (int i = 0; i < AppState.selectedFiles.size(); i++) {
            files[i] = AppState.selectedFiles.get(i);
        }
        p2pManager.sendFile(neighbors, files, new SendProgressCallback(this));
    }


    /**
     * 使用P2P传输，设置本机信息
     */
    final void startP2P() {
        // Each call creates a new manager and replaces the previous reference.
        p2pManager = new P2PManager(getApplicationContext());
        P2PNeighbor local = new P2PNeighbor();
        local.alias = userAlias;
        String ipAddress = null;
        try {
            // AccessPointManager is tried first; if it throws or gives an empty string, the
            // address from SettingsUtil is used.
            ipAddress = AccessPointManager.getIpAddress();
        } catch (UnknownHostException e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(ipAddress)) {
            ipAddress = SettingsUtil.getLocalIp(getApplicationContext());
        }
        // Adds up the byte sizes of all selected files, for example 1000 and 2500 give 3500, which
        // is the value handed to K.a.
        long size = 0;
        for (P2PFileInfo fileInfo : AppState.selectedFiles) {
            size += fileInfo.size;
        }
        local.fileSize = K.a(size);
        // The count is sent as text, so two selected files give "2".
        local.fileCount = String.valueOf(AppState.selectedFiles.size());
        local.ip = ipAddress;
        local.iconNum = String.valueOf(AppState.iconIndex);
        p2pManager.start(local, new MelonDiscoveryCallback(this));
    }

    /**
     * 超时处理handler，提示扫描超时并关闭当前界面
     */
    private static class ScanTimeoutHandler extends Handler {
        /**
         * Holding the activity weakly lets it be collected even while a message is still queued.
         */
        private WeakReference<RadarScanActivity> activityRef;

        public ScanTimeoutHandler(RadarScanActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Does nothing once the activity has been collected; otherwise any message shows the
            // timeout toast and finishes the screen.
            if (activityRef.get() != null) {
                ToastUtils.show(activityRef.get(), activityRef.get().getString(R.string.send_scan_out_time));
                activityRef.get().finish();
            }
        }
    }
}
