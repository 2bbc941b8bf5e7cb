/*
 * Converts an ActionGroup, an extension string plus a list of lock-screen actions, to and from
 * JSON. Each action is handed to LockScreenAction's own converters, which also handle its nested
 * tag list. Both methods first offer the call to the Titan hook. Null input gives null output, and
 * a JSONException is printed and swallowed.
 */
package com.baidu.searchbox.lockscreen.model;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActionGroup {
    // Titan hotfix hook; a non-null result replaces the method's own work.
    public static Interceptable $ic;
    public String extInfo;
    public List<LockScreenAction> actions;

    public static JSONObject toJsonObject(ActionGroup bean) {
        Interceptable interceptable = $ic;
        // The method falls through to the local conversion when there is no hook or when the hook
        // returns a null result.
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(29592, null, bean);
            if (result != null) {
                return (JSONObject) result.objValue;
            }
        }
        JSONObject json = null;
        if (bean != null) {
            json = new JSONObject();
            try {
                // JSONObject.put with a null value stores no key, so a null extInfo writes no
                // "ext" entry.
                json.put("ext", bean.extInfo);
                List<LockScreenAction> alist = bean.actions;
                // A null list writes no "action_list", while an empty list writes an empty array,
                // so the two read back differently.
                if (alist != null) {
                    JSONArray array = new JSONArray();
                    for (LockScreenAction action : alist) {
                        array.put(LockScreenAction.toJsonObject(action));
                    }
                    json.put("action_list", array);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        return json;
    }

    public static ActionGroup fromJsonObject(JSONObject json) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(29593, null, json);
            if (result != null) {
                return (ActionGroup) result.objValue;
            }
        }
        ActionGroup bean = null;
        if (json != null) {
            bean = new ActionGroup();
            try {
                // "ext" is optional. Without it extInfo stays null, matching a group written
                // with a null extInfo.
                bean.extInfo = json.optString("ext", null);
                JSONArray array = json.optJSONArray("action_list");
                if (array != null) {
                    List<LockScreenAction> alist = new ArrayList<LockScreenAction>();
                    int len = array.length();
                    for (int i = 0; i < len; i++) {
                        // getJSONObject throws if an element is not an object, e.g. [{...}, 5]
                        // fails at index 1. The list is assigned only after the loop finishes, so
                        // the catch leaves actions null while extInfo keeps its value.
                        JSONObject jsonAction = array.getJSONObject(i);
                        LockScreenAction action = LockScreenAction.fromJsonObject(jsonAction);
                        alist.add(action);
                    }
                    bean.actions = alist;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return bean;
    }
}
