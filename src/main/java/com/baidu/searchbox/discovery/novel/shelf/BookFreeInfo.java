/*
 * Reads a book's free-reading flag and end time from the "bookfree" object under "novel" in a JSON
 * response, returning null if the input, "novel" or "bookfree" is missing.
 */
package com.baidu.searchbox.discovery.novel.shelf;

import android.util.Log;

import org.json.JSONObject;

public class BookFreeInfo {
    public boolean free;
    public String endTime;

    public static BookFreeInfo parse(JSONObject json) {
        if (json == null) {
            return null;
        }
        BookFreeInfo info = null;
        JSONObject novelObj = json.optJSONObject("novel");
        JSONObject bookfree;
        if (novelObj != null && (bookfree = novelObj.optJSONObject("bookfree")) != null) {
            info = new BookFreeInfo();
            try {
                // Missing keys give false and an empty string instead of throwing.
                info.free = bookfree.optBoolean("is_free_for_now");
                info.endTime = bookfree.optString("end_time");
            } catch (Exception e) {
                Log.e("parse book free error", e.getMessage());
            }
        }
        return info;
    }

}
