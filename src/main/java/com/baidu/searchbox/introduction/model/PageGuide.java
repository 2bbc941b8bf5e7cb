/*
 * One page's guide, holding a time window, an interval, a type, a displayed flag and a template
 * chosen by tplid. fromJson reads an envelope {"version":...,"data":{...}} and stores the version
 * in config. toJson emits only the inner data object, and PageGuideList rebuilds the envelope.
 * page must be set before fromJson, because it forms the version key.
 */
package com.baidu.searchbox.introduction.model;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.net.ConfigRequestBase;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import org.json.JSONException;
import org.json.JSONObject;

public class PageGuide implements JsonModel {
    public static Interceptable $ic = null;
    public boolean displayed = false;
    public long endTime;
    public int interval;
    public String page;
    public long startTime;
    public TemplateBase template;
    public int templateId;
    public String type;

    public PageGuide() {
    }

    @Override
    public void fromJson(String json) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(24755, this, json) == null) {
            try {
                JSONObject object = new JSONObject(json);
                // With page "index" the key is "guide_index_version", which IntroductionListener
                // sends as index_v. optString without a default gives "" when absent, so a missing
                // version overwrites the stored one with "".
                ConfigRequestBase.putString(AppContextHolder.getAppContext(), "guide_" + this.page + "_version", object.optString("version"));
                JSONObject data = object.optJSONObject("data");
                // Without a "data" object, every field keeps its default and template stays null.
                if (data != null) {
                    this.startTime = data.optLong("start_time", 0);
                    this.endTime = data.optLong("end_time", 0);
                    this.interval = data.optInt("interval", 1);
                    this.templateId = data.optInt("tplid", 0);
                    this.displayed = data.optBoolean("displayed", false);
                    this.type = data.optString("type");
                    JSONObject tpl = data.optJSONObject("tpl");
                    // tplid 0 or 1 (also the default when absent) builds a DialogTemplate, and any
                    // other value builds an ImageTemplate; e.g. tplid 2 gives an ImageTemplate.
                    if (this.templateId == 0 || this.templateId == 1) {
                        this.template = new DialogTemplate();
                    } else {
                        this.template = new ImageTemplate();
                    }
                    // The id is copied onto the template before tpl is parsed, so it stays set
                    // when tpl is missing or has no tplid.
                    this.template.templateId = this.templateId;
                    if (tpl != null) {
                        this.template.fromJson(tpl.toString());
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public String toJson() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(24754, this);
            if (invokeV != null) {
                return (String) invokeV.objValue;
            }
        }
        JSONObject object = new JSONObject();
        try {
            object.put("start_time", this.startTime);
            object.put("end_time", this.endTime);
            object.put("interval", this.interval);
            object.put("tplid", this.templateId);
            object.put("displayed", this.displayed);
            object.put("type", this.type);
            // With no template built, the "tpl" key is left out of the output.
            if (this.template != null) {
                object.put("tpl", new JSONObject(this.template.toJson()));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }
}
