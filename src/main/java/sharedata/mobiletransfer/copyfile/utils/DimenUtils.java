package sharedata.mobiletransfer.copyfile.utils;

import android.content.Context;

import sharedata.mobiletransfer.copyfiles.R;

public class DimenUtils {

    /**
     * Converts density-independent pixels to pixels, rounded to the nearest pixel.
     */
    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before truncating rounds non-negative results: 3dp at density 1.5 is 4.5, and
        // 4.5 + 0.5 gives 5px. Negative results are cut toward zero instead.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * The icon of a file type: 1 video, 2 app, 3 picture, 4 music; any other type is a plain file.
     */
    public static int getFileTypeIcon(int type) {
        switch (type) {
            case 1:
                return R.drawable.video;
            case 2:
                return R.drawable.app;
            case 3:
                return R.drawable.picture;
            case 4:
                return R.drawable.music;
            default:
                return R.drawable.file;
        }
    }
}
