/*
 * Routes a click on any view it is attached to into the frame view's browser menu, ignoring which
 * view was clicked.
 */
package com.baidu.browser.framework;

import android.view.View;

public class MenuClickListener implements View.OnClickListener {
    public final BdFrameView frameView;

    public MenuClickListener(BdFrameView frameView) {
        this.frameView = frameView;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        this.frameView.showBrowserMenu();
    }
}
