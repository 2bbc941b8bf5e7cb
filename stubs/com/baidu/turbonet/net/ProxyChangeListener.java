// Stand-in for the turbonet network library (a Chromium network stack that no registry serves): the stack is not here, so every request fails as if the server were not reachable.
package com.baidu.turbonet.net;

public class ProxyChangeListener {
    private static boolean enabled = true;

    /** Whether the stack follows the system proxy settings. */
    public static void setEnabled(boolean enable) {
        enabled = enable;
    }
}
