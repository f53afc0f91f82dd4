/*
 * Checks AppFileHelper. fillFileInfo fills each P2PFileInfo's name, type and readable size in
 * place, and openFile starts an ACTION_VIEW intent whose MIME type and data depend on the file's
 * extension.
 */
package sharedata.mobiletransfer.copyfile.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.guo.duoduo.p2pmanager.p2pentity.P2PFileInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppFileHelperTest {

    @Test
    public void fillFileInfoNamesFileAndStepsSizeUnitsAt1024() {
        // Units step at 1024 and at most two decimals are kept, cut off rather than rounded.
        // Negative sizes read as 0B. 1073741823 bytes are 1023.9999… MB, so they show as
        // "1023.99MB", not 1024MB, and whole values drop their decimals, as in "1KB".
        long[] sizes = {-1, 0, 1023, 1024, 1536, 1047552, 1048576, 1572864, 1073741823,
                1073741824, 1610612736, 5L * 1073741824};
        String[] texts = {"0B", "0B", "1023B", "1KB", "1.5KB", "1023KB", "1MB", "1.5MB", "1023.99MB",
                "1GB", "1.5GB", "5GB"};
        List<P2PFileInfo> files = new ArrayList<>();
        for (long size : sizes) {
            P2PFileInfo file = new P2PFileInfo();
            file.setFilePath("/sdcard/Movies/clip.mp4");
            file.setSize(size);
            files.add(file);
        }
        // The same list is returned, with each file filled in place: the name is the last path
        // segment and the type is the argument.
        assertSame(files, AppFileHelper.fillFileInfo(files, 1));
        for (int i = 0; i < sizes.length; i++) {
            assertEquals("size " + sizes[i], texts[i], files.get(i).getSizeDesc());
            assertEquals("clip.mp4", files.get(i).getName());
            assertEquals(1, files.get(i).getFileType());
        }
    }

    @Test
    public void openFileViewsWithTypeOfExtension() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The .zip case expects an intent with no MIME type and no data.
        String[][] cases = {{"/sdcard/a.jpg", "image/*"}, {"/sdcard/b.jpeg", "image/*"},
                {"/sdcard/c.mp3", "audio/*"}, {"/sdcard/d.mp4", "video/*"}, {"/sdcard/e.txt", "text/plain"},
                {"/sdcard/f.zip", null}};
        for (String[] c : cases) {
            AppFileHelper.openFile(activity, c[0]);
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(c[0], c[1], intent.getType());
            assertEquals(c[0], c[1] == null ? null : Uri.fromFile(new File(c[0])), intent.getData());
        }
        // Each call started exactly one activity, so nothing is left in the queue.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
