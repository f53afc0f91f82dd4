/*
 * Logging switch: both methods write under one fixed tag only while the public debugEnabled flag
 * is true, and any code can change that flag at runtime.
 */
package sharedata.mobiletransfer.copyfile.utils;

import android.util.Log;

public class DebugLog {
    public static boolean debugEnabled = true;

    public static void logDebug(String message){
        if(debugEnabled){
            Log.d("FUXING_LOG", message);
        }
    }

    public static void logError(String message){
        if(debugEnabled){
            Log.e("FUXING_LOG", message);
        }
    }
}
