/*
 * Hands the outcome of a request whose parsed body is a CommentPage to a ResultCallback. A
 * delivered page is passed on unchanged as code 0. A network exception is reported as -1 and a
 * missing response as -2, both with null data and the bad-network resource string, so callers can
 * tell the two failures apart. The adapter's method runs first in each case, and nothing is
 * reported without a callback.
 */
package com.baidu.searchbox.sociality.bdcomment;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.net.request.ParamPair;
import com.baidu.searchbox.net.request.ResponseCallback2.ResponseCallbackAdapter;
import com.baidu.searchbox.sociality.bdcomment.data.CommentPage;

import java.util.List;

public final class FlowRequestHandler extends ResponseCallbackAdapter<CommentPage> {

    public final ResultCallback callback;

    public FlowRequestHandler(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void handleResponse(int requestCode, List<ParamPair<String>> extraInfos, CommentPage result) {
        deliverFlowResult(requestCode, extraInfos, result);
    }

    /**
     * Also the target of handleResponse, so both entry points report the same way.
     */
    public void deliverFlowResult(int requestCode, List<ParamPair<String>> extraInfos, CommentPage result) {
        super.handleResponse(requestCode, extraInfos, result);
        if (callback != null) {
            callback.onResult(0, result, null);
        }
    }

    @Override
    public void handleNetException(int errType) {
        super.handleNetException(errType);
        if (callback != null) {
            callback.onResult(-1, null,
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
