package com.baidu.searchbox.common.strings;

import android.net.Uri;
import android.text.TextUtils;

/**
 * Decides whether a page may call the app's schemes: only pages on the app maker's own domains
 * may.
 */
public final class DomainChecker {
    /** checkDomain's answer for an allowed page; any other value refuses. */
    public static final int RESULT_ALLOWED = 0;
    public static final int RESULT_REFUSED = 1;

    private static final String[] WHITELIST = {"baidu.com", "baidu.cn", "hao123.com", "nuomi.com"};

    private DomainChecker() {
    }

    /** True when the host (or the URL's host) is on a whitelisted domain or below one. */
    public static boolean isWhitelisted(String hostOrUrl) {
        if (TextUtils.isEmpty(hostOrUrl)) {
            return false;
        }
        String host = hostOrUrl.contains("://") ? Uri.parse(hostOrUrl).getHost() : hostOrUrl;
        if (host == null) {
            return false;
        }
        host = host.toLowerCase();
        for (String domain : WHITELIST) {
            if (host.equals(domain) || host.endsWith("." + domain)) {
                return true;
            }
        }
        return false;
    }

    /** RESULT_ALLOWED when the page at pageUrl may call the scheme, else RESULT_REFUSED. */
    public static int checkDomain(String pageUrl, String scheme) {
        return isWhitelisted(pageUrl) ? RESULT_ALLOWED : RESULT_REFUSED;
    }
}
