/*
 * Ends the video splash when it is touched: on the first finger-down the splash item's command, if
 * any, is parsed into an Intent and dispatched, then the countdown is cancelled and the splash
 * quits with source 3.
 */
package com.baidu.searchbox.introduction;

import android.content.Intent;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.intentdata.CommandDispatcher;
import com.baidu.searchbox.intentdata.JsonIntentHolder;
import com.baidu.searchbox.util.Utility;

public class SplashTouchListener implements View.OnTouchListener {

    public final VideoSplashView splash;

    public SplashTouchListener(VideoSplashView view) {
        this.splash = view;
    }

    @Override
    public boolean onTouch(View view, MotionEvent e) {
        if(e.getAction() == MotionEvent.ACTION_DOWN){
            if (VideoSplashView.DEBUG) {
                Log.v(VideoSplashView.TAG, VideoSplashView.TAG + " onClick() QuitSplashSource.QUIT_CLICK_SPLASH:");
            }

            if (VideoSplashView.accessSplashItem(splash) != null && !TextUtils.isEmpty(VideoSplashView.accessSplashItem(splash).command)) {
                Intent intent = Utility.parseCommand(splash.mContext, VideoSplashView.accessSplashItem(splash).command);
                // A command that does not parse skips dispatch but still quits the splash.
                if (intent != null) {
                    CommandDispatcher.dispatch(splash.mContext, new JsonIntentHolder(VideoSplashView.accessSplashItem(splash).command, intent));
                }
            }
            VideoSplashView.accessCancelCountdown(splash);
            // quit source 3: splash clicked
            VideoSplashView.accessQuitWithSource(splash, 3);
        }

        // Returning true consumes every event, including moves and ups, so the view's own touch
        // handling and click listener do not run.
        return true;
    }
}
