// Stand-in for the web kernel SDK (an outside engine that no registry serves), backed by Android's WebView.
package com.baidu.webkit.sdk;

/**
 * Stand-in for the web kernel SDK's SslErrorHandler (the kernel is an outside engine that no
 * registry serves): the answer to a certificate error.
 */
public abstract class SslErrorHandler {
    public abstract void proceed();

    public abstract void cancel();
}
