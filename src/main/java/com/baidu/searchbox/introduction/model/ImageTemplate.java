/*
 * Image-style guide template made of an image URL and a click command. It maps to JSON under the
 * keys tplid, img_url and a nested action.cmd, with the same keys in both directions.
 */
package com.baidu.searchbox.introduction.model;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import org.json.JSONException;
import org.json.JSONObject;

public class ImageTemplate extends TemplateBase {
    public static Interceptable $ic = null;
    public String cmd;
    public String imageUrl;

    public ImageTemplate() {
    }

    @Override
    public void fromJson(String json) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(24766, this, json) == null) {
            try {
                JSONObject object = new JSONObject(json);
                // As in DialogTemplate, an absent or null tplid keeps the id already set on the
                // template.
                if (!object.isNull("tplid")) {
                    this.templateId = object.optInt("tplid", this.templateId);
                }
                this.imageUrl = object.optString("img_url", "");
                // A missing "action" object throws into the catch, leaving cmd unchanged while
                // imageUrl is already assigned.
                this.cmd = object.getJSONObject("action").optString("cmd", "");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public String toJson() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(24765, this);
            if (invokeV != null) {
                return (String) invokeV.objValue;
            }
        }
        JSONObject object = new JSONObject();
        try {
            object.put("tplid", this.templateId);
            // A null imageUrl or cmd is dropped from the output, and fromJson reads it back as "".
            object.put("img_url", this.imageUrl);
            JSONObject action = new JSONObject();
            action.put("cmd", this.cmd);
            object.put("action", action);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }
}
