/*
 * Saves a picture given by URL into a downloads folder under app storage, working on one
 * background looper thread and showing a success or failure toast on the main thread.
 * requestDownload starts the thread lazily and posts the URL as message 1. DownloadHandler passes
 * it to downloadPictureInternal, which names the target file from the URL hash. It then copies a
 * cached copy, or for "file" URLs the local file itself, and downloads over the network only when
 * nothing was copied. quit drops the thread and handler, so a later request builds new ones.
 */
package com.baidu.searchbox.discovery.picture.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.baidu.android.common.logging.Log;
import com.baidu.statistics.StatisticsLogger;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.util.FileUtils2;
import com.baidu.searchbox.util.MediaScannerHelper;
import com.baidu.searchbox.util.AppStoragePaths;
import com.baidu.searchbox.util.Utility;
import com.baidu.searchbox.util.task.LooperThread;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashSet;

public class PictureDownloader {
    public static Interceptable $ic;
    public static final boolean DEBUG = true & AppContextHolder.DEBUG;
    /**
     * Created by requestDownload and cleared by quit; handler is bound to this thread's looper.
     */
    public LooperThread thread = null;
    public DownloadHandler handler = null;
    public String pictureDir;
    public Context mAppContext = null;
    /**
     * Upper-case extensions that lacksImageExtension accepts as already being image names.
     */
    public HashSet<String> allowedExtensions = new HashSet<>();

    public PictureDownloader(Context context) {
        this.mAppContext = context.getApplicationContext();
        // If the storage path is empty, pictureDir stays null and every later download stops at
        // the null check with only a debug log.
        String storageDirectory = AppStoragePaths.getStorageDirectory(context);
        if (!TextUtils.isEmpty(storageDirectory)) {
            this.pictureDir = new File(storageDirectory, "baidu/searchbox/downloads").getAbsolutePath();
            ensureDirectory();
        }
        if (DEBUG) {
            Log.d("PictureDownloader", "Download image directory = " + this.pictureDir);
        }
        this.allowedExtensions.add("JPG");
        this.allowedExtensions.add("JPEG");
        this.allowedExtensions.add("GIF");
        this.allowedExtensions.add("PNG");
        this.allowedExtensions.add("BMP");
        this.allowedExtensions.add("WBMP");
    }

