/*
 * Receives the parsed reply to a dig request started by EnhancementManager.requestDigData and
 * hands it back to EnhancementManager. The list is first pruned to one recommendation, then each
 * remaining item is dispatched to handleData with the request's context, url and pvUrl.
 */
package com.baidu.searchbox.search.enhancement;

import android.content.Context;

import com.baidu.searchbox.net.request.ParamPair;
import com.baidu.searchbox.net.request.ResponseCallback2;
import com.baidu.searchbox.search.enhancement.data.EnhancementDataList;
import com.baidu.searchbox.search.enhancement.data.IEnhancementData;

import java.util.List;

final class DigResponseHandler extends ResponseCallback2.ResponseCallbackAdapter<EnhancementDataList> {

    private final EnhancementManager.SearchEnhancementCallback callback;
    private final String url;
    private final String pvUrl;
    private final Context context;

    public DigResponseHandler(EnhancementManager.SearchEnhancementCallback callback, Context context, String url, String pvUrl) {
        this.callback = callback;
        this.context = context;
        this.url = url;
        this.pvUrl = pvUrl;
    }

    @Override
    public void handleResponse(int statusCode, List<ParamPair<String>> headers, EnhancementDataList data) {
        // Runs before the null check because filterRecommendData itself returns on null. Items are
        // skipped entirely when no callback was given.
        EnhancementManager.filterRecommendData(data);
        if (data != null && callback != null) {
            for (IEnhancementData enhancementData : data.getDataList()) {
                EnhancementManager.handleData(context, url, pvUrl, enhancementData, callback);
            }
        }
    }
}
