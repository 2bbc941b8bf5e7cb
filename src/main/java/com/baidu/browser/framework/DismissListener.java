/*
 * Reacts to a popup being dismissed by calling the frame view's animUnderFullScreen with false; it
 * keeps no state of its own.
 */
package com.baidu.browser.framework;

import com.baidu.android.ext.widget.PopupWindow;

public class DismissListener implements PopupWindow.OnDismissListener {
    public final BdFrameView frameView;

    public DismissListener(BdFrameView frameView) {
        this.frameView = frameView;
    }

    @Override
    public void onDismiss() {
        this.frameView.animUnderFullScreen(false);
    }
}
