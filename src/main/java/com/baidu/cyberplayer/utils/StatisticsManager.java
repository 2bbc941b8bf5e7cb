/*
 * Collects playback errors and diagnostic events into one append-only log file through a
 * process-wide singleton. Each record method checks its input, packs the values into a Message
 * whose what code names the event, and posts it to one background HandlerThreadWrapper, so file
 * writes happen off the caller's thread in posting order. StatisticsMessageHandler turns each
 * message into a line and calls back through appendBytes to writeBytes. The log path, context and
 * app info are set only in init; without init, writeBytes has no path to open.
 */
package com.baidu.cyberplayer.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.cyberplayer.core.CpuAbi;
import com.baidu.cyberplayer.core.CyberLog;
import com.baidu.cyberplayer.core.HandlerThreadWrapper;
import com.baidu.cyberplayer.core.SettingsManager;
import com.baidu.cyberplayer.core.StatusInfo;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;
import java.util.HashMap;

public class StatisticsManager {
    /**
     * Optional hook checked at the start of most methods. For void methods a non-null result skips
     * the body, and for the others it supplies the return value.
     */
    public static Interceptable $ic;
    public static String LOG_TAG = "StatisticsManager";
    /**
     * Lazily created by getInstance under the class lock; the private constructor leaves
     * getInstance as the way to obtain it.
     */
    public static StatisticsManager instance = null;
    /**
     * Null until init runs. It also acts as the flag that init has already captured the context
     * and app info.
     */
    public String logFilePath = null;
    public Context context = null;
    public String sdkVersion = null;
    public String coreVersion = null;
    public AppInfoNode.AppInfo appInfo = null;
    /**
     * The single thread that receives every posted message. It is created by init or by whichever
     * posting method finds it null, and each of these creations happens under this object's lock.
     */
    public HandlerThreadWrapper messageThread = null;
    /**
     * Built once with this manager, so it reads the versions, context and app info stored here
     * when each message is handled, not when it was posted.
     */
    public HandlerThreadWrapper.MessageCallback messageCallback = new StatisticsMessageHandler(this);

    /**
     * Maps a message type to the log_type text used for format-info and play-timeout lines.
     */
    public static String getLogTypeName(int type) {
        return resolveLogTypeName(type);
    }

    /**
     * Static bridge that lets StatisticsMessageHandler append through this manager's private
     * writeBytes.
     */
    public static void appendBytes(StatisticsManager x0, byte[] x1) {
        x0.writeBytes(x1);
    }

    private StatisticsManager() {
    }

    /**
     * Versions are overwritten on every call. Context, log path and app info are set only while
     * the log path is still null, even if a record* call created the thread earlier.
     */
    public void init(Context context, String sdkVersion, String coreVersion) {
        Interceptable interceptable = $ic;
        // A non-null hook result skips the whole body, including the locked setup.
        if (interceptable == null || interceptable.invokeLLL(16747, this, context, sdkVersion, coreVersion) == null) {
            synchronized (this) {
                this.sdkVersion = sdkVersion;
                this.coreVersion = coreVersion;
                if (this.logFilePath == null) {
                    this.context = context;
                    // buildLogFilePath also creates the directory, so init touches storage on the
                    // caller's thread.
                    this.logFilePath = buildLogFilePath(this.context);
                    this.appInfo = AppInfoNode.AppInfo.fromContext(this.context);
                }
                if (this.messageThread == null) {
                    this.messageThread = new HandlerThreadWrapper("video.statistic.thread", this.messageCallback);
                }
            }
        }
    }

    /**
     * Every call takes the class lock, so concurrent first calls cannot create two instances.
     */
    public static StatisticsManager getInstance() {
        InterceptResult invokeV;
        StatisticsManager statisticsManager;
        Interceptable interceptable = $ic;
        if (interceptable == null || (invokeV = interceptable.invokeV(16756, null)) == null) {
            synchronized (StatisticsManager.class) {
                if (instance == null) {
                    instance = new StatisticsManager();
                }
                statisticsManager = instance;
            }
            return statisticsManager;
        }
        return (StatisticsManager) invokeV.objValue;
    }

    private static String resolveLogTypeName(int type) {
        InterceptResult invokeI;
        String logType;
        Interceptable interceptable = $ic;
        if (interceptable == null || (invokeI = interceptable.invokeI(16752, null, type)) == null) {
            // Example: 3 gives format_info and 7 gives play_time_out. Codes without a case, such
            // as 1 and 8, give default.
            switch (type) {
                case 2:
                    logType = "mediacodec_exception";
                    break;
                case 3:
                    logType = "format_info";
                    break;
                case 4:
                    logType = "device_info";
                    break;
                case 5:
                    logType = "extlib_download";
                    break;
                case 6:
                    logType = "extlib_loaded";
                    break;
                case 7:
                    logType = "play_time_out";
                    break;
                default:
                    logType = "default";
                    break;
            }
            return logType;
        }
        return (String) invokeI.objValue;
    }

