/*
 * Turns the network outcomes of fetchReplyList into ResultCallback calls. A parsed response goes
 * through deliverResult: it first lets the adapter base handle it, then reports code 0 with the
 * CommentDetailData and no message. A network exception or a missing response reports code -2 with
 * no result and the update_toast_bad_net string. A null callback is allowed and only skips
 * reporting.
 */
package com.baidu.searchbox.sociality.bdcomment;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.net.request.ParamPair;
import com.baidu.searchbox.net.request.ResponseCallback2;
import com.baidu.searchbox.sociality.bdcomment.data.CommentDetailData;

import java.util.List;

public final class ReplyListCallback extends ResponseCallback2.ResponseCallbackAdapter {
    public final ResultCallback callback;

    public ReplyListCallback(ResultCallback resultCallback) {
        this.callback = resultCallback;
    }

    @Override
    public void handleResponse(int statusCode, List list, Object result) {
        // The cast expects NodeStreamParser's output; a null result passes through and is still
        // reported with code 0.
        deliverResult(statusCode, list, (CommentDetailData) result);
    }

    @Override
    public void handleNetException(int switchCase) {
        super.handleNetException(switchCase);
        if (this.callback != null) {
            this.callback.onResult(-2, (Object) null, AppContextHolder.getAppContext().getString(R.string.update_toast_bad_net));
        }
    }

    @Override
    public void handleNoResponse(int respCode, List list) {
        super.handleNoResponse(respCode, list);
        if (this.callback != null) {
            this.callback.onResult(-2, (Object) null, AppContextHolder.getAppContext().getString(R.string.update_toast_bad_net));
        }
    }

    public void deliverResult(int statusCode, List<ParamPair<String>> list, CommentDetailData result) {
        super.handleResponse(statusCode, list, result);
        if (this.callback != null) {
            this.callback.onResult(0, result, (String) null);
        }
    }
}
