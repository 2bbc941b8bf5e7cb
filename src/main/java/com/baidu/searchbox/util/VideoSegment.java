package com.baidu.searchbox.util;

/**
 * Whether the video covers can be WebP images, as WebpUtils tells.
 */
public final class VideoSegment {
    private VideoSegment() {
    }

    public static boolean isWebpSupported() {
        return WebpUtils.isWebpSupported();
    }
}
