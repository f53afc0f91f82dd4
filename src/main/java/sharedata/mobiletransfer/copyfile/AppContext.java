package sharedata.mobiletransfer.copyfile;

import android.app.Application;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The application object registered in the manifest; gives the running app to code without a
 * context of its own.
 */
public class AppContext extends Application {
    /**
     * Runs the file-loading tasks one after another, so they never add to the shared file list at
     * the same time.
     */
    public static final Executor executor = Executors.newSingleThreadExecutor();
    private static AppContext instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /**
     * Set in onCreate, so this returns null to any code that runs before the application object is
     * created.
     */
    public static AppContext getInstance() {
        return instance;
    }
}
