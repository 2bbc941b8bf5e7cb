/*
 * Closes the short video detail page when its close control is tapped. It caches the same key-only
 * UE statistic as the ad page's close listener, then finishes the activity.
 */
package com.baidu.searchbox.home.feed;

import android.view.View;

import com.baidu.titan.runtime.Interceptable;

public class ShortVideoCloseClickListener implements View.OnClickListener {
    // Titan hotfix hook; a non-null result replaces the original body.
    public static Interceptable $ic;
    public final ShortVideoDetailActivity activity;

    public ShortVideoCloseClickListener(ShortVideoDetailActivity shortVideoDetailActivity) {
        this.activity = shortVideoDetailActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(19459, this, view) == null) {
            this.activity.addOnlyKeyUEStatisticCache("015102");
            // finish() comes after the cache call, so each close tap caches one entry.
            this.activity.finish();
        }
    }
}
