/*
 * Makes every button of a dialog act like the back key on the FileActivity it was built with,
 * because the pressed button is never checked.
 */
package sharedata.mobiletransfer.copyfile.activity;

import android.content.DialogInterface;

class FileBackClickListener implements DialogInterface.OnClickListener {
    final FileActivity activity;

    FileBackClickListener(FileActivity fileActivity) {
        this.activity = fileActivity;
    }

    public void onClick(DialogInterface dialog, int which) {
        this.activity.onBackPressed();
    }
}
