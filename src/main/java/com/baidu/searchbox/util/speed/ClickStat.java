package com.baidu.searchbox.util.speed;

import android.content.Context;
import android.os.SystemClock;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The speed log of one page load from the user's click: timed points (an id each) and the
 * page's parameters. When it is complete its result is kept by StorageManager for the next
 * statistics upload.
 */
public class ClickStat {
    private final JSONObject mParams = new JSONObject();
    private JSONArray mPoints = new JSONArray();
    private boolean mCompleted;

    /** One timed point: its id and the time it was reached. */
    public static class ClickStatBuilder {
        private final int mId;
        private final long mTime;

        public ClickStatBuilder(int id) {
            this(id, System.currentTimeMillis());
        }

        public ClickStatBuilder(int id, long time) {
            mId = id;
            mTime = time;
        }

        public ClickStatBuilder build() {
            return this;
        }

        public JSONObject toJson() {
            JSONObject json = new JSONObject();
            try {
                json.put("id", mId);
                json.put("t", mTime);
            } catch (JSONException e) {
                // both values are numbers
            }
            return json;
        }

        @Override
        public String toString() {
            return toJson().toString();
        }
    }

    public void addParam(String key, String value) {
        try {
            mParams.put(key, value == null ? "" : value);
        } catch (JSONException e) {
            // a null key is skipped
        }
    }

    /** Records the point with the time now. */
    public void recordPoint(int id) {
        mPoints.put(new ClickStatBuilder(id).toJson());
    }

    public void recordStep(int id) {
        recordPoint(id);
    }

    /** Adds the points of a JSON array text; other text is skipped. */
    public void addPoints(String jsonArray) {
        try {
            JSONArray points = new JSONArray(jsonArray);
            for (int i = 0; i < points.length(); i++) {
                mPoints.put(points.get(i));
            }
        } catch (JSONException e) {
            // not an array: nothing to add
        }
    }

    public void setCompleted(boolean completed) {
        mCompleted = completed;
    }

    /** The log as JSON text: its parameters and points. */
    public String getResult() {
        JSONObject result = new JSONObject();
        try {
            result.put("params", mParams);
            result.put("points", mPoints);
        } catch (JSONException e) {
            // both values are JSON
        }
        return result.toString();
    }

    /** Keeps a complete log for the statistics upload; an incomplete one is dropped. */
    public void save(Context context) {
        if (mCompleted) {
            StorageManager.getInstance(context).addSpeedRecord(getResult());
        }
    }

    public void reset() {
        mPoints = new JSONArray();
        mCompleted = false;
    }
}