    private long getAvailableStorage() {
        InterceptResult invokeV;
        // Stays -1 when external storage is not mounted or StatFs throws, which buildLogFilePath
        // treats as too little space.
        long availableCount = -1;
        Interceptable interceptable = $ic;
        if (interceptable == null || (invokeV = interceptable.invokeV(16740, this)) == null) {
            try {
                if ("mounted".equals(Environment.getExternalStorageState())) {
                    StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
                    // Both factors are widened to long before multiplying so large volumes do not
                    // overflow int. For example, 2,000 free blocks of 4,096 bytes give 8,192,000
                    // bytes.
                    availableCount = ((long) stat.getAvailableBlocks()) * ((long) stat.getBlockSize());
                }
            } catch (Exception e) {
            }
            return availableCount;
        }
        return invokeV.longValue;
    }

    private String buildLogFilePath(Context context2) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable == null || (invokeL = interceptable.invokeL(16743, this, context2)) == null) {
            // The external candidate is a per-package directory under external storage.
            String path = String.valueOf(Environment.getExternalStorageDirectory().getAbsolutePath()) + File.separator + "examplecorp" + File.separator + "flyflow" + File.separator + "video_statistic" + File.separator + context2.getPackageName();
            String internalPath = path;
            if (context2 != null) {
                // The internal candidate is a hidden directory inside the app's private files
                // directory.
                internalPath = String.valueOf(context2.getFilesDir().getAbsolutePath()) + File.separator + ".video_statistic";
            }
            // Fall back to internal storage when less than 10 MB is free externally
            if (getAvailableStorage() < 10485760) {
                // Example: with 8,192,000 free bytes, or -1 when storage is unmounted, the
                // internal path is used. Exactly 10,485,760 free bytes keeps the external path.
                path = internalPath;
            }
            File pathDir = new File(path);
            // The mkdirs result is ignored. If the directory cannot be made, later opens in
            // writeBytes fail and are only logged.
            pathDir.mkdirs();
            // The file itself is not created here. The first successful writeBytes creates it, and
            // ensureLogFileReady tests for that.
            return String.valueOf(path) + File.separator + "error_video-5.7.2.30.log";
        }
        return (String) invokeL.objValue;
    }

    /**
     * Read under the lock because init assigns the path under the same lock, possibly from another
     * thread.
     */
    public String getLogFilePath() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable == null || (invokeV = interceptable.invokeV(16741, this)) == null) {
            String path;
            synchronized (this) {
                path = this.logFilePath;
            }
            return path;
        }
        return (String) invokeV.objValue;
    }

    /**
     * A null url drops the event. Otherwise the host must pass SettingsManager.isHostAllowed
     * before a type-1 message is queued. Extra values are used only when object is a HashMap; its
     * four known keys are forwarded and any other keys are ignored.
     */
    public void recordVideoError(int errorCode, String url, int decodeMode, Object object) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(16745, this, new Object[]{Integer.valueOf(errorCode), url, Integer.valueOf(decodeMode), object, null}) == null) {
            synchronized (this) {
                if (url != null) {
                    Uri uri = Uri.parse(url);
                    // A null Uri is let through. A parsed Uri with a disallowed host only produces
                    // a debug line.
                    if (uri == null || SettingsManager.getInstance().isHostAllowed(uri.getHost())) {
                        CyberLog.logDebug(LOG_TAG, "onCollection write video error log");
                        // This runs before the record is posted, so any device-info message it
                        // queues is handled ahead of this record on the same thread.
                        ensureLogFileReady();
                        Message message = Message.obtain();
                        message.what = 1;
                        message.arg1 = errorCode;
                        Bundle data = new Bundle();
                        data.putString("URL", url);
                        data.putInt("DecodeMode", decodeMode);
                        HashMap<String, String> extraInfo = null;
                        if (object instanceof HashMap) {
                            extraInfo = (HashMap) object;
                        }
                        if (extraInfo != null) {
                            data.putString("detail", extraInfo.get("detail"));
                            data.putString("CurrentPosition", extraInfo.get("CurrentPosition"));
                            data.putString("filecache", extraInfo.get("filecache"));
                            data.putString("FeedVideo", extraInfo.get("FeedVideo"));
                        }
                        message.setData(data);
                        // The thread is also created here, so events recorded before init are
                        // still queued, though writeBytes then has no log path.
                        if (this.messageThread == null) {
                            this.messageThread = new HandlerThreadWrapper("video.statistic.thread", this.messageCallback);
                        }
                        if (this.messageThread != null) {
                            this.messageThread.getHandler().sendMessage(message);
                        }
                    } else {
                        CyberLog.logDebug(LOG_TAG, "Can no write video error log");
                    }
                }
            }
        }
    }

    /**
     * Posted as type 2 only when SettingsManager enables media codec logging. The
     * MediaCodecException flag makes the handler append hardware and fingerprint fields to detail.
     */
    public void recordMediaCodecError(int errorCode, String url, int decodeMode, String detail) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(16746, this, new Object[]{Integer.valueOf(errorCode), url, Integer.valueOf(decodeMode), detail, null}) == null) {
            synchronized (this) {
                if (url != null) {
                    if (SettingsManager.getInstance().isMediaCodecLogEnabled()) {
                        ensureLogFileReady();
                        Message message = Message.obtain();
                        message.what = 2;
                        message.arg1 = errorCode;
                        Bundle data = new Bundle();
                        data.putString("URL", url);
                        data.putString("detail", detail);
                        data.putInt("DecodeMode", decodeMode);
                        data.putBoolean("MediaCodecException", true);
                        message.setData(data);
                        if (this.messageThread == null) {
                            this.messageThread = new HandlerThreadWrapper("video.statistic.thread", this.messageCallback);
                        }
                        if (this.messageThread != null) {
                            this.messageThread.getHandler().sendMessage(message);
                        }
                    }
                }
            }
        }
    }

    /**
     * Type-3 message with arg1 fixed at 0. fileCache travels as the text true or false because the
     * handler reads filecache as a string.
     */
    public void recordFormatInfo(String url, int decodeMode, String detail, boolean fileCache) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(16754, this, new Object[]{url, Integer.valueOf(decodeMode), detail, Boolean.valueOf(fileCache), null}) == null) {
            synchronized (this) {
                if (url != null) {
                    ensureLogFileReady();
                    Message message = Message.obtain();
                    message.what = 3;
                    message.arg1 = 0;
                    Bundle data = new Bundle();
                    data.putString("URL", url);
                    data.putString("detail", detail);
                    data.putInt("DecodeMode", decodeMode);
                    data.putString("filecache", new StringBuilder().append(fileCache).toString());
                    message.setData(data);
                    if (this.messageThread == null) {
                        this.messageThread = new HandlerThreadWrapper("video.statistic.thread", this.messageCallback);
                    }
                    if (this.messageThread != null) {
                        this.messageThread.getHandler().sendMessage(message);
                    }
                }
            }
        }
    }

    /**
     * Same payload as recordFormatInfo but type 7. The handler logs it as play_time_out and,
     * unlike type 3, does not encode its URL.
     */
    public void recordPlayTimeout(String url, int decodeMode, String detail, boolean fileCache) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(16755, this, new Object[]{url, Integer.valueOf(decodeMode), detail, Boolean.valueOf(fileCache), null}) == null) {
            synchronized (this) {
                if (url != null) {
                    ensureLogFileReady();
                    Message message = Message.obtain();
                    message.what = 7;
                    message.arg1 = 0;
                    Bundle data = new Bundle();
                    data.putString("URL", url);
                    data.putString("detail", detail);
                    data.putInt("DecodeMode", decodeMode);
                    data.putString("filecache", new StringBuilder().append(fileCache).toString());
                    message.setData(data);
                    if (this.messageThread == null) {
                        this.messageThread = new HandlerThreadWrapper("video.statistic.thread", this.messageCallback);
                    }
                    if (this.messageThread != null) {
                        this.messageThread.getHandler().sendMessage(message);
                    }
                }
            }
        }
    }

    /**
     * Posts an empty type-4 message; the handler gathers the device details itself when it runs.
     */
    private void sendDeviceInfo() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(16744, this) == null) {
            synchronized (this) {
                Message message = Message.obtain();
                message.what = 4;
                message.arg1 = 0;
                if (this.messageThread == null) {
                    this.messageThread = new HandlerThreadWrapper("video.statistic.thread", this.messageCallback);
                }
                if (this.messageThread != null) {
                    this.messageThread.getHandler().sendMessage(message);
                }
            }
        }
    }

    /**
     * Runs on the statistics thread. Opening in rw mode creates the file if it is absent. The lock
     * is requested without waiting: when tryLock returns null because another process holds it,
     * the buffer is dropped. Failures are logged, not thrown.
     */
    private void writeBytes(byte[] buffer) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(16751, this, new Object[]{buffer, null}) == null) {
            if (buffer != null) {
                RandomAccessFile file = null;
                FileLock lock2 = null;
                try {
                    try {
                        file = new RandomAccessFile(this.logFilePath, "rw");
                        // Append only while the log file stays within 10 MB
                        if (file.length() <= 10485760) {
                            lock2 = file.getChannel().tryLock();
                            if (lock2 != null && lock2.isValid()) {
                                // The seek to the end happens after locking, so the append lands
                                // after anything another writer added. At exactly 10,485,760 bytes
                                // one more buffer is still written, so the file can pass 10 MB by
                                // one record.
                                file.seek(file.length());
                                file.write(buffer);
                            }
                        }
                        // The lock is released before the file is closed. Each step logs its own
                        // failure so the other step still runs.
                        if (lock2 != null) {
                            try {
                                lock2.release();
                            } catch (Exception e) {
                                Log.e(LOG_TAG, "file lock release fail", e);
                            }
                        }
                        if (file != null) {
                            try {
                                file.close();
                            } catch (Exception e2) {
                                Log.e(LOG_TAG, "file close fail", e2);
                            }
                        }
                    } catch (Exception e3) {
                        // Failures to open, lock, seek or write land here. They are logged, and
                        // the same release and close steps run.
                        Log.e(LOG_TAG, "FileWriter invoke write fail:", e3);
                        if (lock2 != null) {
                            try {
                                lock2.release();
                            } catch (Exception e22) {
                                Log.e(LOG_TAG, "file lock release fail", e22);
                            }
                        }
                        if (file != null) {
                            try {
                                file.close();
                            } catch (Exception e222) {
                                Log.e(LOG_TAG, "file close fail", e222);
                            }
                        }
                    }
                } catch (Throwable th) {
                    // Only throwables that are not Exceptions reach this path. Resources are
                    // released and the throwable is rethrown on the handler thread.
                    if (lock2 != null) {
                        try {
                            lock2.release();
                        } catch (Exception e4) {
                            Log.e(LOG_TAG, "file lock release fail", e4);
                        }
                    }
                    if (file != null) {
                        try {
                            file.close();
                        } catch (Exception e5) {
                            Log.e(LOG_TAG, "file close fail", e5);
                        }
                    }
                    throw th;
                }
            }
        }
    }

    /**
     * Called on the posting thread before each record is posted, and does nothing until init sets
     * the path. Until a queued write creates the file, each further record call still sees no file
     * and queues another device-info message.
     */
    private void ensureLogFileReady() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(16753, this) == null) {
            // A new log file starts with a device info record
            if (this.logFilePath != null && !CpuAbi.fileExists(this.logFilePath)) {
                sendDeviceInfo();
            }
        }
    }

    /**
     * status must not be null. Unlike the other record methods, this one takes the manager lock
     * only to create the thread.
     */
    public void recordExtlibEvent(String url, int decodeMode, StatusInfo status) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(16749, this, new Object[]{url, Integer.valueOf(decodeMode), status, null}) == null) {
            if (url != null) {
                ensureLogFileReady();
                Message message = Message.obtain();
                // Code 0 gives type 5 (download) and 1 gives type 6 (loaded). Any other code
                // leaves what at the 0 set by Message.obtain, a type the handler does not process,
                // so nothing is written.
                switch (status.getCode()) {
                    case 0:
                        message.what = 5;
                        break;
                    case 1:
                        message.what = 6;
                        break;
                }
                message.arg1 = 0;
                Bundle data = new Bundle();
                data.putString("URL", url);
                // The status JSON becomes detail, which the handler wraps in [{ }] before writing.
                data.putString("detail", status.toJson());
                data.putInt("DecodeMode", decodeMode);
                message.setData(data);
                // Only thread creation is guarded; sendMessage runs after the lock is released.
                synchronized (this) {
                    if (this.messageThread == null) {
                        this.messageThread = new HandlerThreadWrapper("video.statistic.thread", this.messageCallback);
                    }
                }
                if (this.messageThread != null) {
                    this.messageThread.getHandler().sendMessage(message);
                }
            }
        }
    }

    /**
     * Empty as well as null urls are dropped. This is posted as type 8 without DecodeMode or arg1,
     * and the handler formats it through LogRecord instead of the node chain.
     */
    public void recordLibDownload(String url, String detail) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(16750, this, url, detail) == null) {
            if (!TextUtils.isEmpty(url)) {
                ensureLogFileReady();
                Message message = Message.obtain();
                message.what = 8;
                Bundle data = new Bundle();
                data.putString("URL", url);
                data.putString("detail", detail);
                message.setData(data);
                synchronized (this) {
                    if (this.messageThread == null) {
                        this.messageThread = new HandlerThreadWrapper("video.statistic.thread", this.messageCallback);
                    }
                }
                if (this.messageThread != null) {
                    this.messageThread.getHandler().sendMessage(message);
                }
            }
        }
    }
}
