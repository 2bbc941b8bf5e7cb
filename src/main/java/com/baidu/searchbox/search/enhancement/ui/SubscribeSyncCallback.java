/*
 * Handles the result of a public-account info request for a subscribe recommend view. When the
 * error number is 0, it starts loading subscribe data, using the URL and app id from the view's
 * state data and a SubscribeDataCallback built around this object. Any other error number goes
 * straight to the view's onFailure, and no load is started.
 */
package com.baidu.searchbox.search.enhancement.ui;

import com.baidu.android.imsdk.pubaccount.PaInfo;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.imsdk.ImSdkManager;
import com.baidu.searchbox.search.enhancement.SubscribeDataLoader;

/**
 * Callback of IM SDK
 */
public class SubscribeSyncCallback implements ImSdkManager.GetPaInfoCallback {
    public final SubscribeRecommendView view;

    public SubscribeSyncCallback(SubscribeRecommendView recommendView) {
        view = recommendView;
    }

    @Override
    public void onGetPaInfoResult(int errNo, PaInfo paInfo) {
        if (errNo == 0) {
            // When response succeeded, load subscribe data
            SubscribeDataCallback callback = new SubscribeDataCallback(this);
            SubscribeDataLoader.loadSubscribeData(AppContextHolder.getAppContext(),
                    SubscribeRecommendView.getStateData(view).getUrl(),
                    SubscribeRecommendView.getStateData(view).getSubscribeData().getAppId(),
                    callback, false);
        } else {
            // Operation failed
            view.onFailure();
        }
    }
}
