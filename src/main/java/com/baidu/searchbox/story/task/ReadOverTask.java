/*
 * Posts only the gid under the name "readover" and returns the first dataset object serialised
 * back to JSON text. It returns null for a null response or content, "" when the dataset has no
 * usable entry, and otherwise the object's JSON string.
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

public class ReadOverTask extends NovelBaseTask<String> implements ResultParser{
    public final long gid;

    @Override
    public Object parse(ApiResponse response, NavigationResponse content) {
        return parseResult(response, content);
    }

    public ReadOverTask(long gid) {
        super("readover");
        this.gid = gid;
    }

    public String parseResult(ApiResponse response, NavigationResponse content) {
        String msg = null;
        if (response == null || content == null) {
            return null;
        }
        // From here on the result is never null, so callers can tell a missing response (null)
        // from an empty dataset ("").
        msg = "";
        List<JSONObject> dataset = content.getDataset();
        if (dataset != null && dataset.size() > 0) {
            JSONObject obj = dataset.get(0);
            // A null first element also leaves the empty string.
            if (obj != null) msg = obj.toString();
        }
        return msg;
    }

    private String buildPostData() {
        JSONObject postDataJson = new JSONObject();
        try {
            postDataJson.put("gid", gid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (DEBUG) {
            Log.d("NovelLastPageDataTask", "post data: " + postDataJson.toString());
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
