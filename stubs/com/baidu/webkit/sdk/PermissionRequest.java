// Stand-in for the web kernel SDK (an outside engine that no registry serves), backed by Android's WebView.
package com.baidu.webkit.sdk;

import android.net.Uri;

/**
 * Stand-in for the web kernel SDK's PermissionRequest (the kernel is an outside engine that no
 * registry serves): a page's request for a device resource.
 */
public abstract class PermissionRequest {
    public abstract Uri getOrigin();

    public abstract String[] getResources();

    public abstract void grant(String[] resources);

    public abstract void deny();
}
