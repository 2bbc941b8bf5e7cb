/*
 * Holds the update-prompt block of the last page, parsed from JSON and read by PromptUpdateView
 * through its getters.
 */
package com.baidu.searchbox.discovery.novel.view.lastpage;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class PromptUpdateData extends LastPageItem {

    public String mStatus;
    public String mTitle;
    public String mSubTitle;
    /**
     * Kept as text, and PromptUpdateView shows it as is for status "1".
     */
    public String num;

    /**
     * Reads "statue", "title", "sub" and "num"; a non-numeric num becomes "0".
     * */
    @Override
    public boolean parse(JSONObject json) {
        if (json == null) {
            mValid = false;
        } else {

            try {
                // getString throws for a missing "statue", "title" or "num", which marks the whole
                // prompt invalid; "sub" is optional and becomes empty when absent.
                mStatus = json.getString("statue");
                mTitle = json.getString("title");
                mSubTitle = json.optString("sub");
                num = json.getString("num");

                // For example, "12" is kept and "12+" becomes "0".
                if (!TextUtils.isEmpty(num) && !TextUtils.isDigitsOnly(num)) {
                    num = "0";
                }

                mValid = true;

            } catch (JSONException e) {
                e.printStackTrace();
                mValid = false;
            }
        }
        return mValid;
    }

    public String getStatus() {
        return mStatus;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getSubTitle() {
        return mSubTitle;
    }

    public String getNum() {
        return num;
    }
}
