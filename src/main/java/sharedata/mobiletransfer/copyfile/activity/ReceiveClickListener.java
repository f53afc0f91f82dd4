package sharedata.mobiletransfer.copyfile.activity;

import android.view.View;

/**
 * Button handler that starts the receive action.
 */
class ReceiveClickListener implements View.OnClickListener {

    private final ReceiveActivity raActivity;

    ReceiveClickListener(ReceiveActivity activity) {
        raActivity = activity;
    }

    @Override
    public void onClick(View v) {
        // Shares one entry point with the dialog callback so both paths behave alike.
        ReceiveActivity.handleReceiveAction(raActivity);
    }
}
