/*
 * Drives a VideoSplashView's timing on the looper it is given: message 1 refreshes the countdown
 * display and message 0 ends the splash with quit source 2, both through the view's static access
 * methods.
 */
package com.baidu.searchbox.introduction;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.baidu.android.common.logging.Log;
import com.baidu.titan.runtime.Interceptable;

public class CountdownHandler extends Handler {
    public static Interceptable $ic;
    /**
     * The view whose mUiHandler posts these messages and whose cancelCountdown removes both kinds.
     */
    public final VideoSplashView owner;

    public CountdownHandler(VideoSplashView splashView, Looper looper) {
        super(looper);
        this.owner = splashView;
    }

    /**
     * When the $ic interceptable returns a non-null result, that result replaces this whole body;
     * any what value other than 0 or 1 is ignored.
     */
    @Override
    public void handleMessage(Message msg) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(24820, this, msg) == null) {
            switch (msg.what) {
                case 0:
                    VideoSplashView.accessQuitWithSource(this.owner, 2);
                    if (VideoSplashView.DEBUG) {
                        Log.d(VideoSplashView.TAG, "quit count");
                        return;
                    }
                    return;
                case 1:
                    VideoSplashView.accessRefreshCountdown(this.owner);
                    if (VideoSplashView.DEBUG) {
                        Log.d(VideoSplashView.TAG, "update countdown");
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    }
}
