/*
 * Walks the top level of the manager's cache directory once, adding each entry's size from
 * calculateSize and recording its last-modified time in lastUsageDates. It then stores the totals
 * through the manager's cacheSize and cacheCount.
 */
package sharedata.mobiletransfer.copyfile.utils;

import java.io.File;

/**
 * Reads the total size, file count and last-modified dates of the cache directory
 */
class CacheScanTask implements Runnable {
    final ACache.ACacheManager cacheManager;

    CacheScanTask(ACache.ACacheManager cache) {
        cacheManager = cache;
    }

    @Override
    public void run() {
        File[] dirFiles = cacheManager.cacheDir.listFiles();
        // listFiles returns null for a missing or unreadable directory, and the counters then keep
        // their previous values.
        if (dirFiles != null) {
            int dirSize = 0;
            int dirCount = 0;
            for (File file : dirFiles) {
                dirSize += cacheManager.calculateSize(file);
                dirCount += 1;
                cacheManager.lastUsageDates.put(file, file.lastModified());
            }
            cacheManager.cacheSize.set(dirSize);
            cacheManager.cacheCount.set(dirCount);
        }
    }
}
