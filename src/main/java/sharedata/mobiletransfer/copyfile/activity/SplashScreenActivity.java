/*
 * At startup, loads saved user data from ACache into AppState: the avatar index, the user name,
 * and the send and receive file sizes. The first_app value is kept in firstApp. After one second,
 * a SplashNavigateTask built with this activity takes over.
 */
package sharedata.mobiletransfer.copyfile.activity;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import sharedata.mobiletransfer.copyfile.state.AppState;
import sharedata.mobiletransfer.copyfile.utils.ACache;
import sharedata.mobiletransfer.copyfiles.R;

/***
 * 启动屏
 */

public class SplashScreenActivity extends BaseActivity {
    String firstApp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        firstApp = ACache.get(context).getAsString("first_app");
        String userIcon = ACache.get(context).getAsString("user_icon_num");
        String userName = ACache.get(context).getAsString("user_name");
        if(ACache.get(context).getAsObject("send_file_size") != null) {
            // Cached sizes are read back as Object and unboxed through a long cast, which throws
            // ClassCastException if the stored value is not a Long.
            AppState.sendFileSize = (long) ACache.get(context).getAsObject("send_file_size");
        }
        if (ACache.get(context).getAsObject("receive_file_size") != null) {
            AppState.receiveFileSize = (long) ACache.get(SplashScreenActivity.this).getAsObject("receive_file_size");
        }
        Log.d("tag", "onCreate: userIconNum = " +userIcon);
        if (userIcon != null) {
            // parseInt throws NumberFormatException for a non-numeric value. UserActivity later
            // uses iconIndex as an index into headIcons.
            AppState.iconIndex = Integer.parseInt(userIcon);
        }
        if (null != userName) {
            AppState.userName = userName;
        }

        // The Handler is created on the main thread inside onCreate, so the task runs there after
        // 1000 ms.
        new Handler().postDelayed(new SplashNavigateTask(this), 1000L);
    }
}
