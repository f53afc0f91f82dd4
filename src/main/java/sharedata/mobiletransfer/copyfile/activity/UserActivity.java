/*
 * Lets the user change the display name and pick an avatar from AppState.headIcons. The avatar
 * grid is built in code, four icons per row, and each icon gets its index as view id and its own
 * HeadIconClickListener. UserClickListener handles back, save, the name field and the edit icon,
 * using the package-visible avatar, nameEdit and selectedIcon. Touches and the back or home keys
 * hide the keyboard.
 */
package sharedata.mobiletransfer.copyfile.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.pro.K;

import sharedata.mobiletransfer.copyfile.BusProvider;
import sharedata.mobiletransfer.copyfile.state.AppState;
import sharedata.mobiletransfer.copyfile.utils.DimenUtils;
import sharedata.mobiletransfer.copyfiles.R;

public class UserActivity extends BaseActivity {
    ImageView avatar;
    private TextView backButton;
    private LinearLayout headLayout;
    private ImageView editButton;
    Context context;
    EditText nameEdit;
    public static final String TAG = UserActivity.class.getSimpleName();
    private TextView saveButton;
    int selectedIcon;

    private View.OnClickListener clickListener = new UserClickListener(this);

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_user);
        BusProvider.getInstance().getBus().register(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.activity_main_toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        this.context = this;
        this.avatar = (ImageView) findViewById(R.id.iv_user);
        this.backButton = (TextView) findViewById(R.id.tv_back);
        this.saveButton = (TextView) findViewById(R.id.tv_save);
        this.nameEdit = (EditText) findViewById(R.id.et_user_name);
        this.headLayout = (LinearLayout) findViewById(R.id.ll_head);
        this.editButton = (ImageView) findViewById(R.id.iv_edit);
        this.backButton.setOnClickListener(this.clickListener);
        this.saveButton.setOnClickListener(this.clickListener);
        this.nameEdit.setOnClickListener(this.clickListener);
        this.editButton.setOnClickListener(this.clickListener);
        // selectedIcon starts at the stored AppState.iconIndex, and nameEdit starts with the
        // stored user name.
        this.selectedIcon = AppState.iconIndex;
        this.nameEdit.setText(AppState.userName);
        // iconIndex must be within headIcons, or this throws.
        this.avatar.setImageResource(AppState.headIcons[AppState.iconIndex]);
        this.headLayout.removeAllViews();
        LinearLayout linearLayout = null;
        // A new row starts at every index divisible by four, and every row after the first gets an
        // 18 dp top margin. With 10 icons, rows begin at i = 0, 4 and 8, holding 4, 4 and 2 icons.
        // Each item has width 0 and weight 1, so the two icons in the last row each take half the
        // row.
        for (int i = 0; i < AppState.headIcons.length; i++) {
            if (i % 4 == 0) {
                linearLayout = new LinearLayout(this.context);
                linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                if (i / 4 >= 1) {
                    LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    rowParams.setMargins(0, DimenUtils.dp2px(this.context, 18.0f), 0, 0);
                    linearLayout.setLayoutParams(rowParams);
                }
                this.headLayout.addView(linearLayout);
            }
            View itemView = LayoutInflater.from(this.context).inflate(R.layout.item_head, null);
            itemView.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
            ImageView imageView = (ImageView) itemView.findViewById(R.id.iv_head);
            // The view id becomes the icon's position in headIcons, from 0 to length minus 1, so
            // it is a small integer rather than a resource id.
            imageView.setId(i);
            imageView.setImageResource(AppState.headIcons[i]);
            imageView.setOnClickListener(new HeadIconClickListener(this));
            // The first pass, where i is 0, always creates a row, so linearLayout is non-null for
            // every icon.
            if (linearLayout != null) {
                linearLayout.addView(itemView);
            }
        }
    }

    protected void onDestroy() {
        super.onDestroy();
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The keyboard is hidden for both BACK and HOME, and only BACK closes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            K.a(this, getCurrentFocus());
            finish();
        } else if (keyCode == KeyEvent.KEYCODE_HOME) {
            K.a(this, getCurrentFocus());
        }
        return super.onKeyDown(keyCode, event);
    }

    public boolean onTouchEvent(MotionEvent motionEvent) {
        // The window token check makes sure the focused view is still attached before hiding the
        // keyboard.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN && getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            K.a(this, getCurrentFocus());
        }
        return super.onTouchEvent(motionEvent);
    }

    public static void launch(Context context) {
        context.startActivity(new Intent(context, UserActivity.class));
    }
}
