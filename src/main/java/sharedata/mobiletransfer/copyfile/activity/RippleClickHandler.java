package sharedata.mobiletransfer.copyfile.activity;

import android.view.View;

import sharedata.mobiletransfer.copyfile.dialog.DialogHelper;
import sharedata.mobiletransfer.copyfile.view.RandomTextView;
import sharedata.mobiletransfer.copyfiles.R;

/**
 * On tapping a discovered peer, swaps the rocket for the list and asks to confirm receiving.
 */
class RippleClickHandler implements RandomTextView.OnRippleViewClickListener {

    private final ReceiveActivity raActivity;

    RippleClickHandler(ReceiveActivity activity) {
        raActivity = activity;
    }

    @Override
    public void onRippleViewClicked(View view) {
        raActivity.receiveLayout.setVisibility(8);
        raActivity.fileListView.setVisibility(0);
        String str = raActivity.getResources().getString(R.string.str_selected_file_info_detail);
        // Fills "{count}" with deviceModel and "{size}" with deviceAlias, which hold the peer's
        // file count and size.
        str = str.replace("{count}", raActivity.deviceModel).replace("{size}", raActivity.deviceAlias);
        DialogHelper.createReceiverConfirmDialog(
                raActivity.context,
                str,
                false,
                true,
                true,
                raActivity.receiveListener,
                raActivity.scanListener
        );
    }
}
