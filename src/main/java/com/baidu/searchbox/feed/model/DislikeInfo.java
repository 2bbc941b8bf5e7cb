/*
 * Holds the dislike action id and the feedback tags offered for a feed item. fromJson fills in
 * fallbacks, so callers always get a non-empty action id and at least one tag. createFeedback
 * wraps a DislikeInfo, or the defaults when given null, in a FeedItemInfo for a given item, tab
 * and ext.
 */
package com.baidu.searchbox.feed.model;

import android.text.TextUtils;

import com.baidu.searchbox.feed.FeedResources;
import com.baidu.searchbox.feed.FeedState;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class DislikeInfo {
    public static Interceptable $ic;
    public String actionId;
    /**
     * Created empty by the constructor, so fromJson can add to it without a null check.
     */
    public List<FeedbackTagModel> tagList;

    public DislikeInfo() {
        this.tagList = new ArrayList<>();
    }

    /**
     * Never returns null, and a null json gives the defaults. Tag elements that are not objects,
     * or that FeedbackTagModel.fromJson rejects, are skipped.
     */
    public static DislikeInfo fromJson(JSONObject json) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(10848, null, json);
            if (result != null) {
                return (DislikeInfo) result.objValue;
            }
        }
        DislikeInfo dislikeInfo = new DislikeInfo();
        if (json != null) {
            dislikeInfo.actionId = json.optString("action_id");
            JSONArray tagArray = json.optJSONArray("tag_list");
            if (tagArray != null && tagArray.length() > 0) {
                for (int i = 0; i < tagArray.length(); i++) {
                    FeedbackTagModel feedbackTag = FeedbackTagModel.fromJson(tagArray.optJSONObject(i));
                    if (feedbackTag != null) {
                        dislikeInfo.tagList.add(feedbackTag);
                    }
                }
            }
        }

        // optString returns "" for a missing key, so both a missing and an empty action_id end up
        // as "dislike".
        if (TextUtils.isEmpty(dislikeInfo.actionId)) {
            dislikeInfo.actionId = "dislike";
        }

        // When no tag was parsed (missing array, empty array, or every element rejected), one
        // default tag is added, using text from a string resource resolved through the app context
        // of FeedState.
        if (dislikeInfo.tagList == null || dislikeInfo.tagList.isEmpty()) {
            dislikeInfo.tagList.add(0, new FeedbackTagModel(FeedState.getAppContext().getString(FeedResources.FeedResourceIds.page_dislike_default_item)));
        }

        return dislikeInfo;
    }

    public static FeedItemInfo createFeedback(DislikeInfo info, String itemId, String tabId, String ext) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeCommon(10849, null, new Object[]{info, itemId, tabId, ext});
            if (result != null) {
                return (FeedItemInfo) result.objValue;
            }
        }
        FeedItemInfo item = new FeedItemInfo();
        // from is always set to the empty string here, whatever the caller passes.
        item.from = "";
        item.itemId = itemId;
        item.tabId = tabId;
        item.ext = ext;
        // A null info gets the fromJson(null) defaults: action "dislike" plus the single default
        // tag.
        item.dislike = info == null ? DislikeInfo.fromJson(null) : info;
        return item;
    }
}
