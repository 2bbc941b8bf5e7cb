/*
 * Opens feedback for a web page at JavaScript's request: it reads a JSON parameter string for a
 * source and a tab, then takes either a screenshot-based path or the plain FAQ activity, and logs
 * a statistics event with the chosen source. Nothing happens unless the web view's context is an
 * Activity.
 */
package com.baidu.searchbox.browser;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.baidu.searchbox.clickrank.StatisticsHelper;
import com.baidu.searchbox.feedback.FeedbackHelper;
import com.baidu.titan.runtime.Interceptable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 意见反馈
 */
public class FeedbackTask implements Runnable {
    /** Runtime interception hook. */
    public static Interceptable $ic;
    public final UtilsJavaScriptInterface jsInterface;
    public final String params;

    public FeedbackTask(UtilsJavaScriptInterface utilsJavaScriptInterface, String params) {
        this.jsInterface = utilsJavaScriptInterface;
        this.params = params;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(41755, this) == null) {
            boolean isMyFeed = false;
            Context context = this.jsInterface.mWebView.getContext();
            if (context instanceof Activity) {
                String source = "1";
                // A null or empty parameter string keeps the default source "1".
                if (!TextUtils.isEmpty(this.params)) {
                    try {
                        JSONObject json = new JSONObject(this.params);

                        if (json.has("source")) {
                            source = json.getString("source");
                            // Known source names map to codes, so "news" becomes "5"; any other
                            // value is passed on unchanged.
                            if (TextUtils.equals(source, "img_search")) {
                                source = "3";
                            } else if (TextUtils.equals(source, "card")) {
                                source = "1";
                            } else if (TextUtils.equals(source, "news")) {
                                source = "5";
                            }
                        }
                        if (json.has("tab")) {
                            isMyFeed = TextUtils.equals(json.getString("tab"), "myfeed");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Only the "myfeed" tab posts a screenshot task with the mapped source.
                if (isMyFeed) {
                    if (this.jsInterface.mWebView != null) {
                        this.jsInterface.mWebView.post(new ScreenshotFeedbackTask(this, source));
                    } else {
                        FeedbackHelper.openFaq(source, null);
                    }
                } else {
                    FeedbackHelper.openFaqActivity(source);
                }
                // The event is logged for every Activity context, whichever screen was opened.
                StatisticsHelper.onEvent(context, "010609", source);
            }
        }
    }
}
