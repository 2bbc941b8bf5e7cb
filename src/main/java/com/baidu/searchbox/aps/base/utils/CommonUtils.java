/*
 * Static helpers shared by the plugin framework: posting work to the main thread through
 * PluginManager's handler, toasts, connectivity checks, starting activities, reading the host's
 * version code and hashing files to hex MD5. The toast helper needs PluginManager.init to have
 * run, since it uses the context stored there.
 */
package com.baidu.searchbox.aps.base.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.baidu.searchbox.aps.base.PluginManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Small helpers of the plugin framework: threads, toasts, network state, starting screens and
 * file digests.
 */
public final class CommonUtils {

    private CommonUtils() {
    }

    /**
     * Always posts, even on the main thread, so the runnable runs later and never inline.
     */
    public static void runOnUiThread(Runnable runnable) {
        PluginManager.getMainHandler().post(runnable);
    }

    /**
     * The thread is returned unstarted, so the caller must start it.
     */
    public static Thread newThread(Runnable runnable, String name) {
        return new Thread(runnable, name);
    }

    public static void showToast(final String text, final int duration) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Uses the application context so the toast is not tied to any activity; duration
                // is a Toast length constant.
                Toast.makeText(PluginManager.getAppContext(), text, duration).show();
            }
        });
    }

    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    public static boolean isWifiNetworkConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service counts as no network, so both checks return false.
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    /**
     * Starts the screen; from a context that is no activity it starts in a new task. Returns
     * whether a screen was found.
     */
    public static boolean startActivitySafely(Context context, Intent intent) {
        // Starting from a context that is not an activity needs FLAG_ACTIVITY_NEW_TASK; the flag
        // is added to the caller's own intent.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            if (BaseConfiger.isDebug()) {
                e.printStackTrace();
            }
            return false;
        }
    }

    /**
     * The host app's version code; 0 when it cannot be read.
     */
    public static int getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * The MD5 digest of the file as hex text; null when it cannot be read.
     */
    public static String toMd5(File file, boolean upperCase) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                digest.update(buffer, 0, n);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest()) {
                // The mask turns the signed byte into 0..255, so -1 prints as ff and not as a
                // sign-extended value; 16 digest bytes give 32 hex characters.
                sb.append(String.format(upperCase ? "%02X" : "%02x", b & 0xff));
            }
            return sb.toString();
        } catch (IOException | NoSuchAlgorithmException e) {
            // A missing or unreadable file returns null, which DownloadTask treats as a mismatch.
            return null;
        }
    }
}
