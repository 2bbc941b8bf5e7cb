/*
 * Fills a FeedTtsContent's contentBody off the calling thread. It first parses the text it was
 * given; only if that fails does it mark the content as unavailable or start a network request.
 * FeedTtsContent.loadContent supplies the cache key, URL, body and params, and the request's
 * ContentCallback answers for the same owner and key.
 */
package com.baidu.searchbox.feed.tts.content;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.feed.net.FeedRequester;
import com.baidu.searchbox.net.ConfiguredConnectManager;

import org.json.JSONException;

public class ContentFetchTask implements Runnable {

    public final FeedTtsContent owner;
    public final String cachedText;
    public final String cacheKey;
    public final String url;
    public final String requestBody;
    public final String requestParams;

    public ContentFetchTask(FeedTtsContent owner, String cachedText, String cacheKey, String url, String requestBody, String requestParams) {
        this.owner = owner;
        this.cachedText = cachedText;
        this.cacheKey = cacheKey;
        this.url = url;
        this.requestBody = requestBody;
        this.requestParams = requestParams;
    }

    @Override
    public void run() {
        // The given text goes through the owner's parser with needSave false, so nothing is
        // written back under cacheKey. A true result means contentBody already holds status 1.
        if (!FeedTtsContent.parseResponse4(owner, cachedText, false, cacheKey)) {
            if (!ConfiguredConnectManager.isNetworkConnected(AppContextHolder.getAppContext())) {
                synchronized (this) {
                    // Offline with nothing parsed, status 0 is stored, which getTtsDataBody
                    // reports as STATUS_FAILED.
                    FeedTtsContent.setContentBody(owner, new FeedTtsContent.TtsContentData());
                    FeedTtsContent.getContentBody(owner).status = 0;
                }
            } else {
                try {
                    FeedRequester.postWithHeaders(url, true, requestBody, requestParams,
                            owner.new ContentCallback(cacheKey));
                } catch (JSONException e) {
                    if (FeedTtsContent.DEBUG) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
