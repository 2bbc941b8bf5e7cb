/*
 * Shows the full-screen tips popup at most once. It runs only while the popup is hidden and the
 * stored flag still allows it, then clears that flag and schedules dismissal after three seconds.
 */
package com.baidu.browser.framework;

import android.os.Handler;
import android.view.Gravity;

import com.baidu.searchbox.util.Utility;

public class FullScreenTipsShowTask implements Runnable {
    public final BdFrameView frameView;

    public FullScreenTipsShowTask(BdFrameView frameView) {
        this.frameView = frameView;
    }

    @Override
    public void run() {
        if (!frameView.mFullScreenTips.isShowing() && frameView.getPopupTipsPreferencesValue("key_should_full_screen_tips", true)) {
            // Offsets of 16 and 40 dp from the bottom-right corner are turned into pixels for the
            // screen density.
            int horizontalOffset = Utility.dip2px(frameView.mContext, 16.0f);
            int verticalOffset = Utility.dip2px(frameView.mContext, 40.0f);
            frameView.mFullScreenTips.showAtLocation(frameView.mFullScreenBtn, Gravity.RIGHT | Gravity.BOTTOM, horizontalOffset, verticalOffset);
            frameView.setPopupTipsPreferencesValue("key_should_full_screen_tips", false);
            // new Handler() binds to the calling thread's looper, so run must be called on a
            // thread that has one, such as the UI thread.
            new Handler().postDelayed(new FullScreenTipsDismissTask(this), 3000);
        }
    }
}
