/*
 * Holds a reading position inside a comic chapter. It is parsed from a JSON string and written
 * back by toJsonString under the same keys. Numeric fields default to -1, meaning unknown. A JSON
 * or number error stops parsing partway and leaves the remaining fields at their defaults.
 */
package com.baidu.searchbox.comic.model;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ChapterProgress {
    public String cpChapterId;
    public String cid;
    public String title;
    public String url;

    public int index = -1;
    public int curPic = -1;
    public int picSum = -1;

    public ChapterProgress(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            cid = jsonObject.optString("cid");
            cpChapterId = jsonObject.optString("cp_chapter_id");
            title = jsonObject.optString("title");
            url = jsonObject.optString("ctsrc");

            String indexStr = jsonObject.optString("index");
            if (!TextUtils.isEmpty(indexStr)) {
                // Integer.valueOf on a non-numeric value such as "abc" throws
                // NumberFormatException, so curPic and picSum keep -1.
                index = Integer.valueOf(indexStr);
            } else {
                index = -1;
            }

            String curPicStr = jsonObject.optString("cur_pic");
            if (!TextUtils.isEmpty(curPicStr)) {
                curPic = Integer.valueOf(curPicStr);
            } else {
                curPic = -1;
            }

            String picSumStr = jsonObject.optString("pic_sum");
            if (!TextUtils.isEmpty(picSumStr)) {
                picSum = Integer.valueOf(picSumStr);
            } else {
                picSum = -1;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    public boolean isIndexUnset() {
        return index == -1;
    }

    public String toJsonString() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cid", cid);
            jsonObject.put("cp_chapter_id", cpChapterId);
            jsonObject.put("title", title);
            // index and pic_sum are written as numbers while cur_pic is written as a string; the
            // constructor reads all three through optString, which accepts either form.
            jsonObject.put("index", index);
            jsonObject.put("ctsrc", url);

            jsonObject.put("pic_sum", picSum);
            jsonObject.put("cur_pic", String.valueOf(curPic));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }
}
