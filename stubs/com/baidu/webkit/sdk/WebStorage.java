// Stand-in for the web kernel SDK (an outside engine that no registry serves), backed by Android's WebView.
package com.baidu.webkit.sdk;

/**
 * Stand-in for the web kernel SDK's WebStorage (the kernel is an outside engine that no registry
 * serves).
 */
public class WebStorage {
    /** The answer to a page's request for more storage. */
    public interface QuotaUpdater {
        void updateQuota(long newQuota);
    }
}
