package com.baidu.browser.sailor.webkit.loader;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps those who wait to hear how the web kernel loaded. Pages render in Android's own WebView:
 * the system kernel is loaded from the start and no Zeus kernel is installed, so a listener is
 * told at once that the system kernel loaded.
 */
public class WebkitManager {
    private final List<IWebkitLoaderListener> mListeners = new ArrayList<IWebkitLoaderListener>();

    public void addListener(IWebkitLoaderListener listener) {
        if (listener == null || mListeners.contains(listener)) {
            return;
        }
        mListeners.add(listener);
        listener.onLoadSysSDKSuccess();
    }
}
