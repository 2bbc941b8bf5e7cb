/*
 * Maps an ext string plus a list of actions to and from JSON under the keys ext and action_list,
 * handing each element to ActionInfo.toJson or ActionInfo.parse. Null input gives null, and
 * JSONException is printed and swallowed, so the returned object may be only partly filled.
 */
package com.baidu.searchbox.feed.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Model for action list info.
 */
public class ActionListInfo {

    /** 扩展信息 */
    public String ext;
    /** 动作列表 */
    public List<ActionInfo> actions;

    /**
     * 将{@link ActionListInfo}转换为json
     * @param actionListInfo {@link ActionListInfo}
     * @return JSON结构
     */
    public static JSONObject toJson(ActionListInfo actionListInfo) {
        if (actionListInfo == null) {
            return null;
        }

        JSONObject actionListObj = new JSONObject();
        try {
            actionListObj.put("ext", actionListInfo.ext);

            // With actions null the action_list key is left out entirely, which parse reads back
            // as a null list rather than an empty one.
            if (actionListInfo.actions != null) {
                JSONArray actionArray = new JSONArray();
                for (ActionInfo actionInfo : actionListInfo.actions) {
                    actionArray.put(ActionInfo.toJson(actionInfo));
                }

                actionListObj.put("action_list", actionArray);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return actionListObj;
    }

    /**
     * 构造{@link ActionListInfo}
     * @param fromServer 原生信息
     * @return {@link ActionListInfo}
     */
    public static ActionListInfo parse(JSONObject fromServer) {
        if (fromServer == null) {
            return null;
        }

        ActionListInfo actionListInfo = new ActionListInfo();
        try {
            // A missing ext yields an empty string, not null.
            actionListInfo.ext = fromServer.optString("ext");
            JSONArray actionArray = fromServer.optJSONArray("action_list");

            if (actionArray != null) {

                List<ActionInfo> actionList = new ArrayList<>();
                for (int i = 0, len = actionArray.length(); i < len; i++) {
                    actionList.add(ActionInfo.parse(actionArray.getJSONObject(i)));
                }
                // Assigned after the loop, so an element that is not a JSON object stops parsing
                // and leaves actions null while ext is already set.
                actionListInfo.actions = actionList;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return actionListInfo;
    }
}
