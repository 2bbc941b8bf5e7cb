/*
 * Loads the atlas ad data for AdAtlasActivity. parseResponse turns the HTTP body into an
 * AdItemList, onSuccess passes it to handleResponse, and onFail shows the load error.
 * handleResponse stores the list on the activity, converts it into picture groups, and then shows
 * either the content views or the error state.
 */
package com.baidu.searchbox.discovery.ad;

import android.view.View;

import com.baidu.android.ext.widget.LoadingViewUtils;
import com.baidu.searchbox.common.util.FileUtils2;
import com.baidu.searchbox.discovery.ad.model.AdItemList;
import com.baidu.searchbox.discovery.ad.model.AdParser;
import com.baidu.searchbox.http.callback.ResponseCallback;

import okhttp3.Response;

/**
 * Response callback that loads the atlas ad data
 */
public class AtlasDataCallback extends ResponseCallback {
    public final AdAtlasActivity activity;

    public AtlasDataCallback(AdAtlasActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object statusObj, int statusCode) {
        // The cast holds because parseResponse here returns only an AdItemList or null.
        AdItemList adItemList = (AdItemList) statusObj;
        handleResponse(adItemList, statusCode);
    }

    @Override
    public Object parseResponse(Response response, int statusCode) throws Exception {
        return parseAtlasResponse(response, statusCode);
    }

    public AdItemList parseAtlasResponse(Response response, int statusCode) throws Exception {
        // A null response or body gives null, which handleResponse treats as a load error.
        if (response == null || response.body() == null) return null;
        // The whole body is read into one string before parsing.
        AdItemList adItemList = AdParser.parse(FileUtils2.streamToString(response.body().byteStream()));
        return adItemList;
    }

    public void handleResponse(AdItemList adItemList, int statusCode) {
        // The loading view is hidden first, on every path including the error paths.
        LoadingViewUtils.hideLoadingView(AdAtlasActivity.getRootView(activity));
        // Stored even when null or invalid, so the activity's ad data reflects the latest
        // response.
        AdAtlasActivity.setAdData(activity, adItemList);
        // Content is shown only for a non-null list that reports isValid and converts to at least
        // one picture group; every other case shows the error view.
        if (AdAtlasActivity.getAdData(activity) != null && AdAtlasActivity.getAdData(activity).isValid()) {
            AdAtlasActivity.setGroups(activity, AdAtlasActivity.convertAdToPictureGroups(activity, AdAtlasActivity.getAdData(activity)));

            if (!AdAtlasActivity.getPictureGroups(activity).isEmpty()) {
                // The error container is hidden only if it is currently visible.
                if (AdAtlasActivity.getNetworkErrorContainer(activity) != null
                        && AdAtlasActivity.getNetworkErrorContainer(activity).getVisibility() == View.VISIBLE) {
                    AdAtlasActivity.getNetworkErrorContainer(activity).setVisibility(View.GONE);
                }

                if (AdAtlasActivity.getActionBar(activity) != null) {
                    AdAtlasActivity.getActionBar(activity).setVisibility(View.VISIBLE);
                }

                AdAtlasActivity.setLoadFailed(activity, false);
                AdAtlasActivity.setupViewsStatic(activity);
            } else {
                AdAtlasActivity.showLoadErrorStatic(activity);
            }
        } else {
            AdAtlasActivity.showLoadErrorStatic(activity);
        }
    }

    @Override
    public void onFail(Exception e) {
        AdAtlasActivity.showLoadErrorStatic(activity);
    }
}
