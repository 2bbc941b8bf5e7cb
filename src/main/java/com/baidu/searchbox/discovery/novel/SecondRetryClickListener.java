/*
 * Retry click listener for the second activity: it reloads the page through the activity's static
 * loadWebViewOf helper, passing the activity's current intent so the retry reuses the parameters
 * the activity holds.
 */
package com.baidu.searchbox.discovery.novel;

import android.view.View;

import com.baidu.titan.runtime.Interceptable;

public class SecondRetryClickListener implements View.OnClickListener {
    // Titan hot-fix interceptor
    public static Interceptable $ic;
    public final DiscoveryNovelSecondActivity activity;

    public SecondRetryClickListener(DiscoveryNovelSecondActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(48198, this, view) != null) {
            return;
        }
        DiscoveryNovelSecondActivity.loadWebViewOf(this.activity, this.activity.getIntent());
    }
}
