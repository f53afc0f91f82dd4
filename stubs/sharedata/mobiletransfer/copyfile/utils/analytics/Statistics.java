// Stands in for the analytics service that the app reports its events to (it is not rebuilt):
// each report only logs the event's name.
package sharedata.mobiletransfer.copyfile.utils.analytics;

import android.content.Context;
import android.util.Log;

/**
 * Keeps one shared instance, created on the first getInstance call under the class lock, with a
 * single Reporter reused for every report; no method here reads its Context argument.
 */
public class Statistics {
    private static Statistics instance;
    private final Reporter reporter = new Reporter();

    public static synchronized Statistics getInstance(Context context) {
        if (instance == null) {
            instance = new Statistics();
        }
        return instance;
    }

    public Reporter getReporter() {
        return reporter;
    }

    public static class Reporter {
        public void reportReceiveClicked(Context context) {
            log("receive_clicked");
        }

        public void reportSendClicked(Context context) {
            log("send_clicked");
        }

        public void reportSendAborted(Context context) {
            log("send_aborted");
        }

        public void reportSendCompleted(Context context) {
            log("send_completed");
        }

        public void reportSendError(Context context) {
            log("send_error");
        }

        public void reportSendFailure(Context context) {
            log("send_failure");
        }

        public void reportReceiveAborted(Context context) {
            log("receive_aborted");
        }

        public void reportReceiveCompleted(Context context) {
            log("receive_completed");
        }

        private void log(String event) {
            Log.i("Statistics", event);
        }
    }
}
