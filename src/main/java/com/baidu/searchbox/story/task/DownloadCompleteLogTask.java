/*
 * Sends a fixed log event and reports whether it went through; the post data is always
 * {"fromaction":"offlinesuccess"}. The task parses its own reply: parse delegates to parseResult,
 * which returns true only when both responses are present and the ApiResponse error code is 0. The
 * body content is never read.
 */
package com.baidu.searchbox.story.task;

import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.net.ApiResponse;
import com.baidu.searchbox.net.NavigationResponse;
import com.baidu.searchbox.net.request.ParamPair;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DownloadCompleteLogTask extends NovelBaseTask<Boolean> implements ResultParser {

    public DownloadCompleteLogTask() {
        super("log");
    }

    /**
     * Any missing response or non-zero error code yields false, e.g. error code 3 gives false even
     * when a body is present.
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
            object.put("fromaction", "offlinesuccess");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (DEBUG) {
            Log.d("NovelDownloadCompleteLogTask", "post data: " + object.toString());
        }
        return object.toString();
    }
}
