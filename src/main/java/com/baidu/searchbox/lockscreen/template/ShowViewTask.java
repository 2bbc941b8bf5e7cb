/*
 * Runnable that reveals the overlay of the given NewsLockScreenBaseView: when getOverlayView
 * returns one, it is made VISIBLE and then told through onShown; otherwise run does nothing.
 */
package com.baidu.searchbox.lockscreen.template;


import android.view.View;
public class ShowViewTask implements Runnable {
    public final NewsLockScreenBaseView baseView;

    public ShowViewTask(NewsLockScreenBaseView baseView) {
        this.baseView = baseView;
    }

    @Override // java.lang.Runnable
    public void run() {
        if (NewsLockScreenBaseView.getOverlayView(this.baseView) != null) {
            NewsLockScreenBaseView.getOverlayView(this.baseView).setVisibility(View.VISIBLE);
            NewsLockScreenBaseView.getOverlayView(this.baseView).onShown();
        }
    }
}
