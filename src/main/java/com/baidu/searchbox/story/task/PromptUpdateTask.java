/*
 * Posts gid with subType "2" under the name "press" and returns the "num" value of the first
 * dataset entry as a string. The result is null when the response or content is null, when the
 * dataset is empty or when "num" is missing.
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

public class PromptUpdateTask extends NovelBaseTask<String> implements ResultParser{
    public final long gid;

    @Override
    public Object parse(ApiResponse response, NavigationResponse content) {
        return parseResult(response, content);
    }

    public PromptUpdateTask(long gid) {
        super("press");
        this.gid = gid;
    }

    public String parseResult(ApiResponse response, NavigationResponse content) {
        String data = null;
        if (response == null || content == null) {
            return null;
        }
        List<JSONObject> dataset = content.getDataset();
        if (dataset != null && dataset.size() > 0) {
            try {
                // getString throws when "num" is absent, and the catch leaves data null; a numeric
                // num comes back in its string form.
                data = dataset.get(0).getString("num");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return data;
    }

    private String buildPostData() {
        JSONObject postDataJson = new JSONObject();
        try {
            postDataJson.put("gid", gid);
            // subType is sent as the string "2", not as a number.
            postDataJson.put("subType", "2");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (DEBUG) {
            Log.d("NovelPromptUpdateTask", "post data: " + postDataJson.toString());
        }

        return postDataJson.toString();
    }

    @Override
    protected List<ParamPair<?>> buildParams() {
        List<ParamPair<?>> params = new ArrayList<ParamPair<?>>(1);
        params.add(new ParamPair<String>("data", buildPostData()));
        return params;
    }

    @Override
    protected ResultParser<String> getResponseParser() {
        return this;
    }
}
