/*
 * Asks how many items match a combination of tags and returns that total as a string. run guards
 * the request: with a null or empty tag list it only logs in debug builds and never calls the base
 * run, so buildPostData can rely on there being at least one tag. The tags are joined with
 * underscores into the JSON "tag" field, next to subType "getnumber". The reply is parsed by the
 * task itself through parse.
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

/**
 * <p>标签组合查询Task
 */

public class TagCountTask extends NovelBaseTask<String> implements ResultParser {
    public final List<String> tags;

    public TagCountTask(List<String> tags) {
        super("combsearch");
        this.tags = tags;
    }

    @Override
    public void run() {
        // An empty selection stops the request here, so no parameters are built and no result is
        // parsed.
        if (tags == null || tags.size() == 0) {
            if (DEBUG) {
                Log.e("NovelExploreTask", "At least one tag must be selected!");
            }
        } else {
            super.run();
        }
    }

    /**
     * Returns null when either response is null or the first dataset entry is missing; an entry
     * without "totalnum" gives "0".
     */
    public String parseTagCount(ApiResponse httpResponse, NavigationResponse response) {
        String count = null;
        if (httpResponse != null && response != null) {
            List<JSONObject> datasets = response.getDataset();
            if (datasets != null && datasets.size() > 0) {
                JSONObject object = datasets.get(0);
                if (object != null) {
                    count = object.optString("totalnum", "0");
                }
            }
        }
        return count;
    }

    @Override
    public Object parse(ApiResponse httpResponse, NavigationResponse response) {
        return parseTagCount(httpResponse, response);
    }

    @Override
    protected ResultParser<String> getResponseParser() {
        return this;
    }

    @Override
    protected List<ParamPair<?>> buildParams() {
        List<ParamPair<?>> params = new ArrayList<ParamPair<?>>(1);
        params.add(new ParamPair<String>("data", buildPostData()));
        return params;
    }

    private String buildPostData() {
        StringBuilder builder = new StringBuilder();
        // Each tag is followed by '_' and the final one is removed afterwards, e.g. ["a","b"]
        // builds "a_b_" and becomes "a_b".
        for (int index = 0, length = tags.size(); index < length; index++) {
            builder.append(tags.get(index));
            builder.append('_');
        }
        // Relies on run having rejected empty lists, so the builder always ends with one '_' to
        // drop.
        builder.deleteCharAt(builder.length() - 1);

        JSONObject object = new JSONObject();
        try {
            object.put("subType", "getnumber");
            object.put("tag", builder.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (DEBUG) {
            Log.d("NovelExploreTask", "post data: " + object.toString());
        }
        return object.toString();
    }
}
