// Stand-in for the web kernel SDK (an outside engine that no registry serves), backed by Android's WebView.
package com.baidu.webkit.sdk;

import android.graphics.Bitmap;

/**
 * Stand-in for the web kernel SDK's WebHistoryItem (the kernel is an outside engine that no
 * registry serves): one entry of a back stack.
 */
public abstract class WebHistoryItem {
    public abstract String getUrl();

    public abstract String getOriginalUrl();

    public abstract String getTitle();

    public abstract Bitmap getFavicon();
}
