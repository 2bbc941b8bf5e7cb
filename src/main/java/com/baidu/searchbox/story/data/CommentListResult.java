/*
 * Builds a page of comments. fromJson turns the rec array into Comment objects through
 * Comment.fromJson and records totalnum, while fromCommentId wraps just a commentid value in a
 * one-element list.
 */
package com.baidu.searchbox.story.data;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommentListResult {
    public int totalNum;
    public List<Comment> commentList;

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public List<Comment> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<Comment> commentList) {
        this.commentList = commentList;
    }

    public static CommentListResult fromJson(JSONObject jsonObject) {
        CommentListResult model = null;
        // Null input gives null. Otherwise an instance is always returned, with an empty list when
        // rec is missing or empty and with totalNum 0 when totalnum is absent.
        if (jsonObject == null) return null;
        model = new CommentListResult();
        JSONArray commentJsonList = jsonObject.optJSONArray("rec");
        int totalNum = jsonObject.optInt("totalnum", 0);
        List<Comment> comments = new ArrayList<Comment>();
        if (commentJsonList != null && commentJsonList.length() > 0) {
            int len = commentJsonList.length();
            for (int i = 0; i < len; i++) {
                // Non-object entries give null here, and Comment.fromJson then returns null, so
                // they are dropped along with entries missing any required key. For example, three
                // entries with one lacking content give a list of two, while totalNum still holds
                // totalnum.
                JSONObject commentJson = commentJsonList.optJSONObject(i);
                Comment comment = Comment.fromJson(commentJson);
                if (comment != null) {
                    comments.add(comment);
                }
            }
        }
        model.setCommentList(comments);
        model.setTotalNum(totalNum);

        return model;
    }

    public static CommentListResult fromCommentId(JSONObject json) {
        CommentListResult listResult = null;
        if (json != null) {
            try {
                // A missing commentid throws before the instance exists, so null is returned.
                // totalNum is never set here and stays 0, and the lone Comment has only its id
                // filled.
                String commentId = json.getString("commentid");
                listResult = new CommentListResult();
                Comment comment = new Comment();
                comment.setCommentId(commentId);
                List<Comment> comments = new ArrayList<Comment>();
                comments.add(comment);
                listResult.setCommentList(comments);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return listResult;
    }
}
