/*
 * Runs on the main looper and reuses the single shared ToastUtils.toast. Later messages only
 * replace its text, so the first call's context, duration and 100-pixel bottom offset stay in
 * effect.
 */
package sharedata.mobiletransfer.copyfile.utils;

import android.view.Gravity;
import android.widget.Toast;

class ToastShowTask implements Runnable {
    final ToastPostTask task;

    ToastShowTask(ToastPostTask toastPostTask) {
        task = toastPostTask;
    }

    @Override
    public void run() {
        if (ToastUtils.toast != null) {
            ToastUtils.toast.setText(task.message);
        } else {
            ToastUtils.toast = Toast.makeText(task.context, task.message, task.duration);
            ToastUtils.toast.setGravity(Gravity.BOTTOM, 0, 100);
        }
        ToastUtils.toast.show();
    }
}
