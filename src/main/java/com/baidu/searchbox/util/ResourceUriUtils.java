package com.baidu.searchbox.util;

import android.net.Uri;

/**
 * The res:// Uri of an app drawable, as ResourceUtils makes it.
 */
public final class ResourceUriUtils {
    private ResourceUriUtils() {
    }

    public static Uri getUri(int resId) {
        return ResourceUtils.getUri(resId);
    }
}
