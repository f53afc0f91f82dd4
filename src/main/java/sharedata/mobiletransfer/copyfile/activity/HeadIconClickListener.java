package sharedata.mobiletransfer.copyfile.activity;

import android.util.Log;
import android.view.View;

import sharedata.mobiletransfer.copyfile.state.AppState;

class HeadIconClickListener implements View.OnClickListener {
    final UserActivity userActivity;

    HeadIconClickListener(UserActivity userActivity) {
        this.userActivity = userActivity;
    }

    @Override
    public void onClick(View v) {
        // The view id is used directly as the icon number, so ids must be valid indexes into
        // headIcons.
        userActivity.selectedIcon = v.getId();
        userActivity.avatar.setImageResource(AppState.headIcons[v.getId()]);
        // This logs the previously saved iconIndex, not the icon just picked, which is saved only on
        // tap of save.
        Log.d(UserActivity.TAG, "onClick: headNum = " + AppState.iconIndex);
    }
}
