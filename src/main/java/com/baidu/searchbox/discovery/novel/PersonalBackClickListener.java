/*
 * Back-button click listener for the personal activity: it steps back in the web history when it
 * can, and otherwise finishes the activity.
 */
package com.baidu.searchbox.discovery.novel;

import android.view.View;

import com.baidu.titan.runtime.Interceptable;

public class PersonalBackClickListener implements View.OnClickListener {
    // Titan hot-fix interceptor
    public static Interceptable $ic;
    public final DiscoveryNovelPersonalActivity activity;

    public PersonalBackClickListener(DiscoveryNovelPersonalActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(48185, this, view) != null) {
            return;
        }
        // Going back needs all three: the web view exists, it is not destroyed and it has history.
        // If any check fails, the activity closes instead.
        if (this.activity.mWebView != null && !this.activity.mWebView.getWebView().getWebViewExt().isDestroyedExt() && this.activity.mWebView.getWebView().canGoBack()) {
            this.activity.mWebView.goBack();
        } else {
            this.activity.finish();
        }
    }
}
