/*
 * Holds one comment read from a JSON object and reports whether it parsed. The view that shows it
 * reads the fields through the getters and treats comment type "1" as a reply that has a reply
 * count.
 */
package com.baidu.searchbox.discovery.novel.view.lastpage;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentItem extends LastPageItem {

    public String userName;
    public String content;
    public String upNum;
    public String replyNum;
    public String mCommand;
    public String userIcon;
    public String createTime;
    /**
     * Defaults to "0"; only setCommentType changes it, and parse never reads a type from the JSON.
     */
    public String mCommentType = "0";

    public boolean parse(JSONObject jsonObject) {
        if (jsonObject == null) {
            mValid = false;
            return mValid;
        }
        // uname and content are required, so a missing one throws and marks the item invalid. The
        // other keys fall back to an empty string through optString.
        try {
            userName = jsonObject.getString("uname");
            content = jsonObject.getString("content");
            userIcon = jsonObject.optString("usericon");
            createTime = jsonObject.optString("createtime");
            upNum = jsonObject.optString("upnum");
            replyNum = jsonObject.optString("replynum");
            mCommand = jsonObject.optString("command");

            // A count that is non-empty but not all digits becomes "0", so "12k" or "-3" shows as
            // 0, while an empty count stays empty.
            if (!TextUtils.isEmpty(upNum) && !TextUtils.isDigitsOnly(upNum)) {
                upNum = "0";
            }

            if (!TextUtils.isEmpty(replyNum) && !TextUtils.isDigitsOnly(replyNum)) {
                replyNum = "0";
            }

            mValid = true;
        } catch (JSONException e) {
            e.printStackTrace();
            mValid = false;
            return mValid;
        }
        return mValid;
    }

    public String getUserName() {
        return userName;
    }

    public String getContent() {
        return content;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public String getUpNum() {
        return upNum;
    }

    public String getReplyNum() {
        return replyNum;
    }

    public String getCommand() {
        return mCommand;
    }

    public String getCommentType() {
        return mCommentType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCommentType(String type) {
        mCommentType = type;
    }
}
