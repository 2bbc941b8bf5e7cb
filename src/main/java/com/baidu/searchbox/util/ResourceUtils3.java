package com.baidu.searchbox.util;

import android.content.Context;
import android.net.Uri;
import android.widget.Toast;

/**
 * Image Uris, short messages and contact index letters for the app's screens.
 */
public final class ResourceUtils3 {
    private static Context sContext;

    private ResourceUtils3() {
    }

    public static void init(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    private static Context context() {
        return sContext != null ? sContext : com.baidu.searchbox.common.runtime.AppRuntime.getAppContext();
    }

    public static Uri getUri(int resId) {
        return ResourceUtils.getUri(resId);
    }

    public static Uri parseUri(String uri) {
        return ResourceUtils.parseUri(uri);
    }

    public static Uri toUri(String uri) {
        return ResourceUtils.parseUri(uri);
    }

    public static Uri getUriFromPath(String path) {
        return UriUtil.fromPath(path);
    }

    /** Shows the message as a toast, long or short. */
    public static void showToast(String message, boolean longDuration) {
        Context context = context();
        if (context != null && message != null) {
            Utility.runOnUiThread(() -> Toast.makeText(context, message,
                    longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show());
        }
    }

    /**
     * The index letter of each character of the name: the upper-case letter for a Latin
     * letter, fallback for anything else.
     */
    public static char[] toIndexChars(String name, char fallback) {
        char[] chars = new char[name == null ? 0 : name.length()];
        for (int i = 0; i < chars.length; i++) {
            char c = name.charAt(i);
            chars[i] = (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') ? Character.toUpperCase(c) : fallback;
        }
        return chars;
    }

}
