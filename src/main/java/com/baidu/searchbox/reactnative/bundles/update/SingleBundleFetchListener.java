/*
 * Callback for a single-bundle fetch; it forwards the status and response to the same
 * BundleListFetcher handler as the full list, so both are parsed identically.
 */
package com.baidu.searchbox.reactnative.bundles.update;

import com.baidu.dynamic.download.network.fetch.FetchNetDataCallbackImpl;

public class SingleBundleFetchListener implements FetchNetDataCallbackImpl.ResultCallback {
    public final BundleListFetcher fetcher;

    public SingleBundleFetchListener(BundleListFetcher bundleListFetcher) {
        fetcher = bundleListFetcher;
    }

    @Override
    public void onResult(int id, String responseString) {
        BundleListFetcher.deliverResult(fetcher, id, responseString);
    }
}
