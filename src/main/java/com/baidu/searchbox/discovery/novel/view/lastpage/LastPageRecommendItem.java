/*
 * Parses one recommended book from a JSON object into public string fields that the getters return
 * unchanged, so parse must run before the getters give anything but null. gid, bookname and url
 * are required, while the other keys are optional.
 */
package com.baidu.searchbox.discovery.novel.view.lastpage;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Recommendation shown on the last page. The valid flag always ends up equal to what parse
 * returns.
 */
public class LastPageRecommendItem extends LastPageItem {
    public String mGid;
    public String mImageUrl;
    public String mCategory;
    public String authorName;
    public String recommendWords;
    public String bookName;
    public String mUrl;
    public String mStatus;

    public String getBookName() {
        return bookName;
    }

    public String getUrl() {
        return mUrl;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public String getCategory() {
        return mCategory;
    }

    public String getAuthorName() {
        return authorName;
    }

    public String getStatus() {
        return mStatus;
    }

    public String getRecommendWords() {
        return recommendWords;
    }

    @Override
    public boolean parse(JSONObject rootJson) {
        boolean ret = true;
        if (rootJson == null) {
            ret = false;
            mValid = false;
        } else {
            try {
                // getString throws JSONException when a required key is missing, which sends
                // control to the catch and rejects the record; fields assigned before the failing
                // key keep their new values.
                mGid = rootJson.getString("gid");
                bookName = rootJson.getString("bookname");
                mUrl = rootJson.getString("url");
                // optString gives an empty string for a missing optional key instead of failing
                // the parse.
                mImageUrl = rootJson.optString("imageurl");
                mCategory = rootJson.optString("category");
                authorName = rootJson.optString("authorname");
                mStatus = rootJson.optString("status");
                recommendWords = rootJson.optString("recommendwords");
                // A bookname that is present but empty still fails, e.g.
                // {"gid":"1","bookname":"","url":"u"} returns false even though no exception is
                // thrown.
                if (TextUtils.isEmpty(bookName)) {
                    ret = false;
                    mValid = false;
                } else {
                    mValid = ret;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                ret = false;
                mValid = ret;
            }
        }
        return ret;
    }
}
