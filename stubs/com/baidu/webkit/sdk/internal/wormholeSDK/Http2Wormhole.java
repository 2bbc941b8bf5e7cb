// Stand-in for the web kernel SDK (an outside engine that no registry serves), backed by Android's WebView.
package com.baidu.webkit.sdk.internal.wormholeSDK;

import android.content.Context;

/**
 * Stand-in for the web kernel SDK's Http2Wormhole (the kernel is an outside engine that no
 * registry serves). No kernel is loaded, so it holds no context.
 */
public class Http2Wormhole {
    public static Context mContext;
}
