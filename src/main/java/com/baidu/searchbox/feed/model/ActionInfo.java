/*
 * Converts an action's ID and its feedback tag list between ActionInfo and JSON objects keyed
 * action_id and tag_list; toJson and parse mirror each other, and both return null for null input.
 */
package com.baidu.searchbox.feed.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Model for action info.
 */
public class ActionInfo {

    /** 动作ID */
    public String actionId;
    /** 对应tag标签 */
    public List<FeedbackTagModel> tagList;

    /**
     * 将{@link ActionInfo}转换为json
     * @param actionInfo {@link ActionInfo}
     * @return JSON结构
     */
    public static JSONObject toJson(ActionInfo actionInfo) {
        if (actionInfo == null) {
            return null;
        }

        JSONObject actionObj = new JSONObject();
        try {
            actionObj.put("action_id", actionInfo.actionId);

            // A null tag list leaves out the tag_list key entirely, so parse then leaves tagList
            // null rather than empty.
            if (actionInfo.tagList != null) {
                JSONArray tags = new JSONArray();
                for (FeedbackTagModel tag : actionInfo.tagList) {
                    tags.put(FeedbackTagModel.toJson(tag));
                }
                actionObj.put("tag_list", tags);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return actionObj;
    }

    /**
     * 构造{@link ActionInfo}
     * @param fromServer 原生信息
     * @return {@link ActionInfo}
     */
    public static ActionInfo parse(JSONObject fromServer) {
        if (fromServer == null) {
            return null;
        }

        ActionInfo actionInfo = new ActionInfo();
        try {
            // getString throws when action_id is missing, which skips tag parsing and returns an
            // ActionInfo with both fields null.
            actionInfo.actionId = fromServer.getString("action_id");
            JSONArray tagList = fromServer.optJSONArray("tag_list");
            if (tagList != null) {

                List<FeedbackTagModel> tags = new ArrayList<>();
                for (int i = 0, len = tagList.length(); i < len; i++) {
                    tags.add(FeedbackTagModel.fromJson(tagList.getJSONObject(i)));
                }

                // Set only after every element is parsed; if any entry is not a JSON object,
                // getJSONObject throws and tagList stays null.
                actionInfo.tagList = tags;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return actionInfo;
    }
}
