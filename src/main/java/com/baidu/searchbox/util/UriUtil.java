package com.baidu.searchbox.util;

import android.net.Uri;
import android.text.TextUtils;

import java.io.File;

/**
 * The Uri of an image path: a file:// Uri for a local path, the parsed text for a URL.
 */
public final class UriUtil {
    private UriUtil() {
    }

    public static Uri fromPath(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        if (path.startsWith("/")) {
            return Uri.fromFile(new File(path));
        }
        return Uri.parse(path);
    }
}
