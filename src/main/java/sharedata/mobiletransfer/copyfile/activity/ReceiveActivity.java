/*
 * Runs the receiving side: it asks for hotspot permissions under request code 3021, and if
 * permissionGranted is already true in onCreate it turns WiFi off, starts a WPA2-PSK hotspot
 * through a reflective setWifiApEnabled call, and queues a 60-second timeout that finishes the
 * screen. Whatever the permission result, onCreate then starts P2P with this device's alias, IP
 * and icon index, leaving file count and size empty, and registers a receive callback. Dialog,
 * discovery, receive and hotspot callback classes are built with this activity and use its
 * package-visible fields and stopAndFinish. onWifiStateChanged dismisses any progress dialog when
 * the hotspot reports enabled or failed, and leaves the screen on failure.
 */
package sharedata.mobiletransfer.copyfile.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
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

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.net.UnknownHostException;
import java.util.List;

import sharedata.mobiletransfer.copyfile.accesspoint.AccessPointManager;
import sharedata.mobiletransfer.copyfile.adapter.TransferAdapter;
import sharedata.mobiletransfer.copyfile.dialog.DialogCallback;
import sharedata.mobiletransfer.copyfile.dialog.DialogMarker;
import sharedata.mobiletransfer.copyfile.data.DeviceDataManager;
import sharedata.mobiletransfer.copyfile.data.HistoryFileManager;
import sharedata.mobiletransfer.copyfile.data.TransferFileManager;
import sharedata.mobiletransfer.copyfile.model.FileSendRequest;
import sharedata.mobiletransfer.copyfile.receiver.HotSpotBroadcaseReceiver;
import sharedata.mobiletransfer.copyfile.state.AppState;
import sharedata.mobiletransfer.copyfile.utils.DebugLog;
import sharedata.mobiletransfer.copyfile.utils.SettingsUtil;
import sharedata.mobiletransfer.copyfile.utils.ToastUtils;
import sharedata.mobiletransfer.copyfile.view.CommonProgressDialog;
import sharedata.mobiletransfer.copyfile.view.RandomTextView;
import sharedata.mobiletransfer.copyfile.view.RippleView;
import sharedata.mobiletransfer.copyfile.wifitools.WifiHelper;
import sharedata.mobiletransfer.copyfiles.R;

public class ReceiveActivity extends BaseActivity implements AccessPointManager.OnWifiApStateChangeListener {
    P2PManager p2pManager;
    String userAlias;
    Context context;
    // The sender's alias and icon number, as its file offer gives them.
    String senderAlias;
    String senderIconNum;
    // 文件传输列表
    List<FileSendRequest> fileList;
    P2PFileInfo fileInfo;

    TransferAdapter transferAdapter;
    String fileName;
    String filePath;
    private HotSpotBroadcaseReceiver hotspotReceiver;
    /**
     * Not assigned anywhere in this class.
     */
    boolean hotspotStarted;
    // The sender's file count and file size, as its discovery announcement gives them.
    String senderFileCount;
    String senderFileSize;

    /**
     * When cancelled is true, back and stopAndFinish skip cancelReceive and only stop P2P.
     */
    boolean cancelled = false;

    // 对话框回调
    DialogCallback scanListener = new ReceiveDialogCallback(this);
    DialogCallback receiveListener = new AckDialogCallback(this);
    DialogMarker fileListener = new ReceiveOptionsCallback(this);

    /**
     * Created in onCreate before the hotspot branch posts its timeout to it.
     */
    Handler timeoutHandler;

    // 文件传输列表
    ListView fileListView;

    /**
     * Set only in the permission callbacks for code 3021; onCreate reads it once to decide whether
     * to build the hotspot, and onResume reads it before re-registering the receiver.
     */
    private boolean permissionGranted;

    // 搜索随机文字，用于开启动画和关闭动画
    RandomTextView randomText;
    // 文件存储布局相关组件
    RelativeLayout receiveLayout;

