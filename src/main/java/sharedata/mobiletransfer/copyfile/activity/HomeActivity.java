/*
 * Shows the home screen with the user's name and head icon from AppState, and hands clicks on the
 * send, record, receive and icon views to one HomeClickListener. The activity registers with the
 * Otto bus in onCreate and unregisters in onDestroy, so refreshIcon only receives TransferSettings
 * events while the screen exists. Back needs two presses: the first sets exitPending, shows a
 * toast and posts a HomeResetRunnable after 2000 ms; a second press while exitPending is still
 * true clears the settings flag and finishes.
 */
package sharedata.mobiletransfer.copyfile.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.otto.Subscribe;
import com.umeng.analytics.pro.K;

import sharedata.mobiletransfer.copyfile.BusProvider;
import sharedata.mobiletransfer.copyfile.model.TransferSettings;
import sharedata.mobiletransfer.copyfile.state.AppState;
import sharedata.mobiletransfer.copyfile.utils.SettingsUtil;
import sharedata.mobiletransfer.copyfile.utils.ToastUtils;
import sharedata.mobiletransfer.copyfiles.R;

public class HomeActivity extends BaseActivity {
    /**
     * True between the first back press and the posted reset; while true, the next back press
     * exits instead of showing the toast again.
     */
    boolean exitPending = false;
    /**
     * Set to this activity in onCreate and passed to SettingsUtil when the flag is cleared on
     * exit.
     */
    Context context;


    private TextView userName;
    private ImageView recordView;
    private LinearLayout sendLayout;
    private LinearLayout receiveLayout;
    private ImageView userIcon;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置界面切换效果
        overridePendingTransition(R.anim.push_left_in, R.anim.push_still);
        setContentView(R.layout.activity_home);

        // 获取数据总线实例对象
        BusProvider.getInstance().getBus().register(this);
        context = this;

        // 初始化ToolBar
        Toolbar toolbar = (Toolbar) findViewById(R.id.activity_main_toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        // 初始化界面组件
        recordView = (ImageView) findViewById(R.id.iv_record);
        sendLayout = (LinearLayout) findViewById(R.id.ll_send);
        receiveLayout = (LinearLayout) findViewById(R.id.ll_receive);
        userName = (TextView) findViewById(R.id.tv_user);
        userName.setText(AppState.userName);
        userIcon = (ImageView) findViewById(R.id.iv_user);
        // iconIndex must be a valid index into headIcons, otherwise this throws
        // ArrayIndexOutOfBoundsException.
        userIcon.setImageResource(AppState.headIcons[AppState.iconIndex]);

        // 设置点击监听事件
        sendLayout.setOnClickListener(clickListener);
        recordView.setOnClickListener(clickListener);
        receiveLayout.setOnClickListener(clickListener);
        userIcon.setOnClickListener(clickListener);

    }


    // 点击处理类
    private View.OnClickListener clickListener = new HomeClickListener(this);


    @Override
    protected void onDestroy() {
        super.onDestroy();
        BusProvider.getInstance().getBus().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            // Second press within the window: the settings flag is cleared before the activity
            // finishes.
            if (exitPending) {
                SettingsUtil.putFlag(context, false);
                K.a(this, getCurrentFocus());

                finish();
            } else {
                exitPending = true;
                ToastUtils.show(this, getString(R.string.exit_application));

                // 2秒内没有再次按返回键，自动将退出标志位置为False
                new Handler().postDelayed(new HomeResetRunnable(this), 2000);
            }
            // Consuming the key on both presses stops the default back handling, which would
            // finish the activity on the first press.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    // 数据总线处理，刷新用户数据
    @Subscribe
    public void refreshIcon(TransferSettings settings) {
        // The event's contents are not read; the name and icon come from AppState, so the event
        // only triggers the redraw, with the same index rule as in onCreate.
        userIcon.setImageResource(AppState.headIcons[AppState.iconIndex]);
        userName.setText(AppState.userName);
    }


    /**
     * 开启主页
     */
    public static void start(Context context) {
        // Convenience launcher so callers need only a Context to open this screen.
        Intent starter = new Intent(context, HomeActivity.class);
        context.startActivity(starter);
    }
}
