/*
 * Receives the open-click callback from the ad-block flow layout; it keeps the frame view, but
 * onOpenClicked takes no action.
 */
package com.baidu.browser.framework;

import com.baidu.browser.abblock.AdBlockFlowLayout;

public class AdBlockLayoutListener implements AdBlockFlowLayout.OnOpenClickListener {
    public final BdFrameView frameView;

    public AdBlockLayoutListener(BdFrameView frameView) {
        this.frameView = frameView;
    }

    @Override
    public void onOpenClicked() {
    }
}
