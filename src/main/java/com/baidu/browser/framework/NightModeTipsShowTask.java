/*
 * Shows the night-mode tips popup at the frame view's bottom-right and starts the bar, hand and
 * head animations on their views. It does nothing if the popup is already showing or full-screen
 * mode is on.
 */
package com.baidu.browser.framework;

import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.baidu.searchbox.R;

public class NightModeTipsShowTask implements Runnable {
    public final BdFrameView frameView;

    public NightModeTipsShowTask(BdFrameView frameView) {
        this.frameView = frameView;
    }

    @Override
    public void run() {
        if (!frameView.mNightModeTips.isShowing() && !frameView.getPreference("fullscreen mode")) {
            // The shown flag is written before the popup appears, so the preference is set even if
            // showing the popup fails afterwards.
            frameView.setPopupTipsPreferencesValue("has_shown_night_mode_tips", true);
            int horizontalOffset = frameView.getResources().getDimensionPixelSize(R.dimen.night_mode_tips_right_offset);
            // The vertical offset equals the toolbar height, which puts the popup above the
            // toolbar; the horizontal offset comes from a dimension resource.
            frameView.mNightModeTips.showAtLocation(frameView, Gravity.RIGHT | Gravity.BOTTOM, horizontalOffset, frameView.mToolbarHeight);
            Animation rotateAnimation = AnimationUtils.loadAnimation(frameView.mContext, R.anim.night_mode_tips_bar);
            Animation handAnimation = AnimationUtils.loadAnimation(frameView.mContext, R.anim.night_mode_tips_hand);
            Animation headAnimation = AnimationUtils.loadAnimation(frameView.mContext, R.anim.night_mode_tips_head);
            frameView.mBarView.startAnimation(rotateAnimation);
            frameView.mHandView.startAnimation(handAnimation);
            frameView.mHeadView.startAnimation(headAnimation);
        }
    }
}
