package com.baidu.searchbox.util;

import android.net.Uri;

/**
 * The Uri of an image's text, as ResourceUtils parses it.
 */
public final class ImageUriParser {
    private ImageUriParser() {
    }

    public static Uri parseUri(String uri) {
        return ResourceUtils.parseUri(uri);
    }
}
