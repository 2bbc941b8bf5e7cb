/*
 * Keeps recent timestamped log lines in one shared in-memory buffer of about 10 KB and, on
 * request, writes the buffer to a file in the app's files directory. Callers get the single
 * instance and append with writeLogToBuffer. They later call convertCacheAndUploadLogFile, which
 * saves the buffer to the file and then empties it. When a new entry would not fit, whole old
 * entries are dropped from the front so the buffer plus the new entry comes to about 8 KB.
 */
package com.baidu.searchbox.reactnative.modules.util;

import android.util.Log;

import com.facebook.react.RNRuntime;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

public class RNLogHelper {

    public static final String TAG = "RNLogHelper";
    public static final boolean DEBUG = RNRuntime.GLOBAL_DEBUG;
    public static final int BUFFER_THRESHOLD_SIZE = 8 * 1024;
    public static final int MAX_LOG_SIZE = 1 * 1024;
    public static final int MAX_FILE_SIZE = 10 * 1024;
    public static final String LOG_UPLOAD_FILE_NAME = "rn_crash.log";

    public final StringBuffer logCache = new StringBuffer(MAX_FILE_SIZE);
    public static RNLogHelper sInstance;
    public static final String LINE_SEPARATOR =  System.getProperty("line.separator");

    private RNLogHelper() {
    }

    /**
     * Lazily creates the instance, checking again under the class lock so concurrent first callers
     * do not each build one.
     */
    public static RNLogHelper getInstance() {
        if (sInstance == null) {
            synchronized (RNLogHelper.class) {
                if (sInstance == null) {
                    sInstance = new RNLogHelper();
                }
            }
        }

        return sInstance;
    }

    public void writeLogToBuffer(String message) {
        // Messages over 1024 chars are dropped whole, not truncated.
        if (message.length() > MAX_LOG_SIZE) {
            if (DEBUG) {
                Log.d(TAG, "log size over than the default max log size");
            }
            return;
        }

        String logTime = getLogTime();
        // This is the length the buffer would reach after this entry: separator, the 19-char
        // timestamp, a space and the message.
        int capacity = logCache.length() + message.length() + getExtraLength(logTime);
        if (capacity > logCache.capacity()) {

            // Example with a one-char separator: a length of 10000 plus a 300-char message gives
            // 10321, which is over the 10240 capacity. Then 10321 - 8192 = 2129, so the cut starts
            // at index 2128 and extends to the next separator, leaving the buffer beginning at an
            // entry boundary.
            capacity = capacity - BUFFER_THRESHOLD_SIZE;
            int endIndexToDel = getEndIndexToDel(capacity - 1);
            logCache.delete(0, endIndexToDel);
        }

        logCache.append(LINE_SEPARATOR);
        logCache.append(logTime);
        logCache.append(" ");
        logCache.append(message);
    }

    private int getExtraLength(String logTime) {

        return LINE_SEPARATOR.length() + logTime.length() + 1;
    }

    private String getLogTime() {

        return stampToDate(System.currentTimeMillis());
    }

    private String stampToDate(long timeMillis){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(new Date(timeMillis));
    }

    private int getEndIndexToDel(int index) {
        // If no separator follows the index, the cut stops at the index itself and may split an
        // entry.
        int newLinePos = logCache.indexOf(LINE_SEPARATOR, index);

        return newLinePos != -1 ? newLinePos : index;
    }

    public File convertCacheAndUploadLogFile() {
        if (DEBUG) {
            Log.d(TAG, "convertCacheAndUploadLogFile is called");
        }

        // 先将缓存转存入文件中。
        File file =  saveBufferToFile();
        // 清空缓存
        logCache.delete(0, logCache.length());

        // The file is returned even when the cache was empty or writing failed, so it may be
        // missing or may hold earlier content.
        return file;
    }

    private File saveBufferToFile() {
        final File file = new File(RNRuntime.getAppContext().getFilesDir(), LOG_UPLOAD_FILE_NAME);
        if (logCache != null && logCache.length() != 0) {
            if (file.exists()) {
                file.delete();
            }

            BufferedWriter bufferWriter = null;
            try {
                bufferWriter = new BufferedWriter(new FileWriter(file));
                bufferWriter.write(logCache.toString());
                bufferWriter.flush();
            } catch (Exception e) {
                if (DEBUG) {
                    Log.d(TAG, "save buffer to file fail: write file occur exception");
                }
            } finally {
                try {
                    if (bufferWriter != null) {
                        bufferWriter.close();
                    }
                } catch (Exception e) {
                    if (DEBUG) {
                        Log.d(TAG, "save buffer to file fail: BufferWriter close failed");
                    }
                }
            }
        } else {
            if (DEBUG) {
                Log.d(TAG, "save buffer to file fail: logCache.length = 0");
            }
        }

        return file;
    }

}
