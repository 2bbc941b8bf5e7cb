/*
 * Caches reader-mode page text as encrypted files on external storage, one file per URL, named by
 * the zero-padded hex of the URL's hashCode. init sets the directory path and enables the cache.
 * It then schedules a full wipe when storage is unusable, or an expiry sweep when the directory
 * holds more than 512 entries. saveCache hands writes to a background CacheWriteTask, while
 * getCache reads on the caller's thread, deleting expired files and decrypting valid ones. File
 * deletes, reads and writes share the lock object, and cleanup tasks clear the allowed flag until
 * they finish, which keeps isAvailable false meanwhile.
 */
package com.baidu.browser.sailor.feature.reader;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.text.TextUtils;

import com.baidu.browser.core.async.AsyncTask;
import com.baidu.browser.core.util.BdLog;
import com.baidu.browser.encrypt.BdEncryptor;
import com.baidu.browser.sailor.BdSailor;
import com.baidu.browser.sailor.util.AsyncExecutor;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class ReaderCacheManager {
    /**
     * An expiry sweep runs in init only when the directory lists more than this many entries.
     */
    private static final int CLEAR_CACHE_FILE_NUMBER_THRESHOLD = 512;
    /**
     * Expiry in milliseconds (one hour), used when a network is active and its type is not 1.
     */
    private static final long DEFAULT_CACHE_EXPIRE_TIME = 3600000;
    /**
     * isSdcardReady requires the reported free space to exceed this value.
     */
    public static final long MIN_AVAILABLE_SDCARD_SPACE = 33554432;
    /**
     * saveCache drops content whose String length exceeds this; it counts chars, not bytes.
     */
    public static final long SAVE_MAX_SIZE = 524288;
    public static volatile ReaderCacheManager instance;
    public String cacheDirPath;
    public File cacheDir;
    public boolean cacheDisabled;
    public boolean enabled;
    /**
     * False while a cleanup task runs, which makes isAvailable false.
     */
    public boolean allowed;
    /**
     * Guards file deletes, reads and writes shared between the caller's thread and the background
     * tasks.
     */
    public Object lock;

    private ReaderCacheManager() {
        this.cacheDisabled = false;
        this.lock = new Object();
        this.enabled = false;
        this.allowed = true;
    }

    public static ReaderCacheManager getInstance() {
        if (instance == null) {
            instance = new ReaderCacheManager();
        }
        return instance;
    }

    /**
     * Must run before getCache or saveCache can succeed, since enabled starts false and
     * cacheDirPath starts null. The path fields are set before the disabled check, so they are
     * filled even when caching stays off.
     */
    public void init() {
    	   String cacheDirName = Environment.getExternalStorageDirectory().getAbsolutePath()
    	           + File.separator + "baidu/sailor";
        cacheDirPath = cacheDirName + File.separator + "reader";
        cacheDir = new File(cacheDirPath);

        if (isCacheDisabled()) {
        	return;
        }

        setEnabled(true);

        log("mCacheFileDirPath:" + cacheDirPath + " mBaseCacheFileDirFile:" + cacheDir);

        // make sure the directory exists
        if (createCacheDir()) {
            log("create new reader cache directory");
        }

        // With storage unmounted or low, a full wipe is scheduled and the entry-count check below
        // is skipped.
        if (!isSdcardReady()) {
            log("sdcard can't use. called removeAllCacheFiles.");
            removeAllCacheFiles();
            return;
        }

        if (cacheDir != null && cacheDir.exists() && cacheDir.isDirectory()) {
            String[] files = cacheDir.list();
            if (files == null) {
                // just do nothing.
            } else if (files.length > CLEAR_CACHE_FILE_NUMBER_THRESHOLD) {
                log("called removeExpiredCacheFiles");
                removeExpiredCacheFiles();
            }
        }
    }

    /**
     * Returns true only when it made the directory on this call; an existing directory or a failed
     * mkdirs gives false. A plain file at the path is deleted first, and if that delete fails the
     * result is false.
     */
    private boolean createCacheDir() {
        boolean result = false;
        if (!cacheDir.exists()) {
            if (!cacheDir.mkdirs()) {
                BdLog.w("BdReaderCacheManager", "Unable to create reader cache directory");
            } else {
                result = true;
            }
        } else if (!cacheDir.isDirectory()) {
            // This is actually a file.
            if (cacheDir.delete()) {
                if (!cacheDir.mkdirs()) {
                    BdLog.w("BdReaderCacheManager", "Unable to create reader cache directory");
                } else {
                    result = true;
                }
            }
        }

        return result;
    }

    /**
     * Background sweep over the plain files in the cache directory; the flags choose between
     * deleting all files or only expired ones, and completion reopens the cache through
     * setAllowed(true).
     */
    public class CacheCleanupTask extends AsyncTask<Void, Void, Void> {
        public boolean expiredOnly = false;

        public boolean removeAll = false;

        protected Void doInBackground(Void... args) {
            removeFiles(args);
            return null;
        }

        protected Void removeFiles(Void... args) {
            try {
                String[] files = cacheDir.list();
                if (files == null) {
                    return null;
                }
                for (String filename : files) {
                    File file = new File(cacheDir, filename);
                    if (file.exists() && file.isFile()) {
                        // && binds tighter than ||, so removeAll deletes every file, while
                        // expiredOnly deletes only files that isExpired reports against the
                        // current expire time.
                        if (expiredOnly && isExpired(file.lastModified()) || removeAll) {
                            synchronized (lock) {
                                if (!file.delete()) {
                                    log(file.getPath() + "remove ExpiredCacheFiles fail");
                                }
                            }
                        }
                    }
                }
            } catch (SecurityException e) {
                // A SecurityException from listing or deleting ends the sweep early, and files not
                // yet visited remain.
                BdLog.w("remove ExpiredCacheFiles exception");
            }
            return null;
        }

        protected void onPostExecute(Void result) {
            onCleanupFinished(result);
        }

        protected void onCleanupFinished(Void result) {
            setAllowed(true);
        }

        public void setRemoveAll(boolean bFlag) {
            removeAll = bFlag;
        }

        public void setExpiredOnly(boolean bFlag) {
            expiredOnly = bFlag;
        }
    }

    /**
     * Treats args[0] as the URL and args[1] as the content, and writes them off the caller's
     * thread.
     */
    public class CacheWriteTask extends AsyncTask<String, Void, Void> {

        protected Void doInBackground(String... args) {
            writeCache(args[0], args[1]);
            return null;
        }

    }

    /**
     * Returns null when the cache is unavailable, when the file is missing or empty, or when it is
     * expired, in which case it is also deleted. Otherwise it returns the decrypted content. The
     * read itself happens while holding lock.
     */
    public String getCache(Context aContext, String aCacheUrl) {
        String data = null;

        if (!isAvailable() || cacheDirPath == null) {
            return null;
        }

        String fileName = fileNameFor(aCacheUrl);

        File cacheFile = new File(cacheDirPath, fileName);

        if (cacheFile.exists() && cacheFile.isFile()) {
            if (isExpired(cacheFile.lastModified())) {
                log("cache expired");
                synchronized (lock) {
                    if (!cacheFile.delete()) {
                        log("delete cache failed fileName:" + fileName);
                    }
                }
            } else {
                // found valid cache file.
                log("load cache file");
                synchronized (lock) {
                    data = readCacheFile(aContext, cacheFile);
                }
                // A null or empty read skips decryption and is returned as it is.
                if (!TextUtils.isEmpty(data)) {
                    data = BdEncryptor.decrypAESB64(data);
                }
            }
        } else {
            log("fileName:" + fileName + " cache file not exist");
        }
        return data;
    }

    /**
     * A file that reports no available bytes is deleted and gives null; an IOException also gives
     * null.
     */
    private String readCacheFile(Context aContext, File aFileName) {
        InputStream in = null;
        String data = null;
        try {
            in = new FileInputStream(aFileName);
            if (in.available() > 0) {
                log("in data aFileName exist aFileName:" + aFileName.getName());
                data = AsyncExecutor.readStreamAsString(in);
            } else {
                if (!aFileName.delete()) {
                    log("loadCacheFileData delete file fail aFileName:" + aFileName.getName());
                }
            }
        } catch (IOException e) {
            // do nothing.
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return data;
    }

    /**
     * Availability, storage and size are checked here, so the queued task only receives content
     * that passed them; null content is rejected.
     */
    public void saveCache(String aUrl, String aContent) {

        if (!isAvailable()) {
            log("can't use cache.");
            return;
        }
        if (!isSdcardReady()) {
            log("can't use sdcard.");
            return;
        }

        if (aContent == null || aContent.length() > SAVE_MAX_SIZE) {
            return;
        }

        log("saveCacheFile url:" + aUrl + " aContent.length():" + aContent.length());

        new CacheWriteTask().execute(aUrl, aContent);
    }

    /**
     * Runs on the background thread. At write time it rebuilds the directory when a plain file
     * occupies the path or the directory is gone.
     */
    private void writeCache(String aUrl, String aContent) {
        if (cacheDirPath == null) {
            log("mBaseCacheFileDirPath:" + cacheDirPath);
            return;
        }

        // ensure that the cache directory is available
        File baseCacheFileDirFile = new File(cacheDirPath);
        if (baseCacheFileDirFile.exists()
            && !baseCacheFileDirFile.isDirectory()) {
            log("filePath" + cacheDirPath + " not dir delete");
            if (!baseCacheFileDirFile.delete()) {
                BdLog.e("reader delete cache file failed");
            }
        }

        if (!baseCacheFileDirFile.exists()) {
            if (!createCacheDir()) {
                log("create reader cache dir fail.");
                return;
            }
            log("create reader new cache dir.");
        }

        String fileName = fileNameFor(aUrl);
        // Empty content stops here, so saveCache with an empty string writes nothing.
        if (TextUtils.isEmpty(fileName) || TextUtils.isEmpty(aContent)) {
            return;
        }

        String filePath = cacheDirPath + File.separator + fileName;

        // Content is stored encrypted; getCache reverses this with decrypAESB64.
        aContent = BdEncryptor.encrypAESB64(aContent);

        log("write file called fileName:" + fileName + " aData:" + aContent.length());

        // Two URLs with equal hashCode map to the same file, so the later write replaces the
        // earlier one.
        synchronized (lock) {
            AsyncExecutor.writeStringToFile(filePath, aContent);
        }
        return;
    }

    private boolean isAllowed() {
        return allowed;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public static void log(String aInfo) {

    }

    /**
     * Example: a file written 10 minutes ago is expired under network type 1 (5-minute limit) but
     * not under the one-hour default. An elapsed time of exactly 0 also counts as expired.
     */
    public boolean isExpired(long aLastModifyTime) {
        long nowTimestamp = System.currentTimeMillis();
        long elapsed = nowTimestamp - aLastModifyTime;

        if (elapsed > 0) {
            if (elapsed > getExpireTime()) {
                log("cache expired");
                return true;
            }
            return false;
        }
        // a modification time in the future is treated as expired
        return true;
    }

    public void setAllowed(boolean allowed) {
        this.allowed = allowed;
    }

    /**
     * All three conditions must hold; while a cleanup task runs, allowed is false, so reads and
     * saves are refused until it finishes.
     */
    public boolean isAvailable() {
        return isEnabled() && !isCacheDisabled() && isAllowed();
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isSdcardReady() {
        return AsyncExecutor.isSdcardMounted() && AsyncExecutor.getSdcardAvailableSize() > MIN_AVAILABLE_SDCARD_SPACE;
    }

    public boolean isCacheDisabled() {
        return cacheDisabled;
    }

    /**
     * Returns false when a cleanup is already running. Otherwise it returns true, including when
     * cacheDir is null and nothing is scheduled.
     */
    public boolean removeAllCacheFiles() {
        boolean result = false;
        if (isAllowed()) {
            if (cacheDir == null) {
                return true;
            } else {
                setAllowed(false);
            }
            log("reader cache removeAllCacheFiles called");
            CacheCleanupTask task = new CacheCleanupTask();
            task.setRemoveAll(true);
            task.setExpiredOnly(false);
            result = true;
            try {
                task.execute();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Same flow as removeAllCacheFiles, but the task deletes only expired files.
     */
    private boolean removeExpiredCacheFiles() {
        boolean result = false;
        if (isAllowed()) {
            if (cacheDir == null) {
                return true;
            } else {
                setAllowed(false);
            }
            log("reader cache removeAllCacheFiles called");
            CacheCleanupTask task = new CacheCleanupTask();
            task.setRemoveAll(false);
            task.setExpiredOnly(true);
            result = true;
            try {
                task.execute();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Reads the active network on each call. With no active network the limit is 0, so any file
     * with a past modification time counts as expired. Network type 1 gets 5 minutes, and any
     * other type gets the one-hour default.
     */
    public long getExpireTime() {
        NetworkInfo info = ((ConnectivityManager) BdSailor.getInstance().getAppContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        int nType = info == null ? -1 : info.getType();
        if (nType == -1) {
            return 0;
        } else if (nType == 1) {
            return 5 * 60 * 1000;
        }
        return DEFAULT_CACHE_EXPIRE_TIME;
    }

    /**
     * Left-pads the hex form to eight digits. Example: 2748 gives "abc", length 3, so "00000" is
     * prepended to make "00000abc". Negative values already print as eight digits, for example -1
     * as "ffffffff".
     */
    private static void appendPaddedHex(int hashInt, StringBuffer hashBuffer) {
        String hashStr = Integer.toHexString(hashInt);
        switch (hashStr.length()) {
            case 8:
                break;
            case 7:
                hashBuffer.append("0");
                break;
            case 6:
                hashBuffer.append("00");
                break;
            case 5:
                hashBuffer.append("000");
                break;
            case 4:
                hashBuffer.append("0000");
                break;
            case 3:
                hashBuffer.append("00000");
                break;
            case 2:
                hashBuffer.append("000000");
                break;
            case 1:
                hashBuffer.append("0000000");
                break;
            default:
                break;
        }
        hashBuffer.append(hashStr);
    }

    /**
     * Names are always eight hex digits; a null URL throws NullPointerException from hashCode.
     */
    private static String fileNameFor(String aUrl) {
        int hashcode = aUrl.hashCode();
        StringBuffer strBuffer = new StringBuffer(8);
        appendPaddedHex(hashcode, strBuffer);
        return strBuffer.toString();
    }
}
