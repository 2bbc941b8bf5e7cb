/*
 * Handles the ad fetch started by SuffixAdListenerImpl. It passes the response's itemsJson to the
 * player as suffix-ad info only when the request's first item exists and is not a video floor.
 */
package com.baidu.searchbox.home.feed.videodetail;

import android.text.TextUtils;

import com.baidu.searchbox.feed.i.fetch.VideoInfoRequest;
import com.baidu.searchbox.feed.ad.model.AdItem;
import com.baidu.searchbox.feed.ad.model.FeedAdResponse;

public class SuffixAdLoadListener implements VideoInfoRequest.ResultListener {

    public final ShortVideoController.SuffixAdListenerImpl suffixAdListener;

    public SuffixAdLoadListener(ShortVideoController.SuffixAdListenerImpl listener) {
        this.suffixAdListener = listener;
    }

    @Override
    public void onResult(FeedAdResponse response, int code) {
        boolean showSuffix = false;
        // Read through the controller's feedDetail, which onPlayerReady sets before starting the
        // fetch.
        AdItem item = suffixAdListener.controller.feedDetail.getFirstItem();
        if (item != null && !item.isVideoFloor()) {
            showSuffix = true;
        }
        // The proxy may have been destroyed during the fetch, so it is checked again. A null
        // response or an empty itemsJson sends nothing, and the result code is not consulted.
        if (suffixAdListener.controller.mBdVideoPlayerProxy != null && response != null && !android.text.TextUtils.isEmpty(response.itemsJson) && showSuffix) {
            suffixAdListener.controller.mBdVideoPlayerProxy.setSuffixAdInfo(response.itemsJson);
        }
    }
}
