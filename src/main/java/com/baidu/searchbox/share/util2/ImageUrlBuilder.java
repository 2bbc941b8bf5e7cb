/*
 * Builds a signed image-resizing URL for a source image. The query carries a fixed size and
 * quality, sec set to the current time in whole seconds, and di, an MD5 over a key, that same sec
 * string and the source url. The raw source url is then appended as src.
 */
package com.baidu.searchbox.share.util2;

import com.baidu.android.common.security.MD5Util;
import com.baidu.searchbox.share.core.net.http.UrlQueryParams;

public final class ImageUrlBuilder {
    public static String buildImageUrl(String url) {
        UrlQueryParams timgparams = new UrlQueryParams();
        timgparams.put("size", "w450");
        timgparams.put("quality", "100");
        // Integer division truncates milliseconds, for example 12345678 ms gives "12345", and the
        // same string is both sent and signed.
        String sec = String.valueOf(System.currentTimeMillis() / 1000);
        timgparams.put("sec", sec);
        timgparams.put("di", computeSignature("TIMG_SIGN_KEY_PLACEHOLDER", sec, url));
        StringBuilder sb = new StringBuilder();
        sb.append("http://timg.example/timg?wisealaddin&");
        sb.append(timgparams.getQueryString());
        sb.append("&src=");
        // The source url is appended without encoding, exactly as it was fed to the signature.
        sb.append(url);
        return sb.toString();
    }

    // MD5 over key, timestamp and source url.
    private static String computeSignature(String appKey, String ts, String url) {
        // The parts are concatenated with no separator between them.
        StringBuilder sb = new StringBuilder();
        sb.append(appKey);
        sb.append(ts);
        sb.append(url);
        return MD5Util.toMd5(sb.toString().getBytes(), false);
    }
}
