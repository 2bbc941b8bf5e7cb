/*
 * Sends a gid and a cpsrc value in one "data" parameter holding a JSON string, and turns the reply
 * into an OfflineUrlInfo. The task returns itself from getResponseParser, so parse hands straight
 * off to parseResult. The name "offlineinfo" given to the base task is the only thing that sets
 * this request apart from the "offline" ones.
 */
package com.baidu.searchbox.story.task;

import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.net.ApiResponse;
import com.baidu.searchbox.net.NavigationResponse;
import com.baidu.searchbox.net.request.ParamPair;
import com.baidu.searchbox.story.data.OfflineUrlInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OfflineInfoTask extends NovelBaseTask<OfflineUrlInfo> implements ResultParser{
    public final long gid;
    public final String cpsrc;

    @Override
    public Object parse(ApiResponse response, NavigationResponse content) {
        return parseResult(response, content);
    }

    public OfflineInfoTask(long gid, String cpsrc) {
        super("offlineinfo");
        this.gid = gid;
        this.cpsrc = cpsrc;
    }

    public OfflineUrlInfo parseResult(ApiResponse response, NavigationResponse content) {
        OfflineUrlInfo info = null;
        // A null response or content gives null, the same as an empty dataset, so callers cannot
        // tell the two apart.
        if (response == null || content == null) {
            return null;
        }
        List<JSONObject> dataset = content.getDataset();
        // Only the first dataset element is decoded and any further ones are ignored.
        if (dataset != null && dataset.size() > 0) {
            info = OfflineUrlInfo.fromJson(dataset.get(0));
        }
        return info;
    }

    private String buildPostData() {
        JSONObject postDataJson = new JSONObject();
        try {
            // A JSONException is printed and swallowed, so the body can lack fields; a null cpsrc
            // is left out because JSONObject.put removes a key whose value is null.
            postDataJson.put("gid", gid);
            postDataJson.put("cpsrc", cpsrc);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (DEBUG) {
            Log.d("NovelGetOfflineUrlTask", "post data: " + postDataJson.toString());
        }

        return postDataJson.toString();
    }

    @Override
    protected List<ParamPair<?>> buildParams() {
        List<ParamPair<?>> params = new ArrayList<ParamPair<?>>(1);
        // The whole JSON body travels as the string value of this single "data" pair.
        params.add(new ParamPair<String>("data", buildPostData()));
        return params;
    }

    @Override
    protected ResultParser<OfflineUrlInfo> getResponseParser() {
        return this;
    }
}
