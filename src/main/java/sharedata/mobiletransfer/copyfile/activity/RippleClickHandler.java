/*
 * Click handler for the receive screen's ripple view. It swaps the receive layout for the file
 * list and opens a confirmation dialog describing the sender's offer, using the activity's receive
 * and scan listeners.
 */
package sharedata.mobiletransfer.copyfile.activity;

import android.view.View;

import sharedata.mobiletransfer.copyfile.dialog.DialogHelper;
import sharedata.mobiletransfer.copyfile.view.RandomTextView;
import sharedata.mobiletransfer.copyfiles.R;

class RippleClickHandler implements RandomTextView.OnRippleViewClickListener {

    private final ReceiveActivity activity;

    RippleClickHandler(ReceiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRippleViewClicked(View view) {
        activity.receiveLayout.setVisibility(View.GONE);
        activity.fileListView.setVisibility(View.VISIBLE);
        String str = activity.getResources().getString(R.string.str_selected_file_info_detail);
        // Fills the {count} and {size} placeholders with values stored by
        // ReceiveDiscoveryCallback; a null value makes String.replace throw NullPointerException.
        str = str.replace("{count}", activity.senderFileCount).replace("{size}", activity.senderFileSize);
        DialogHelper.createReceiverConfirmDialog(
                activity.context,
                str,
                false,
                true,
                true,
                activity.receiveListener,
                activity.scanListener
        );
    }
}
