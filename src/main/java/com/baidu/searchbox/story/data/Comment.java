/*
 * Holds one user comment: name, text, up-vote count, id and publish time. An instance is filled by
 * the constructors and setters, or read from a JSON object keyed uname, content, up_count,
 * commentid and create_time.
 */
package com.baidu.searchbox.story.data;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class Comment implements Serializable {
    public String mUserName;//content userName
    public String mContent;
    public int upCount;
    public String publishTime;
    public String commentId;

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public String getUserName() {
        return mUserName;
    }

    public void setUserName(String mUserName) {
        this.mUserName = mUserName;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getContent() {
        return mContent;
    }

    public void setContent(String mContent) {
        this.mContent = mContent;
    }

    public int getUpCount() {
        return upCount;
    }

    public void setUpCount(int upCount) {
        this.upCount = upCount;
    }

    /**
     * The argument order puts commentId before publishTime, unlike the field order, so positional
     * calls must follow this signature.
     */
    public Comment(String userName, String content, int upCount, String commentId, String publishTime) {
        this.mUserName = userName;
        this.mContent = content;
        this.upCount = upCount;
        this.publishTime = publishTime;
        this.commentId = commentId;
    }

    public Comment() {
    }

    /**
     * Uses the strict getters, so all five keys must be present and up_count must be readable as
     * an int. Otherwise the JSONException is printed and null is returned, the same result as for
     * null input.
     */
    public static Comment fromJson(JSONObject json) {
        Comment comment = null;
        if (json != null) {
            try {
                comment = new Comment(json.getString("uname"),
                        json.getString("content"),
                        json.getInt("up_count"),
                        json.getString("commentid"),
                        json.getString("create_time")
                        );
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return comment;
    }
}
