/*
 * Reports an error in one chapter of a book and tells the caller whether the server accepted it.
 * The book and chapter passed to the constructor supply every field of the JSON "data" parameter.
 * The task serves as its own parser, so parse returns true only for a non-null response pair with
 * error code 0.
 */
package com.baidu.searchbox.story.task;

import com.baidu.android.common.logging.Log;
import com.baidu.android.readersdk.Chapter;
import com.baidu.searchbox.net.ApiResponse;
import com.baidu.searchbox.net.NavigationResponse;
import com.baidu.searchbox.net.request.ParamPair;
import com.baidu.searchbox.story.NovelBookInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>小说错误投诉Task
 */
public class ErrorReportTask extends NovelBaseTask<Boolean> implements ResultParser {
    /**
     * Both book and chapter are dereferenced in buildPostData, so both must be non-null before the
     * params are built.
     */
    public final NovelBookInfo book;
    public final Chapter chapter;

    public ErrorReportTask(NovelBookInfo book, Chapter chapter) {
        super("error");
        this.book = book;
        this.chapter = chapter;
    }

    /**
     * Returns false when either response is null or the error code is non-zero; nothing in the
     * body is checked.
     */
    public Boolean parseResult(ApiResponse httpResponse, NavigationResponse responseData) {
        return ((httpResponse != null && responseData != null && httpResponse.getErrorCode() == 0)) ? true : false;
    }

    @Override
    public Object parse(ApiResponse httpResponse, NavigationResponse response) {
        return parseResult(httpResponse, response);
    }

    @Override
    protected ResultParser<Boolean> getResponseParser() {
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
            object.put("gid", book.getId());
            object.put("name", book.getDisplayName());
            object.put("title", chapter.getTitle());
            object.put("cpsrc", book.getDirectoryUrl());
            object.put("cid", chapter.getExtraInfo());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (DEBUG) {
            Log.d("NovelErrorReportTask", "post data: " + object.toString());
        }
        return object.toString();
    }
}
