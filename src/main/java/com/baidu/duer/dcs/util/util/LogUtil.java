/*
 * Static logging facade over Android's Log and a file writer. init copies a Builder's settings
 * into shared static fields and prepares the log directory. After that, each wrapper runs only
 * when open_log is true: it sets the console and file flags and hands off to printText or
 * printJson. Those filter by level against mLogLevel, prefix a caller locator found by walking the
 * current stack, and pass each message to println. println writes to logcat and/or FileLogManager
 * according to the flags. All routing state is static and shared, so the flag writes made by a
 * wrapper outlast the call and apply to later direct printJson calls.
 */
package com.baidu.duer.dcs.util.util;

import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LogUtil {
    /**
     * Levels are ordered so a message passes when its level is at least mLogLevel; LEVEL_NONE, 6,
     * is above every level the wrappers use, so setting it as the threshold silences them all.
     */
    public static final int LEVEL_VERBOSE = 1;
    public static final int LEVEL_DEBUG = 2;
    public static final int LEVEL_INFO = 3;
    public static final int LEVEL_WARM = 4;
    public static final int LEVEL_ERROR = 5;
    public static final int LEVEL_NONE = 6;

    public static final String SUFFIX_JAVA = ".java";
    /**
     * Number of leading frames getStackOffset skips before searching for the caller; these first
     * frames of Thread.getStackTrace output belong to the capture itself rather than to LogUtil or
     * its caller.
     */
    public static final int MIN_STACK_OFFSET = 2;
    public static final int INDENT_SPACES = 4;
    /**
     * printJson splits its formatted output on this separator so each line is logged by its own
     * println call.
     */
    public static final String LINE_SEPARATOR = System.getProperty("line.separator");

    /**
     * Gates only i(); it is independent of open_log and mLogLevel.
     */
    public static boolean DEBUG = false;
    /**
     * Threshold read by printText and printJson; it stays 0 until init runs, so every level passes
     * before then.
     */
    public static int mLogLevel;
    public static int mFileNum;
    public static int mFileSize;
    public static String mDefaultTag;
    public static String mExtraFilePath;
    /**
     * Routing flags read by println; init sets them, and every wrapper overwrites both before
     * printing.
     */
    public static boolean enable_log_to_file;
    public static boolean enable_log_console;
    /**
     * Master switch checked by every wrapper; it starts false and must be set to true by the
     * caller before any wrapper logs.
     */
    public static boolean open_log;
    /**
     * Created lazily by getTime and only touched under that method's lock.
     */
    public static SimpleDateFormat sDateFormat;


    private LogUtil() {
    }

    /**
     * init params.
     */
    public static void init(Builder builder) {
        // Fields are assigned before the checks below, so a thrown IllegalArgumentException still
        // leaves these new settings in place.
        mLogLevel = builder.getLogLevel();
        mDefaultTag = builder.getDefaultTag();
        mFileNum = builder.getFileNum();
        mFileSize = builder.getFileSize();
        mExtraFilePath = builder.getExtraFilePath();

        // These values hold only until the first wrapper call, which overwrites both flags.
        enable_log_to_file = builder.isEnableLogToFile();
        enable_log_console = builder.isEnableLogToConsole();

        // Writing to a file needs a directory. A console-only setup may leave the path empty, and
        // then the early return skips the directory and FileLogManager setup entirely.
        if (enable_log_to_file && TextUtils.isEmpty(mExtraFilePath)) {
            throw new IllegalArgumentException("the log's path is empty");
        }
        if (TextUtils.isEmpty(mExtraFilePath)) {
            return;
        }
        // A missing directory is created with its parents. The result of mkdirs is not checked, so
        // a failure surfaces as the isDirectory check throwing; an existing plain file at the path
        // also fails that check.
        File file = new File(mExtraFilePath);
        if (!file.exists()) {
            file.mkdirs();
        }
        if (!file.isDirectory()) {
            throw new IllegalArgumentException("the path is not a directory:" + mExtraFilePath);
        }
        // Reached only once the path is a real directory; the file count and size limits are
        // passed through unchanged.
        FileLogManager.getInstance().init(mExtraFilePath, mFileNum, mFileSize);
    }

    /**
     * Each wrapper is synchronized on the class, so its flag writes and the print that reads them
     * happen together. The cf variants turn on both console and file output, the c variants
     * console only, and the flags keep those values after return.
     */
    public static synchronized void vcf(Object text) {
        if (open_log) {
            enable_log_console = true;
            enable_log_to_file = true;
            printText(LEVEL_VERBOSE, null, text, null);
        }
    }

    public static synchronized void vcf(String tag, Object text) {
        if (open_log) {
            enable_log_console = true;
            enable_log_to_file = true;
            printText(LEVEL_VERBOSE, tag, text, null);
        }
    }

    public static synchronized void vcf(String tag, Object text, Throwable throwable) {
        if (open_log) {
            enable_log_console = true;
            enable_log_to_file = true;
            printText(LEVEL_VERBOSE, tag, text, throwable);
        }
    }

    /**
     * Console-only: this clears the file flag, which stays cleared for later printing until
     * another cf wrapper or init sets it again.
     */
    public static synchronized void vc(Object text) {
        if (open_log) {
            enable_log_console = true;
            enable_log_to_file = false;
            printText(LEVEL_VERBOSE, null, text, null);
        }
    }

    public static synchronized void vc(String tag, Object text) {
        if (open_log) {
            enable_log_console = true;
            enable_log_to_file = false;
            printText(LEVEL_VERBOSE, tag, text, null);
        }
    }

    public static synchronized void vc(String tag, Object text, Throwable throwable) {
        if (open_log) {
            enable_log_console = true;
            enable_log_to_file = false;
            printText(LEVEL_VERBOSE, tag, text, throwable);
        }
    }

    public static synchronized void dcf(Object text) {
        if (open_log) {
            enable_log_console = true;
            enable_log_to_file = true;
            printText(LEVEL_DEBUG, null, text, null);
        }
    }

    public static synchronized void dcf(String tag, Object text) {
        if (open_log) {
            enable_log_console = true;
            enable_log_to_file = true;
            printText(LEVEL_DEBUG, tag, text, null);
        }
    }

    public static synchronized void dcf(String tag, Object text, Throwable throwable) {
        if (open_log) {
            enable_log_console = true;
            enable_log_to_file = true;
            printText(LEVEL_DEBUG, tag, text, throwable);
        }
    }

    public static synchronized void dc(Object text) {
        if (open_log) {
            enable_log_console = true;
            enable_log_to_file = false;
            printText(LEVEL_DEBUG, null, text, null);
        }
    }

    public static synchronized void dc(String tag, Object text) {
        if (open_log) {
            enable_log_console = true;
            enable_log_to_file = false;
            printText(LEVEL_DEBUG, tag, text, null);
        }
    }

    public static synchronized void dc(String tag, Object text, Throwable throwable) {
        if (open_log) {
            enable_log_console = true;
            enable_log_to_file = false;
            printText(LEVEL_DEBUG, tag, text, throwable);
        }
    }

    public static synchronized void icf(Object text) {
        if (open_log) {
            enable_log_console = true;
            enable_log_to_file = true;
            printText(LEVEL_INFO, null, text, null);
        }
    }

    public static synchronized void icf(String tag, Object text) {
        if (open_log) {
            enable_log_console = true;
            enable_log_to_file = true;
            printText(LEVEL_INFO, tag, text, null);
        }
    }

    public static synchronized void icf(String tag, Object text, Throwable throwable) {
        if (open_log) {
            enable_log_console = true;
            enable_log_to_file = true;
            printText(LEVEL_INFO, tag, text, throwable);
        }
    }

    public static synchronized void ic(Object text) {
        if (open_log) {
            enable_log_console = true;
            enable_log_to_file = false;
            printText(LEVEL_INFO, null, text, null);
        }
    }

    public static synchronized void ic(String tag, Object text) {
        if (open_log) {
            enable_log_console = true;
            enable_log_to_file = false;
            printText(LEVEL_INFO, tag, text, null);
        }
    }

    public static synchronized void ic(String tag, Object text, Throwable throwable) {
        if (open_log) {
            enable_log_console = true;
            enable_log_to_file = false;
            printText(LEVEL_INFO, tag, text, throwable);
        }
    }

    public static synchronized void wcf(Object text) {
        if (open_log) {
            enable_log_console = true;
            enable_log_to_file = true;
            printText(LEVEL_WARM, null, text, null);
        }
    }

    public static synchronized void wcf(String tag, Object text) {
        if (open_log) {
            enable_log_console = true;
            enable_log_to_file = true;
            printText(LEVEL_WARM, tag, text, null);
        }
    }

    public static synchronized void wcf(String tag, Object text, Throwable throwable) {
        if (open_log) {
            enable_log_console = true;
            enable_log_to_file = true;
            printText(LEVEL_WARM, tag, text, throwable);
        }
    }

    public static synchronized void wc(Object text) {
        if (open_log) {
            enable_log_console = true;
            enable_log_to_file = false;
            printText(LEVEL_WARM, null, text, null);
        }
    }

    public static synchronized void wc(String tag, Object text) {
        if (open_log) {
            enable_log_console = true;
            enable_log_to_file = false;
            printText(LEVEL_WARM, tag, text, null);
        }
    }

    public static synchronized void wc(String tag, Object text, Throwable throwable) {
        if (open_log) {
            enable_log_console = true;
            enable_log_to_file = false;
            printText(LEVEL_WARM, tag, text, throwable);
        }
    }

    public static synchronized void ecf(Object text) {
        if (open_log) {
            enable_log_console = true;
            enable_log_to_file = true;
            printText(LEVEL_ERROR, null, text, null);
        }
    }

    public static synchronized void ecf(String tag, Object text) {
        if (open_log) {
            enable_log_console = true;
            enable_log_to_file = true;
            printText(LEVEL_ERROR, tag, text, null);
        }
    }

    public static synchronized void ecf(String tag, Object text, Throwable throwable) {
        if (open_log) {
            enable_log_console = true;
            enable_log_to_file = true;
            printText(LEVEL_ERROR, tag, text, throwable);
        }
    }

    public static synchronized void ec(Object text) {
        if (open_log) {
            enable_log_console = true;
            enable_log_to_file = false;
            printText(LEVEL_ERROR, null, text, null);
        }
    }

    public static synchronized void ec(String tag, Object text) {
        if (open_log) {
            enable_log_console = true;
            enable_log_to_file = false;
            printText(LEVEL_ERROR, tag, text, null);
        }
    }

    public static synchronized void ec(String tag, Object text, Throwable throwable) {
        if (open_log) {
            enable_log_console = true;
            enable_log_to_file = false;
            printText(LEVEL_ERROR, tag, text, throwable);
        }
    }

    /**
     * JSON wrappers without a level log at LEVEL_DEBUG. The three-argument forms take any level;
     * one outside 1 to 5 can still pass the threshold but matches no console case in println.
     */
    public static synchronized void jsonCF(String json) {
        if (open_log) {
            enable_log_console = true;
            enable_log_to_file = true;
            printJson(LEVEL_DEBUG, null, json);
        }
    }

    public static synchronized void jsonCF(String tag, String json) {
        if (open_log) {
            enable_log_console = true;
            enable_log_to_file = true;
            printJson(LEVEL_DEBUG, tag, json);
        }
    }

    public static synchronized void jsonCF(int level, String tag, String json) {
        if (open_log) {
            enable_log_console = true;
            enable_log_to_file = true;
            printJson(level, tag, json);
        }
    }

    public static synchronized void jsonC(String json) {
        if (open_log) {
            enable_log_console = true;
            enable_log_to_file = false;
            printJson(LEVEL_DEBUG, null, json);
        }
    }

    public static synchronized void jsonC(String tag, String json) {
        if (open_log) {
            enable_log_console = true;
            enable_log_to_file = false;
            printJson(LEVEL_DEBUG, tag, json);
        }
    }

    public static synchronized void jsonC(int level, String tag, String json) {
        if (open_log) {
            enable_log_console = true;
            enable_log_to_file = false;
            printJson(level, tag, json);
        }
    }

    // Index of the first stack frame outside this class, or -1 if none.
    private static int getStackOffset(StackTraceElement[] trace) {
        // The scan starts at MIN_STACK_OFFSET to skip the capture frames, then passes over
        // LogUtil's own frames until the first other class, which is the code that called a
        // wrapper.
        if (trace != null) {
            for (int i = MIN_STACK_OFFSET; i < trace.length; i++) {
                if (!trace[i].getClassName().equals(LogUtil.class.getName())) {
                    return i;
                }
            }
        }
        return -1;
    }

    private static String getHeadInfo() {
        StackTraceElement[] trace = Thread.currentThread().getStackTrace();
        int stackOffset = getStackOffset(trace);
        String infoInfo;
        // A result of -1 means the stack held only LogUtil frames past the offset, and yields a
        // fixed placeholder instead of a locator.
        if (stackOffset == -1) {
            infoInfo = "[Get Info Error]";
        } else {
            StackTraceElement caller = trace[stackOffset];
            String className = caller.getClassName();
            // Reduces the fully qualified name to a file name. com.a.Foo$Bar becomes Foo$Bar.java
            // here, then Foo.java below, so inner and anonymous classes report their outer file; a
            // finished header looks like [(Foo.java:42)#run].
            if (className.contains(".")) {
                String[] classNameInfo = className.split("\\.");
                className = classNameInfo[classNameInfo.length - 1] + SUFFIX_JAVA;
            }
            if (className.contains("$")) {
                className = className.split("\\$")[0] + SUFFIX_JAVA;
            }
            String methodName = caller.getMethodName();
            infoInfo = "[(" + className + ":" + caller.getLineNumber() + ")#" + methodName + "]";
        }
        return infoInfo;
    }

    private static void printText(int logLevel, String defaultTag, Object text, Throwable throwable) {
        // The threshold check comes before the stack walk, so filtered messages skip that cost.
        // text must be non-null, since its class is read directly.
        if (logLevel >= mLogLevel) {
            StringBuilder body = new StringBuilder(getHeadInfo());
            body.append(" ");
            String textStr;
            // Wrapping the array in an Object[] lets deepToString format primitive and nested
            // arrays. For int[]{1, 2} it gives [[1, 2]], and the substring strips the outer
            // brackets to leave [1, 2].
            if (text.getClass().isArray()) {
                String wrapped = Arrays.deepToString(new Object[]{text});
                textStr = wrapped.substring(1, wrapped.length() - 1);
            } else {
                textStr = text.toString();
            }
            body.append(textStr);
            println(logLevel, defaultTag, body.toString(), throwable);
        }
    }

    /**
     * getTime.
     *
     * @return time.
     */
    private static synchronized String getTime() {
        // SimpleDateFormat is not thread-safe; the method lock serializes both its lazy creation
        // and every format call.
        if (sDateFormat == null) {
            sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault());
        }
        return sDateFormat.format(new Date());
    }

    private static void println(int logLevel, String defaultTag, String msg, Throwable throwable) {
        String tag;
        // A null tag, as passed by the tagless wrapper forms, falls back to the default tag that
        // init copied from the Builder.
        if (defaultTag == null) {
            tag = mDefaultTag;
        } else {
            tag = defaultTag;
        }
        if (enable_log_console) {
            // Levels outside 1 to 5 match no case and are skipped here, though they are still
            // written to file when that flag is on.
            switch (logLevel) {
                case LEVEL_VERBOSE:
                    Log.v(tag, msg, throwable);
                    break;
                case LEVEL_DEBUG:
                    Log.d(tag, msg, throwable);
                    break;
                case LEVEL_INFO:
                    Log.i(tag, msg, throwable);
                    break;
                case LEVEL_WARM:
                    Log.w(tag, msg, throwable);
                    break;
                case LEVEL_ERROR:
                    Log.e(tag, msg, throwable);
                    break;
                default:
            }
        }
        if (enable_log_to_file) {
            StringBuilder builder = new StringBuilder();
            // File record: the timestamp on its own line, then the tag, a space and the message.
            // The throwable's stack trace is appended directly after the message, followed by a
            // closing newline.
            builder.append(getTime()).append("\n").append(tag).append(" ").append(msg);
            if (throwable != null) {
                builder.append(Log.getStackTraceString(throwable));
            }
            builder.append("\n");
            // Handed to the FileLogManager that init configured with the directory, file count and
            // size.
            FileLogManager.getInstance().writeLog(builder.toString());
        }

    }

    /**
     * prints json data.
     *
     * @param logLevel   log level.
     * @param defaultTag default tag.
     * @param text       data.
     */
    public static void printJson(int logLevel, String defaultTag, String text) {
        // Empty or null input is skipped, along with levels below the threshold.
        if (logLevel >= mLogLevel && !TextUtils.isEmpty(text)) {
            try {
                // Only text starting with { or [ is re-indented by four spaces. Anything else, or
                // JSON that fails to parse, is logged as given after the parse error's stack trace
                // goes to standard error.
                if (text.startsWith("{")) {
                    text = new JSONObject(text).toString(INDENT_SPACES);
                } else if (text.startsWith("[")) {
                    text = new JSONArray(text).toString(INDENT_SPACES);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String message;
            // Header and body are joined with the line separator and split again, so each line is
            // a separate println call. In the file, each line gets its own timestamp and tag; no
            // throwable is ever attached here.
            message = getHeadInfo() + LINE_SEPARATOR + text;
            String[] lines = message.split(LINE_SEPARATOR);
            for (String line : lines) {
                println(logLevel, defaultTag, line, null);
            }
        }
    }


    /**
     * Bypasses open_log, mLogLevel, the locator header and file output; only DEBUG controls it.
     */
    public static void i(String tag, String text) {
        if (DEBUG) {
            Log.i(tag, text);
        }
    }

    /**
     * Holds the settings init reads; each setter returns the builder for chaining. Defaults are a
     * verbose threshold, the tag LogUtils, 10 files of 1 * 1024 * 1024 = 1,048,576 each, both
     * outputs off and no path.
     */
    public static class Builder {
        public int logLevel = LEVEL_VERBOSE;
        public String defaultTag = "LogUtils";
        public int fileNum = 10;
        public int fileSize = 1 * 1024 * 1024;
        public String extraFilePath;
        public boolean enableLogToFile = false;
        public boolean enableLogToConsole = false;
        /**
         * Stored and exposed by its getter, but init does not copy it.
         */
        public int flushCount = 0;

        public Builder() {
        }

        public int getLogLevel() {
            return logLevel;
        }

        public Builder setLogLevel(int logLevel) {
            this.logLevel = logLevel;
            return this;
        }

        public int getFlushCount() {
            return flushCount;
        }

        public Builder setFlushCount(int flushCount) {
            this.flushCount = flushCount;
            return this;
        }

        public String getDefaultTag() {
            return defaultTag;
        }

        public Builder setDefaultTag(String defaultTag) {
            this.defaultTag = defaultTag;
            return this;
        }

        public int getFileNum() {
            return fileNum;
        }

        public Builder setFileNum(int fileNum) {
            this.fileNum = fileNum;
            return this;
        }

        public int getFileSize() {
            return fileSize;
        }

        public Builder setFileSize(int fileSize) {
            this.fileSize = fileSize;
            return this;
        }

        public String getExtraFilePath() {
            return extraFilePath;
        }

        public Builder setExtraFilePath(String extraFilePath) {
            this.extraFilePath = extraFilePath;
            return this;
        }

        public boolean isEnableLogToFile() {
            return enableLogToFile;
        }

        public Builder setEnableLogToFile(boolean enableLogToFile) {
            this.enableLogToFile = enableLogToFile;
            return this;
        }

        public boolean isEnableLogToConsole() {
            return enableLogToConsole;
        }

        public Builder setEnableLogToConsole(boolean enableLogToConsole) {
            this.enableLogToConsole = enableLogToConsole;
            return this;
        }
    }
}
