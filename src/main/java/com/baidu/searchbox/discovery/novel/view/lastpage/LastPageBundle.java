/*
 * Parses the whole last-page response into its prompt, recommendation and comment parts, and each
 * part parses its own block.
 */
package com.baidu.searchbox.discovery.novel.view.lastpage;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class LastPageBundle extends LastPageItem {

    public RecommendData recommendData;
    public CommentListData commentData;
    public PromptUpdateData promptData;


    public RecommendData getRecommendData() {
        return recommendData;
    }

    public CommentListData getCommentData() {
        return commentData;
    }

    public PromptUpdateData getPromptData() {
        return promptData;
    }

    public boolean parse(JSONObject jsonObject) {
        if (jsonObject == null) {
            mValid = false;
            return mValid;
        }
        try {
            // A missing errno counts as "0"; any other value marks the bundle invalid before any
            // part is read.
            if (!TextUtils.equals(jsonObject.optString("errno", "0"), "0")) {
                mValid = false;
                return mValid;
            }
            // head, rec and comment must all be objects. If comment is missing, promptData and
            // recommendData are already set but the bundle is still invalid.
            JSONObject promt = jsonObject.getJSONObject("head");

            promptData = new PromptUpdateData();
            promptData.parse(promt);

            JSONObject recommend = jsonObject.getJSONObject("rec");
            recommendData = new RecommendData();
            recommendData.parse(recommend);

            JSONObject comments = jsonObject.getJSONObject("comment");
            commentData = new CommentListData();
            commentData.parse(comments);

            // The parts' own parse results are not checked here, so a caller must check each
            // part's isValid.
            mValid = true;
        } catch (JSONException e) {
            e.printStackTrace();
            mValid = false;
            return mValid;
        }
        return mValid;
    }
}
