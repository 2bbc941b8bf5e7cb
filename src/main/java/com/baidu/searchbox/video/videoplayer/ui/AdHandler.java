/*
 * Turns the timer's message 1 into countdown updates for the ad view, on the looper of the thread
 * that creates it. Once elapsed reaches duration, it hides the ad at once and reports result 4.
 */
package com.baidu.searchbox.video.videoplayer.ui;

import android.os.Handler;
import android.os.Message;

public class AdHandler extends Handler {
    public final EmbeddedAdView adView;

    public AdHandler(EmbeddedAdView adView) {
        this.adView = adView;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // Shows the seconds left; duration 15 with elapsed 3 gives "12s".
                EmbeddedAdView.getTimerText(adView)
                        .setText(String.format("%ds",
                                EmbeddedAdView.getDuration(adView) - EmbeddedAdView.getElapsed(
                                        adView)));
                if (EmbeddedAdView.getElapsed(adView) == EmbeddedAdView.getDuration(adView)) {
                    EmbeddedAdView.scheduleHide(adView, 4, true);
                    EmbeddedAdView.reportStatistic(adView, false, 4, -1,
                            EmbeddedAdView.getElapsed(adView));
                }
                break;
        }
    }
}
