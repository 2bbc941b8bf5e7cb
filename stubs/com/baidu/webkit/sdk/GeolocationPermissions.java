// Stand-in for the web kernel SDK (an outside engine that no registry serves), backed by Android's WebView.
package com.baidu.webkit.sdk;

/**
 * Stand-in for the web kernel SDK's GeolocationPermissions (the kernel is an outside engine that
 * no registry serves).
 */
public class GeolocationPermissions {
    /** The answer to a page's request for the device's location. */
    public interface Callback {
        void invoke(String origin, boolean allow, boolean retain);
    }
}
