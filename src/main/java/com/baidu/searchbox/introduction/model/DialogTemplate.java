/*
 * Dialog-style guide template holding a title, a message and one action with button text and a
 * command. It maps to a flat JSON object with a nested "action" object. fromJson and toJson use
 * the same keys, so output from toJson reads back into the same fields.
 */
package com.baidu.searchbox.introduction.model;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import org.json.JSONException;
import org.json.JSONObject;

public class DialogTemplate extends TemplateBase {
    public static Interceptable $ic = null;
    public String actionCmd;
    public String actionText;
    public String message;
    public String title;

    public DialogTemplate() {
    }

    @Override
    public void fromJson(String json) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(24752, this, json) == null) {
            try {
                JSONObject object = new JSONObject(json);
                // tplid is overwritten only when present and non-null, so an id preset by
                // PageGuide.fromJson survives a payload without one.
                if (!object.isNull("tplid")) {
                    this.templateId = object.optInt("tplid", this.templateId);
                }
                this.title = object.optString("title", "");
                this.message = object.optString("message", "");
                // getJSONObject throws when "action" is missing or not an object. The catch then
                // leaves actionText and actionCmd as they were, while title and message are
                // already set.
                JSONObject action = object.getJSONObject("action");
                this.actionText = action.optString("text", "");
                this.actionCmd = action.optString("cmd", "");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public String toJson() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(24751, this);
            if (invokeV != null) {
                return (String) invokeV.objValue;
            }
        }
        JSONObject object = new JSONObject();
        try {
            object.put("tplid", this.templateId);
            // A null title or message is left out of the output, because JSONObject.put with a
            // null value removes the key. fromJson then reads it back as an empty string.
            object.put("title", this.title);
            object.put("message", this.message);
            JSONObject action = new JSONObject();
            action.put("text", this.actionText);
            action.put("cmd", this.actionCmd);
            object.put("action", action);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }
}