    /**
     * Releases the worker so the next requestDownload creates a new LooperThread and handler.
     */
    public void quit() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(5584, this) == null) {
            if (this.thread != null) {
                this.thread.quit();
                this.thread = null;
            }
            this.handler = null;
        }
    }

    @SuppressLint({"HandlerLeak"})
    class DownloadHandler extends Handler {
        public static Interceptable $ic;

        public DownloadHandler(Looper looper) {
            super(looper);
        }

        @Override // android.os.Handler
        public void handleMessage(Message message) {
            Interceptable interceptable = $ic;
            // Only what == 1 is handled, the code requestDownload sends with the URL as obj.
            if ((interceptable == null || interceptable.invokeL(5574, this, message) == null) && 1 == message.what) {
                String str = (String) message.obj;
                PictureDownloader.this.downloadPictureInternal(str);
            }
        }
    }

    /**
     * Returns the value from the copy or download, or 0 when a precondition fails or nothing was
     * saved; only a value above 0 counts as success here. Synchronizing on the instance keeps one
     * save at a time.
     */
    private long downloadPictureInternal(String str) {
        long copyFile;
        InterceptResult invokeL;
        File sourceFile;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(5582, this, str)) != null) {
            return invokeL.longValue;
        }
        long j = 0;
        synchronized (this) {
            if (this.pictureDir == null) {
                if (DEBUG) {
                    Log.d("PictureDownloader", "downloadPicture  mPictureDir is empty!");
                }
            } else if (TextUtils.isEmpty(str)) {
                if (DEBUG) {
                    Log.d("PictureDownloader", "downloadPicture  url is empty!");
                }
            } else {
                String targetDir = this.pictureDir;
                // Recreates the folder in case it was removed since construction.
                ensureDirectory();
                String hashedString = Utility.getHashedString(str);
                if (TextUtils.isEmpty(hashedString)) {
                    // An empty hash falls back to the current millisecond time plus ".jpg"; a hash
                    // without an allowed extension gets ".jpg" appended.
                    hashedString = String.valueOf(System.currentTimeMillis()) + ".jpg";
                } else if (lacksImageExtension(hashedString)) {
                    hashedString = hashedString + ".jpg";
                }
                if (DEBUG) {
                    Log.d("PictureDownloader", "downloadPicture  url = " + str + "    name = " + hashedString);
                }
                Context context = this.mAppContext;
                String cacheDirectory = AppStoragePaths.getCacheDirectory(context);
                // The same URL hash serves as the cache file name for non-file URLs.
                String cacheKey = Utility.getHashedString(str);
                boolean localRejected = false;
                if (str.startsWith("file")) {
                    try {
                        sourceFile = new File(new URI(str));
                        // A local file inside the app's data directory is refused unless it also
                        // lies under the cache directory, and the refusal also blocks the network
                        // fallback below.
                        if (!isShareableLocalFile(sourceFile, cacheDirectory)) {
                            sourceFile = null;
                            localRejected = true;
                        }
                    } catch (URISyntaxException e) {
                        sourceFile = null;
                        e.printStackTrace();
                    } catch (IllegalArgumentException e) {
                        sourceFile = null;
                        e.printStackTrace();
                    }
                } else {
                    if (TextUtils.isEmpty(cacheKey)) {
                        StatisticsLogger.logEvent("url format error", "PictureDownloader", str);
                        // An empty hash is logged as a statistics event and replaced by the
                        // current time, which is unlikely to match any cached file.
                        cacheKey = String.valueOf(System.currentTimeMillis());
                    }
                    sourceFile = new File(cacheDirectory, cacheKey);
                }
                File file = new File(targetDir, hashedString);
                if (sourceFile == null || !sourceFile.exists()) {
                    // With no usable source, a second cache name is tried: the hash computed with
                    // false as its second argument, followed by ".0".
                    sourceFile = new File(cacheDirectory, Utility.getHashedString(str, false) + ".0");
                }
                if (sourceFile.exists()) {
                    copyFile = FileUtils2.copyFile(sourceFile, file);
                } else {
                    copyFile = 0;
                }
                // Network download runs only when nothing was copied, the local file was not
                // refused, and the device reports a connection.
                if (0 == copyFile && !localRejected && Utility.isNetworkConnected(context)) {
                    copyFile = FileUtils2.downloadFile(file, str);
                }
                if (copyFile > 0) {
                    // A media scan of the target folder follows only a successful save.
                    MediaScannerHelper.scanMedia(this.mAppContext, targetDir, null, null);
                }
                String string = this.mAppContext.getResources().getString(copyFile > 0 ? R.string.picture_save_succeed : R.string.picture_save_fail);
                // The toast text is posted to the main handler, since this runs on the worker
                // thread.
                AppContextHolder.getMainHandler().post(new ResultToastRunnable(this, string));
                j = copyFile;
            }
        }
        return j;
    }

    public void requestDownload(String str) {
        Interceptable interceptable = $ic;
        // Empty URLs are ignored; the thread and handler are created on the first request or after
        // quit.
        if ((interceptable == null || interceptable.invokeL(5581, this, str) == null) && !TextUtils.isEmpty(str)) {
            if (this.thread == null) {
                this.thread = new LooperThread(Utility.getStandardThreadName("Download_Picture_Thread"));
                this.handler = new DownloadHandler(this.thread.getLooper());
            }
            this.handler.obtainMessage(1, str).sendToTarget();
        }
    }

    /**
     * mkdirs failures other than SecurityException go unnoticed here; the copy or download later
     * reports failure instead.
     */
    private void ensureDirectory() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(5578, this) == null) {
            File file = new File(this.pictureDir);
            if (!file.exists()) {
                try {
                    file.mkdirs();
                } catch (SecurityException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Canonical paths resolve ".." and symbolic links before comparison. Paths under the cache
     * directory pass; other paths pass unless they fall inside dataDir, and an empty dataDir lets
     * everything pass. An IOException rejects the file.
     */
    private boolean isShareableLocalFile(File file, String cacheDirectory) {
        try {
            String path = file.getCanonicalPath();
            if (!TextUtils.isEmpty(cacheDirectory) && isWithin(path, new File(cacheDirectory).getCanonicalPath())) {
                return true;
            }
            String dataDir = this.mAppContext.getApplicationInfo().dataDir;
            if (TextUtils.isEmpty(dataDir)) {
                return true;
            }
            return !isWithin(path, new File(dataDir).getCanonicalPath());
        } catch (IOException e) {
            return false;
        }
    }

    private static boolean isWithin(String path, String base) {
        // The separator is appended so that "/data/app2/x" does not count as inside "/data/app",
        // while "/data/app/x" and "/data/app" itself do.
        return path.equals(base) || path.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
    }

    /**
     * Returns true when the name has no dot or its last extension, upper-cased, is not in
     * allowedExtensions; for example "a.png" gives false, while "a.txt" and "a" give true. An
     * empty name gives false.
     */
    private boolean lacksImageExtension(String str) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(5583, this, str)) != null) {
            return invokeL.booleanValue;
        }
        if (!TextUtils.isEmpty(str)) {
            int lastIndexOf = str.lastIndexOf(".");
            if (lastIndexOf < 0) {
                return true;
            }
            if (!this.allowedExtensions.contains(str.substring(lastIndexOf + 1).toUpperCase())) {
                return true;
            }
        }
        return false;
    }
}
