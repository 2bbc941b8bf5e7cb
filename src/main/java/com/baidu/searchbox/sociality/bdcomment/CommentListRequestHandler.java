/*
 * Reports the outcome of a request whose parsed body is a ResultInfo to a ResultCallback. A
 * delivered response is passed on as code 0 with the result as given, without inspecting it. A
 * network exception or a missing response is reported as code -2 with no data and the bad-network
 * resource string. Each override calls the adapter's method first and skips notification when no
 * callback was supplied.
 */
package com.baidu.searchbox.sociality.bdcomment;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.net.request.ParamPair;
import com.baidu.searchbox.net.request.ResponseCallback2.ResponseCallbackAdapter;
import com.baidu.searchbox.sociality.bdcomment.data.ResultInfo;

import java.util.List;

public final class CommentListRequestHandler extends ResponseCallbackAdapter<ResultInfo> {

    public final ResultCallback callback;

    public CommentListRequestHandler(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void handleResponse(int requestCode, List<ParamPair<String>> extraInfos, ResultInfo result) {
        deliverResult(requestCode, extraInfos, result);
    }

    public void deliverResult(int requestCode, List<ParamPair<String>> extraInfos, ResultInfo result) {
        super.handleResponse(requestCode, extraInfos, result);
        if (callback != null) {
            // Unlike the attachment handlers, no field of the result decides success here.
            callback.onResult(0, result, null);
        }
    }

    @Override
    public void handleNetException(int errType) {
        super.handleNetException(errType);
        if (callback != null) {
            callback.onResult(-2, null,
                    AppContextHolder.getAppContext().getString(R.string.update_toast_bad_net));
        }
    }

    @Override
    public void handleNoResponse(int requestCode, List<ParamPair<String>> extraInfos) {
        super.handleNoResponse(requestCode, extraInfos);
        if (callback != null) {
            callback.onResult(-2, null,
                    AppContextHolder.getAppContext().getString(R.string.update_toast_bad_net));
        }
    }

}
