/*
 * Shows short toasts from any thread: show starts a thread running ToastPostTask, which posts to
 * the main-looper handler, and ToastShowTask keeps the single toast in the static field.
 */
package sharedata.mobiletransfer.copyfile.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastUtils {

    static Handler handler = new Handler(Looper.getMainLooper());
    static Toast toast;

    public static void show(final Context context, final String text) {

        new Thread(new ToastPostTask(text, context, Toast.LENGTH_SHORT)).start();

    }
}
