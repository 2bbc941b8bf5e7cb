package com.baidu.dynamic.download.network;

import com.baidu.searchbox.net.request.ParamPair;
import com.baidu.searchbox.net.request.ResponseCallback2.ResponseCallbackAdapter;

import java.util.List;

/**
 * Answer handler of the APS file list request: a parsed list is handed to handleParsedResponse.
 */
public abstract class ApsFileListNetHandler extends ResponseCallbackAdapter<ApsFileListResponse> {

    @Override
    public void handleResponse(int statusCode, List<ParamPair<String>> headers, ApsFileListResponse response) {
        handleParsedResponse(statusCode, headers, response);
    }

    protected abstract void handleParsedResponse(int statusCode, List<ParamPair<String>> headers,
            ApsFileListResponse response);
}
