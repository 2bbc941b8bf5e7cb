/*
 * Posts the gid under the name "redirect" and decodes the first dataset entry into a GroupLink.
 * gid is not final here, so it can be changed after construction; the value used is whatever it
 * holds when buildPostData runs.
 */
package com.baidu.searchbox.story.task;

import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.net.ApiResponse;
import com.baidu.searchbox.net.NavigationResponse;
import com.baidu.searchbox.net.request.ParamPair;
import com.baidu.searchbox.story.data.GroupLink;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RedirectTask extends NovelBaseTask<GroupLink> implements ResultParser{
    /**
     * Not final, unlike the gid in the other tasks, so reassigning it changes the next request
     * body.
     */
    public long gid;

    @Override
    public Object parse(ApiResponse response, NavigationResponse content) {
        return parseResult(response, content);
    }

    public RedirectTask(long gid) {
        super("redirect");
        this.gid = gid;
    }

    @Override
    protected List<ParamPair<?>> buildParams() {
        List<ParamPair<?>> params = new ArrayList<ParamPair<?>>(1);
        params.add(new ParamPair<String>("data", buildPostData()));
        return params;
    }

    private String buildPostData() {
        JSONObject postDataJson = new JSONObject();
        try {
            postDataJson.put("gid", gid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (DEBUG) {
            Log.d("NovelRedirectTask", "post data: " + postDataJson.toString());
        }

        return postDataJson.toString();
    }

    @Override
    protected ResultParser<GroupLink> getResponseParser() {
        return this;
    }

    public GroupLink parseResult(ApiResponse response, NavigationResponse content) {
        GroupLink link = null;
        if (response == null || content == null) {
            // A null argument and an empty dataset both give null.
            return null;
        }

        List<JSONObject> jsons = content.getDataset();
        if (jsons != null && jsons.size() > 0) {
            link = GroupLink.fromJson(jsons.get(0));
        }
        return link;
    }
}
