/*
 * Click listener that dismisses the frame view's night-mode tips popup, whichever view was
 * clicked.
 */
package com.baidu.browser.framework;

import android.view.View;

public class NightModeTipsDismissListener implements View.OnClickListener {
    public final BdFrameView frameView;

    public NightModeTipsDismissListener(BdFrameView frameView) {
        this.frameView = frameView;
    }

    @Override
    public void onClick(View v) {
        frameView.dismissNightModePopupTips();
    }
}
