/*
 * Runnable that hides the overlay of the given NewsLockScreenBaseView: when getOverlayView returns
 * one, it is set to GONE and then told through onHidden; otherwise nothing happens.
 */
package com.baidu.searchbox.lockscreen.template;


import android.view.View;
public class HideViewTask implements Runnable {
    public final NewsLockScreenBaseView baseView;

    public HideViewTask(NewsLockScreenBaseView baseView) {
        this.baseView = baseView;
    }

    @Override // java.lang.Runnable
    public void run() {
        if (NewsLockScreenBaseView.getOverlayView(this.baseView) != null) {
            NewsLockScreenBaseView.getOverlayView(this.baseView).setVisibility(View.GONE);
            NewsLockScreenBaseView.getOverlayView(this.baseView).onHidden();
        }
    }
}
