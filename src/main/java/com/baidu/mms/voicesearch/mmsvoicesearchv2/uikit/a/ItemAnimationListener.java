/*
 * Ends the one-off slide-in of a single view, used when there are fewer than two pages of tips. It
 * makes that view visible. Then, like GuideSaveAnimationListener, it bumps the owner's shared
 * pageEndCount and, on each multiple of itemCount, queues the last itemCount tips under "guide".
 */
package com.baidu.mms.voicesearch.mmsvoicesearchv2.uikit.a;

import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;

import com.baidu.mms.voicesearch.voice.utils.StatisticProcessor;

/**
 * 单个子view滑入动画监听器，结束后显示该view并记录引导词
 */
public class ItemAnimationListener implements Animation.AnimationListener {
	public final HalfScreenTipsAnimationView owner;
	
	/**
	 * Position of the animated view in the owner's itemViews array.
	 */
	public final int index;
	
	public ItemAnimationListener(HalfScreenTipsAnimationView owner, int index) {
		this.owner = owner;
		this.index = index;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Views are created invisible, so this is the point where each view first appears.
		HalfScreenTipsAnimationView.getItemViews(owner)[index].setVisibility(View.VISIBLE);
        HalfScreenTipsAnimationView.incrementPageEndCount(owner);
        // Example with itemCount 3 and four tips: the third end logs tips 0–2, each followed by a
        // comma. The fourth tip is never shown, so nothing more is logged for it.
        if (HalfScreenTipsAnimationView.getItemCount(owner) != 0
                && HalfScreenTipsAnimationView.getPageEndCount(owner) % HalfScreenTipsAnimationView.getItemCount(owner) == 0 && HalfScreenTipsAnimationView.getTipsList(owner).size() >= HalfScreenTipsAnimationView.getPageEndCount(owner)) {
            String tipsCap = "";
            for (int i = HalfScreenTipsAnimationView.getPageEndCount(owner) - HalfScreenTipsAnimationView.getItemCount(owner); i < HalfScreenTipsAnimationView
            		.getPageEndCount(owner); i++) {
                tipsCap += HalfScreenTipsAnimationView.getTipsList(owner).get(i) + ",";
            }
            if (!TextUtils.isEmpty(tipsCap)) {
                StatisticProcessor.addPendingLog("guide", tipsCap);
            }
        }
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		
	}

	@Override
	public void onAnimationStart(Animation animation) {
		
	}

}
