/*
 * Robolectric tests of the file-picking screen. The first test puts four files on emulated
 * external storage and serves them through a fake media provider. It also installs one package
 * whose APK is one of those files and grants the storage permissions. It then drives the screen
 * end to end: tab selection, the selection popup, the empty-selection toast, the music tab,
 * search, the move to the radar screen and leaving the bus once destroyed. The second test calls
 * the static filterFiles directly.
 */
package sharedata.mobiletransfer.copyfile.activity;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.SpannedString;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.guo.duoduo.p2pmanager.p2pentity.P2PFileInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import sharedata.mobiletransfer.copyfile.BusProvider;
import sharedata.mobiletransfer.copyfile.filter.FileSelectPopup;
import sharedata.mobiletransfer.copyfile.state.AppState;
import sharedata.mobiletransfer.copyfiles.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FileActivityTest {

    /** The phone's media store: lists the files on external storage whose path ends as asked. */
    public static class MediaStoreProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor takes the caller's projection, and each row holds path then name, so a
            // query must ask for exactly those two columns in that order or addRow throws.
            MatrixCursor cursor = new MatrixCursor(projection);
            File[] files = Environment.getExternalStorageDirectory().listFiles();
            // Only files directly in the storage root are listed; a missing folder yields an empty
            // cursor.
            for (File file : files == null ? new File[0] : files) {
                for (String arg : args) {
                    // The first character of each selection argument is dropped, and the rest is
                    // compared with the end of the lowercased file name. The selection string
                    // itself is ignored, and a file matching two arguments gives two rows.
                    if (file.isFile() && file.getName().toLowerCase().endsWith(arg.substring(1))) {
                        cursor.addRow(new Object[]{file.getPath(), file.getName()});
                    }
                }
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void setUp() {
        // Both lists are static and outlive a test, so each test starts with them empty.
        AppState.selectedFiles.clear();
        AppState.fileList.clear();
    }

    @Test
    public void picksFilesSearchesAndGoesToRadar() throws Exception {
        File storage = Environment.getExternalStorageDirectory();
        // The sizes match the size texts checked below: 2048 bytes shows as 2KB, and 3000 + 2048 =
        // 5048 bytes is 4.93KB.
        File apk = write(new File(storage, "notes.apk"), 3000);
        write(new File(storage, "clip.mp4"), 2048);
        // A zero-byte video that the video tab is expected to leave out, since that tab then lists
        // a single entry.
        write(new File(storage, "empty.mp4"), 0);
        write(new File(storage, "song.mp3"), 100);
        // Registered under "media", the authority of the platform's MediaStore URIs, so the
        // screen's media queries reach MediaStoreProvider.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        PackageInfo notes = new PackageInfo();
        notes.packageName = "com.example.notes";
        notes.applicationInfo = new ApplicationInfo();
        notes.applicationInfo.packageName = notes.packageName;
        // A styled label, not a String.
        notes.applicationInfo.nonLocalizedLabel = new SpannedString("Notes");
        // The app entry's size, 3000 bytes, comes from this file, as the popup total below shows.
        notes.applicationInfo.sourceDir = apk.getPath();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(notes);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);

        ActivityController<FileActivity> screen = Robolectric.buildActivity(FileActivity.class).setup();
        FileActivity activity = screen.get();
        TextView selected = (TextView) activity.findViewById(R.id.btn_selected);
        // The grids fill in the background, so each one is waited for by a name it must list.
        AbsListView apps = waitForGrid(activity, "Notes");
        AbsListView videos = waitForGrid(activity, "clip.mp4");
        assertEquals(1, videos.getCount());
        assertEquals("2KB", text(videos.getChildAt(0), R.id.tv_size));

        // A tap selects and shows the count with a tick; a second tap deselects.
        tap(apps, "Notes");
        assertEquals("已选(1)", selected.getText().toString());
        assertEquals(View.VISIBLE, row(apps, "Notes").findViewById(R.id.iv_ok_tick).getVisibility());
        tap(apps, "Notes");
        assertEquals("已选", selected.getText().toString());
        assertFalse(selected.isEnabled());
        assertEquals(View.GONE, row(apps, "Notes").findViewById(R.id.iv_ok_tick).getVisibility());

        // The popup of the selection deletes one file, then clears the rest.
        tap(apps, "Notes");
        tap(videos, "clip.mp4");
        assertEquals("已选(2)", selected.getText().toString());
        selected.performClick();
        idle();
        PopupWindow popup = FileSelectPopup.getPopupWindow();
        assertTrue(popup.isShowing());
        View content = popup.getContentView();
        assertEquals("共2个文件，4.93KB", text(content, R.id.tv_file));
        ListView popupList = content.findViewById(R.id.file_listView);
        // The app's row comes first in the popup, so its delete button removes Notes and leaves
        // the video.
        assertEquals("Notes", text(popupList.getChildAt(0), R.id.tv_name));
        popupList.getChildAt(0).findViewById(R.id.iv_delete).performClick();
        idle();
        assertEquals(Arrays.asList("clip.mp4"), names(AppState.selectedFiles));
        assertEquals("共1个文件，2KB", text(content, R.id.tv_file));
        assertEquals("已选(1)", selected.getText().toString());
        content.findViewById(R.id.btn_clear).performClick();
        idle();
        assertFalse(popup.isShowing());
        assertTrue(AppState.selectedFiles.isEmpty());
        assertEquals("已选", selected.getText().toString());

        // Next with nothing selected stays, with a toast.
        activity.findViewById(R.id.btn_next).performClick();
        // The toast may appear only after work off the main thread, so real sleeps alternate with
        // looper idling for at most 200 rounds until its text shows up.
        for (int i = 0; i < 200 && !"请先选择文件".equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(5);
            idle();
        }
        assertEquals("请先选择文件", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());

        // A song in the music tab is picked the same way.
        ((ViewPager) activity.findViewById(R.id.file_viewpager)).setCurrentItem(4);
        AbsListView songs = waitForGrid(activity, "song.mp3");
        // The earlier selection was cleared, so picking the song brings the count back to 1.
        tap(songs, "song.mp3");
        assertEquals("已选(1)", selected.getText().toString());
        assertEquals(View.VISIBLE, row(songs, "song.mp3").findViewById(R.id.iv_ok_tick).getVisibility());

        // Search finds by name; a tap on the result selects it.
        activity.findViewById(R.id.iv_search).performClick();
        ((TextView) activity.findViewById(R.id.et_search)).setText("clip");
        // Idling lets the search run; of the stored names only clip.mp4 contains "clip".
        idle();
        ListView results = (ListView) activity.findViewById(R.id.listview_search);
        assertEquals(View.VISIBLE, results.getVisibility());
        assertEquals(1, results.getCount());
        assertEquals("clip.mp4", text(results.getChildAt(0), R.id.tv_name));
        // The song is still selected, so picking this result raises the count to 2.
        results.performItemClick(results.getChildAt(0), 0, 0);
        idle();
        assertEquals("已选(2)", selected.getText().toString());

        // Next with a file selected opens the radar and closes this screen.
        activity.findViewById(R.id.btn_next).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(RadarScanActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // Closed, its tabs are off the bus.
        Fragment appTab = null;
        // The app tab's fragment is found before the screen is destroyed, by matching its grid to
        // the one that listed Notes.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.getView() != null && fragment.getView().findViewById(R.id.file_gridView) == apps) {
                appTab = fragment;
            }
        }
        // An effectively final copy, because appTab is reassigned and the lambda cannot capture
        // it.
        Fragment closed = appTab;
        screen.pause().stop().destroy();
        // The test takes this throw as proof that destroying the screen already unregistered the
        // fragment.
        assertThrows(IllegalArgumentException.class, () -> BusProvider.getInstance().getBus().unregister(closed));
    }

    @Test
    public void filterFilesMatchesKeywordLiterallyAndDropsRepeats() {
        // The activity is only constructed, with no lifecycle run, and is passed to the static
        // filterFiles as its first argument.
        FileActivity activity = Robolectric.buildActivity(FileActivity.class).get();
        P2PFileInfo dotted = file("a.txt");
        List<P2PFileInfo> files = Arrays.asList(file("abtxt"), dotted, file("b.txt"), file("a.txt"), dotted);
        // ".txt" matches as plain text, so "abtxt" is no hit. The second a.txt, a separate object
        // with the same name and path, is dropped, and so is the repeated object, with first-seen
        // order kept.
        assertEquals(Arrays.asList("a.txt", "b.txt"), names(FileActivity.filterFiles(activity, ".txt", files)));
        assertEquals(Arrays.asList("abtxt", "a.txt", "b.txt"), names(FileActivity.filterFiles(activity, "", files)));
        // "a*" finds nothing, so the star is not a wildcard.
        assertTrue(FileActivity.filterFiles(activity, "a*", files).isEmpty());
    }

    private static P2PFileInfo file(String name) {
        P2PFileInfo info = new P2PFileInfo();
        info.setName(name);
        info.setFilePath("/sdcard/" + name);
        info.setSize(10);
        return info;
    }

    private static File write(File file, int size) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file;
    }

    private static void idle() {
        // Advances the main looper by 100 ms and runs the tasks that fall due in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Waits for the file tabs' background loading and returns the grid that lists the name. */
    private static AbsListView waitForGrid(FileActivity activity, String name) throws InterruptedException {
        // At most 500 rounds, about 5 seconds of real sleep and 50 seconds of looper time; the
        // real sleep lets background loading progress between looper advances.
        for (int i = 0; i < 500; i++) {
            idle();
            for (android.support.v4.app.Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                AbsListView grid = fragment.getView() == null ? null
                        : (AbsListView) fragment.getView().findViewById(R.id.file_gridView);
                // Any fragment's grid may match, so the first tab that lists the name wins.
                if (grid != null && row(grid, name) != null) {
                    return grid;
                }
            }
            Thread.sleep(10);
        }
        throw new AssertionError("no tab lists " + name);
    }

    private static View row(AbsListView grid, String name) {
        // Only rows currently laid out as children are searched, not every adapter item.
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (name.equals(text(grid.getChildAt(i), R.id.tv_name))) {
                return grid.getChildAt(i);
            }
        }
        return null;
    }

    private static void tap(AbsListView grid, String name) {
        View row = row(grid, name);
        assertNotNull(name, row);
        // The adapter position is the child index plus the first visible position, so it stays
        // correct when the grid is scrolled.
        grid.performItemClick(row, grid.indexOfChild(row) + grid.getFirstVisiblePosition(), 0);
        idle();
    }

    private static String text(View view, int id) {
        TextView textView = view.findViewById(id);
        return textView == null ? null : textView.getText().toString();
    }

    private static List<String> names(List<?> files) {
        String[] names = new String[files.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = ((P2PFileInfo) files.get(i)).getName();
        }
        return Arrays.asList(names);
    }
}
