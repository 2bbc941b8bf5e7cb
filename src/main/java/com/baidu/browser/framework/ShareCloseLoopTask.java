/*
 * Runnable that requests a share close-loop URL for the current page. It passes the current
 * window's light app id, or an empty string when there is no window, and gives the result to
 * ShareCloseLoopUrlListener.
 */
package com.baidu.browser.framework;

import com.baidu.browser.BrowserType;
import com.baidu.searchbox.lib.ShareUtils;

public class ShareCloseLoopTask implements Runnable {
    public final BdFrameView frameView;

    public ShareCloseLoopTask(BdFrameView frameView) {
        this.frameView = frameView;
    }

    @Override
    public void run() {
        String lightAppId = (frameView.getCurrentWindow() != null) ? frameView.getCurrentWindow().getLightAppId() : "";
        ShareUtils.createShareCloseLoopUrl(frameView.getUrl(), lightAppId, false, BrowserType.MAIN, new ShareCloseLoopUrlListener(this));
    }
}
