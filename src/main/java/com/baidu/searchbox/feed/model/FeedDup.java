package com.baidu.searchbox.feed.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The de-duplication rule of a feed item ("dup" in the feed JSON): keep_read=1 lets a new copy of
 * an item keep the read state of the cached one; nodup_del=1 removes the cached item even when no
 * new copy of it arrives.
 */
public class FeedDup {
    public String keepRead;
    public String noDupDel;

    /** Fills this object from the json (a null json leaves it empty) and returns it. */
    public FeedDup fromJson(JSONObject json) {
        if (json != null) {
            keepRead = json.optString("keep_read");
            noDupDel = json.optString("nodup_del");
        }
        return this;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("keep_read", keepRead);
            json.put("nodup_del", noDupDel);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    public boolean isKeepRead() {
        return "1".equals(keepRead);
    }

    public boolean isNoDupDelete() {
        return "1".equals(noDupDel);
    }
}
