/*
 * Checks ACache's persistence and its expiry headers. One test writes values, including two whose
 * header has already run out, then empties the static instances map so that ACache.get builds a
 * fresh cache that reads them back from disk. The other test calls the header helpers in
 * AnimationUtils directly with well-formed, malformed and missing headers.
 */
package sharedata.mobiletransfer.copyfile.utils;

import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Map;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ACacheTest {
    private final Context app = RuntimeEnvironment.getApplication();

    // Forgets the open caches, as a restart of the app does.
    @Before
    public void restart() throws Exception {
        // Without this, ACache.get would return the same instance, which the assertNotSame check
        // rules out.
        Field instances = ACache.class.getDeclaredField("instances");
        instances.setAccessible(true);
        ((Map<?, ?>) instances.get(null)).clear();
    }

    @Test
    public void storedValuesAreReadBackByNewCacheAndExpiredOnesReadAsNull() throws Exception {
        File dir = new File(app.getCacheDir(), "ACache");
        ACache cache = ACache.get(app);
        long now = System.currentTimeMillis();
        // An object saved behind a header whose 60 s ran out a second ago.
        cache.put("old_total", 1L);
        // The cache folder holds only this entry at this point, so the first listed file is the
        // one just written.
        File objectFile = dir.listFiles()[0];
        byte[] object = Files.readAllBytes(objectFile.toPath());
        // A header saved 61 s ago with a 60 s lifetime ran out 1 s ago. For example, now =
        // 1700000061000 gives "1700000000000-60 ".
        byte[] header = ((now - 61_000) + "-60 ").getBytes();
        byte[] stale = new byte[header.length + object.length];
        System.arraycopy(header, 0, stale, 0, header.length);
        System.arraycopy(object, 0, stale, header.length, object.length);
        Files.write(objectFile.toPath(), stale);
        // The header is written as part of the string itself, and the cache still reads it as an
        // expiry header.
        cache.put("old_name", (now - 61_000) + "-60 Eve");
        cache.put("user_name", "Bob");
        cache.put("send_file_size", 4096L);

        restart();
        ACache reopened = ACache.get(app);
        assertNotSame(cache, reopened);
        assertEquals("Bob", reopened.getAsString("user_name"));
        assertEquals(4096L, reopened.getAsObject("send_file_size"));
        assertNull(reopened.getAsString("old_name"));
        assertNull(reopened.getAsObject("old_total"));
        assertNull(reopened.getAsString("absent"));
        // Four keys were put, and only two files remain: the two expired entries were removed when
        // they read as null, and the absent key created no file.
        assertEquals(2, dir.listFiles().length);
    }

    @Test
    public void headerRules() {
        long now = System.currentTimeMillis();
        // This value is 30 s into a 60 s lifetime, so it is still fresh; the space inside the
        // value shows that only the first space ends the header.
        String fresh = (now - 30_000) + "-60 张 三";
        String stale = (now - 61_000) + "-60 old";
        // 13-digit save time, '-', lifetime in seconds, ' ', then the value
        assertTrue(AnimationUtils.hasTimestampHeader((now + "-1 ").getBytes()));
        assertFalse(AnimationUtils.hasTimestampHeader(null));
        // The header needs the space after the lifetime.
        assertFalse(AnimationUtils.hasTimestampHeader((now + "-1").getBytes()));
        // A space between the '-' and the lifetime makes the header invalid.
        assertFalse(AnimationUtils.hasTimestampHeader((now + "- 1 x").getBytes()));
        // Text with a '-' and spaces but no 13-digit time has no header.
        assertFalse(AnimationUtils.hasTimestampHeader("plain text-with spaces".getBytes()));

        assertFalse(AnimationUtils.isExpired(fresh.getBytes()));
        assertTrue(AnimationUtils.isExpired(stale.getBytes()));
        // Saved 1000 ms after the epoch with a 1 s lifetime, so the entry has long expired.
        assertTrue(AnimationUtils.isExpired("0000000001000-1 x".getBytes()));
        // Text with no valid header never counts as expired.
        assertFalse(AnimationUtils.isExpired("1000 years-1 without a header".getBytes()));
        assertFalse(AnimationUtils.isTextExpired(fresh));
        assertTrue(AnimationUtils.isTextExpired(stale));

        assertEquals("张 三", AnimationUtils.stripDateHeader(fresh));
        // Text with no header is returned unchanged.
        assertEquals("plain text with spaces", AnimationUtils.stripDateHeader("plain text with spaces"));
        assertNull(AnimationUtils.stripDateHeader(null));
        assertArrayEquals("张 三".getBytes(), AnimationUtils.stripDateHeaderBytes(fresh.getBytes()));
        byte[] plain = {(byte) 0xAC, (byte) 0xED, 0, 5, ' ', 1};
        // Six bytes that contain a space but no header come back as they are.
        assertArrayEquals(plain, AnimationUtils.stripDateHeaderBytes(plain));
    }
}
