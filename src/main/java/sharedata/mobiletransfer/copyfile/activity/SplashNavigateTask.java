/*
 * Runnable run from the splash screen. It routes to the home screen on later launches and to the
 * guide on the first, then closes the splash.
 */
package sharedata.mobiletransfer.copyfile.activity;

import sharedata.mobiletransfer.copyfile.utils.ACache;

class SplashNavigateTask implements Runnable {
    final SplashScreenActivity splashActivity;

    SplashNavigateTask(SplashScreenActivity splashScreenActivity) {
        this.splashActivity = splashScreenActivity;
    }

    @Override
    public void run() {
        // Only the stored value "no_first" counts as a returning launch; null or any other value
        // is treated as a first launch.
        if (splashActivity.firstApp != null && splashActivity.firstApp.equals("no_first")) {
            HomeActivity.start(this.splashActivity);
        } else {
            // Writing the marker before opening the guide makes the next launch go straight home.
            ACache.get(splashActivity.context).put("first_app", "no_first");
            GuideActivity.start(this.splashActivity);
        }
        splashActivity.finish();
    }
}
