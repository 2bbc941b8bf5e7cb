package com.baidu.cyberplayer.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * What the player asks of the device: its CPU instruction sets, network, model and files.
 */
public final class CpuAbi {

    private CpuAbi() {
    }

    /**
     * The device's ABIs, comma separated: "AArch64" for arm64, "armv7-neon" for an ARMv7 CPU
     * with NEON, "armv7" without; other ABIs by their Android names.
     */
    public static String getAbiInfo() {
        StringBuilder info = new StringBuilder();
        for (String abi : Build.SUPPORTED_ABIS) {
            if (info.length() > 0) {
                info.append(',');
            }
            if ("arm64-v8a".equals(abi)) {
                info.append("AArch64");
            } else if ("armeabi-v7a".equals(abi)) {
                info.append(cpuHasFeature("neon") ? "armv7-neon" : "armv7");
            } else {
                info.append(abi);
            }
        }
        return info.toString();
    }

    private static boolean cpuHasFeature(String feature) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/cpuinfo"));
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith("Features") && line.contains(feature)) {
                    return true;
                }
            }
        } catch (IOException e) {
            return false;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    // closing a read-only file
                }
            }
        }
        return false;
    }

    /** Whether the device can decode video in hardware (MediaCodec, API 16 and up). */
    public static boolean isSupported(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }

    /** "wifi", "mobile", another network's type name, or "none" when not connected. */
    public static String getNetworkStatus(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        if (info == null || !info.isConnected()) {
            return "none";
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return "wifi";
            case ConnectivityManager.TYPE_MOBILE:
                return "mobile";
            default:
                return info.getTypeName();
        }
    }

    /** The device's maker, model, Android version and ABIs, for the player's logs. */
    public static String getDeviceInfo() {
        return Build.MANUFACTURER + " " + Build.MODEL + " Android " + Build.VERSION.RELEASE
                + " (" + Build.VERSION.SDK_INT + ") " + getAbiInfo();
    }

    /** The URL encoded as a form value (UTF-8), or "" for null. */
    public static String encodeUrl(String url) {
        if (url == null) {
            return "";
        }
        try {
            return URLEncoder.encode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return url;
        }
    }

    /** The host of the URL, or null when it has none. */
    public static String getUrlHost(String url) {
        return url == null ? null : Uri.parse(url).getHost();
    }

    public static boolean fileExists(String path) {
        return path != null && new File(path).exists();
    }
}
