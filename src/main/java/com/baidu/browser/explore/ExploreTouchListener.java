/*
 * Closes the ad-block guide on the first finger lift. On ACTION_UP it dismisses the popup and
 * removes the pending hide runnable from the handler so that runnable cannot fire later. It then
 * notifies AdBlockManager.
 */
package com.baidu.browser.explore;

import android.view.MotionEvent;
import android.view.View;

import com.baidu.browser.abblock.AdBlockManager;

public class ExploreTouchListener implements View.OnTouchListener{

    public final BdExploreView exploreView;

    public ExploreTouchListener(BdExploreView bdExploreView) {
        this.exploreView = bdExploreView;
    }

    @Override
    public boolean onTouch(final View view, final MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            exploreView.mGuidePopup.dismiss();
            exploreView.mHandler.removeCallbacks(exploreView.mHideGuideRunnable);
            AdBlockManager.onGuideDismissed();
            return true;
        }
        
        // Every action other than ACTION_UP passes through unconsumed.
        return false;
    }

}
