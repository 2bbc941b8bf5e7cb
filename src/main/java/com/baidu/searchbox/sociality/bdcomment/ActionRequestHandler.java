/*
 * Reports the outcome of a request whose parsed body is a CommentAttachment to a CallbackListener
 * as one onResult call. The attachment is passed on with code 0 only when its pageIndex is 0. Any
 * other pageIndex, a network exception or a missing response gives code -1, null data and the
 * bad-network string from the app resources. Each override first runs the adapter's own handling,
 * then notifies the listener only if one was supplied.
 */
package com.baidu.searchbox.sociality.bdcomment;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.net.request.ParamPair;
import com.baidu.searchbox.net.request.ResponseCallback2.ResponseCallbackAdapter;
import com.baidu.searchbox.sociality.SocialityHttpMethodUtils.CallbackListener;
import com.baidu.searchbox.sociality.bdcomment.data.CommentAttachment;

import java.util.List;

public final class ActionRequestHandler extends ResponseCallbackAdapter<CommentAttachment> {

    public final CallbackListener callback;

    public ActionRequestHandler(CallbackListener callback) {
        this.callback = callback;
    }

    @Override
    public void handleResponse(int requestCode, List<ParamPair<String>> extraInfos,
                                  CommentAttachment result) {
        deliverActionResult(requestCode, extraInfos, result);
    }

    public void deliverActionResult(int requestCode, List<ParamPair<String>> extraInfos, CommentAttachment result) {
        super.handleResponse(requestCode, extraInfos, result);
        if (callback != null) {
            // For example, pageIndex 1 ends in onResult(-1, null, message), so the attachment is
            // not handed over.
            if (result.pageIndex == 0) {
                callback.onResult(0, result, null);
            } else {
                callback.onResult(-1, null,
                        AppContextHolder.getAppContext().getString(R.string.update_toast_bad_net));
            }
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
            callback.onResult(-1, null,
                    AppContextHolder.getAppContext().getString(R.string.update_toast_bad_net));
        }
    }

}
