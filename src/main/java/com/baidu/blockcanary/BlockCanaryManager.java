package com.baidu.blockcanary;

import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.util.Printer;

import java.util.ArrayList;
import java.util.List;

/**
 * Watches the main thread for blocks: each message the main looper dispatches is timed, and one
 * that takes longer than BLOCK_THRESHOLD_MS is recorded (with the main thread's stack at its end)
 * and logged.
 */
public class BlockCanaryManager {
    private static final String TAG = "BlockCanary";
    static final long BLOCK_THRESHOLD_MS = 3000;
    private static final int MAX_BLOCKS = 50;

    private static volatile boolean sEnabled;
    private static final List<String> sBlocks = new ArrayList<>();

    private static final Printer MONITOR = new Printer() {
        private long mStart = -1;

        @Override
        public void println(String line) {
            if (line.startsWith(">>>>> Dispatching")) {
                mStart = SystemClock.uptimeMillis();
            } else if (line.startsWith("<<<<< Finished") && mStart >= 0) {
                long cost = SystemClock.uptimeMillis() - mStart;
                mStart = -1;
                if (cost > BLOCK_THRESHOLD_MS) {
                    onBlock(cost, line);
                }
            }
        }
    };

    /** Starts watching the main looper; nothing happens if it already watches. */
    public static synchronized void start() {
        if (!sEnabled) {
            Looper.getMainLooper().setMessageLogging(MONITOR);
            sEnabled = true;
        }
    }

    public static synchronized void stop() {
        if (sEnabled) {
            Looper.getMainLooper().setMessageLogging(null);
            sEnabled = false;
        }
    }

    public static boolean isEnabled() {
        return sEnabled;
    }

    /** The recorded blocks, oldest first. */
    public static synchronized List<String> getBlocks() {
        return new ArrayList<>(sBlocks);
    }

    static void onBlock(long cost, String message) {
        StringBuilder block = new StringBuilder();
        block.append(cost).append(" ms: ").append(message);
        for (StackTraceElement element : Looper.getMainLooper().getThread().getStackTrace()) {
            block.append("\n\tat ").append(element);
        }
        synchronized (BlockCanaryManager.class) {
            if (sBlocks.size() >= MAX_BLOCKS) {
                sBlocks.remove(0);
            }
            sBlocks.add(block.toString());
        }
        Log.w(TAG, block.toString());
    }
}
