/*
 * Logs the guide words a page showed once its slide-in animations have finished. Each end bumps
 * the owner's pageEndCount, a counter it shares with ItemAnimationListener. After every itemCount
 * ends it queues the last itemCount tips, each followed by a comma, under "guide".
 */
package com.baidu.mms.voicesearch.mmsvoicesearchv2.uikit.a;

import android.text.TextUtils;
import android.view.animation.Animation;

import com.baidu.mms.voicesearch.voice.utils.StatisticProcessor;

/*
 * 滑入动画监听器，一页滑入完成后记录该页引导词
 * 
 */
public class GuideSaveAnimationListener implements Animation.AnimationListener {
    public final HalfScreenTipsAnimationView owner;

    public GuideSaveAnimationListener(HalfScreenTipsAnimationView owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Post-increment; the old value it returns is not used here.
        HalfScreenTipsAnimationView.incrementPageEndCount(owner);
        // Example with itemCount 3 and six tips: counts 3 and 6 log tips 0–2 and 3–5. At 9 the
        // list is too short, and since the counter is never reset, logging stops from then on.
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
