package sharedata.mobiletransfer.copyfile.utils;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.RandomAccessFile;
import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/**
 * A disk cache of strings and serialized objects, one file per key. A value saved with the
 * save-time header that AnimationUtils reads is dropped once that lifetime has passed.
 */
public class ACache {
    /**
     * Keyed by the absolute path of the cache folder; read and written only inside the
     * synchronized get.
     */
    private static final Map<String, ACache> instances = new HashMap<>();
    private final ACacheManager cacheManager;

    private ACache(File cacheDir) {
        // Made before the manager starts its background scan, so the scan and the first write both
        // find the folder.
        cacheDir.mkdirs();
        cacheManager = new ACacheManager(cacheDir);
    }

    /**
     * One instance per cache folder, so every caller with the same app shares it.
     */
    public static synchronized ACache get(Context context) {
        File cacheDir = new File(context.getCacheDir(), "ACache");
        ACache cache = instances.get(cacheDir.getAbsolutePath());
        if (cache == null) {
            cache = new ACache(cacheDir);
            instances.put(cacheDir.getAbsolutePath(), cache);
        }
        return cache;
    }

    public void put(String key, String value) {
        // Encoded with the platform default charset, which is also what getAsString decodes with;
        // change both together.
        write(key, value.getBytes());
    }

    public void put(String key, Serializable value) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(value);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        // Reached only when serialization succeeded, so a failure leaves any earlier value on
        // disk.
        write(key, bytes.toByteArray());
    }

    /**
     * Null when the key is absent or its value has expired.
     */
    public String getAsString(String key) {
        byte[] data = read(key);
        if (data == null) {
            return null;
        }
        String text = new String(data);
        if (AnimationUtils.isTextExpired(text)) {
            // An expired entry is deleted on read, so later calls see it as absent.
            remove(key);
            return null;
        }
        return AnimationUtils.stripDateHeader(text);
    }

    /**
     * Null when the key is absent, its value has expired or cannot be read back as an object.
     */
    public Object getAsObject(String key) {
        byte[] data = read(key);
        if (data == null) {
            return null;
        }
        // Expiry is checked on the raw bytes, before the header is stripped for deserializing.
        if (AnimationUtils.isExpired(data)) {
            remove(key);
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(AnimationUtils.stripDateHeaderBytes(data)))) {
            return in.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private File keyFile(String key) {
        // The file name is the key's hashCode, so two keys with equal hash codes read and
        // overwrite the same file.
        return new File(cacheManager.cacheDir, String.valueOf(key.hashCode()));
    }

    private void write(String key, byte[] data) {
        // Opening truncates the file, so a put replaces the whole earlier value.
        try (FileOutputStream out = new FileOutputStream(keyFile(key))) {
            out.write(data);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private byte[] read(String key) {
        File file = keyFile(key);
        if (!file.exists()) {
            return null;
        }
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            // The whole file is read into one array, so its length must fit in an int.
            byte[] data = new byte[(int) in.length()];
            in.readFully(data);
            return data;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    private void remove(String key) {
        keyFile(key).delete();
    }

    /**
     * Keeps the totals of the cache folder, which CacheScanTask fills in the background when the
     * cache opens.
     */
    static class ACacheManager {
        final File cacheDir;
        final AtomicLong cacheSize = new AtomicLong();
        final AtomicInteger cacheCount = new AtomicInteger();
        /**
         * Synchronized because the scan thread fills it while other threads may be using the
         * cache.
         */
        final Map<File, Long> lastUsageDates = Collections.synchronizedMap(new HashMap<File, Long>());

        ACacheManager(File cacheDir) {
            this.cacheDir = cacheDir;
            // The scan runs after get returns, so the totals can still be growing while the cache
            // is first used.
            new Thread(new CacheScanTask(this)).start();
        }

        long calculateSize(File file) {
            return file.length();
        }
    }
}
