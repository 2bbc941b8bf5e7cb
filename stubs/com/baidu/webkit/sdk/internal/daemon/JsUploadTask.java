// Stand-in for the web kernel SDK (an outside engine that no registry serves), backed by Android's WebView.
package com.baidu.webkit.sdk.internal.daemon;

/**
 * Stand-in for the web kernel SDK's JsUploadTask (the kernel is an outside engine that no registry
 * serves): only its kinds of first jump are used.
 */
public class JsUploadTask {
    public enum JumpType {
        DefaultJump, LPRedirectJump, TCRedirectJump
    }
}
