/*
 * Ticks once per second on the Timer's background thread. Each tick advances elapsed and sends
 * message 1 to the view's handler for the UI update, then stops the timer once elapsed equals
 * duration.
 */
package com.baidu.searchbox.video.videoplayer.ui;

import android.os.Message;

import java.util.TimerTask;

public class AdTimerTask extends TimerTask {
    public final EmbeddedAdView adView;

    public AdTimerTask(EmbeddedAdView adView) {
        this.adView = adView;
    }

    @Override
    public void run() {
        EmbeddedAdView.incrementElapsed(adView);
        Message msg = new Message();
        msg.what = 1;
        EmbeddedAdView.getHandler(adView).sendMessage(msg);
        if (EmbeddedAdView.getElapsed(adView) == EmbeddedAdView.getDuration(adView)) {
            adView.setTimerEnabled(false);
        }
    }
}
