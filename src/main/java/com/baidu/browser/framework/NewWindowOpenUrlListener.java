/*
 * Plugin callback for opening a URL in a new window. It posts a NewWindowOpenUrlTask to the frame
 * view's message queue instead of opening the window itself.
 */
package com.baidu.browser.framework;

import com.baidu.searchbox.plugins.utils.SearchBoxPluginJavascriptInterface;

public class NewWindowOpenUrlListener implements SearchBoxPluginJavascriptInterface.PluginInvokeCallback {
    public final BdFrameView frameView;

    public NewWindowOpenUrlListener(BdFrameView frameView) {
        this.frameView = frameView;
    }

    @Override
    public void onNewWindowOpenUrl(final String url) {
        frameView.post(new NewWindowOpenUrlTask(this, url));
    }
}
