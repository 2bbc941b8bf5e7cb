package com.baidu.disasterrecovery;

import android.content.Context;
import android.preference.PreferenceManager;
import android.util.Log;

import com.baidu.blockcanary.BlockCanaryManager;
import com.baidu.disasterrecovery.jnicrash.NativeCrashCapture;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Arrays;

/**
 * Keeps a record of the app's crashes so they can be looked at and sent later: an uncaught
 * exception, or one a caller reports, is written to a file of its own in the files folder (the
 * newest MAX_CRASH_FILES are kept). The server can turn the recording off (dsSwitchKey).
 */
public class DisasterRecoveryManager {
    private static final String TAG = "DisasterRecovery";
    /** The default-preferences key of the server switch; recording is on unless it is false. */
    public static final String dsSwitchKey = "disaster_recovery_switch";
    static final String CRASH_DIR = "crash";
    static final int MAX_CRASH_FILES = 10;

    private static volatile DisasterRecoveryManager sInstance;

    private final Context mContext;
    private boolean mInitialized;

    private DisasterRecoveryManager(Context context) {
        Context app = context.getApplicationContext();
        mContext = app != null ? app : context;
    }

    public static DisasterRecoveryManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (DisasterRecoveryManager.class) {
                if (sInstance == null) {
                    sInstance = new DisasterRecoveryManager(context);
                }
            }
        }
        return sInstance;
    }

    private boolean isEnabled() {
        return PreferenceManager.getDefaultSharedPreferences(mContext).getBoolean(dsSwitchKey, true);
    }

    /** Records uncaught exceptions from now on, then lets the previous handler end the process. */
    public synchronized void init() {
        if (mInitialized || !isEnabled()) {
            return;
        }
        mInitialized = true;
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable e) {
                reportCrash(e);
                if (previous != null) {
                    previous.uncaughtException(thread, e);
                }
            }
        });
    }

    /** Writes the throwable's stack trace to a new crash file; returns it, or null on failure. */
    public File reportCrash(Throwable e) {
        if (e == null || !isEnabled()) {
            return null;
        }
        File dir = new File(mContext.getFilesDir(), CRASH_DIR);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return null;
        }
        File file = new File(dir, "crash_" + System.currentTimeMillis() + "_" + System.nanoTime() + ".txt");
        PrintWriter writer = null;
        try {
            writer = new PrintWriter(new FileWriter(file));
            e.printStackTrace(writer);
        } catch (IOException ioe) {
            Log.w(TAG, "cannot write " + file, ioe);
            return null;
        } finally {
            if (writer != null) {
                writer.close();
            }
        }
        trim(dir);
        return file;
    }

    private static void trim(File dir) {
        File[] files = dir.listFiles();
        if (files == null || files.length <= MAX_CRASH_FILES) {
            return;
        }
        Arrays.sort(files);
        for (int i = 0; i < files.length - MAX_CRASH_FILES; i++) {
            files[i].delete();
        }
    }

    /** Starts watching the main thread for blocks. */
    public void startBlockCanary() {
        BlockCanaryManager.start();
    }

    /** Installs the native crash handler where the device supports it. */
    public void initNativeCrash() {
        NativeCrashCapture.init(mContext);
    }
}
