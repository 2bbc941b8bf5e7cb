/*
 * Callback for the full bundle-list fetch; it passes the result status and response text straight
 * to the owning BundleListFetcher for parsing.
 */
package com.baidu.searchbox.reactnative.bundles.update;

import com.baidu.dynamic.download.network.fetch.FetchNetDataCallbackImpl;

public class BundleListFetchListener implements FetchNetDataCallbackImpl.ResultCallback {
    public final BundleListFetcher fetcher;

    public BundleListFetchListener(BundleListFetcher bundleListFetcher) {
        this.fetcher = bundleListFetcher;
    }

    @Override
    public void onResult(int id, String responseText) {
        BundleListFetcher.deliverResult(fetcher, id, responseText);
    }
}
