/*
 * Retry click listener for the personal activity: it reloads the web view by passing the
 * activity's current intent back to loadWebView, so the retry opens the page with the same
 * parameters as the original launch.
 */
package com.baidu.searchbox.discovery.novel;

import android.view.View;

import com.baidu.titan.runtime.Interceptable;

public class PersonalRetryClickListener implements View.OnClickListener {
    // Titan hot-fix interceptor
    public static Interceptable $ic;
    public final DiscoveryNovelPersonalActivity activity;

    public PersonalRetryClickListener(DiscoveryNovelPersonalActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(48187, this, view) != null) {
            return;
        }
        this.activity.loadWebView(this.activity.getIntent());
    }
}
