// Stand-in for the web kernel SDK (an outside engine that no registry serves), backed by Android's WebView.
package com.baidu.webkit.sdk;

/**
 * Stand-in for the web kernel SDK's ValueCallback (the kernel is an outside engine that no
 * registry serves).
 */
public interface ValueCallback<T> {
    void onReceiveValue(T value);
}
