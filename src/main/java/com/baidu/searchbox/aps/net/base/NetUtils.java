package com.baidu.searchbox.aps.net.base;

import android.content.Context;
import android.os.Build;
import android.webkit.URLUtil;

import com.baidu.android.common.util.DeviceId;
import com.baidu.megapp.pm.MAPackageManager;
import com.baidu.searchbox.config.AppConfig;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;

/**
 * What the plugin list requests need: the server's addresses, the device's id and CPU, the path
 * of an installed plugin and the answer's text.
 */
public final class NetUtils {

    private NetUtils() {
    }

    /** Addresses of the plugin list (every plugin) and of one plugin's data on the app's server. */
    public static final class Urls {
        public static final String LIST_URL = AppConfig.getServerHost() + "/searchbox?action=plugin&type=list";
        public static final String ONE_URL = AppConfig.getServerHost() + "/searchbox?action=plugin&type=one";
    }

    public static boolean isValidUrl(String url) {
        return URLUtil.isNetworkUrl(url);
    }

    public static String readStream(InputStream inputStream) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int length;
        while ((length = inputStream.read(buffer)) != -1) {
            out.write(buffer, 0, length);
        }
        return out.toString("UTF-8");
    }

    public static String getCuid(Context context) {
        return DeviceId.getCUID(context);
    }

    /** The APK the plugin host installed for the package, or null when it is not installed. */
    public static String getPluginApkPath(Context context, String packageName) {
        if (!MAPackageManager.getInstance(context).isPackageInstalled(packageName)) {
            return null;
        }
        return context.getFileStreamPath(packageName + ".apk").getPath();
    }

    /** The device's CPU: its instruction set and the features /proc/cpuinfo lists. */
    public static final class CpuInfo {
        public static String getArch() {
            return Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : "";
        }

        public static String getFeatures() {
            BufferedReader reader = null;
            try {
                reader = new BufferedReader(new FileReader("/proc/cpuinfo"));
                String line;
                while ((line = reader.readLine()) != null) {
                    int colon = line.indexOf(':');
                    if (colon > 0 && line.substring(0, colon).trim().equalsIgnoreCase("features")) {
                        return line.substring(colon + 1).trim();
                    }
                }
            } catch (IOException e) {
                // no cpuinfo: no features
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) {
                        // ignore
                    }
                }
            }
            return "";
        }
    }
}
