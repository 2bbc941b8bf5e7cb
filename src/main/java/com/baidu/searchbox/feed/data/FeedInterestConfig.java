/*
 * Stores the interest feedback page settings as one JSON string in FeedPrefs and reads them back.
 * saveInterest writes or removes the entry, getInterest parses it, hasInterest decides whether the
 * stored page is usable, and saveInterestFromModel takes the value from a refresh response.
 */
package com.baidu.searchbox.feed.data;

import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.feed.FeedPrefs;
import com.baidu.searchbox.feed.model.FeedModelGroup;
import com.baidu.searchbox.feed.model.FeedTimeLineConfig.InterestFeedbackPage;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedInterestConfig {
    public static final String TAG = FeedInterestConfig.class.getSimpleName();

    public static void saveInterest(InterestFeedbackPage interest) {
        if (interest == null) {
            // Removing the key makes getInterest return null afterwards.
            FeedPrefs.removeFeedPref("key_feedconf_interest");
        } else {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("status", interest.status);
                jsonObject.put("text", interest.text);
                jsonObject.put("scheme", interest.scheme);
            } catch (JSONException e) {
                // The error is only logged, and the partly filled object is still stored below.
                Log.e(TAG, e.getMessage(), e);
            }
            FeedPrefs.putString("key_feedconf_interest", jsonObject.toString());
        }
    }

    /**
     * Returns null when nothing is stored or the text is not valid JSON; a missing field comes
     * back as an empty string through optString.
     */
    public static InterestFeedbackPage getInterest() {
        InterestFeedbackPage interest = null;
        String interestStr = FeedPrefs.getString("key_feedconf_interest", "");
        if (!TextUtils.isEmpty(interestStr)) {
            try {
                JSONObject jsonObject = new JSONObject(interestStr);
                interest = new InterestFeedbackPage();
                interest.status = jsonObject.optString("status");
                interest.text = jsonObject.optString("text");
                interest.scheme = jsonObject.optString("scheme");
            } catch (Exception e) {
                Log.e(TAG, e.getMessage(), e);
            }
        }
        return interest;
    }

    /**
     * True only when a page is stored, its status is not "0", and both text and scheme are
     * non-empty; for example, status "1" with an empty scheme gives false.
     */
    public static boolean hasInterest() {
        InterestFeedbackPage interest = getInterest();
        return (interest == null || "0".equals(interest.status) || TextUtils.isEmpty(interest.text) || TextUtils.isEmpty(interest.scheme)) ? false : true;
    }

    /**
     * A model without refresh config leaves the stored value untouched, while a config with a null
     * interestFeedbackPage clears it.
     */
    public static void saveInterestFromModel(FeedModelGroup model) {
        if (model != null && model.refreshConfig != null && model.refreshConfig.config != null) {
            saveInterest(model.refreshConfig.config.interestFeedbackPage);
        }
    }
}
