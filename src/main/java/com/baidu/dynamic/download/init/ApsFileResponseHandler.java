/*
 * Turns the one-shot file-list response into a result for FetchNetDataCallbackImpl.ResultCallback.
 * The body is parsed as JSON, and the array for the requested file type, under plugin or rn, is
 * passed back as a string with code 0. No response, a network error, any other file type and bad
 * JSON all report -1 with error.
 */
package com.baidu.dynamic.download.init;

import com.baidu.dynamic.download.db.InstallFileType;
import com.baidu.dynamic.download.network.fetch.FetchNetDataCallbackImpl;
import com.baidu.dynamic.download.config.DebugConfig;
import com.baidu.searchbox.net.request.ParamPair;
import com.baidu.searchbox.net.request.ResponseCallback2.ResponseCallbackAdapter;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 响应处理类
 */
public class ApsFileResponseHandler extends ResponseCallbackAdapter {
    public final FetchNetDataCallbackImpl.ResultCallback mCallback;
    public final ApsFileListManager mManager;
    public final InstallFileType mFileType;
    public ApsFileResponseHandler(ApsFileListManager manager, FetchNetDataCallbackImpl.ResultCallback callback, InstallFileType fileType) {
        mManager = manager;
        mCallback = callback;
        mFileType = fileType;
    }

    @Override
    public void handleResponse(int statusCode, List params, Object response) {
        // The body is cast to String, so the request must deliver its response as text.
        parseResponse(statusCode, params, (String) response);
    }

    @Override
    public void handleNoResponse(int statusCode, List params) {
        mCallback.onResult(-1, "error");
    }

    @Override
    public void handleNetException(int errCode) {
        mCallback.onResult(-1, "error");
    }

    public void parseResponse(int statusCode, List<ParamPair<String>> params, String response) {
        try {
            JSONObject jObj = new JSONObject(response);
            if (mFileType == InstallFileType.APS_PLUGIN) {
                // getJSONArray throws when the key is missing or not an array, which lands in the
                // catch and reports -1.
                JSONArray list = jObj.getJSONArray("plugin");
                String jsonStr = list.toString();
                mCallback.onResult(0, jsonStr);
            } else if (mFileType == InstallFileType.RN_BUNDLE) {
                JSONArray list = jObj.getJSONArray("rn");
                String jsonStr = list.toString();
                mCallback.onResult(0, jsonStr);
            } else {
                mCallback.onResult(-1, "error");
            }
        } catch (JSONException e) {
            if (DebugConfig.isDebug()) {
                e.printStackTrace();
            }
            mCallback.onResult(-1, "error");
        }
    }
}
