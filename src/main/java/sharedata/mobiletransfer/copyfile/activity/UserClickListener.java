/*
 * Handles the profile screen's save, back and edit taps by view id. Save copies the typed name and
 * UserActivity.selectedIcon into AppState, stores both through ACache, posts a TransferSettings
 * event on the bus and opens the home screen. Back closes the screen, and edit brings up the
 * keyboard on the name field.
 */
package sharedata.mobiletransfer.copyfile.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.umeng.analytics.pro.K;

import sharedata.mobiletransfer.copyfile.BusProvider;
import sharedata.mobiletransfer.copyfile.model.TransferSettings;
import sharedata.mobiletransfer.copyfile.state.AppState;
import sharedata.mobiletransfer.copyfile.utils.ACache;
import sharedata.mobiletransfer.copyfile.utils.ToastUtils;
import sharedata.mobiletransfer.copyfiles.R;

class UserClickListener implements View.OnClickListener {

    final UserActivity userActivity;

    UserClickListener(UserActivity that) {
        this.userActivity = that;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_save:
                String s = String.valueOf(userActivity.nameEdit.getText());
                // An empty name keeps the user on this screen with a toast, and nothing is stored.
                if (s.length() > 0) {
                    AppState.userName = s;
                    AppState.iconIndex = userActivity.selectedIcon;
                    ACache.get(userActivity.context).put("user_name", s);
                    // The icon index is stored as a string, for example "3". It comes from
                    // selectedIcon, which HeadIconClickListener sets to the tapped view's id.
                    ACache.get(userActivity.context).put("user_icon_num", "" + AppState.iconIndex);
                    // Posted after AppState and the cache are updated, so subscribers see the new
                    // name and icon.
                    BusProvider.getInstance().getBus().post(new TransferSettings());
                    K.a(userActivity);
                    HomeActivity.start(userActivity.context);
                    userActivity.finish();
                } else {
                    ToastUtils.show(userActivity.context, userActivity.getString(R.string.please_edit_user_name));
                }
                break;
            case R.id.tv_back:
                // K.a is called with the name field before the screen finishes.
                K.a(userActivity.context, userActivity.nameEdit);
                userActivity.finish();
                break;
            case R.id.iv_edit:
                // show the keyboard and put the cursor at the end of the name
                Context context = userActivity.context;
                EditText editText = userActivity.nameEdit;
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
                // The field is made focusable, including in touch mode, before requestFocus,
                // because a view that cannot take focus refuses the request.
                userActivity.nameEdit.setFocusable(true);
                userActivity.nameEdit.setFocusableInTouchMode(true);
                userActivity.nameEdit.requestFocus();
                userActivity.nameEdit.setSelection(userActivity.nameEdit.getText().length());
                break;
        }
    }
}
