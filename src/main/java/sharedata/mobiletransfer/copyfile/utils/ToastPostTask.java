/*
 * Carries a toast's text, context and duration. When run on any thread, it hands a ToastShowTask
 * to ToastUtils.handler, so the toast itself is shown on the main thread.
 */
package sharedata.mobiletransfer.copyfile.utils;

import android.content.Context;

final class ToastPostTask implements Runnable {
    final String message;
    final Context context;
    final int duration;

    ToastPostTask(String text, Context currentContext, int displayDuration) {
        this.message = text;
        context = currentContext;
        duration = displayDuration;
    }

    @Override
    public void run() {
        ToastUtils.handler.post(new ToastShowTask(this));
    }
}