    /**
     * Only null-checked and dismissed in this class; onWifiStateChanged does nothing with it while
     * it is null.
     */
    private CommonProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receive);
        context = this;
        // The handler treats any message as a timeout, so the message sent below finishes the
        // screen when it arrives.
        timeoutHandler = new ReceiveTimeoutHandler(this);

        // 初始化ToolBar
        Toolbar toolbar = (Toolbar) findViewById(R.id.activity_main_toolbar);
        toolbar.setTitle("");
        getSupportActionBar();

        // 请求开启热点所需的权限
        checkPermissions(BaseActivity.HOTSPOT_PERMISSIONS, 3021);

        // Initialised once in onCreate here, whereas the sending screen initialises them in
        // onStart.
        DeviceDataManager.getInstance().init(this);
        TransferFileManager.getInstance().init(this);
        HistoryFileManager.getInstance().init(this);

        userAlias = AppState.userName;
        RippleView rippleView = (RippleView) findViewById(R.id.rippleView);
        rippleView.startRippleAnimation();

        // 显示用户头像
        ImageView userView = (ImageView) findViewById(R.id.iv_receiver);
        // AppState.iconIndex must be inside headIcons or this throws
        // ArrayIndexOutOfBoundsException.
        userView.setImageResource(AppState.headIcons[AppState.iconIndex]);
        // 显示用户名
        TextView receiverTextView = (TextView) findViewById(R.id.tv_receiver);
        receiverTextView.setText(userAlias);
        // 设置返回按钮点击处理
        TextView backView = (TextView) findViewById(R.id.tv_back);
        backView.setOnClickListener(new ReceiveClickListener(this));

        receiveLayout = (RelativeLayout) findViewById(R.id.activity_receive_layout);
        receiveLayout.setVisibility(View.VISIBLE);
        fileListView = (ListView) findViewById(R.id.activity_receive_listview);
        fileListView.setVisibility(View.GONE);

        randomText = (RandomTextView) findViewById(R.id.activity_receive_rand_textview);
        // Mode 1 on this receiving screen; the sending screen uses mode 2.
        randomText.setMode(1);

        // 搜索随机文字点击事件
        randomText.setOnRippleViewClickListener(new RippleClickHandler(this));


        // 初始化热点SSID
        String ssid = "transfer_data1";
        // isDefaultName("transfer_data1") is false because the text is not empty, so the SSID
        // stays transfer_data1.
        if (isDefaultName("transfer_data1")) {
            ssid = Build.MODEL;
        }
        // Hotspot setup runs only if permission is already recorded at this point; otherwise a
        // dialog with a FinishDialogListener is shown and no timeout is queued.
        if (permissionGranted) {
            // 重置WiFi状态
            WifiHelper.resetWifiState(context);
            if (WifiHelper.isHotspotEnabled(context)) {
                // 如果热点已开启，先关闭
                WifiHelper.disableHotspot(context);
            }
            // The receiver is registered before the hotspot is requested, so the state-change
            // broadcast that follows can reach it.
            registerHotspotReceiver();

            /**
             * 创建热点
             * 创建失败会记录日志
             */
            WifiManager wifiManager;
            Method method;
            boolean enable = false;

            if (!TextUtils.isEmpty(ssid)) {
                wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                // 先关闭wifi
                if (wifiManager.isWifiEnabled()) {
                    wifiManager.setWifiEnabled(false);
                }
                WifiConfiguration configuration = null;
                String password = "qb12345678";
                // With a non-empty password, as here, a configuration is always built; with an
                // empty one, a null configuration would be passed to the reflective call.
                if (!TextUtils.isEmpty(password)) {
                    configuration = new WifiConfiguration();
                    // The SSID is set unquoted here, while the sending screen keeps its default
                    // SSID in quotes.
                    configuration.SSID = ssid;
                    configuration.preSharedKey = password;
                    configuration.status = WifiConfiguration.Status.ENABLED;
                    // TKIP and CCMP for group and pairwise ciphers, WPA_PSK key management and the
                    // RSN protocol together describe a WPA2 personal network.
                    configuration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
                    configuration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
                    configuration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
                    configuration.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);
                    configuration.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
                    configuration.allowedProtocols.set(WifiConfiguration.Protocol.RSN);
                }
                try {
                    // 如果热点已开启，先关闭
                    if (WifiHelper.isHotspotEnabled(context)) {
                        wifiManager.setWifiEnabled(false);
                        WifiHelper.disableHotspot(context);
                    }
                    // setWifiApEnabled is looked up by name at runtime; a missing method or a
                    // failure inside the call lands in the catch and leaves enable false.
                    method = wifiManager.getClass().getMethod("setWifiApEnabled",
                            WifiConfiguration.class, boolean.class);
                    method.invoke(wifiManager, configuration, true);
                    // True only means the call returned without throwing; whether the hotspot
                    // really came up is reported later through onWifiStateChanged.
                    enable = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Queues message 2 for 60000 ms even when creation failed; unless onDestroy removes it
            // first, it finishes the screen with the timeout toast.
            timeoutHandler.sendEmptyMessageDelayed(2, 60000L);
            if (!enable) {
                DebugLog.logError("创建热点失败");
            }
        } else {
            // 权限获取失败，开启热点操作失败，弹出Dialog提示
            showMessageDialog("获取权限失败，开启热点", new FinishDialogListener(this));
        }


        // 使用P2P工具，设置本机基本信息
        p2pManager = new P2PManager(getApplicationContext());
        // P2P is started even when permission was denied and no hotspot exists.
        P2PNeighbor local = new P2PNeighbor();
        local.alias = userAlias;
        String ipAddress = null;
        try {
            ipAddress = AccessPointManager.getIpAddress();
        } catch (UnknownHostException e) {
            e.printStackTrace();
        }
        // Falls back to SettingsUtil when AccessPointManager throws or returns an empty string.
        if (TextUtils.isEmpty(ipAddress)) {
            ipAddress = SettingsUtil.getLocalIp(getApplicationContext());
        }
        local.ip = ipAddress;
        local.iconNum = String.valueOf(AppState.iconIndex);
        // Count and size are left empty because the receiving side offers no files; the sending
        // screen fills them from its selection.
        local.fileCount = "";
        local.fileSize = "";

        p2pManager.start(local, new ReceiveDiscoveryCallback(this));
        // Registers the incoming-file callback on the same manager that start has just set up.
        p2pManager.receiveFile(new ReceiveFileCallback(this));

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 关闭热点
        if (WifiHelper.isHotspotEnabled(context)) {
            // Switches the hotspot off only if it is still on.
            WifiHelper.disableHotspot(context);
        }
        //清除超时Handler中的消息
        if (timeoutHandler != null) {
            timeoutHandler.removeCallbacksAndMessages(null);
        }
        //清除选择的文件列表
        AppState.selectedFiles.clear();
        // However the screen closed, P2P stops with it.
        if (p2pManager != null) {
            p2pManager.stop();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Same steps as stopAndFinish: cancel the receive unless already cancelled, stop P2P, then
        // finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (p2pManager != null) {
                if (!cancelled) {
                    p2pManager.cancelReceive();
                }

                p2pManager.stop();
            }
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unregistered whenever present and set to null, so onResume can register a new one.
        if (hotspotReceiver != null) {
            unregisterReceiver(hotspotReceiver);
            hotspotReceiver = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-registration needs permission, so after a denial the receiver stays off once paused.
        if (permissionGranted) {
            if (hotspotReceiver == null) {
                registerHotspotReceiver();
            }
        }
    }

    @Override
    public void onWifiStateChanged(int state) {
        // Enabled: the dialog is dismissed and handling ends here.
        if (state == AccessPointManager.AP_STATE_ENABLED) {
            // 如果热点打开，通知ProgressDialog自动消失
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            return;
        }

        // 打开热点失败，返回上级界面
        if (AccessPointManager.AP_STATE_FAILED == state) {
            // 通知ProgressDialog自动消失
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            // On failure the screen is left through onBackPressed; states other than enabled and
            // failed are ignored.
            onBackPressed();
        }
    }

    private void registerHotspotReceiver() {
        // Creates a new receiver when onPause has set the field to null.
        if (hotspotReceiver == null) {
            hotspotReceiver = new HotSpotStateReceiver(this);
        }

        // The hotspot state action is given by its literal string.
        IntentFilter intentFilter = new IntentFilter("android.net.wifi.WIFI_AP_STATE_CHANGED");
        registerReceiver(hotspotReceiver, intentFilter);
    }

    private static class ReceiveTimeoutHandler extends Handler {
        private WeakReference<ReceiveActivity> activityRef;

        public ReceiveTimeoutHandler(ReceiveActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Does nothing once the activity has been collected; otherwise any message shows the
            // receive timeout toast and finishes.
            if (activityRef.get() != null) {
                ToastUtils.show(activityRef.get(), activityRef.get().getString(R.string.receive_scan_out_time));
                activityRef.get().finish();
            }
        }
    }


    public static void start(Context context) {
        Intent starter = new Intent(context, ReceiveActivity.class);
        context.startActivity(starter);
    }


    @Override
    protected void onPermissionDenied(int requestCode) {
        super.onPermissionDenied(requestCode);
        // Other request codes are left to BaseActivity.
        if (requestCode == 3021) {
            permissionGranted = false;
        }
    }

    @Override
    protected void onPermissionGranted(int requestCode) {
        super.onPermissionGranted(requestCode);
        // Other request codes are left to BaseActivity.
        if (requestCode == 3021) {
            permissionGranted = true;
        }
    }

    /**
     * Only an empty name counts as default, so the hotspot keeps the fixed SSID the sender looks
     * for.
     */
    boolean isDefaultName(String name) {
        return TextUtils.isEmpty(name);
    }

    /**
     * 供外部监听类调用，停止接收并关闭界面
     */
    static void stopAndFinish(ReceiveActivity activity) {
        // Static bridge for callback classes; it repeats the back-key steps so both exit paths
        // stop P2P the same way.
        if (activity.p2pManager != null) {
            if (!activity.cancelled) {
                activity.p2pManager.cancelReceive();
            }
            activity.p2pManager.stop();
        }
        activity.finish();
    }
}
