/*
 * Fetches welfare information from the "welfare" endpoint with an empty JSON body and converts the
 * first returned dataset object into a WelfareInfo, serving as its own response parser.
 */
package com.baidu.searchbox.story.task;

import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.net.ApiResponse;
import com.baidu.searchbox.net.NavigationResponse;
import com.baidu.searchbox.net.request.ParamPair;
import com.baidu.searchbox.story.data.WelfareInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 小说福利相关的接口
 */
public class WelfareTask extends NovelBaseTask<WelfareInfo>
        implements ResultParser {


    public WelfareTask() {
        super("welfare");
    }

    /**
     * 从后台拿到福利信息
     */
    public WelfareInfo parse(
            ApiResponse response, NavigationResponse responseBody) {
        // Stays null when a response argument is null, the dataset is null or empty, or its first
        // element is null.
        WelfareInfo info = null;
        if ((response != null) && (responseBody != null)) {
            List<JSONObject> responseList = responseBody.getDataset();
            if ((responseList != null) && (responseList.size() > 0)) {
                JSONObject jsonObject = responseList.get(0);
                if (jsonObject != null) {
                    info = WelfareInfo.fromJson(jsonObject);
                }
            }
        }
        return info;
    }

    private String buildPostData() {
        // No fields are added, so the body is always the empty JSON object.
        JSONObject postData = new JSONObject();
        if (DEBUG) {
            Log.d("NovelWelfareTask", "post data: " + postData.toString());
        }
        return postData.toString();
    }

    /**
     * the params posted to the server
     *
     * @return list
     */
    @Override
    protected List<ParamPair<?>> buildParams() {
        List<ParamPair<?>> paramsList = new ArrayList<ParamPair<?>>(1);

        // The empty object is still sent under "data", in the same shape as the other novel tasks.
        paramsList.add(new ParamPair<String>("data", buildPostData()));
        return paramsList;
    }

    @Override
    protected ResultParser<WelfareInfo> getResponseParser() {
        return this;
    }
}
