/*
 * Forwards every click on the view it is attached to into the frame view it was given, which then
 * shows the browser menu.
 */
package com.baidu.browser.framework;

import android.view.View;

public class BrowserMenuClickListener implements View.OnClickListener {
    public final BdFrameView frameView;

    public BrowserMenuClickListener(BdFrameView frameView) {
        this.frameView = frameView;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        this.frameView.showBrowserMenu();
    }
}
