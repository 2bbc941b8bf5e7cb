package com.baidu.searchbox.feed.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One tag of a feedback action (an id and the name shown to the user). selected is the user's
 * choice in the popup and is not serialized.
 */
public class FeedbackTagModel {
    public String id;
    public String name;
    public boolean selected;

    public FeedbackTagModel() {
    }

    public FeedbackTagModel(String name) {
        this.name = name;
    }

    /** Returns null for a null model; id is written only when non-empty. */
    public static JSONObject toJson(FeedbackTagModel model) {
        if (model == null) {
            return null;
        }
        JSONObject json = new JSONObject();
        try {
            if (model.id != null && model.id.length() > 0) {
                json.put("id", model.id);
            }
            json.put("name", model.name);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /** Returns null for a null json. */
    public static FeedbackTagModel fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        FeedbackTagModel model = new FeedbackTagModel();
        model.id = json.optString("id");
        model.name = json.optString("name");
        return model;
    }
}
