/*
 * Runnable that shares a base64-encoded image under a given name from the container's activity. It
 * tags the share with "lightapp_" plus the container's app id.
 */
package com.baidu.browser.lightapp.open;

import com.baidu.searchbox.lib.ShareUtils;

public class ShareImageRunnable implements Runnable {
    public final WebappAblityContainer container;
    public final String imageBase64;
    public final String imageName;

    public ShareImageRunnable(WebappAblityContainer container, String imageBase64,
            String imageName) {
        this.container = container;
        this.imageBase64 = imageBase64;
        this.imageName = imageName;
    }

    @Override
    public void run() {
        // A null app id gives the tag lightapp_null.
        ShareUtils.shareBase64Image(container.getActivity(), imageBase64, imageName,
                "lightapp_" + container.mAppId);
    }
}
