/*
 * Parses and validates the timeline refresh settings: the title shown after a refresh, an optional
 * interest feedback page and an up-slide limit. fromJson returns a config only when the input, its
 * "data" object and "data.refresh_title" are all present, and it fills defaults for missing
 * values. createDefault builds the same defaults without input, and isValid checks that a config
 * has a non-empty title type and text. Building a title reads the default text from app resources
 * through FeedState.getAppContext(), so the app context must be available.
 */
package com.baidu.searchbox.feed.model;

import android.content.res.Resources;
import android.text.TextUtils;

import com.baidu.searchbox.feed.FeedResources;
import com.baidu.searchbox.feed.FeedState;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import org.json.JSONObject;

public class FeedTimeLineConfig {
    public static Interceptable $ic;
    public String dataSign;
    public RefreshConfig config;
    /**
     * Up-slide limit; in configs returned by fromJson or createDefault it is positive, and it is
     * 600 when the server sends no value or one that is zero or negative.
     */
    public int upSlideLimit;

    public static class RefreshConfig {
        public static Interceptable $ic;
        public RefreshTitle refreshTitle;
        public InterestFeedbackPage interestFeedbackPage;
    }

    public static class RefreshTitle {
        public static Interceptable $ic;
        public String type;
        public String text;
    }

    /**
     * Optional: left null when "interest_fb_page" is absent, and each of its fields is "" when its
     * key is missing.
     */
    public static class InterestFeedbackPage{
        public static Interceptable $ic;
        public String status;
        public String text;
        public String scheme;
    }

    public static FeedTimeLineConfig fromJson(JSONObject json) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(11160, null, json);
            if (result != null) {
                return (FeedTimeLineConfig) result.objValue;
            }
        }
        if (json != null) {
            FeedTimeLineConfig config = new FeedTimeLineConfig();
            // dataSign is read from the top level, not from "data", and falls back to "".
            config.dataSign = json.optString("data_sign", "");
            config.config = new RefreshConfig();
            config.config.refreshTitle = new RefreshTitle();
            JSONObject data = json.optJSONObject("data");
            if (data != null) {
                config.upSlideLimit = data.optInt("up_slide_limt_num", 600);
                // Example: "up_slide_limt_num" of 0 or -5 becomes 600, while 120 stays 120; a
                // missing key already gives 600 through the optInt default.
                if (config.upSlideLimit <= 0) {
                    config.upSlideLimit = 600;
                }
                JSONObject interestFbPage = data.optJSONObject("interest_fb_page");
                if (interestFbPage != null) {
                    config.config.interestFeedbackPage = new InterestFeedbackPage();
                    config.config.interestFeedbackPage.status = interestFbPage.optString("status");
                    config.config.interestFeedbackPage.text = interestFbPage.optString("text");
                    config.config.interestFeedbackPage.scheme = interestFbPage.optString("scheme");
                }

                // Without refresh_title the method returns null even when data held a limit or a
                // feedback page, and the partly filled config is dropped.
                JSONObject refreshConfigObject = data.optJSONObject("refresh_title");

                if (refreshConfigObject != null) {
                    Resources resources = FeedState.getAppContext().getResources();
                    String defaultText = resources.getString(FeedResources.FeedResourceIds.feed_time_line_default);
                    // type falls back to "1" and text to the resource default only when the key is
                    // missing; an empty string sent by the server is kept and later fails isValid.
                    config.config.refreshTitle.type = refreshConfigObject.optString("type", "1");
                    config.config.refreshTitle.text = refreshConfigObject.optString("text", defaultText);
                    return config;
                }
            }
        }
        return null;
    }

    /**
     * Builds the defaults fromJson would fill in: an empty dataSign, type "1", the resource title
     * text and a limit of 600, with no interest feedback page.
     */
    public static FeedTimeLineConfig createDefault() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(11159, null);
            if (result != null) {
                return (FeedTimeLineConfig) result.objValue;
            }
        }
        FeedTimeLineConfig config = new FeedTimeLineConfig();
        config.config = new RefreshConfig();
        config.config.refreshTitle = new RefreshTitle();
        config.dataSign = "";
        config.config.refreshTitle.type = "1";
        Resources resources = FeedState.getAppContext().getResources();
        config.config.refreshTitle.text = resources.getString(FeedResources.FeedResourceIds.feed_time_line_default);
        config.upSlideLimit = 600;
        return config;
    }

    /**
     * Returns false for a null config, a missing config or refreshTitle, or an empty type or text;
     * a null returned by fromJson fails on the first check.
     */
    public static boolean isValid(FeedTimeLineConfig config) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(11158, null, config);
            if (result != null) {
                return result.booleanValue;
            }
        }
        boolean valid = false;
        if (config != null && config.config != null && config.config.refreshTitle != null) {
            String type = config.config.refreshTitle.type;
            String text = config.config.refreshTitle.text;
            if (!TextUtils.isEmpty(type) && !TextUtils.isEmpty(text)) {
                valid = true;
            }
        }
        return valid;
    }
}
