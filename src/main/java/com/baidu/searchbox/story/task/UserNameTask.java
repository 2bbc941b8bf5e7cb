/*
 * Sends a user name to the "username" endpoint and parses the reply into an ApiResult, acting as
 * its own response parser. Call setUsername before the request is built.
 */
package com.baidu.searchbox.story.task;

import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.net.ApiResponse;
import com.baidu.searchbox.net.NavigationResponse;
import com.baidu.searchbox.net.request.ParamPair;
import com.baidu.searchbox.story.data.ApiResult;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class UserNameTask extends NovelBaseTask<ApiResult>
        implements ResultParser {

    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;
    /**
     * Sent as "uname"; buildPostData turns a null value into an empty string and stores that back
     * here.
     */
    public String mUserName;

    public UserNameTask() {
        super("username");
    }

    public void setUsername(String username) {
        mUserName = username;
    }

    /**
     * 解析用户名接口的返回结果
     *
     * @return 返回解析后的结果，没有数据时返回null
     */
    @Override
    public ApiResult parse(
            ApiResponse response, NavigationResponse responseBody) {
        // Stays null when either response argument is null or the dataset is null or empty;
        // otherwise only the first dataset object is parsed.
        ApiResult info = null;
        if ((response != null) && (responseBody != null)) {
            new ApiResult();
            List<JSONObject> responseList = responseBody.getDataset();
            if ((responseList != null) && (responseList.size() > 0)) {
                JSONObject jsonObject = responseList.get(0);
                info = ApiResult.parseFromJson(jsonObject);
            }
        }
        return info;
    }

    private String buildPostData() {
        JSONObject postData = new JSONObject();
        try {
            // Guarantees the request always carries a uname value, even when setUsername was never
            // called.
            if (mUserName == null) {
                mUserName = "";
            }
            postData.put("uname", mUserName);
        } catch (JSONException e) {
            // shouldn't happen
            e.printStackTrace();
        }
        if (DEBUG) {
            Log.d("NovelUserNameTask", "post data: " + postData.toString());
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
        // The whole request travels as one JSON string under "data".
        List<ParamPair<?>> paramsList = new ArrayList<ParamPair<?>>(1);

        paramsList.add(new ParamPair<String>("data", buildPostData()));
        return paramsList;
    }

    @Override
    protected ResultParser<ApiResult> getResponseParser() {
        return this;
    }
}
