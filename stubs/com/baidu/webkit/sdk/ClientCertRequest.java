// Stand-in for the web kernel SDK (an outside engine that no registry serves), backed by Android's WebView.
package com.baidu.webkit.sdk;

/**
 * Stand-in for the web kernel SDK's ClientCertRequest (the kernel is an outside engine that no
 * registry serves): a server's request for a client certificate.
 */
public abstract class ClientCertRequest {
    public abstract void cancel();
}
