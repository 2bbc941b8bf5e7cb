package com.baidu.searchbox.net.request;

import java.util.List;

/**
 * The answer of one request, handed to its adapter: a 2xx status with a parsed result goes to
 * handleResponse, a 2xx without one to handleNoResponse, and any other status (or a failed
 * request) to handleNetException. Answers of other requests are ignored.
 */
public class NetTaskResult<R> implements ResponseCallback2<R> {
    private final RequestInfo mRequest;
    private ResponseCallback2.ResponseCallbackAdapter<R> mCallback;

    public NetTaskResult(RequestInfo request, ResponseCallback2.ResponseCallbackAdapter<R> callback) {
        mRequest = request;
        mCallback = callback;
    }

    public void setCallback(ResponseCallback2.ResponseCallbackAdapter<R> callback) {
        mCallback = callback;
    }

    @Override
    public void onResponse(RequestInfo info, int status, List<ParamPair<String>> headers, R response) {
        if (mCallback == null || (mRequest != null && !mRequest.equals(info))) {
            return;
        }
        if (status >= 200 && status < 300) {
            if (response == null) {
                mCallback.handleNoResponse(status, headers);
            } else {
                mCallback.handleResponse(status, headers, response);
            }
        } else {
            mCallback.handleNetException(status);
        }
    }
}
