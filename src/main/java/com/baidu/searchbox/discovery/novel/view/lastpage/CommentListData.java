/*
 * Parses the comment block of a last-page JSON response into plain fields plus a list of
 * CommentItem objects. CommentListView reads these through the getters to choose its layout and
 * click targets. parse must run before any getter returns data, and it sets mValid, which it also
 * returns.
 */
package com.baidu.searchbox.discovery.novel.view.lastpage;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Comment block of the last page: title, type, counts, commands and the comment list.
 * Non-numeric counts are reset to "0".
 */
public class CommentListData extends LastPageItem {
    public String mTitle;
    public String mCommentType;
    public String totalNum;
    public String followNum;
    public String listCommand;
    public String infoCommand;
    public List<CommentItem> comments = new ArrayList<CommentItem>();

    public boolean parse(JSONObject json) {
        if (json == null) {
            mValid = false;
        } else {
            try {
                mTitle = json.optString("name");
                // A missing "type" defaults to "0", and every parsed item is later tagged with
                // this same type.
                mCommentType = json.optString("type", "0");
                totalNum = json.optString("totalnum");
                followNum = json.optString("follownum");
                listCommand = json.optString("listcommand");
                infoCommand = json.optString("infocommand");

                // "1200" is kept, "1.2k" becomes "0", and an empty or missing count stays empty.
                if (!TextUtils.isEmpty(totalNum) && !TextUtils.isDigitsOnly(totalNum)) {
                    totalNum = "0";
                }
                if (!TextUtils.isEmpty(followNum) && !TextUtils.isDigitsOnly(followNum)) {
                    followNum = "0";
                }

                // getJSONArray throws when "list" is missing or is not an array, so the block is
                // marked invalid even though the fields above are already filled.
                JSONArray jsonArray = json.getJSONArray("list");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    CommentItem comment = new CommentItem();
                    // Items whose own parse fails are dropped rather than stored.
                    if(comment.parse(jsonObject)) {
                        comment.setCommentType(mCommentType);
                        // Inserting at the front reverses the JSON order, so a list [a, b, c] is
                        // stored as [c, b, a].
                        comments.add(0, comment);
                    }
                }
                mValid = true;
            } catch (JSONException e) {
                e.printStackTrace();
                mValid = false;
            }
        }

        return mValid;
    }

    public String getTotalNum() {
        return totalNum;
    }

    public String getFollowNum() {
        return followNum;
    }

    public String getListCommand() {
        return listCommand;
    }

    public String getInfoCommand() {
        return infoCommand;
    }

    public int length() {
        return comments.size();
    }

    public CommentItem getComment(int position) {
        CommentItem comment = null;
        // Positions at or past the end yield null instead of throwing, and CommentListView skips
        // such nulls.
        if (position < comments.size()) {
            comment = comments.get(position);
        }
        return comment;
    }

    public String getCommentType() {
        return mCommentType;
    }

    public String getTitle() {
        return mTitle;
    }
}
