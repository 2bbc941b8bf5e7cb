/*
 * Click listener that reloads the detail activity's web content by passing the activity's current
 * intent back to loadWebView, so a reload uses the parameters that opened the page.
 */
package com.baidu.searchbox.discovery.novel;

import android.view.View;

import com.baidu.titan.runtime.Interceptable;

public class DetailReloadClickListener implements View.OnClickListener {
    // Titan hot-fix interceptor
    public static Interceptable $ic;
    public final DiscoveryNovelDetailActivity activity;

    public DetailReloadClickListener(DiscoveryNovelDetailActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(48178, this, view) != null) {
            return;
        }
        this.activity.loadWebView(this.activity.getIntent());
    }
}
