/*
 * Builds requests for a book's comments and parses the replies; the integer sub-type decides both
 * what is sent and how the answer is read. Optional fields are set through setters before
 * buildParams, and buildPostData copies each one into the JSON "data" parameter only when it is
 * set. On the reply side, sub-type 4 yields an empty CommentListResult without reading any
 * dataset. Sub-type 1 parses the first entry with fromCommentId, and every other sub-type uses
 * fromJson. The task acts as its own parser through parse.
 */
package com.baidu.searchbox.story.task;

import android.text.TextUtils;

import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.net.ApiResponse;
import com.baidu.searchbox.net.NavigationResponse;
import com.baidu.searchbox.net.request.ParamPair;
import com.baidu.searchbox.story.data.CommentListResult;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>小说评论列表加载Task
 */
public class CommentTask extends NovelBaseTask<CommentListResult> implements ResultParser {
    public final long gid;
    public final int mSubType;
    public String mUserName;
    public String mContent;
    /**
     * Boxed so that null can mean "not set": count and pagenum are only sent once their setters
     * have been called.
     */
    public Integer count;
    public Integer pageNum;
    public String commentId;
    /**
     * No setter exists for sort; it is sent only when assigned directly and not empty.
     */
    public String sort;
    public String fromAction;

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public void setContent(String content) {
        this.mContent = content;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }


    public void setCount(int count) {
        this.count = count;
    }

    public void setFromAction(String fromAction) {
        this.fromAction = fromAction;
    }

    public void setUsername(String username) {
        this.mUserName = username;
    }

    public CommentTask(long gid, int subType) {
        super("comment");
        this.gid = gid;
        this.mSubType = subType;
    }

    /**
     * Returns null when either response is null; for sub-types other than 4 it also returns null
     * when the dataset list is null or empty.
     */
    public CommentListResult parseComments(ApiResponse httpResponse, NavigationResponse response) {
        CommentListResult result = null;
        if (httpResponse != null && response != null) {
            // Sub-type 4 needs only a non-null response pair and never reads the body, e.g. a
            // reply with no dataset still gives an empty result object rather than null.
            if (mSubType == 4) {
                result = new CommentListResult();
            } else {
                List<JSONObject> datasets = response.getDataset();
                if (datasets != null && datasets.size() > 0) {
                    JSONObject object = datasets.get(0);
                    if (mSubType == 1) {
                        result = CommentListResult.fromCommentId(object);
                    } else {
                        result = CommentListResult.fromJson(object);
                    }
                }
            }

        }
        return result;
    }

    @Override
    public Object parse(ApiResponse httpResponse, NavigationResponse response) {
        return parseComments(httpResponse, response);
    }

    @Override
    protected ResultParser<CommentListResult> getResponseParser() {
        return this;
    }

    @Override
    protected List<ParamPair<?>> buildParams() {
        List<ParamPair<?>> params = new ArrayList<ParamPair<?>>(1);
        params.add(new ParamPair<String>("data", buildPostData()));
        return params;
    }

    private String buildPostData() {
        JSONObject object = new JSONObject();
        try {
            object.put("gid", gid);
            object.put("subType", mSubType);
            // uname, commentid and sort are skipped when null or empty, whereas content is checked
            // only for null, so an empty content string is still sent.
            if (!TextUtils.isEmpty(mUserName)) {
                object.put("uname", mUserName);
            }
            if (count != null) {
                object.put("count", count);
            }
            if (pageNum != null) {
                object.put("pagenum", pageNum);
            }

            if (mContent != null) {
                object.put("content", mContent);
            }
            if (!TextUtils.isEmpty(commentId)) {
                object.put("commentid", commentId);
            }

            if (!TextUtils.isEmpty(sort)) {
                object.put("sort", sort);
            }

            // fromaction is attached only for sub-type 0; for any other sub-type a value set
            // through setFromAction is ignored.
            if ((mSubType == 0) && (fromAction != null)) {
                object.put("fromaction", fromAction);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (DEBUG) {
            Log.d("NovelCommentTask", "post data: " + object.toString());
        }
        return object.toString();
    }

}
