/*
 * Builds two kinds of custom two-button alert dialogs from layout resources and returns them
 * already showing. Each method creates a plain AlertDialog, shows it, swaps its window content for
 * a layout, then wires the cancel and confirm text views to listeners. Each listener dismisses
 * according to its flag and forwards the dialog to the matching callback. The receiver variant
 * also fills a content text view.
 */
package sharedata.mobiletransfer.copyfile.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import sharedata.mobiletransfer.copyfiles.R;

public class DialogHelper {
    public static AlertDialog createConfirmDialog(final Context context, boolean hideCancel, boolean confirmDismiss, boolean cancelDismiss,
                                                  final DialogCallback confirmCallback, final DialogCallback cancelCallback) {
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        // The dialog is shown before setContentView so that the layout replaces the content
        // AlertDialog builds when shown, and so findViewById finds the custom views.
        dialog.show();

        dialog.setCanceledOnTouchOutside(hideCancel);
        // The back button does not cancel the dialog.
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_style_alert);

        TextView tvCancel = dialog.findViewById(R.id.tv_cancel);
        TextView tvConfirm = dialog.findViewById(R.id.tv_confirm);

        tvCancel.setOnClickListener(new CancelClickListener(cancelDismiss, dialog, cancelCallback));
        tvConfirm.setOnClickListener(new ConfirmClickListener(confirmDismiss, dialog, confirmCallback));
        return dialog;
    }

    public static AlertDialog createReceiverConfirmDialog(final Context context,
                                                          final String content,
                                                          boolean hideCancel, boolean confirmDismiss, boolean cancelDismiss,
                                                          final DialogCallback confirmCallback, final DialogCallback cancelCallback) {
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.show();

        dialog.setCanceledOnTouchOutside(hideCancel);
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_receiver_confirm);

        TextView tvContent = dialog.findViewById(R.id.tv_content);
        TextView tvCancel = dialog.findViewById(R.id.tv_cancel);
        TextView tvConfirm = dialog.findViewById(R.id.tv_confirm);

        // A null content shows an empty text rather than passing null to setText.
        if (content == null) {
            tvContent.setText("");
        } else {
            tvContent.setText(content);
        }

        tvCancel.setOnClickListener(new ReceiverCancelClickListener(cancelDismiss, dialog, cancelCallback));
        tvConfirm.setOnClickListener(new ReceiverConfirmClickListener(confirmDismiss, dialog, confirmCallback));
        return dialog;
    }
}
