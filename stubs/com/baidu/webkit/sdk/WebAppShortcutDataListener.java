// Stand-in for the web kernel SDK (an outside engine that no registry serves), backed by Android's WebView.
package com.baidu.webkit.sdk;

import android.graphics.Bitmap;

/**
 * Stand-in for the web kernel SDK's WebAppShortcutDataListener (the kernel is an outside engine
 * that no registry serves): receives a page's web app manifest data and icon.
 */
public interface WebAppShortcutDataListener {
    void onWebAppInfoAvailable(String startUrl, String scope, String name, String shortName,
            int displayMode, int orientation, int source, long themeColor, long backgroundColor,
            boolean useWebClip);

    void onWebAppIconAvailable(Bitmap image);
}
