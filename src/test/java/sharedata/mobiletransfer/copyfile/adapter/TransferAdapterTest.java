/*
 * Checks TransferAdapter's row for one transfer request. The row heading shows the peer name and
 * address, the summary shows the file count and total size, and there is one progress icon per
 * file, chosen by percent band. The test builds a row from scratch, then reuses the same row after
 * the progress changes, and finally hands a one-file row back for an eight-file request.
 */
package sharedata.mobiletransfer.copyfile.adapter;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.guo.duoduo.p2pmanager.p2pentity.P2PFileInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import sharedata.mobiletransfer.copyfile.model.FileSendRequest;
import sharedata.mobiletransfer.copyfiles.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TransferAdapterTest {

    /** Each file's icon follows its percent through the bands, on a new row and on a reused one. */
    @Test
    public void progressIconFollowsThePercentBands() {
        Context context = RuntimeEnvironment.getApplication();
        // The pairs sit on each band edge: 0–20 gives status1, 21–39 status2, 40–69 status3 and
        // 70–99 status4.
        int[] percents = {0, 20, 21, 39, 40, 69, 70, 99};
        int[] icons = {R.drawable.file_status1, R.drawable.file_status1, R.drawable.file_status2, R.drawable.file_status2,
                R.drawable.file_status3, R.drawable.file_status3, R.drawable.file_status4, R.drawable.file_status4};
        List<P2PFileInfo> files = new ArrayList<>();
        for (int percent : percents) {
            P2PFileInfo file = new P2PFileInfo();
            file.name = "f" + percent;
            file.path = "/sdcard/f" + percent;
            // Eight files of 1000 bytes give 8000 bytes; 8000 / 1024 = 7.8125, shown as "7.81KB"
            // at the summary check below.
            file.size = 1000;
            file.type = 1;
            file.percent = percent;
            files.add(file);
        }
        FileSendRequest request = new FileSendRequest();
        request.setFiles(files);
        request.setPeerId("2");
        request.setPeerName("Sender");
        request.setPeerAddress("Receiver");
        TransferAdapter adapter = new TransferAdapter(context, Collections.singletonList(request));

        // A null convertView makes the adapter inflate a new row, with one icon child in ll_file
        // per file.
        View row = adapter.getView(0, null, new FrameLayout(context));
        LinearLayout icons0 = row.findViewById(R.id.ll_file);
        assertEquals(percents.length, icons0.getChildCount());
        for (int k = 0; k < percents.length; k++) {
            assertEquals("percent " + percents[k], icons[k], iconOf(icons0, k));
        }
        assertEquals("Sender 发送给 Receiver", ((TextView) row.findViewById(R.id.tv_transfer)).getText().toString());
        assertEquals("8个文件，共7.81KB", ((TextView) row.findViewById(R.id.tv_file)).getText().toString());

        // Progress moves on and the list reuses the row: the same icons change band.
        files.get(0).percent = 30;
        // The new percents move each icon to another band: 30 gives status2, 50 status3, 80
        // status4 and 10 status1, while 100 ends the progress bands.
        files.get(2).percent = 50;
        files.get(4).percent = 80;
        files.get(6).percent = 10;
        files.get(7).percent = 100;
        // A reused row is handed back as the same view, and its existing icons are updated in
        // place, with no extra children.
        assertSame(row, adapter.getView(0, row, new FrameLayout(context)));
        assertEquals(percents.length, icons0.getChildCount());
        assertEquals(R.drawable.file_status2, iconOf(icons0, 0));
        assertEquals(R.drawable.file_status3, iconOf(icons0, 2));
        assertEquals(R.drawable.file_status4, iconOf(icons0, 4));
        assertEquals(R.drawable.file_status1, iconOf(icons0, 6));
        // Done: the file's own picture loads, with its type's icon meanwhile.
        assertEquals(R.drawable.video, iconOf(icons0, 7));

        // A row made for a request with fewer files, handed back for a bigger one: each file has its icon.
        FileSendRequest single = new FileSendRequest();
        // The one-file request makes the first row hold only one icon.
        single.setFiles(files.subList(0, 1));
        single.setPeerId("2");
        single.setPeerName("Sender");
        single.setPeerAddress("Receiver");
        TransferAdapter both = new TransferAdapter(context, Arrays.asList(single, request));
        View reused = both.getView(0, null, new FrameLayout(context));
        // The one-icon row, reused for the eight-file request, must grow to eight icons.
        View shown = both.getView(1, reused, new FrameLayout(context));
        assertEquals(percents.length, ((LinearLayout) shown.findViewById(R.id.ll_file)).getChildCount());
    }

    private static int iconOf(LinearLayout icons, int k) {
        // This gives the resource id of the drawable shown by icon k.
        return shadowOf(((ImageView) icons.getChildAt(k)).getDrawable()).getCreatedFromResId();
    }
}
