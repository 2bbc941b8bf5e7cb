/*
 * Passes the outcome of a comment request, parsed into a CommentAttachment, to a CallbackListener
 * through one onResult call. The attachment is forwarded with code 0 only when its pageIndex
 * equals 0. Otherwise, and on a network exception or an empty response, the listener gets -1, null
 * data and the bad-network message loaded through the application context. The adapter's own
 * method always runs before the listener is told.
 */
package com.baidu.searchbox.sociality.bdcomment;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.net.request.ParamPair;
import com.baidu.searchbox.net.request.ResponseCallback2.ResponseCallbackAdapter;
import com.baidu.searchbox.sociality.SocialityHttpMethodUtils.CallbackListener;
import com.baidu.searchbox.sociality.bdcomment.data.CommentAttachment;

import java.util.List;

public final class CommentRequestHandler extends ResponseCallbackAdapter<CommentAttachment> {

    public final CallbackListener callback;

    public CommentRequestHandler(CallbackListener callback) {
        this.callback = callback;
    }

    @Override
    public void handleResponse(int requestCode, List<ParamPair<String>> extraInfos, CommentAttachment result) {
        deliverCommentResult(requestCode, extraInfos, result);
    }

    public void deliverCommentResult(int requestCode, List<ParamPair<String>> extraInfos, CommentAttachment result) {
        super.handleResponse(requestCode, extraInfos, result);
        if (callback != null) {
            // Any non-zero pageIndex, such as 2, is treated like a network failure, and the
            // attachment itself is dropped.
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
