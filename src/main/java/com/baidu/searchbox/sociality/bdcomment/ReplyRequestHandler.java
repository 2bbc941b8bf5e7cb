/*
 * Turns the outcomes of a reply request into one listener call. A parsed attachment with pageIndex
 * 0 reports code 0 with the data. Any other result, a network exception or an empty response
 * reports -1 with the bad-network message. Every path runs the adapter's own handling before it
 * notifies the listener, and a null listener makes every path silent.
 */
package com.baidu.searchbox.sociality.bdcomment;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.net.request.ParamPair;
import com.baidu.searchbox.net.request.ResponseCallback2.ResponseCallbackAdapter;
import com.baidu.searchbox.sociality.SocialityHttpMethodUtils.CallbackListener;
import com.baidu.searchbox.sociality.bdcomment.data.CommentAttachment;

import java.util.List;

public final class ReplyRequestHandler extends ResponseCallbackAdapter<CommentAttachment> {

    /**
     * May be null; every notification checks it first.
     */
    public final CallbackListener callback;

    public ReplyRequestHandler(CallbackListener callback) {
        this.callback = callback;
    }

    @Override
    public void handleResponse(int requestCode, List<ParamPair<String>> extraInfos,
                                  CommentAttachment result) {
        deliverReplyResult(requestCode, extraInfos, result);
    }

    public void deliverReplyResult(int requestCode, List<ParamPair<String>> extraInfos, CommentAttachment result) {
        super.handleResponse(requestCode, extraInfos, result);
        if (callback != null) {
            // Only pageIndex 0 counts as success. For example, a non-null result with pageIndex 1
            // still takes the failure branch, and its data is not passed on.
            if (result != null && result.pageIndex == 0) {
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
