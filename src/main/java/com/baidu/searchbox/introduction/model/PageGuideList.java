/*
 * Collection of page guides keyed by page name, also returned as the data source from config
 * parsing. fromJson builds one PageGuide for each top-level key whose value is an object. toJson
 * writes them back as {page: {"data": ..., "version": ...}}, taking each version from config
 * storage rather than from the guide itself.
 */
package com.baidu.searchbox.introduction.model;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.net.ConfigRequestBase;
import com.baidu.searchbox.net.CommandParser;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PageGuideList implements JsonModel, CommandParser.FunctionCodeSource {
    public static Interceptable $ic = null;
    public List<PageGuide> pageGuides = new ArrayList<>();

    public PageGuideList() {
    }

    @Override
    public void fromJson(String json) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(24763, this, json) == null) {
            try {
                JSONObject object = new JSONObject(json);
                Iterator<String> keys = object.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    // Keys whose value is not a JSON object are skipped; e.g.
                    // {"index":{...},"x":1} yields one guide.
                    JSONObject temp = object.optJSONObject(key);
                    if (temp != null) {
                        PageGuide guide = new PageGuide();
                        // page is assigned before fromJson because PageGuide builds its version
                        // key from it.
                        guide.page = key;
                        guide.fromJson(temp.toString());
                        // Guides are appended without clearing the list, so calling fromJson twice
                        // on one instance duplicates entries.
                        this.pageGuides.add(guide);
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
            InterceptResult invokeV = interceptable.invokeV(24762, this);
            if (invokeV != null) {
                return (String) invokeV.objValue;
            }
        }
        JSONObject object = new JSONObject();
        try {
            for (PageGuide guide : this.pageGuides) {
                if (guide != null) {
                    JSONObject pageJson = new JSONObject();
                    pageJson.put("data", new JSONObject(guide.toJson()));
                    // The version is the last value PageGuide.fromJson stored for that page, or ""
                    // when none was stored.
                    pageJson.put("version", ConfigRequestBase.getString(AppContextHolder.getAppContext(), "guide_" + guide.page + "_version", ""));
                    // If two guides share a page name, the later one replaces the earlier in the
                    // output.
                    object.put(guide.page, pageJson);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }
}
