/*
 * Maps the outcome of a blacklist page query to one QueryResultListener call. A parsed
 * PagedUserListResult gives status 0 with the result. A null result, such as BlackListParser
 * returns on bad JSON, or no response gives 2, and a network exception gives 1; both failure paths
 * pass a null result.
 */
package com.baidu.searchbox.account;

import com.baidu.searchbox.net.request.ParamPair;
import com.baidu.searchbox.net.request.ResponseCallback2.ResponseCallbackAdapter;
import com.baidu.searchbox.sociality.data.PagedUserListResult;

import java.util.List;

public final class QueryResponseHandler extends ResponseCallbackAdapter {
    public final BlackListApi.QueryResultListener listener;

    public QueryResponseHandler(BlackListApi.QueryResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void handleResponse(int statusCode,
                               List headerList,
                               Object responseValue) {
        // The cast relies on BlackListApi pairing this handler with BlackListParser, whose output
        // is a PagedUserListResult or null.
        handleQueryResult(statusCode, headerList, (PagedUserListResult) responseValue);
    }

    public void handleQueryResult(int statusCode,
                                  List<ParamPair<String>> headerList,
                                  PagedUserListResult result) {
        if (result != null) {
            if (listener != null) {
                listener.onResult(0, result);
            }
        } else {
            if (listener != null) {
                listener.onResult(2, null);
            }
        }
    }

    @Override
    public void handleNetException(int errCode) {
        if (listener != null) {
            listener.onResult(1, null);
        }
    }

    @Override
    public void handleNoResponse(int statusCode, List headerList) {
        if (listener != null) {
            listener.onResult(2, null);
        }
    }
}
