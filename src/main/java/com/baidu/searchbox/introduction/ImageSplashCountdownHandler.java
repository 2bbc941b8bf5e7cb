/*
 * Runs countdown messages for an image splash on the thread of the given looper: what value 0
 * reports a quit with code 2, and value 1 refreshes the countdown, each by passing the stored
 * instance to static methods of ImageSplashIntroduction.
 */
package com.baidu.searchbox.introduction;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

public class ImageSplashCountdownHandler extends Handler {
    public final ImageSplashIntroduction countdown;

    /**
     * The looper picks the thread that runs handleMessage, so both static calls happen there.
     */
    public ImageSplashCountdownHandler(ImageSplashIntroduction countdown, Looper looper) {
        super(looper);
        this.countdown = countdown;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // countdown finished: quit the splash
                ImageSplashIntroduction.reportQuit(countdown, 2);
                if (ImageSplashIntroduction.DEBUG) {
                    Log.d(ImageSplashIntroduction.TAG, "quit count");
                }
                break;
            case 1:
                ImageSplashIntroduction.updateCountdown(countdown);
                if (ImageSplashIntroduction.DEBUG) {
                    Log.d(ImageSplashIntroduction.TAG, "update countdown");
                }
                break;
            // Any other what value is ignored.
            default:
                break;
        }
    }
}
