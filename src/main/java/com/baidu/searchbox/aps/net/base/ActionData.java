package com.baidu.searchbox.aps.net.base;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The plugin server's answer: its error number ("errno", 0 when the request was served) and the
 * items of its "data" array (the data set).
 */
public class ActionData {
    private int mErrorCode;
    private final List<Object> mDataSet = new ArrayList<>();

    /** The answer in text, or null when it is not a JSON object. */
    public static ActionData parse(String json) {
        if (json == null) {
            return null;
        }
        try {
            JSONObject object = new JSONObject(json);
            ActionData actionData = new ActionData();
            actionData.mErrorCode = object.optInt("errno", -1);
            JSONArray data = object.optJSONArray("data");
            if (data != null) {
                for (int i = 0; i < data.length(); i++) {
                    actionData.mDataSet.add(data.get(i));
                }
            }
            return actionData;
        } catch (JSONException e) {
            return null;
        }
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public List<Object> getDataSet() {
        return mDataSet;
    }

    @Override
    public String toString() {
        return "ActionData{errno=" + mErrorCode + ", dataSet=" + mDataSet + "}";
    }
}
