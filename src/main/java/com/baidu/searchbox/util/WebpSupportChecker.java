package com.baidu.searchbox.util;

/**
 * Whether the video covers can be WebP images, as WebpUtils tells.
 */
public final class WebpSupportChecker {
    private WebpSupportChecker() {
    }

    public static boolean isWebpSupported() {
        return WebpUtils.isWebpSupported();
    }
}
