/*
 * Sends feedback about a push message to the configured server as an asynchronous form POST.
 * sendPushFeedback takes the feedback URL from AppConfig, passes it through Utility.processUrl and
 * posts msgid, bccsapikey and pushtype. The caller's FeedbackCallback is wrapped in
 * FetchMessageCallback, which receives the response.
 */
package com.baidu.searchbox.push;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.http.HttpManager;
import com.baidu.searchbox.http.request.PostFormRequest;
import com.baidu.searchbox.util.Utility;

import java.util.LinkedHashMap;
import java.util.Map;

public class PushFeedbackReporter {
    public static final boolean DEBUG = AppContextHolder.DEBUG;

    public interface FeedbackCallback {
        void onFailure();

        void onSuccess(String str);
    }

    public static final void sendPushFeedback(String aMessageId, int aPushType, String aApp, boolean aIsArrive, FeedbackCallback aCallback) {
        String serverUrl = AppConfig.Push.getFeedbackUrl();
        String url = Utility.processUrl(AppContextHolder.getAppContext(), serverUrl);
        // LinkedHashMap keeps the parameters in the order they are put.
        Map<String, String> params = new LinkedHashMap();
        params.put("msgid", aMessageId);
        params.put("bccsapikey", aApp);
        params.put("pushtype", String.valueOf(aPushType));
        FetchMessageCallback callback = new FetchMessageCallback(aCallback);
        // Returns at once; the result reaches the caller only through the callback.
        HttpManager.getDefault(AppContextHolder.getAppContext()).postFormRequest().url(url).params(params).build().executeAsync(callback);
    }
}
