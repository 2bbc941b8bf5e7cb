/*
 * Network task named readtimeacts that posts the gid and parses the reply into a ReadTimeActInfo;
 * the request serves as its own result parser.
 */
package com.baidu.searchbox.story.readflow;

import com.baidu.searchbox.net.ApiResponse;
import com.baidu.searchbox.net.NavigationResponse;
import com.baidu.searchbox.net.request.ParamPair;
import com.baidu.searchbox.story.task.NovelBaseTask;
import com.baidu.searchbox.story.task.ResultParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ReadTimeActsRequest extends NovelBaseTask<ReadTimeActInfo> implements ResultParser{

    /**
     * Must be set before the task builds its parameters; org.json drops a null value, so an unset
     * gid sends an empty object.
     */
    public String mGid;

    public ReadTimeActsRequest() {
        super("readtimeacts");

    }

    @Override
    protected List<ParamPair<?>> buildParams() {
        List<ParamPair<?>> pairs = new ArrayList<>(1);
        // The whole body travels as one JSON string under the data parameter, e.g. {"gid":"123"}.
        pairs.add(new ParamPair<>("data", buildBody()));
        return pairs;
    }

    @Override
    protected ResultParser<ReadTimeActInfo> getResponseParser() {
        return this;
    }

    @Override
    public ReadTimeActInfo parse(ApiResponse res, NavigationResponse navResponse) {
        return res == null ? null : ReadTimeActInfo.fromJson(res.getResultJson());
    }

    private String buildBody(){
        final JSONObject body = new JSONObject();
        try {
            body.put("gid", mGid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return body.toString();
    }

}
