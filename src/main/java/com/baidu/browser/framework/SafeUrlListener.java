/*
 * Handles the two actions of the frame view's safe-URL prompt. One loads the given URL into the
 * current window, if there is one. The other closes the prompt and navigates back in the frame
 * view.
 */
package com.baidu.browser.framework;

import android.view.View;

import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.safeurl.SafeUrlManager;

public class SafeUrlListener implements SafeUrlManager.SafeUrlActionListener {
    public final BdFrameView frameView;

    public SafeUrlListener(BdFrameView frameView) {
        this.frameView = frameView;
    }

    @Override // com.baidu.searchbox.safeurl.SafeUrlManager.SafeUrlActionListener
    public void onUrlAction(View v, String url) {
        if (BdFrameView.DEBUG) {
            Log.d("onGoOfficial url = ", url);
        }
        BdWindow curWindow = this.frameView.mWindowWrapper.getCurrentWindow();
        if (curWindow != null) {
            curWindow.loadUrl(url);
        }
    }

    @Override // com.baidu.searchbox.safeurl.SafeUrlManager.SafeUrlActionListener
    public void onPopupClose(View v) {
        // Forward navigation is marked forbidden only when there is a page to go back to; goBack
        // is called either way.
        if (this.frameView.canGoBack()) {
            this.frameView.getCurrentWindow().setRiskyForbiddenForward(true);
        }
        this.frameView.goBack();
    }
}
