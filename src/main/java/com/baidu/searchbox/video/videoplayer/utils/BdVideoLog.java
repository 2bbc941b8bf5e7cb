/*
 * Wraps android.util.Log so each line is prefixed with the caller's file, method and line number,
 * and can also append lines to a file on external storage. Every public method ends in the private
 * log method. It reads the stack to find the call site, formats the prefix and picks the Log
 * level. When writeToFile is set, it then hands the formatted text to writeToLogFile. Debug and
 * warn output is gated by sDebug, while the error methods have no gate. The file stream is opened
 * on the first write and shared by all later writes.
 */
package com.baidu.searchbox.video.videoplayer.utils;

import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 视频播放器日志对外打印类
 */
public final class BdVideoLog {

    // 是否打印 debug 和 warn 日志
    public static boolean sDebug = true;

    // 是否写入文件
    public static boolean writeToFile = false;

    /**
     * Built once at class load from the external storage directory; writeToLogFile creates it on
     * demand.
     */
    public static String mFolderName = Environment.getExternalStorageDirectory()
            + File.separator + "baidu" + File.separator + "flyflow"
            + File.separator + "log" + File.separator;
    public static String logFilePath = mFolderName
            + "baiduliulanqi_log.txt";
    /**
     * Opened lazily by the first file write and then kept open. Because FileOutputStream without
     * append truncates, the first write after each process start overwrites the previous log.
     */
    public static FileOutputStream logFileStream = null;

    public static void d(String tag, String message) {
        if (sDebug){
            log(LogLevel.DEBUG, tag, message, 2, true, null);
        }
    }

    public static void d(String message) {
        if (sDebug){
            log(LogLevel.DEBUG, "videoplayer", message, 2, true, null);
        }
    }

    public static void e(String tag, String message) {
        log(LogLevel.ERROR, tag, message, 2, true, null);
    }

    public static void e(String message) {
        log(LogLevel.ERROR, "videoplayer", message, 2, true, null);
    }

    /**
     * The error line goes through e, so its call-site prefix names BdVideoLog.logStackTrace, not
     * the caller, and the tag text becomes the message under the "videoplayer" tag.
     */
    public static void logStackTrace(String tag) {
        if (!TextUtils.isEmpty(tag)) {
            e(tag);
        }
        new Exception().printStackTrace();
    }

    public static void w(String message) {
        if (sDebug) {
            log(LogLevel.WARN, "videoplayer", message, 2, true, null);
        }
    }

    public static void w(String tag, String message) {
        if (sDebug) {
            log(LogLevel.WARN, tag, message, 2, true, null);
        }
    }

    public static void warnWithThrowable(String message, Throwable throwable) {
        if (sDebug) {
            log(LogLevel.WARN, "videoplayer", message, 2, true, throwable);
        }
    }

    /**
     * Only DEBUG, ERROR and WARN are used by the public methods; INFO and VERBOSE are reachable
     * only through log itself.
     */
    enum LogLevel {
        DEBUG, ERROR, INFO, VERBOSE, WARN
    }


    /**
     * Every public method passes stackIndex 2. That depth holds only when log is called directly
     * from a one-level wrapper, so adding another layer shifts the reported call site.
     */
    private static void log(LogLevel level, String tag, String message,
                            int stackIndex, boolean needCallSite, Throwable throwable) {
        final StackTraceElement caller =
                new Throwable().getStackTrace()[stackIndex];
        String fileName = caller.getFileName();
        String methodName = caller.getMethodName();
        int lineNumber = caller.getLineNumber();
        // Removes every ".java" occurrence, so only the bare class file name appears in the
        // prefix.
        if (fileName != null && fileName.contains(".java")) {
            fileName = fileName.replace(".java", "");
        }

        // Without the call site, the prefix keeps just file and line, for example "[Foo:
        // 42]message".
        if (needCallSite) {
            message =
                    String.format("[%s: %s: %d]%s", fileName, methodName, lineNumber,
                            message);
        } else {
            message = String.format("[%s: %d]%s", fileName, lineNumber, message);
        }

        switch (level) {
            case DEBUG:
                if (throwable == null) {
                    Log.d(tag, message);
                } else {
                    Log.d(tag, message, throwable);
                }
                break;
            case ERROR:
                if (throwable == null) {
                    Log.e(tag, message);
                } else {
                    Log.e(tag, message, throwable);
                }
                break;
            case INFO:
                if (throwable == null) {
                    Log.i(tag, message);
                } else {
                    Log.i(tag, message, throwable);
                }
                break;
            case VERBOSE:
                if (throwable == null) {
                    Log.v(tag, message);
                } else {
                    Log.v(tag, message, throwable);
                }
                break;
            case WARN:
                if (throwable == null) {
                    Log.w(tag, message);
                } else {
                    Log.w(tag, message, throwable);
                }
                break;

        }

        // Receives the already-prefixed message, so the file matches logcat apart from the added
        // tag.
        if (writeToFile) {
            writeToLogFile(tag, message);
        }
    }


    /**
     * Writes only when external storage is mounted; otherwise the line is silently dropped.
     */
    private static void writeToLogFile(String tag, String message) {

        // mounted
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            try {
                File logFolderFile = new File(mFolderName);
                // If the folder cannot be created, a warning goes to logcat and nothing is
                // written.
                if (logFolderFile.exists() == false) {
                    if (logFolderFile.mkdirs() == false) {
                        Log.w(tag, "create folder failed:" + mFolderName);
                        return;
                    }
                }

                if (logFileStream == null) {
                    logFileStream = new FileOutputStream(logFilePath);
                }

                // Each entry is "tag : message" followed by a newline, encoded as UTF-8.
                message = tag + " : " + message;
                logFileStream.write(message.getBytes("UTF-8"));
                logFileStream.write("\n".getBytes("UTF-8"));
            } catch (Exception e) {
                // Any I/O failure is printed and swallowed, so logging never throws to the caller.
                e.printStackTrace();
            }
        }
    }

}
