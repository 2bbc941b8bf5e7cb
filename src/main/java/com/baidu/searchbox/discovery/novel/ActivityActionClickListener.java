/*
 * Sends a click on to the detail screen's novel-detail load, unless the $ic hook takes the click
 * and returns a non-null result.
 */
package com.baidu.searchbox.discovery.novel;

import android.view.View;

import com.baidu.titan.runtime.Interceptable;

public class ActivityActionClickListener implements View.OnClickListener {
    // Runtime patch hook; when set it may take over the method calls
    public static Interceptable $ic;
    public final DiscoveryNovelDetailActivity activity;

    public ActivityActionClickListener(DiscoveryNovelDetailActivity activityIn) {
        activity = activityIn;
    }

    @Override
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        // A null hook, or a null result from it, lets the click through to the normal load.
        if (interceptable == null || interceptable.invokeL(49810, this, v) == null) {
            DiscoveryNovelDetailActivity.invokeLoadNovelDetail(activity);
        }
    }
}
