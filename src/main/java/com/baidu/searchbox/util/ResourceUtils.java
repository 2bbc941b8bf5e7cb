package com.baidu.searchbox.util;

import android.net.Uri;
import android.text.TextUtils;

import com.baidu.searchbox.common.runtime.AppRuntime;

/**
 * Uris of images for the image loader: res://package/id for the app's drawables, and parsed
 * text for others.
 */
public final class ResourceUtils {
    private ResourceUtils() {
    }

    public static Uri getUri(int resId) {
        return new Uri.Builder().scheme("res").authority(AppRuntime.getAppContext().getPackageName())
                .path(String.valueOf(resId)).build();
    }

    /** The Uri of the text, or null for empty text. */
    public static Uri parseUri(String uri) {
        return TextUtils.isEmpty(uri) ? null : Uri.parse(uri);
    }
}
