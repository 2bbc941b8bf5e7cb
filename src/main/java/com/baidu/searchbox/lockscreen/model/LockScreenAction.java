/*
 * Converts a LockScreenAction, an action id plus a list of tag sources, to and from JSON, leaving
 * each tag to LockScreenItemSource.toJson and fromJson. ActionGroup calls these methods for every
 * element of its action list. Each method tries the Titan hook first, maps null input to null, and
 * prints and swallows a JSONException.
 */
package com.baidu.searchbox.lockscreen.model;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LockScreenAction {
    // Titan hotfix hook; a non-null result replaces the method's own work.
    public static Interceptable $ic;

    public String actionId;

    public List<LockScreenItemSource> tagList;

    public static JSONObject toJsonObject(LockScreenAction bean) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(29587, null, bean);
            if (result != null) {
                return (JSONObject) result.objValue;
            }
        }
        JSONObject json = null;
        if (bean != null) {
            json = new JSONObject();
            try {
                // A null actionId adds no "action_id" key, which fromJsonObject reads back as
                // null.
                json.put("action_id", bean.actionId);
                List<LockScreenItemSource> tlist = bean.tagList;
                // Tags are converted in list order, so the array keeps that order. A null tagList
                // leaves out "tag_list" entirely.
                if (tlist != null) {
                    JSONArray array = new JSONArray();
                    for (LockScreenItemSource tag : tlist) {
                        array.put(LockScreenItemSource.toJson(tag));
                    }
                    json.put("tag_list", array);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        return json;
    }

    public static LockScreenAction fromJsonObject(JSONObject json) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(29588, null, json);
            if (result != null) {
                return (LockScreenAction) result.objValue;
            }
        }
        LockScreenAction bean = null;
        if (json != null) {
            bean = new LockScreenAction();
            try {
                // A missing "action_id" leaves actionId null and tag_list is still read.
                bean.actionId = json.optString("action_id", null);
                JSONArray array = json.optJSONArray("tag_list");
                if (array != null) {
                    List<LockScreenItemSource> tlist = new ArrayList<LockScreenItemSource>();
                    int len = array.length();
                    for (int i = 0; i < len; i++) {
                        // A non-object element throws here. The partial list is stored only after
                        // the loop, so tagList is left null while actionId stays set.
                        JSONObject jsonTag = array.getJSONObject(i);
                        LockScreenItemSource tag = LockScreenItemSource.fromJson(jsonTag);
                        tlist.add(tag);
                    }
                    bean.tagList = tlist;
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // This is returned even after a caught exception, so a caller may get a partly filled
        // action rather than null.
        return bean;
    }
}
