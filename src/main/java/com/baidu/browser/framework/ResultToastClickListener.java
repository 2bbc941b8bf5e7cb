/*
 * Click listener that dismisses the frame view's toast only when the clicked view's tag is
 * resultToast.
 */
package com.baidu.browser.framework;

import android.view.View;

public class ResultToastClickListener implements View.OnClickListener {
    public final BdFrameView frameView;

    public ResultToastClickListener(BdFrameView frameView) {
        this.frameView = frameView;
    }

    @Override
    public void onClick(View v) {
        if (v.getTag() == "resultToast") {
            frameView.dismissToast();
        }
    }
}
