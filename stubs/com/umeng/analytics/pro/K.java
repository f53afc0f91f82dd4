// Stands in for the obfuscated helper class that the app calls by these names: readable sizes,
// the date-time stamp, hiding the soft keyboard and empty checks on collections.
package com.umeng.analytics.pro;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.Locale;

public class K {
    private static final DecimalFormat SIZE_FORMAT = new DecimalFormat("####.##");

    /** A readable size in B, KB, MB or GB, stepping at 1024, as AppFileHelper.fillFileInfo writes it. */
    public static String a(long bytes) {
        if (bytes < 0) {
            return "0B";
        } else if (bytes < 1024) {
            return bytes + "B";
        } else if (bytes < 1024 * 1024) {
            return SIZE_FORMAT.format(bytes / 1024f) + "KB";
        } else if (bytes < 1024 * 1024 * 1024) {
            return SIZE_FORMAT.format((bytes * 100) / (1024 * 1024) / 100.0f) + "MB";
        }
        return SIZE_FORMAT.format((bytes * 100) / (1024 * 1024 * 1024) / 100.0f) + "GB";
    }

    /** The current date and time, e.g. "2024-05-01 13:45:07". */
    public static String a() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
    }

    /** Hides the soft keyboard of the activity's focused view. */
    public static void a(Activity activity) {
        a(activity, activity.getCurrentFocus());
    }

    /** Hides the soft keyboard of the given view; with no view, that of the activity's window. */
    public static void a(Activity activity, View view) {
        hide(activity, view != null ? view : activity.getWindow().getDecorView());
    }

    /** Hides the soft keyboard of the given edit field. */
    public static void a(Context context, EditText editText) {
        hide(context, editText);
    }

    /** True when the collection is empty. */
    public static boolean a(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /** True when the collection is not empty. */
    public static boolean b(Collection<?> collection) {
        return !a(collection);
    }

    private static void hide(Context context, View view) {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
