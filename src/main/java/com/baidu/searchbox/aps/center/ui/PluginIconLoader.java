package com.baidu.searchbox.aps.center.ui;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Plugin icons: PluginIconUpdateManager downloads each plugin's icon into the app's files
 * (aps_icons/<package>), and the plugin pages show it from there.
 */
public final class PluginIconLoader {
    private PluginIconLoader() {
    }

    /** The stored icon of the plugin, or null while none was downloaded. */
    public static Drawable loadIcon(Context context, String iconUrl, String packageName) {
        File file = iconFile(context, packageName);
        if (!file.isFile()) {
            return null;
        }
        BitmapDrawable drawable = new BitmapDrawable(context.getResources(), file.getAbsolutePath());
        return drawable.getBitmap() != null ? drawable : null;
    }

    /** Downloads the icon at iconUrl as the plugin's icon; true when it was stored. */
    public static boolean downloadIcon(Context context, String iconUrl, String packageName) {
        if (TextUtils.isEmpty(iconUrl) || TextUtils.isEmpty(packageName)) {
            return false;
        }
        File file = iconFile(context, packageName);
        File tmp = new File(file.getPath() + ".tmp");
        HttpURLConnection connection = null;
        try {
            file.getParentFile().mkdirs();
            connection = (HttpURLConnection) new URL(iconUrl).openConnection();
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(tmp)) {
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
            return tmp.renameTo(file);
        } catch (IOException e) {
            tmp.delete();
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static File iconFile(Context context, String packageName) {
        return new File(new File(context.getFilesDir(), "aps_icons"), packageName);
    }
}
