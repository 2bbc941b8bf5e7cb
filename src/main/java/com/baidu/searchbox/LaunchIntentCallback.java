/*
 * Animation-end hook that passes the intent captured at construction to
 * MainActivity.dispatchSearchFrame. This way the search frame opens only after the feed search
 * animation finishes, not while it is running.
 */
package com.baidu.searchbox;

import android.content.Intent;

import com.baidu.searchbox.home.feed.util.FeedSearchAnimator;
import com.baidu.titan.runtime.Interceptable;

public class LaunchIntentCallback implements FeedSearchAnimator.OnAnimationEndListener {
    public static Interceptable $ic;
    public final MainActivity activity;
    public final Intent intent;

    public LaunchIntentCallback(MainActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void onAnimationEnd() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(9549, this) != null) {
            return;
        }
        this.activity.dispatchSearchFrame(this.intent);
    }
}
