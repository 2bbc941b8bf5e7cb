/*
 * Helpers for the download and install steps: an MD5 check of a file, network and file-exists
 * checks, posting to the main thread through one shared Handler, and starting a named thread.
 */
package com.baidu.dynamic.download.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

/**
 * Small helpers of the download and install steps.
 */
public final class CommonUtils2 {
    /**
     * Bound to the main looper when the class loads, and shared by every runOnUiThread call.
     */
    public static final Handler MAIN = new Handler(Looper.getMainLooper());

    private CommonUtils2() {
    }

    /** True when the file's MD5, in hex, equals md5 (case ignored). */
    public static boolean checkMd5(File file, String md5) {
        // A null, missing or directory file, or an empty expected hash, returns false without
        // reading anything.
        if (file == null || !file.isFile() || TextUtils.isEmpty(md5)) {
            return false;
        }
        InputStream in = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                // The & 0xff stops negative bytes from sign-extending, so each byte gives exactly
                // two lowercase hex digits (byte -1 gives "ff") and the whole digest gives 32
                // characters.
                hex.append(String.format("%02x", b & 0xff));
            }
            return md5.equalsIgnoreCase(hex.toString());
        } catch (Exception e) {
            // A read or digest error counts as a mismatch.
            return false;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                    // nothing more to do
                }
            }
        }
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager or no active network both count as not connected.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isFileExists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    public static void runOnUiThread(Runnable runnable, long delayMillis) {
        // The runnable is always posted, never run inline, even with a delay of 0.
        MAIN.postDelayed(runnable, delayMillis);
    }

    public static Thread newThread(Runnable runnable, String name) {
        Thread thread = new Thread(runnable, name);
        // The thread is already running when it is returned.
        thread.start();
        return thread;
    }
}
