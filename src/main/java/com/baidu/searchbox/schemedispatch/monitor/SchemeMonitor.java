package com.baidu.searchbox.schemedispatch.monitor;

import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Remembers which pages called the app's commands (baiduboxapp:// links), newest last, so a
 * command that misbehaves can be traced back to the page that sent it. Only the app's own scheme
 * is watched, and at most MAX_PAGES pages are kept.
 */
public final class SchemeMonitor {

    static final int MAX_PAGES = 20;
    private static final List<String> PAGES = new ArrayList<>();

    private SchemeMonitor() {
    }

    /** True for a command of the app's own scheme. */
    public static boolean needRecord(Uri uri) {
        return uri != null && "baiduboxapp".equalsIgnoreCase(uri.getScheme());
    }

    /** Keeps the page URL that sent a command; empty URLs are not kept. */
    public static synchronized void recordPageUrl(String pageUrl) {
        if (TextUtils.isEmpty(pageUrl)) {
            return;
        }
        PAGES.add(pageUrl);
        if (PAGES.size() > MAX_PAGES) {
            PAGES.remove(0);
        }
    }
}
