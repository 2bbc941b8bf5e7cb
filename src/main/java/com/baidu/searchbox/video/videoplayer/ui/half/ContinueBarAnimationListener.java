/*
 * When the continue bar's animation ends, tells the listener registered under "player" that the
 * next item is playing (passing 0), then dismisses the bar; start and repeat events do nothing.
 */
package com.baidu.searchbox.video.videoplayer.ui.half;

import android.view.animation.Animation;

import com.baidu.searchbox.video.videoplayer.stats.PlayerCallbackInvoker;
import com.baidu.searchbox.video.videoplayer.vplayer.PlayerRegistry;

public class ContinueBarAnimationListener implements
        Animation.AnimationListener {
    public final BdEmbeddedContinueBar bar;

    public ContinueBarAnimationListener(BdEmbeddedContinueBar bar) {
        this.bar = bar;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The notification is sent first and the bar is dismissed after it, so the listener is
        // called before dismiss runs.
        PlayerCallbackInvoker.notifyPlayingNext(
                PlayerRegistry.getListener("player"),
                0);
        bar.dismiss();
    }

}
