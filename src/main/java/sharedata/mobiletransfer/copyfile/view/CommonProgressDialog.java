package sharedata.mobiletransfer.copyfile.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * A dialog that shows a spinning progress bar.
 */
public class CommonProgressDialog extends Dialog {

    public CommonProgressDialog(Context context) {
        super(context);
        // The bar is the only content: no title or message is set here.
        setContentView(new ProgressBar(context));
    }
}
