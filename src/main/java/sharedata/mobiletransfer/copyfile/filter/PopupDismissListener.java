/*
 * When the popup closes, undoes the dimming from showDimmed by setting the activity window's alpha
 * back to fully opaque.
 */
package sharedata.mobiletransfer.copyfile.filter;

import android.view.WindowManager;
import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
    final FileSelectPopup popup;

    PopupDismissListener(FileSelectPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onDismiss() {
        // Restore the activity's full opacity once the popup closes
        WindowManager.LayoutParams lp = popup.activity.getWindow().getAttributes();
        lp.alpha = 1f;
        popup.activity.getWindow().setAttributes(lp);
        // Dismisses through the static window, which is whichever window was created last.
        FileSelectPopup.popupWindow.dismiss();
    }
}
