package sharedata.mobiletransfer.copyfile.state;

import android.os.Build;

import com.guo.duoduo.p2pmanager.p2pentity.P2PFileInfo;

import java.util.ArrayList;
import java.util.List;

import sharedata.mobiletransfer.copyfile.model.FileTransferRecord;
import sharedata.mobiletransfer.copyfiles.R;

/**
 * State shared by the screens for as long as the process lives.
 */
public class AppState {
    /**
     * Starts as the device model name.
     */
    public static String userName = Build.MODEL;
    /**
     * The user's avatar, an index into headIcons.
     */
    public static int iconIndex;
    /**
     * iconIndex and peerIconNum must stay within 0 to 7 to index this array.
     */
    public static int[] headIcons = {R.drawable.head1, R.drawable.head2, R.drawable.head3,
            R.drawable.head4, R.drawable.head5, R.drawable.head6, R.drawable.head7, R.drawable.head8};
    /**
     * The files picked to send; on the receiving side, the files offered by the sender.
     */
    public static List<P2PFileInfo> selectedFiles = new ArrayList<>();
    /**
     * Every file the file tabs loaded, which is what search looks in.
     */
    public static List<P2PFileInfo> fileList = new ArrayList<>();
    /**
     * The received records ticked on the received-files screen.
     */
    public static List<FileTransferRecord> selectedRecords = new ArrayList<>();
    /**
     * Null until filled; recordsByType returns them as they are, so callers must handle null.
     */
    public static List<FileTransferRecord> appFiles;
    public static List<FileTransferRecord> pictureFiles;
    public static List<FileTransferRecord> musicFiles;
    public static List<FileTransferRecord> videoFiles;
    public static List<FileTransferRecord> otherFiles;
    public static long sendFileSize;
    public static long receiveFileSize;
    public static int peerIconNum;

    /**
     * The received records of a type: 0 other, 1 video, 2 app, 3 picture, 4 music; null for any
     * other type.
     */
    public static List<FileTransferRecord> recordsByType(int type) {
        // These type numbers decide which list each type reads; 5 or -1 falls to default and
        // returns null.
        switch (type) {
            case 0:
                return otherFiles;
            case 1:
                return videoFiles;
            case 2:
                return appFiles;
            case 3:
                return pictureFiles;
            case 4:
                return musicFiles;
            default:
                return null;
        }
    }
}
