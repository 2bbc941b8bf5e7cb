/*
 * Keeps a size-capped on-disk cache, backed by DiskLruCache, in baidu/searchbox/landing under the
 * external storage directory. Entries are keyed by the MD5 hex of a caller-supplied string. The
 * single instance opens the cache under lock while it is being constructed and signals readiness
 * through the initializing flag; every reader and writer takes the same lock and waits on it until
 * initializing is false. Values go in as a string or by copying a stream, and come back as a
 * string or a stream, with a fallback that reads the entry's key.0 file directly. Each method
 * first offers its call to the static $ic hook and runs its own body only when the hook is null or
 * returns null.
 */
package com.baidu.searchbox.feed.hybrid.download;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.Log;

import com.jakewharton.disklrucache.DiskLruCache;
import com.baidu.searchbox.common.util.StreamUtils;
import com.baidu.searchbox.feed.FeedState;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class LandingDiskCache {
    /**
     * When non-null, every method delegates to this hook first and uses its result whenever that
     * result is non-null.
     */
    public static Interceptable $ic = null;
    public static final boolean DEBUG = FeedState.GLOBAL_DEBUG;
    public static final String TAG = LandingDiskCache.class.getSimpleName();
    /**
     * 20971520 bytes is 20 MiB; it is both the minimum usable space needed before the cache is
     * opened and the size cap passed to DiskLruCache.open.
     */
    private static final long HUNDRED_MBS = 20971520;
    /**
     * Static and shared by all callers; it stays null when storage is unmounted, when less than 20
     * MiB is usable, or when open throws, and the read and write methods then return empty results
     * or do nothing.
     */
    public static DiskLruCache diskCache = null;
    public static final Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
    /**
     * Chunk size for the copy loop in addStreamToDisk, so each read moves at most 3072 bytes.
     */
    private static final int IO_BUFFER_SIZE = 3072;
    /**
     * Guards diskCache, cacheDir and initializing, and is the monitor that readers and writers
     * wait on until initialization ends.
     */
    public final Object lock = new Object();
    public long maxSize;
    public int appVersion;
    public File cacheDir;
    /**
     * Starts true so that any caller reaching a wait loop before initDiskCache finishes blocks;
     * initDiskCache clears it and calls notifyAll before leaving its locked block.
     */
    public boolean initializing = true;

    private static class InstanceHolder {
        public static Interceptable $ic;
        /**
         * Created on first access to InstanceHolder; JVM class initialization creates it once,
         * even with concurrent callers.
         */
        public static final LandingDiskCache INSTANCE = new LandingDiskCache();

        public static LandingDiskCache getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Opens the cache synchronously, so the constructing thread pays for creating directories and
     * opening the journal.
     */
    private LandingDiskCache() {
        initDiskCache();
    }

    public static LandingDiskCache getInstance() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        // Without an intercepting result, returns the lazily built holder instance.
        return (interceptable == null || (invokeV = interceptable.invokeV(10307, null)) == null) ? InstanceHolder.getInstance() : (LandingDiskCache) invokeV.objValue;
    }

    /**
     * Opens the cache only when none is open, under lock; Java monitors are reentrant, so
     * clearDiskCache can call this while it already holds lock.
     */
    private void initDiskCache() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(10308, this) == null) {
            synchronized (lock) {
                long start = System.currentTimeMillis();
                // An open cache is left untouched, so a repeated call only re-signals waiters.
                if (diskCache == null || diskCache.isClosed()) {
                    cacheDir = getLandingDir("landing");
                    if (cacheDir == null) {
                        // Waiters must not block forever when external storage is unavailable.
                        initializing = false;
                        lock.notifyAll();
                        return;
                    }
                    if (!cacheDir.exists()) {
                        cacheDir.mkdirs();
                    }
                    appVersion = getAppVersionCode();
                    maxSize = Math.round(((float) getAvailableSpace()) * 0.05f);
                    if (DEBUG) {
                        Log.e(TAG, "mMaxSize = " + maxSize);
                    }
                    // The cap check uses the space this process can use on the cache directory;
                    // for example, 15 MiB usable is below 20 MiB, so no cache is opened and
                    // diskCache stays null.
                    maxSize = usableSpace(cacheDir);
                    if (DEBUG) {
                        Log.e(TAG, "mMaxSize = " + maxSize);
                    }
                    try {
                        if (maxSize >= HUNDRED_MBS) {
                            // A value count of 1 means each entry holds one value at index 0,
                            // which is why every read and write below uses index 0; a different
                            // appVersion makes DiskLruCache discard the entries stored under the
                            // old one.
                            diskCache = DiskLruCache.open(this.cacheDir, this.appVersion, 1, HUNDRED_MBS);
                        }
                    } catch (IOException e) {
                        // With cacheDir null, usableSpace later returns 0 for it, and getMaxSize
                        // also returns 0 because diskCache stayed null.
                        cacheDir = null;
                        if (DEBUG) {
                            Log.e(TAG, "initDiskCache-> " + e);
                        }
                    }
                }
                long end = System.currentTimeMillis();
                if (DEBUG) {
                    Log.e(TAG, "initDiskCache spent time = " + (end - start) + "  ms");
                }
                // Reached whether the cache was opened, was already open, was skipped for lack of
                // space or failed with IOException, so waiters are released in each of these
                // cases.
                initializing = false;
                lock.notifyAll();
            }
        }
    }

    /**
     * Returns "" when external storage is not mounted; otherwise returns the absolute path after
     * getLandingDir has created any missing directories.
     */
    public static String getCacheDirPath() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable == null || (invokeV = interceptable.invokeV(10309, null)) == null) {
            File file = getLandingDir("landing");
            return file == null ? "" : file.getAbsolutePath();
        }
        return (String) invokeV.objValue;
    }

    /**
     * Builds <external storage>/baidu/searchbox/<appName>, creating each missing level, and
     * returns null unless the storage state is "mounted"; the File is returned without checking
     * that mkdirs succeeded.
     */
    private static File getLandingDir(String appName) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable == null || (invokeL = interceptable.invokeL(10318, null, appName)) == null) {
            File file = null;
            if (TextUtils.equals("mounted", Environment.getExternalStorageState())) {
                File path = Environment.getExternalStorageDirectory();
                String enablePath = path.getAbsolutePath() + File.separator + "baidu";
                File baiduDir = new File(enablePath);
                if (!baiduDir.exists() || !baiduDir.isDirectory()) {
                    baiduDir.mkdirs();
                }
                String searchboxPath = enablePath + File.separator + "searchbox";
                File searchboxDir = new File(searchboxPath);
                if (!searchboxDir.exists() || !searchboxDir.isDirectory()) {
                    searchboxDir.mkdirs();
                }
                file = new File(searchboxPath + File.separator + appName);
                if (!file.exists() || !file.isDirectory()) {
                    file.mkdirs();
                }
                return file;
            }
            return null;
        }
        return (File) invokeL.objValue;
    }

    /**
     * Reads versionCode of this app's own package and falls back to 1 on any exception, so a
     * failed lookup opens the cache as version 1.
     */
    private int getAppVersionCode() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable == null || (invokeV = interceptable.invokeV(10310, this)) == null) {
            try {
                Context context = FeedState.getAppContext();
                PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                return info.versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                return 1;
            } catch (Exception e) {
                e.printStackTrace();
                return 1;
            }
        }
        return invokeV.intValue;
    }

    /**
     * Free bytes on external storage, computed as available blocks times block size; for example,
     * 1,000,000 blocks of 4096 bytes gives 4,096,000,000. Returns 0 when storage is unmounted or
     * StatFs throws.
     */
    private long getAvailableSpace() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable == null || (invokeV = interceptable.invokeV(10311, this)) == null) {
            long availableSize = 0;
            if (TextUtils.equals("mounted", Environment.getExternalStorageState())) {
                try {
                    File path = Environment.getExternalStorageDirectory();
                    String maxFileSize = path.getAbsolutePath();
                    StatFs stat = new StatFs(maxFileSize);
                    long blockSize = stat.getBlockSize();
                    long availableBlocks = stat.getAvailableBlocks();
                    // Both factors are held in long variables, so the product of large block
                    // counts does not overflow int.
                    availableSize = availableBlocks * blockSize;
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
            return availableSize;
        }
        return invokeV.longValue;
    }

    /**
     * Stores filePath as the string value for data's MD5 key and returns true only when a new
     * entry is committed; an existing entry is left unchanged and gives false, as do empty
     * arguments, a missing cache and an interrupted wait.
     */
    public boolean addFileToDisk(String data, String filePath) throws IOException {
        InterceptResult invokeLL;
        Interceptable interceptable = $ic;
        if (interceptable == null || (invokeLL = interceptable.invokeLL(10316, this, data, filePath)) == null) {
            boolean result = false;
            // diskCache is checked before the wait, so a null cache returns false at once without
            // waiting.
            if (diskCache != null && !TextUtils.isEmpty(data) && !TextUtils.isEmpty(filePath)) {
                synchronized (lock) {
                    while (initializing) {
                        try {
                            lock.wait();
                        } catch (InterruptedException e) {
                            if (DEBUG) {
                                Log.e(TAG, "addFileToDisk--> " + e);
                            }
                            return false;
                        }
                    }
                    String key = toCacheKey(data);
                    DiskLruCache.Snapshot snapshot = diskCache.get(key);
                    if (snapshot == null) {
                        // DiskLruCache.edit returns null while another edit of the same key is
                        // open, which leaves result false.
                        DiskLruCache.Editor editor = diskCache.edit(key);
                        if (editor != null) {
                            editor.set(0, filePath);
                            editor.commit();
                            result = true;
                        }
                    } else {
                        // The snapshot holds open streams on the entry's files, so it is closed
                        // even though nothing is read.
                        snapshot.close();
                    }
                }
                return result;
            }
            return false;
        }
        return invokeLL.booleanValue;
    }

    /**
     * Copies inputStream into a new entry for data's MD5 key unless that key already has an entry.
     * Once diskCache is non-null, the input stream is closed here on every path; with no cache it
     * is left open for the caller.
     */
    public void addStreamToDisk(String data, InputStream inputStream) throws IOException {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(10315, this, data, inputStream) == null) {
            if (!TextUtils.isEmpty(data) && inputStream != null) {
                synchronized (lock) {
                    // Unlike the other wait loops, this one logs an interrupt and keeps waiting
                    // until initializing is false.
                    while (initializing) {
                        try {
                            lock.wait();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    if (diskCache != null) {
                        String key = toCacheKey(data);
                        OutputStream out = null;
                        DiskLruCache.Editor editor = null;
                        try {
                            DiskLruCache.Snapshot snapshot = diskCache.get(key);
                            if (snapshot != null) {
                                // Closes the existing entry's stream; the incoming data is not
                                // compared and is discarded.
                                snapshot.getInputStream(0).close();
                                if (DEBUG) {
                                    Log.d(TAG, "addStreamToDiskFile  disk cache has exist,  data = " + data);
                                }
                            } else {
                                editor = diskCache.edit(key);
                                if (editor != null) {
                                    out = editor.newOutputStream(0);
                                    byte[] bytes = new byte[IO_BUFFER_SIZE];
                                    long oldLength = 0;
                                    while (true) {
                                        // read returns -1 at end of stream, which ends the loop; a
                                        // return of 0 also ends it.
                                        int length = inputStream.read(bytes);
                                        if (length <= 0) {
                                            break;
                                        }
                                        out.write(bytes, 0, length);
                                        oldLength += length;
                                    }
                                    // Only commit the entry when something was actually written.
                                    if (oldLength > 0) {
                                        out.flush();
                                        editor.commit();
                                        // Nulling editor after the commit keeps the finally block
                                        // from aborting the entry just committed; an empty stream
                                        // leaves editor set, so it is aborted and no entry is
                                        // created.
                                        editor = null;
                                    } else if (DEBUG) {
                                        Log.d(TAG, "addStreamToDiskFile, failed to add stream to cache file, the data = " + data);
                                    }
                                    out.close();
                                }
                            }
                        } finally {
                            // Cleanup runs even when read or write throws, so a half-written entry
                            // is aborted and the caller's stream is closed before the exception
                            // propagates; close errors here are only printed.
                            try {
                                if (out != null) {
                                    out.close();
                                }
                                if (editor != null) {
                                    editor.abort();
                                }
                                inputStream.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The cap the cache was opened with, 20 MiB, or 0 when no cache is open.
     */
    public long getMaxSize() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        return (interceptable == null || (invokeV = interceptable.invokeV(10312, this)) == null) ? diskCache != null ? diskCache.getMaxSize() : 0L : invokeV.longValue;
    }

    /**
     * Compares usable space in cacheDir with the cap; with no cache open, both values are 0, so
     * freeSpace >= cacheSize holds and the result is true.
     */
    public boolean hasEnoughSpace() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable == null || (invokeV = interceptable.invokeV(10313, this)) == null) {
            long freeSpace = usableSpace(cacheDir);
            long cacheSize = getMaxSize();
            // 1048576 bytes is 1 MiB; for example, a 20 MiB cap with 19.5 MiB free leaves a 0.5
            // MiB gap and gives false, while 20 MiB or more free gives true.
            if (freeSpace >= cacheSize || cacheSize - freeSpace > 1048576) {
                return true;
            }
            return false;
        }
        return invokeV.booleanValue;
    }

    /**
     * Looks up the string value for data's MD5 key. When DiskLruCache returns no snapshot, it
     * falls back to reading landing/<key>.0 directly, and it returns "" on a miss, with no cache,
     * or after an interrupted wait. data must be non-null, because toCacheKey calls getBytes on
     * it.
     */
    public String getCacheFromDisk(String data) throws IOException {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable == null || (invokeL = interceptable.invokeL(10319, this, data)) == null) {
            if (diskCache != null) {
                String key = toCacheKey(data);
                synchronized (lock) {
                    while (initializing) {
                        try {
                            lock.wait();
                        } catch (InterruptedException e) {
                            if (DEBUG) {
                                Log.e(TAG, "getCacheFromDisk--> " + e);
                            }
                            return "";
                        }
                    }
                    // A reopen by clearDiskCache can leave diskCache null, so the field is checked
                    // again under the lock after waiting.
                    if (diskCache == null) {
                        return "";
                    }
                    DiskLruCache.Snapshot snapshot = diskCache.get(key);
                    if (snapshot != null) {
                        return snapshot.getString(0);
                    }
                    // DiskLruCache stores the clean file for value index 0 as <key>.0 in its
                    // directory, so this reads that same file directly when get returned null.
                    if (hasCache(data)) {
                        File file = getLandingDir("landing");
                        if (file == null || !file.exists()) {
                            return "";
                        }
                        String path = getCacheFilePath(key);
                        if (TextUtils.isEmpty(path)) {
                            return "";
                        }
                        File cacheFile = new File(path);
                        if (!cacheFile.exists()) {
                            return "";
                        }
                        return StreamUtils.streamToString(new FileInputStream(cacheFile));
                    }
                    return "";
                }
            }
            return "";
        }
        return (String) invokeL.objValue;
    }

    /**
     * Same lookup as getCacheFromDisk, but returns a stream, or null on a miss; the caller owns
     * the returned stream and must close it, and a snapshot stream keeps the entry file open until
     * then.
     */
    public InputStream getCacheStreamFromDisk(String data) throws IOException {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable == null || (invokeL = interceptable.invokeL(10320, this, data)) == null) {
            if (diskCache != null) {
                String key = toCacheKey(data);
                synchronized (lock) {
                    while (initializing) {
                        try {
                            lock.wait();
                        } catch (InterruptedException e) {
                            if (DEBUG) {
                                Log.e(TAG, "getCacheFromDisk--> " + e);
                            }
                            return null;
                        }
                    }
                    DiskLruCache.Snapshot snapshot = diskCache.get(key);
                    if (snapshot != null) {
                        return snapshot.getInputStream(0);
                    }
                    if (hasCache(data)) {
                        File file = getLandingDir("landing");
                        if (file == null || !file.exists()) {
                            return null;
                        }
                        String path = getCacheFilePath(key);
                        if (TextUtils.isEmpty(path)) {
                            return null;
                        }
                        File cacheFile = new File(path);
                        return (cacheFile == null || !cacheFile.exists()) ? null : new FileInputStream(cacheFile);
                    }
                    return null;
                }
            }
            return null;
        }
        return (InputStream) invokeL.objValue;
    }

    /**
     * Path of the file that DiskLruCache uses for value 0 of key, built without checking that the
     * file exists; returns "" for an empty key or when storage is unavailable.
     */
    public String getCacheFilePath(String key) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable == null || (invokeL = interceptable.invokeL(10321, this, key)) == null) {
            if (TextUtils.isEmpty(key)) {
                return "";
            }
            File file = getLandingDir("landing");
            if (file == null || !file.exists()) {
                return "";
            }
            return file.getAbsoluteFile() + File.separator + key + ".0";
        }
        return (String) invokeL.objValue;
    }

    /**
     * Checks only whether the entry's key.0 file exists on disk, without consulting DiskLruCache;
     * empty data gives false.
     */
    public boolean hasCache(String data) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        return (interceptable == null || (invokeL = interceptable.invokeL(10322, this, data)) == null) ? !TextUtils.isEmpty(data) && new File(getCacheFilePath(toCacheKey(data))).exists() : invokeL.booleanValue;
    }

    /**
     * Deletes the entry for data's MD5 key; DiskLruCache.remove gives false when no such entry
     * exists or it is being edited, and an interrupted wait also gives false.
     */
    public boolean removeCacheFromDisk(String data) throws IOException {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable == null || (invokeL = interceptable.invokeL(10323, this, data)) == null) {
            if (diskCache != null) {
                String key = toCacheKey(data);
                synchronized (lock) {
                    while (initializing) {
                        try {
                            lock.wait();
                        } catch (InterruptedException e) {
                            if (DEBUG) {
                                Log.e(TAG, "removeCacheFromDisk--> " + e);
                            }
                            return false;
                        }
                    }
                    return diskCache.remove(key);
                }
            }
            return false;
        }
        return invokeL.booleanValue;
    }

    /**
     * Deletes every cached entry and reopens an empty cache in place; does nothing when no cache
     * is open.
     */
    public void clearDiskCache() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(10314, this) == null) {
            synchronized (lock) {
                if (diskCache != null && !diskCache.isClosed()) {
                    // This thread holds lock throughout, and initDiskCache clears the flag and
                    // notifies waiters again before this method returns.
                    initializing = true;
                    try {
                        // delete closes the cache and removes its directory contents; on
                        // IOException the code still falls through, so the reopen below runs.
                        diskCache.delete();
                        if (DEBUG) {
                            Log.d(TAG, "Disk cache cleared");
                        }
                    } catch (IOException e) {
                        if (DEBUG) {
                            Log.e(TAG, "clearDiskCache - " + e);
                        }
                    }
                    // With diskCache null, initDiskCache passes its null-or-closed check and opens
                    // a new cache.
                    diskCache = null;
                    initDiskCache();
                }
            }
        }
    }

    /**
     * Returns the MD5 of data's bytes in the platform default charset as 32 lowercase hex
     * characters. If MD5 is unavailable, the decimal hashCode is used instead, which can start
     * with a minus sign. A null data throws NullPointerException.
     */
    public static String toCacheKey(String data) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable == null || (invokeL = interceptable.invokeL(10324, null, data)) == null) {
            try {
                MessageDigest digest = MessageDigest.getInstance("MD5");
                digest.update(data.getBytes());
                return bytesToHexString(digest.digest());
            } catch (NoSuchAlgorithmException e) {
                String cacheKey = String.valueOf(data.hashCode());
                return cacheKey;
            }
        }
        return (String) invokeL.objValue;
    }

    /**
     * Writes two lowercase hex digits per byte, so the 16 MD5 digest bytes give 32 characters; for
     * example, 0x0A becomes "a", which is padded to "0a".
     */
    private static String bytesToHexString(byte[] bytes) {
        InterceptResult invokeCommon;
        Interceptable interceptable = $ic;
        if (interceptable == null || (invokeCommon = interceptable.invokeCommon(10317, null, new Object[]{bytes})) == null) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < bytes.length; i++) {
                // Masking with 0xff turns a negative byte into 0 to 255, so byte -1 gives "ff"
                // instead of a sign-extended eight-digit value.
                String hex = Integer.toHexString(bytes[i] & 0xff);
                if (hex.length() == 1) {
                    sb.append('0');
                }
                sb.append(hex);
            }
            return sb.toString();
        }
        return (String) invokeCommon.objValue;
    }

    /**
     * Bytes this process can use on path's volume, or 0 for a null path.
     */
    public static long usableSpace(File path) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        return (interceptable == null || (invokeL = interceptable.invokeL(10325, null, path)) == null) ? path == null ? 0L : path.getUsableSpace() : invokeL.longValue;
    }
}
