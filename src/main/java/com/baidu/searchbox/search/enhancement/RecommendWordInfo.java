package com.baidu.searchbox.search.enhancement;

import com.baidu.searchbox.search.enhancement.data.UrlState;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The recommend words the dig service gave for one page (its pv URL): the answer's JSON, whose
 * "suglist" holds one object per word ({"sug": ..., "search_sug": ..., "from": ...}) and whose
 * "title" heads the panel.
 */
public class RecommendWordInfo extends UrlState {

    public JSONObject mJson;
    public JSONArray mSuggestions = new JSONArray();

    public void setJson(JSONObject json) {
        mJson = json;
    }

    public String getTitle() {
        return mJson == null ? null : mJson.optString("title");
    }

    /**
     * Turns each suggestion object into its JSON text, which the panel's rows hand to the search.
     */
    public void prepareData() {
        JSONArray suggestions = new JSONArray();
        JSONArray suglist = mJson == null ? null : mJson.optJSONArray("suglist");
        if (suglist != null) {
            for (int i = 0; i < suglist.length(); i++) {
                JSONObject sug = suglist.optJSONObject(i);
                if (sug != null) {
                    suggestions.put(sug.toString());
                }
            }
        }
        mSuggestions = suggestions;
    }

    public JSONArray getSuggestions() {
        return mSuggestions;
    }

    /**
     * The answer as the action report sends it back, with the page's pv URL under "pv_url".
     */
    public JSONObject toJson() {
        JSONObject json;
        try {
            json = mJson == null ? new JSONObject() : new JSONObject(mJson.toString());
            json.put("pv_url", getUrl());
        } catch (JSONException e) {
            json = new JSONObject();
        }
        return json;
    }
}
