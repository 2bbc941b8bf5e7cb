/*
 * Turns the user-profile notice response into a list of NoticeItem values. parse reads the whole
 * stream into text with Utility.streamToString and hands it to parseJson, which does all the
 * checking. Callers get null for a null stream, empty text, malformed JSON or a nonzero errno, and
 * otherwise a list that may be empty.
 */
package com.baidu.searchbox.userprofile;

import android.text.TextUtils;

import com.baidu.searchbox.net.request.ResponseParser;
import com.baidu.searchbox.util.Utility;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the user-profile notice answer: {"errno": 0, "data": [{"type": "...", "data": {...}}]}.
 * A nonzero errno or an unreadable answer gives null; items without a type are skipped.
 */
public class UserProfileNoticeParser implements ResponseParser<InputStream, List<UserProfileNoticeParser.NoticeItem>> {

    /** One notice: its type (the provider it goes to) and its data. */
    public static class NoticeItem {
        private final String mType;
        private final JSONObject mData;

        public NoticeItem(String type, JSONObject data) {
            mType = type;
            mData = data;
        }

        public String getType() {
            return mType;
        }

        public JSONObject getData() {
            return mData;
        }
    }

    @Override
    public List<NoticeItem> parse(InputStream input) {
        return input == null ? null : parseJson(Utility.streamToString(input));
    }

    public static List<NoticeItem> parseJson(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JSONObject root = new JSONObject(json);
            // A missing errno reads as -1, so only an explicit 0 lets parsing go on; "errno": 1
            // gives null, not an empty list.
            if (root.optInt("errno", -1) != 0) {
                return null;
            }
            List<NoticeItem> items = new ArrayList<NoticeItem>();
            JSONArray array = root.optJSONArray("data");
            // The null check sits in the loop condition, so a missing or non-array data field
            // yields an empty list rather than null.
            for (int i = 0; array != null && i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                // Non-object entries, and entries whose type is missing or empty, are skipped;
                // optString gives "" for a missing key.
                String type = item == null ? null : item.optString("type");
                if (!TextUtils.isEmpty(type)) {
                    JSONObject data = item.optJSONObject("data");
                    // A missing data object becomes an empty one, so getData of a parsed item is
                    // never null.
                    items.add(new NoticeItem(type, data != null ? data : new JSONObject()));
                }
            }
            return items;
        } catch (JSONException e) {
            return null;
        }
    }
}
