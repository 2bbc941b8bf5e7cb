// Stand-in for the web kernel SDK (an outside engine that no registry serves), backed by Android's WebView.
package com.baidu.webkit.sdk;

import android.content.Context;

/**
 * Stand-in for the web kernel SDK's VideoPlayerFactory (the kernel is an outside engine that no
 * registry serves): makes the players that a page's videos play in.
 */
public abstract class VideoPlayerFactory {
    public abstract VideoPlayer create(Context context);
}
