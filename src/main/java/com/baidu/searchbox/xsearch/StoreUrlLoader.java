/*
 * Runnable that loads the light-app store page into the cached page of a SiteCollectionState.
 */
package com.baidu.searchbox.xsearch;

import android.util.Log;

import com.baidu.searchbox.PageUtility;
import com.baidu.searchbox.net.ConfigRequestBase;
import com.baidu.searchbox.util.UrlProcessor;

public class StoreUrlLoader implements Runnable {

    public final SiteCollectionState siteCollectionState;

    public StoreUrlLoader(SiteCollectionState siteCollectionState) {
        this.siteCollectionState = siteCollectionState;
    }

    @Override
    public void run() {
        // Checked when the task runs, because the page may have been destroyed after the task was
        // created.
        if (siteCollectionState.mCachedPage.getWebView().getWebViewExt().isDestroyedExt()) {
            return;
        }
        // Reads the store URL from saved config and falls back to the app's default store URL.
        String encodeUrl = ConfigRequestBase.getString(this.siteCollectionState.getContext(),
                "key_webapp_lightapp_store_url",
                PageUtility.AppConfig.getLightAppStoreUrl());

        if (SiteCollectionState.DEBUG) {
            Log.i("SiteCollectionState", "site collection url = " + encodeUrl);
        }
        // UrlProcessor rewrites the URL before it is loaded.
        this.siteCollectionState.mCachedPage.loadUrl(UrlProcessor.getInstance(siteCollectionState.getContext()).processUrl(encodeUrl));
    }
}
