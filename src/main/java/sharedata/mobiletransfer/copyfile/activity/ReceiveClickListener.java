package sharedata.mobiletransfer.copyfile.activity;

import android.view.View;

/**
 * Back button handler that stops receiving and closes the screen.
 */
class ReceiveClickListener implements View.OnClickListener {

    private final ReceiveActivity activity;

    ReceiveClickListener(ReceiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Shares one entry point with the dialog callback so both paths behave alike.
        ReceiveActivity.stopAndFinish(activity);
    }
}
