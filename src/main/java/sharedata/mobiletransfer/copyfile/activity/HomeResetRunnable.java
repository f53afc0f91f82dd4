/*
 * When run, sets exitPending back to false on the HomeActivity it was built with.
 */
package sharedata.mobiletransfer.copyfile.activity;

class HomeResetRunnable implements Runnable {
    final HomeActivity activity;

    HomeResetRunnable(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    public void run() {
        this.activity.exitPending = false;
    }
}
